/*
 * Holds one row of the order list with a subset of the detail fields, all strings.
 * RequestOrderService uses order_id to tell new orders from seen ones and shows cate_title,
 * service_time and addr in its alert.
 */
package com.dorronor.houseStaff.model;

public class OrderModel {
    private String order_id;
    private String cate_title;
    private String type_label;
    private String service_time;
    private String addr;
    private String amount;
    private String order_status;
    private String order_status_label;
    private String comment_status;

    public String getOrder_id() { return order_id; }
    public String getCate_title() { return cate_title; }
    public String getType_label() { return type_label; }
    public String getService_time() { return service_time; }
    public String getAddr() { return addr; }
    public String getAmount() { return amount; }
    public String getOrder_status() { return order_status; }
    public String getOrder_status_label() { return order_status_label; }
    public String getComment_status() { return comment_status; }
}
