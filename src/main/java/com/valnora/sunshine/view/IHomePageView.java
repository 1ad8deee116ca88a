/*
 * Declares the callbacks, all returning void, that an implementing view receives on top of
 * whatever IBaseView declares. Most pair a result object with a String msg;
 * loadHomePageRedPacketComplete and loadNewUserComplete carry only a String, while
 * loadHomePageNewsTypeComplete and loadHomePageComplete carry only an object. Nothing here fixes
 * the order in which the calls arrive.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.DongListBean;
import com.valnora.sunshine.bean.GuideBean;
import com.valnora.sunshine.bean.HomePageAdvBean;
import com.valnora.sunshine.bean.HomePageBean;
import com.valnora.sunshine.bean.HomePageGoodsListBean;
import com.valnora.sunshine.bean.HomePageNewsListBean;
import com.valnora.sunshine.bean.HomePageNewsTypeBean;
import com.valnora.sunshine.bean.MineInforMationBean;
import com.valnora.sunshine.bean.UpdataApkBean;

import java.util.List;

public interface IHomePageView  extends IBaseView {

    /**
     * Goods come as a List of beans rather than one wrapper object.
     */
    void loadSuccessGoodsListComplete(List<HomePageGoodsListBean> goodsList, String msg);
    void loadDongListComplete(DongListBean listBean, String msg);
    void loadHomePageUpdataApkComplete(UpdataApkBean apkBean, String msg);
    void loadHomePageNewsListComplete(HomePageNewsListBean newsListBean, String msg);
    void loadHomePageRedPacketComplete(String result);
    void loadHomePageNewsTypeComplete(HomePageNewsTypeBean newsTypeBean);
    void loadHomePageAdvComplete(HomePageAdvBean advBean, String msg);
    void loadSignClassroomAdvComplete(HomePageAdvBean advBean, String msg);
    void loadHomePageComplete(HomePageBean homePageBean);
    /**
     * Same signature as the guide callback in ILoginView.
     */
    void loadHomePageGuideComplete(GuideBean guideBean, String msg);
    void loadNewUserComplete(String result);

    void loadMineInforMationComplete(MineInforMationBean inforMationBean, String msg);
}
