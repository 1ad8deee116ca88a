/*
 * Callbacks for a screen showing an info bean and a shop list bean, each with the server message.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.FudouAreaInfoBean;
import com.valnora.sunshine.bean.FudouShopListBean;

public interface IFudouAreaView extends IBaseView {
    void loadInfoData(FudouAreaInfoBean data, String msg);

    void loadListData(FudouShopListBean data, String msg);
}
