/*
 * Declares two callbacks, each pairing a bean with a String msg: one carries a QiNiuBean and the
 * other a UserBusinessCardBean.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.bean.UserBusinessCardBean;

public interface IRedPacketShareReleaseInforMationView extends IBaseView{

    void loadQiNiuTokenComplete(QiNiuBean qiNiuBean, String msg);
    void loadUserBusinessCardComplete(UserBusinessCardBean cardBean, String msg);
}
