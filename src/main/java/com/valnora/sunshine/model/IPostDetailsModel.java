/*
 * Declares the post-details operations, all passing a tag and a PostDetailsLoadListener. Two of
 * them are typed loads, one for the comment list and one for the post itself. The other four are
 * actions: like, comment, red packet and follow.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.PostDetailsBean;
import com.valnora.sunshine.bean.PostDetailsCommentBean;
import com.valnora.sunshine.loadListener.PostDetailsLoadListener;

public interface IPostDetailsModel {
    void loadPostDetailsCommentListData(final String tag, final PostDetailsLoadListener<PostDetailsCommentBean> loadListener);

    void loadPostDetailsData(final String tag, final PostDetailsLoadListener<PostDetailsBean> loadListener);

    /**
     * The remaining methods from here on take the raw listener, so none of them declares a result
     * bean.
     */
    void loadPostDetailsZanData(final String tag, final PostDetailsLoadListener loadListener);

    void loadPostDetailsCommentData(final String tag, final PostDetailsLoadListener loadListener);

    void loadPostDetailsRedPacketData(final String tag, final PostDetailsLoadListener loadListener);

    void loadSuccessFollow(final String tag, final PostDetailsLoadListener loadListener);
}
