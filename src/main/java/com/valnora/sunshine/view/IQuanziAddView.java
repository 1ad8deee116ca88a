/*
 * Declares three callbacks. The label and QiNiuBean callbacks each pair a bean with a String msg,
 * while the submit callback carries only a String result.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.bean.QuanziAddLabelBean;

public interface IQuanziAddView extends IBaseView  {

    void loadLabelData(QuanziAddLabelBean labelBean, String msg);
    void loadSubmitData(String result);
    void loadQiNiuTokenComplete(QiNiuBean qiNiuBean, String msg);
}
