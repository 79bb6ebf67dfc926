/*
 * Holds one order's full detail as the server sends it. Top-level fields are all strings,
 * including every amount, while packages, need_detail, complaint, addserv and service nest further
 * types. Getters return the fields as they are, so a field the reply never filled reads as null,
 * lists included. OrderDetailsDialog reads order_id, type_label, cate_title and service_cj from
 * it.
 */
package com.dorronor.houseStaff.model;

import java.util.List;

public class OrderDeatailModel {
    private String order_id;
    private String from;
    private String carplate;
    private String type_label;
    private String cate_title;
    private String is_paidan;
    private String service_time;
    private String addr;
    private String house;
    private String contact;
    private String mobile;
    private String intro;
    /**
     * Amounts such as total_price, hongbao, card_amount, amount and service_cj are text; any sum
     * or comparison needs parsing first, and the caller must handle a null or empty value.
     */
    private String total_price;
    private String hongbao;
    private String card_amount;
    private String amount;
    private String payment;
    private String pay_time;
    private String dateline;
    private String service_title;
    private String type_msg;
    private String order_status;
    private String order_status_label;
    private String complaint_status;
    private String pz_type;
    private String comment_status;
    private String spread_link;
    private String service_cj;
    private List<PackageInfo> packages;
    private Detail need_detail;
    private Complaint complaint;
    private List<Addserv> addserv;
    private List<Service> service;

    public String getOrder_id() { return order_id; }
    public String getFrom() { return from; }
    public String getCarplate() { return carplate; }
    public String getType_label() { return type_label; }
    public String getCate_title() { return cate_title; }
    public String getIs_paidan() { return is_paidan; }
    public String getService_time() { return service_time; }
    public String getAddr() { return addr; }
    public String getHouse() { return house; }
    public String getContact() { return contact; }
    public String getMobile() { return mobile; }
    public String getIntro() { return intro; }
    public String getTotal_price() { return total_price; }
    public String getHongbao() { return hongbao; }
    public String getCard_amount() { return card_amount; }
    public String getAmount() { return amount; }
    public String getPayment() { return payment; }
    public String getPay_time() { return pay_time; }
    public String getDateline() { return dateline; }
    public String getService_title() { return service_title; }
    public String getType_msg() { return type_msg; }
    public String getOrder_status() { return order_status; }
    public String getOrder_status_label() { return order_status_label; }
    public String getComplaint_status() { return complaint_status; }
    public String getPz_type() { return pz_type; }
    public String getComment_status() { return comment_status; }
    public String getSpread_link() { return spread_link; }
    public String getService_cj() { return service_cj; }
    public List<PackageInfo> getPackages() { return packages; }
    public Detail getNeed_detail() { return need_detail; }
    public Complaint getComplaint() { return complaint; }
    public List<Addserv> getAddserv() { return addserv; }
    public List<Service> getService() { return service; }

    /**
     * service_cj is the only field with a setter, so it is the one value a caller can change after
     * the object is built; the dialog shows whatever it holds when constructed.
     */
    public void setService_cj(String service_cj) { this.service_cj = service_cj; }

    /**
     * A block with a title, an info text, a list of photo strings and a list of key and value
     * rows.
     */
    public static class Detail {
        private String title;
        private String info;
        private List<String> photo;
        private List<KeyValue> content;

        public String getTitle() { return title; }
        public String getInfo() { return info; }
        public List<String> getPhoto() { return photo; }
        public List<KeyValue> getContent() { return content; }
    }

    /**
     * One row with public fields and no getters; either may be null.
     */
    public static class KeyValue {
        public String key;
        public String val;
    }

    /**
     * Complaint text, its dateline and a list of photo strings, all as sent.
     */
    public static class Complaint {
        private String content;
        private String dateline;
        private List<String> photos;

        public String getContent() { return content; }
        public String getDateline() { return dateline; }
        public List<String> getPhotos() { return photos; }
    }

    /**
     * One extra line item with name, number and price kept as text, so a line total means parsing
     * num and price and multiplying: "2" and "15.00" give 30.
     */
    public static class Addserv {
        private String addserv_name;
        private String addserv_num;
        private String addserv_price;

        public String getAddserv_name() { return addserv_name; }
        public String getAddserv_num() { return addserv_num; }
        public String getAddserv_price() { return addserv_price; }
    }

    /**
     * One service spec line with the same three-part shape as Addserv: name, number and price as
     * strings.
     */
    public static class Service {
        private String spec_name;
        private String spec_num;
        private String spec_price;

        public String getSpec_name() { return spec_name; }
        public String getSpec_num() { return spec_num; }
        public String getSpec_price() { return spec_price; }
    }
}
