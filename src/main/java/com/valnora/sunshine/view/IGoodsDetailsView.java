/*
 * Callbacks for the goods details screen: the details, the GoodsDetailsGGData bean, and the
 * message after an add-car request.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.GoodsDetailsData;
import com.valnora.sunshine.bean.GoodsDetailsGGData;

public interface IGoodsDetailsView extends IBaseView {

    void loadInfoComplete(GoodsDetailsData data, String msg);

    void loadGGComplete(GoodsDetailsGGData data, String msg);

    void loadAddCarComplete(String msg);
}
