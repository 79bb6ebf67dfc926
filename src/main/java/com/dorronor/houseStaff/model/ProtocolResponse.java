/*
 * Reply with three page links under data.staff_house_url; every field is public, so any level may
 * be null.
 */
package com.dorronor.houseStaff.model;

public class ProtocolResponse {
    public String error;
    public String message;
    public Data data;

    public static class Data {
        public Url staff_house_url;
    }

    public static class Url {
        public String privacy_protocol;
        public String privacy_policy;
        public String protocol_staff;
    }
}
