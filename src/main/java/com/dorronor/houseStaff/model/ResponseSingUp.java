/*
 * Reply whose data holds a token string beside the usual error and message.
 */
package com.dorronor.houseStaff.model;

public class ResponseSingUp {
    public String error;
    public String message;
    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private String token;

        public String getToken() { return token; }
    }
}
