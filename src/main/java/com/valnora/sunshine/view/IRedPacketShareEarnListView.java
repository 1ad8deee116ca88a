/*
 * Declares two callbacks, each pairing a bean with a String msg: one carries the list result and
 * the other a ShareBean.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.RedPacketShareEarnListListBean;
import com.valnora.sunshine.bean.ShareBean;

public interface IRedPacketShareEarnListView extends IBaseView  {

    void loadListData(RedPacketShareEarnListListBean listBean, String msg);
    void loadShareData(ShareBean shareBean, String msg);
}
