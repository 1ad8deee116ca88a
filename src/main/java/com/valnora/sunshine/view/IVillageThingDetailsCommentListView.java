/*
 * Callbacks for a comment list: the comments bean, and the message after a comment is submitted.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.VillageThingDetailsCommentBean;

public interface IVillageThingDetailsCommentListView extends IBaseView {
    void loadCommentsComplete(VillageThingDetailsCommentBean data);

    void loadSubmitCommentComplete(String message);
}
