/*
 * Plain holder of three text fields: error, message and status.
 */
package com.dorronor.houseStaff.model;

public class SharedResponse {
    public String error;
    public String message;
    public String status;
}
