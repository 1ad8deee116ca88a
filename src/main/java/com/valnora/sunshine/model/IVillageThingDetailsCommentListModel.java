/*
 * Declares a comment fetch typed to VillageThingDetailsCommentBean and a comment-submit call with
 * a raw listener; both method names match those in IVillageThingDetailsModel.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.VillageThingDetailsCommentBean;
import com.valnora.sunshine.loadListener.VillageThingDetailsCommentListLoadListener;

public interface IVillageThingDetailsCommentListModel {
    void getCommentData(String params, final VillageThingDetailsCommentListLoadListener<VillageThingDetailsCommentBean> loadListener);

    void getSubmitCommentData(String params, final VillageThingDetailsCommentListLoadListener loadListener);
}
