/*
 * Callbacks for a village thing's details page: the details, its comments, the message after a Zan
 * request, and the message after submitting a comment.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.VillageThingDetailsBean;
import com.valnora.sunshine.bean.VillageThingDetailsCommentBean;

public interface IVillageThingDetailsView extends IBaseView {
    void loadVillageThingDetailsComplete(VillageThingDetailsBean data);

    void loadCommentsComplete(VillageThingDetailsCommentBean data);

    void loadZanComplete(String message);

    void loadSubmitCommentComplete(String message);
}
