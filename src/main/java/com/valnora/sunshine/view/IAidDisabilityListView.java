/*
 * Callbacks for a screen that receives an ad block as one bean and a list of news items reused
 * from the home page news bean.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.AidDisabilityListBean;
import com.valnora.sunshine.bean.HomePageNewsListBean;

import java.util.List;

public interface IAidDisabilityListView extends IBaseView {
    void loadAdListData(AidDisabilityListBean data, String msg);

    void loadListData(List<HomePageNewsListBean.ListBean> data, String msg);
}
