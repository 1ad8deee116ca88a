/*
 * Declares one callback that passes a MyPromoteBean and a String msg to the view.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.MyPromoteBean;

public interface IMyPromoteView  extends IBaseView {
    void loadInfoData(MyPromoteBean promoteBean, String msg);
}
