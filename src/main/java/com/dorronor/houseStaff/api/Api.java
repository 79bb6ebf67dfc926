package com.dorronor.houseStaff.api;

/**
 * The company's server. Its address is a setting (the system property "houseStaff.server"),
 * this machine's loopback unless set; every path of HttpUtils and every page below is on it.
 */
public class Api {
    public static String BASE_URL = System.getProperty("houseStaff.server", "http://127.0.0.1:8080/");
    public static final String TokenKey = "TOKEN";
    public static String TOKEN;
    public static String REGISTRATION_ID;

    public static String bills_url = BASE_URL + "staff/house/page/bills";
    public static String tongji_url = BASE_URL + "staff/house/page/tongji";
    public static String comment_url = BASE_URL + "staff/house/page/comment";
    public static String suggest_url = BASE_URL + "staff/house/page/suggest";
}
