/*
 * Declares four calls sharing VillageThingDetailsLoadListener; only the details and comment
 * fetches fix a payload type, while the submit-comment call and getZanData pass a raw listener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.VillageThingDetailsBean;
import com.valnora.sunshine.bean.VillageThingDetailsCommentBean;
import com.valnora.sunshine.loadListener.VillageThingDetailsLoadListener;

public interface IVillageThingDetailsModel {
    void getDetailsData(String params, final VillageThingDetailsLoadListener<VillageThingDetailsBean> loadListener);

    /**
     * Uses the same comment bean as IVillageThingDetailsCommentListModel, but through this file's
     * listener type.
     */
    void getCommentData(String params, final VillageThingDetailsLoadListener<VillageThingDetailsCommentBean> loadListener);

    void getSubmitCommentData(String params, final VillageThingDetailsLoadListener loadListener);

    void getZanData(String params, final VillageThingDetailsLoadListener loadListener);
}
