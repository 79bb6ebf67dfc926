/*
 * One entry of an order's packages list; photo, name, price, unit and number are all strings with
 * getters only.
 */
package com.dorronor.houseStaff.model;

public class PackageInfo {
    private String photo;
    private String name;
    private String price;
    private String unit;
    private String number;

    public String getPhoto() { return photo; }
    public String getName() { return name; }
    public String getPrice() { return price; }
    public String getUnit() { return unit; }
    public String getNumber() { return number; }
}
