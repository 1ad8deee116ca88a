/*
 * Declares a single load of a post's user list, typed with PostDetailsUserListBean.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.PostDetailsUserListBean;

public interface IPostDetailsUserListModel {
    void loadPostDetailsUserListData(final String tag, final BaseLoadListener<PostDetailsUserListBean> loadListener);
}
