/*
 * Declares the user home page calls, all passing a tag and a UserHomePageLoadListener. Three of
 * them are typed loads: home page, business card and other-user data. The follow action takes the
 * raw listener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.MyRedPackOutListBean;
import com.valnora.sunshine.bean.UserBusinessCardBean;
import com.valnora.sunshine.bean.UserOtherBean;
import com.valnora.sunshine.loadListener.UserHomePageLoadListener;

public interface IUserHomePageModel {
    /**
     * The home page is typed with MyRedPackOutListBean, the same bean as IMyRedPacketModel's
     * outgoing list.
     */
    void loadSuccessUserHomePage(final String tag, final UserHomePageLoadListener<MyRedPackOutListBean> loadListener);

    void loadSuccessUserBusinessCard(final String tag, final UserHomePageLoadListener<UserBusinessCardBean> loadListener);

    /**
     * This is the only untyped call in the interface.
     */
    void loadSuccessFollow(final String tag, final UserHomePageLoadListener loadListener);

    void loadSuccessUserOther(final String tag, final UserHomePageLoadListener<UserOtherBean> loadListener);
}
