/*
 * Declares one callback that delivers a PostDetailsUserListBean and a String msg to the view.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.PostDetailsUserListBean;

public interface IPostDetailsUserListView extends IBaseView {

    void loadDetailsComplete(PostDetailsUserListBean listBean, String msg);
}
