/*
 * Callbacks for the message after submitting a notice, and for the notice list bean.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.VillageNoticeListBean;

public interface IVillageNoticeListView extends IBaseView {
    void loadSuccessSubmitNotice(String message);

    void loadSuccessVillageNoticeList(VillageNoticeListBean data);
}
