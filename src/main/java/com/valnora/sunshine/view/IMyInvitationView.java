/*
 * Declares one callback that passes a MyInvitationListBean and a String msg to the view.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.MyInvitationListBean;

public interface IMyInvitationView  extends IBaseView {

    void loadListData(MyInvitationListBean listBean, String msg);
}
