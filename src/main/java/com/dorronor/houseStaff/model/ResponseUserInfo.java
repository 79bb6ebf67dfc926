/*
 * Reply carrying one staff profile under data, beside public error and message fields; getData is
 * null when the reply has no data.
 */
package com.dorronor.houseStaff.model;

public class ResponseUserInfo {
    public String error;
    public String message;
    private Data data;

    public Data getData() { return data; }

    /**
     * Every profile value is a string, including counts and scores such as orders, praise_num,
     * complaints and avg_score, so a caller must parse them and handle null before any arithmetic
     * or comparison. The three bank fields and kefu_phone sit beside name, face and the company
     * and city titles.
     */
    public static class Data {
        private String name;
        private String verify_name;
        private String avg_score;
        private String cate_name;
        private String city_name;
        private String company_title;
        private String orders;
        private String praise_num;
        private String complaints;
        private String status;
        private String remind_status;
        private String kefu_phone;
        private String face;
        private String bank_name;
        private String bank_number;
        private String bank_account;

        public String getName() { return name; }
        public String getVerify_name() { return verify_name; }
        public String getAvg_score() { return avg_score; }
        public String getCate_name() { return cate_name; }
        public String getCity_name() { return city_name; }
        public String getCompany_title() { return company_title; }
        public String getOrders() { return orders; }
        public String getPraise_num() { return praise_num; }
        public String getComplaints() { return complaints; }
        public String getStatus() { return status; }
        public String getRemind_status() { return remind_status; }
        public String getKefu_phone() { return kefu_phone; }
        public String getFace() { return face; }
        public String getBank_name() { return bank_name; }
        public String getBank_number() { return bank_number; }
        public String getBank_account() { return bank_account; }
    }
}
