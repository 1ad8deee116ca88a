/*
 * Declares two callbacks, each pairing a bean with a String msg: one for the list and one for user
 * info. They use separate bean types.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.MyRedPacketShareListInfoBean;
import com.valnora.sunshine.bean.MyRedPacketShareListListBean;

public interface IRedPacketShareListView extends IBaseView {
    void loadListData(MyRedPacketShareListListBean listBean, String msg);
    void loadUserInfoData(MyRedPacketShareListInfoBean infoBean, String msg);
}
