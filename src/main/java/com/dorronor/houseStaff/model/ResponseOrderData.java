/*
 * Reply with the order list under data.items; RequestOrderService accepts it only when error is
 * "0".
 */
package com.dorronor.houseStaff.model;

import java.util.ArrayList;

public class ResponseOrderData {
    public String error;
    public String message;
    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private ArrayList<OrderModel> items;

        public ArrayList<OrderModel> getItems() { return items; }
    }
}
