/*
 * Holds the left, middle and right cells of one row, each as a weight and text.
 * BtPrintUtil.addThreeColumnsData divides the 32-byte line among the cells in proportion to their
 * weights.
 */
package com.dorronor.houseStaff.bleutils.print;

public class MutipleColumn {

    public ColumnData leftColumn;
    public ColumnData middleColumn;
    public ColumnData rightColumn;

    public MutipleColumn(ColumnData leftColumn, ColumnData middleColumn, ColumnData rightColumn) {
        this.leftColumn = leftColumn;
        this.middleColumn = middleColumn;
        this.rightColumn = rightColumn;
    }

    public static class ColumnData {
        public ColumnData(int weight, String text){
            this.weight = weight;
            this.text = text;
        }
        public int weight;
        public String text;
    }
}
