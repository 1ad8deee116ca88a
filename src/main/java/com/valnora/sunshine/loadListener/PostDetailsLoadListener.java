/*
 * Four of the six callbacks report an action by message alone: zan, follow, comment and red
 * packet. Only loadSuccessDetails and loadSuccessCommentList carry beans, a PostDetailsBean and a
 * PostDetailsCommentBean.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.PostDetailsBean;
import com.valnora.sunshine.bean.PostDetailsCommentBean;

public interface PostDetailsLoadListener<T> extends BaseLoadListener {
    void loadSuccessZan(String msg);

    public void loadSuccessFollow(String msg);

    void loadSuccessComment(String msg);

    void loadSuccessDetails(PostDetailsBean data, String msg);

    void loadSuccessCommentList(PostDetailsCommentBean data, String msg);

    void loadSuccessRedPacket( String msg);

}
