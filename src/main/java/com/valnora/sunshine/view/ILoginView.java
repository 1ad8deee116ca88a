package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.GuideBean;
import com.valnora.sunshine.bean.LoginBean;
import com.valnora.sunshine.bean.MineInforMationBean;

/**
 * Login screen callbacks. loadCodeFailure takes only a message, and loadGetInfo takes a bean
 * without one, unlike the other methods.
 */
public interface ILoginView extends IBaseView {
    void loadGotoPsw(LoginBean loginBean, String msg);
    void loadGotoIn(LoginBean loginBean, String msg);
    void loadGotoPhone(LoginBean loginBean, String msg);

    void loadCodeFailure(String msg);

    void loadGetInfo(MineInforMationBean inforMationBean);
    /**
     * Takes three strings, so callers must keep union_id, openid and access_token in this order;
     * the types give no check.
     */
    void loadWx(String union_id, String openid, String access_token);

    /**
     * Same signature as IHomePageView.loadHomePageGuideComplete. Change both together.
     */
    void loadHomePageGuideComplete(GuideBean guideBean, String msg);
}
