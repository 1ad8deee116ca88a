/*
 * Callbacks for a user's home page: the other user's info, the red pack list, the business card,
 * and the message after a follow request. Each carries the server message.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.MyRedPackOutListBean;
import com.valnora.sunshine.bean.UserBusinessCardBean;
import com.valnora.sunshine.bean.UserOtherBean;

/**
 * 用户主页
 */
public interface IUserHomePageView extends IBaseView {
    void loadUserOtherComplete(UserOtherBean data, String messgae);

    void loadUserHomePageComplete(MyRedPackOutListBean data, String messgae);

    void loadUserBusinessCardComplete(UserBusinessCardBean data, String messgae);

    void loadSuccessFollow(String messgae);
}
