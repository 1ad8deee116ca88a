/*
 * Declares a list callback carrying a bean and a String msg, and a second callback that carries
 * only a String result.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.QuanziListBean;

public interface IQuanziListView  extends IBaseView {

    void loadListData(QuanziListBean listBean, String msg);
    void loadZanData(String result);
}
