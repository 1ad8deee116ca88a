/*
 * Thirteen void calls that each take a params string and report through a HomePageLoadListener.
 * The listener's type argument fixes what each call delivers, and several result types are shared
 * among these calls or with other models.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.DongListBean;
import com.valnora.sunshine.bean.GuideBean;
import com.valnora.sunshine.bean.HomePageAdvBean;
import com.valnora.sunshine.bean.HomePageBean;
import com.valnora.sunshine.bean.HomePageGoodsListBean;
import com.valnora.sunshine.bean.HomePageNewsListBean;
import com.valnora.sunshine.bean.HomePageNewsTypeBean;
import com.valnora.sunshine.bean.MineInforMationBean;
import com.valnora.sunshine.bean.UpdataApkBean;
import com.valnora.sunshine.loadListener.HomePageLoadListener;

import java.util.List;

public interface IHomePageModel {

    void loadHomePageUpdataApkData(String params, final HomePageLoadListener<UpdataApkBean> homePageLoadListener);

    void loadHomePageData(String params, final HomePageLoadListener<HomePageBean> homePageLoadListener);

    /**
     * Delivers HomePageAdvBean, the same type as loadSignClassroomAdvData, so both can feed one
     * handler.
     */
    void loadHomePageAdvData(String params, final HomePageLoadListener<HomePageAdvBean> homePageLoadListener);

    void loadHomePageNewsTypeData(String params, final HomePageLoadListener<HomePageNewsTypeBean> homePageLoadListener);

    void loadHomePageListData(String params, final HomePageLoadListener<HomePageNewsListBean> homePageLoadListener);

    /**
     * Delivers a List of HomePageGoodsListBean rather than a wrapper bean, as
     * loadFudouGoodsListData also does.
     */
    void loadHomePageGoodsListData(String params, final HomePageLoadListener<List<HomePageGoodsListBean>> homePageLoadListener);

    /**
     * Yields GuideBean, the same type as ILoginModel.loadHomePageGuideData.
     */
    void loadHomePageGuideData(String params, final HomePageLoadListener<GuideBean> homePageLoadListener);

    /**
     * The raw listener means no result type is declared, as with loadNewUserData.
     */
    void loadHomePageRedPacketData(String params, final HomePageLoadListener homePageLoadListener);

    void loadSignClassroomAdvData(String params, final HomePageLoadListener<HomePageAdvBean> homePageLoadListener);

    void loadFudouGoodsListData(String params, final HomePageLoadListener<List<HomePageGoodsListBean>> homePageLoadListener);

    void loadNewUserData(String params, final HomePageLoadListener homePageLoadListener);

    /**
     * Yields MineInforMationBean, the same type as IMineInforMationModel.loadMineInforMationData.
     */
    void loadMineInforMationData(String params, final HomePageLoadListener<MineInforMationBean> homePageLoadListener);

    /**
     * Delivers a DongListBean.
     */
    void loadDongListData(String params, final HomePageLoadListener<DongListBean> homePageLoadListener);
}
