/*
 * Reply whose data carries a single service_cj string; data is null when the reply has none.
 */
package com.dorronor.houseStaff.model;

public class Resonpse_Spread {
    public String error;
    public String message;
    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private String service_cj;

        public String getService_cj() { return service_cj; }
    }
}
