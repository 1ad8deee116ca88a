/*
 * A single callback delivering the station's profit list bean with the server message.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.ApplicantEntityProfitListBean;

/**
 * 服务站 收益列表
 */
public interface IApplicantEntityProfitListView extends IBaseView {
    void loadListData(ApplicantEntityProfitListBean data, String msg);
}
