/*
 * Reply wrapping one OrderDeatailModel, which OrderDetailsDialog's constructor reads.
 */
package com.dorronor.houseStaff.model;

public class ResponseDeatailModel {
    public String error;
    public String message;
    private OrderDeatailModel data;

    public OrderDeatailModel getData() { return data; }
}
