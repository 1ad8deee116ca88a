package com.valnora.sunshine.bean;

public class OptShopClassify2ListBean {
}
