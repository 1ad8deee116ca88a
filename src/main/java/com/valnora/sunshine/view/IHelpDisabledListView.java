/*
 * A single callback delivering the HelpDisabledListBean data and the server message.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.HelpDisabledListBean;

public interface IHelpDisabledListView extends IBaseView {
    void loadListData(HelpDisabledListBean data, String msg);
}
