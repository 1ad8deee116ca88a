package com.valnora.sunshine.bean;

public class FudouAreaInfoBean {
}
