/*
 * Three separate loads report here: the in list as MyRedPackInListBean, the out list as
 * MyRedPackOutListBean, and user data as MyRedPacketInfoBean, each with a message.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.MyRedPackInListBean;
import com.valnora.sunshine.bean.MyRedPackOutListBean;
import com.valnora.sunshine.bean.MyRedPacketInfoBean;

public interface MyRedPacketLoadListener<T> extends BaseLoadListener {
    void loadInData(MyRedPackInListBean data, String msg);

    void loadOutData(MyRedPackOutListBean data, String msg);

    void loadUserData(MyRedPacketInfoBean data, String msg);
}
