package com.valnora.sunshine.actview;

/**
 * 网页浏览：显示 "content" 中的网址，"title" 为空时隐藏标题栏
 */
public class MyWebActivity extends MyWeb1Activity {
}
