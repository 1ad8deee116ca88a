/*
 * Callbacks for a comment list: comment submission reports only a message, and the comments arrive
 * as a bean with a message.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.VillageThingDetailsCommentBean;

public interface VillageThingDetailsCommentListLoadListener<T> extends BaseLoadListener {

    // 加载评论提交
    void loadSuccessSubmitComment(String msg);

    // 加载评论
    void loadSuccessVillageThingDetailsComment(VillageThingDetailsCommentBean loadData, String msg);
}
