/*
 * Declares a typed load for a news comment list and a comment submission, both using
 * NewsDetailsCommentLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.NewsDetailsCommentListBean;
import com.valnora.sunshine.loadListener.NewsDetailsCommentLoadListener;

public interface INewsDetailsCommentListModel {
    void loadNewsDetailsCommentListData(final String tag, final NewsDetailsCommentLoadListener<NewsDetailsCommentListBean> loadListener);

    /**
     * The listener is raw here, so no result bean is declared for the submission.
     */
    void loadSubmitPingData(final String tag, final NewsDetailsCommentLoadListener loadListener);
}
