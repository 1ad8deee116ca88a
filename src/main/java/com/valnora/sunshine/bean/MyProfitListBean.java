/*
 * Wraps one list of ProfitListBean rows. The list stays null until setList assigns it.
 */
package com.valnora.sunshine.bean;

import com.valnora.sunshine.base.BaseResData;

import java.util.List;

public class MyProfitListBean extends BaseResData {

    private List<ProfitListBean> list;

    public List<ProfitListBean> getList() {
        return list;
    }

    public void setList(List<ProfitListBean> list) {
        this.list = list;
    }
}
