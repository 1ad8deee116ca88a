/*
 * loadSubmitPing reports a submit by message only, while the comment list arrives as a
 * NewsDetailsCommentListBean.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.NewsDetailsCommentListBean;

public interface NewsDetailsCommentLoadListener<T> extends BaseLoadListener {
    void loadSubmitPing(String msg);

    void loadSuccessNewsDetailsCommentList(NewsDetailsCommentListBean data, String msg);
}
