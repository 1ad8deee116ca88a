/*
 * Wraps a goods list reusing PreferredStoreBean.ListData, so both responses share one entry type.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 我的商店 商品列表
 */
public class PreferredStoreMyShopBean {
    private List<PreferredStoreBean.ListData> list;

    public List<PreferredStoreBean.ListData> getList() {
        return list;
    }
}
