/*
 * Declares three callbacks, each pairing a result object with a String msg. The in and out lists
 * use separate bean types, and a third callback carries user info.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.MyRedPackInListBean;
import com.valnora.sunshine.bean.MyRedPackOutListBean;
import com.valnora.sunshine.bean.MyRedPacketInfoBean;

public interface IMyRedPacketView extends IBaseView {


    void loadInComplete(MyRedPackInListBean listBean, String msg);
    void loadOutComplete(MyRedPackOutListBean listBean, String msg);

    void loadUserInfoComplete(MyRedPacketInfoBean infoBean, String msg);
}
