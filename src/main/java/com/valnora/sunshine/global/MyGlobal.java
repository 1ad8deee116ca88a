/*
 * Holds process-wide static fields for user details, guide texts, baohu_flag, region ids and
 * names, and a Bitmap. Every field starts null and stays shared until some code assigns it.
 */
package com.valnora.sunshine.global;

import android.graphics.Bitmap;

/**
 * 全局变量
 */
public class MyGlobal {
    public static String user_id;
    public static String nickname;
    public static String face;
    public static String sex;
    public static String account;
    public static String mobile;

    public static String guide_title;
    public static String guide_content;
    public static String baohu_flag;

    public static String provice_id;
    public static String provice_name;
    public static String city_id;
    public static String city_name;
    public static String area_id;
    public static String area_name;
    public static String town_id;
    public static String town_name;
    public static String cun_id;
    public static String cun_name;

    /**
     * A Bitmap held in a static field stays referenced until this field is reassigned.
     */
    public static Bitmap mYFaceBp;
}
