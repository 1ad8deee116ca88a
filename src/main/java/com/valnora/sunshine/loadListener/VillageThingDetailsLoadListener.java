/*
 * Callbacks for a detail screen with comments: details and comments arrive as beans with a
 * message, while like and comment submission report only a message.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.VillageThingDetailsBean;
import com.valnora.sunshine.bean.VillageThingDetailsCommentBean;

/**
 * The two comment callbacks match the comment list listener's signatures, though neither interface
 * extends the other.
 */
public interface VillageThingDetailsLoadListener<T> extends BaseLoadListener {

    // 加载 详情
    void loadSuccessVillageThingDetails(VillageThingDetailsBean loadData, String msg);


    // 加载点赞
    void loadSuccessZan(String msg);

    // 加载评论
    void loadSuccessVillageThingDetailsComment(VillageThingDetailsCommentBean loadData, String msg);

    // 加载评论提交
    void loadSuccessSubmitComment(String msg);
}
