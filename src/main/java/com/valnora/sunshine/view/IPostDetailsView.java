/*
 * Declares six callbacks. Two pair a bean with a String msg, one for details and one for comments,
 * while the other four each deliver only a String result. Nothing here orders them.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.PostDetailsBean;
import com.valnora.sunshine.bean.PostDetailsCommentBean;

public interface IPostDetailsView extends IBaseView {

    void loadDetailsComplete(PostDetailsBean detailsBean, String msg);
    void loadCommentListComplete(PostDetailsCommentBean commentBean, String msg);
    void loadZanComplete(String result);
    void loadRedPacketComplete(String result);
    void loadCommentComplete(String result);
    void loadFollow(String result);
}
