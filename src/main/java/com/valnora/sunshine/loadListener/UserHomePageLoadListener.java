/*
 * Callbacks for a user's home page: follow reports only a message, while user details, the list
 * and the business card each arrive as a bean with a message.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.MyRedPackOutListBean;
import com.valnora.sunshine.bean.UserBusinessCardBean;
import com.valnora.sunshine.bean.UserOtherBean;

public interface UserHomePageLoadListener<T> extends BaseLoadListener {

    // 加载 关注
    void loadSuccessFollow(String msg);

    // 加载 用户详情
    void loadSuccessUserOther(UserOtherBean loadData, String msg);

    // 加载 列表
    void loadSuccessUserHomePage(MyRedPackOutListBean loadData, String msg);

    // 加载资讯分享 名片信息
    void loadSuccessUserBusinessCard(UserBusinessCardBean loadData, String msg);
}
