/*
 * Eight void calls that each take a params string and report through a LoginLoadListener. Three
 * login variants yield a LoginBean, the guide call yields a GuideBean and the info call yields a
 * MineInforMationBean, while three calls pass raw listeners.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.GuideBean;
import com.valnora.sunshine.bean.LoginBean;
import com.valnora.sunshine.bean.MineInforMationBean;
import com.valnora.sunshine.loadListener.LoginLoadListener;

public interface ILoginModel {

    void loadLoginCodeData(String params, final LoginLoadListener<LoginBean> loginCodeLoadListener);

    void loadLoginPsdData(String params, final LoginLoadListener<LoginBean> loginPsdLoadListener);

    void loadLoginWxData(String params, final LoginLoadListener<LoginBean> loginWxLoadListener);

    void loadHomePageGuideData(String params, final LoginLoadListener<GuideBean> loginGuideLoadListener);

    void loadMyInfoData(String params, final LoginLoadListener<MineInforMationBean> loginMyInfoLoadListener);

    /**
     * The raw listener here, as on the two code calls below, means no result type is declared.
     */
    void getBingWxData(String params, final LoginLoadListener loginBingWxLoadListener);

    void getLoginCodeData(String params, final LoginLoadListener loginCodeLoadListener);

    /**
     * Takes the same raw listener type as getLoginCodeData, so callers cannot tell the two apart
     * by result type.
     */
    void getWxLoginCodeData(String params, final LoginLoadListener loginCodeLoadListener);
}
