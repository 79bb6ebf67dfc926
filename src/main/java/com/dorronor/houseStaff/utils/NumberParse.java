package com.dorronor.houseStaff.utils;

public class NumberParse {
    /**
     * 0 for null or text that is no number.
     */
    public static double parseDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }
}
