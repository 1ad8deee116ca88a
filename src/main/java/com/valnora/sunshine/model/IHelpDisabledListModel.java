/*
 * One void call that delivers a HelpDisabledListBean through a typed BaseLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.HelpDisabledListBean;

public interface IHelpDisabledListModel {

    void getListData(String params, final BaseLoadListener<HelpDisabledListBean> baseLoadListener);
}
