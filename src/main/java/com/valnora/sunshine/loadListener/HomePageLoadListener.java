/*
 * Gathers the results of many independent home page loads, from page data, guide, news and adverts
 * to APK update info, Dong list and user information.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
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

public interface HomePageLoadListener<T> extends BaseLoadListener {

    void loadSuccess(HomePageBean data, String msg);

    void loadSuccessGuide(GuideBean data, String msg);

    void loadSuccessNewsType(HomePageNewsTypeBean data, String msg);

    void loadSuccessUpdataApk(UpdataApkBean data, String msg);

    /**
     * Reports only a message, like loadNewUserComplete.
     */
    void loadSuccessRedPacket( String msg);

    /**
     * Shares the HomePageAdvBean type with loadSuccessAdv but comes through its own callback.
     */
    void loadSignClassroomAdvComplete(HomePageAdvBean data,String msg);

    void loadNewUserComplete( String msg);

    void loadDongListComplete( DongListBean data,String msg);

    void loadSuccessNewsList(HomePageNewsListBean data, String msg);

    void loadSuccessAdv(HomePageAdvBean data, String msg);

    /**
     * The only callback here given a List, of HomePageGoodsListBean, instead of a single bean.
     */
    void loadSuccessGoodsList(List<HomePageGoodsListBean> data, String msg);

    void loadMineInforMationData(MineInforMationBean data, String msg);

}
