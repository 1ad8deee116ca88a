/*
 * A single callback delivering the goods evaluation list bean and the server message.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.GoodsEvaluateListBean;

public interface IGoodsEvaluateListView extends IBaseView {

    void loadListData(GoodsEvaluateListBean listBean, String msg);
}
