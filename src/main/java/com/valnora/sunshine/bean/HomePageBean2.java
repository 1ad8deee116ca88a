package com.valnora.sunshine.bean;

public class HomePageBean2 {
}
