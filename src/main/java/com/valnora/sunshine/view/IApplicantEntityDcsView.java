/*
 * A single callback delivering the application list bean with the server message.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.ApplicantEntityDcsListBean;

/**
 * 助残云店 申请列表
 */
public interface IApplicantEntityDcsView extends IBaseView {
    void loadListData(ApplicantEntityDcsListBean data, String msg);
}
