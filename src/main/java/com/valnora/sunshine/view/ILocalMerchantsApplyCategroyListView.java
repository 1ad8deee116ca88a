/*
 * Declares left and right list callbacks that share one bean type, so only the method called tells
 * the two results apart.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.LocalMerchantsApplyCategoryTypeBean;

public interface ILocalMerchantsApplyCategroyListView extends IBaseView {

    void loadLeftListComplete(LocalMerchantsApplyCategoryTypeBean typeBean, String msg);
    void loadRightListComplete(LocalMerchantsApplyCategoryTypeBean typeBean, String msg);
}
