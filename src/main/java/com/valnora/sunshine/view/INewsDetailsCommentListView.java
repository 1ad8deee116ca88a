/*
 * Declares a callback for a comment list bean, which comes without a msg, and one for a String
 * submit result.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.NewsDetailsCommentListBean;

public interface INewsDetailsCommentListView extends IBaseView {
    void loadNewsDetailsCommentListComplete(NewsDetailsCommentListBean listBean);
    void loadSubmitPingComplete(String result);
}
