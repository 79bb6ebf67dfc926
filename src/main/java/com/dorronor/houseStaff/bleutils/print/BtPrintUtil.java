/*
 * Builds byte command lists for a receipt printer: text is encoded as GBK and appended byte by
 * byte, mixed with short control sequences for alignment, font mode, initialising and cutting.
 * Every helper appends to a caller-supplied List<Byte>, so output order equals call order. Layout
 * helpers measure text in GBK bytes against a 32-byte line, or 16 when double width is on. Helpers
 * that switch alignment or font restore left alignment or plain font afterwards, so later calls
 * start from a known state. Several methods share one static StringBuffer, which each clears
 * before use.
 */
package com.dorronor.houseStaff.bleutils.print;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class BtPrintUtil {
    private static final String SEPARATOR = "$";

    /**
     * Encodes text as GBK and appends each byte. If the encoding is unavailable, nothing is
     * appended and only the stack trace is printed.
     */
    public static void addText(List<Byte> cmd, String text) {
        try {
            byte[] bytes = text.getBytes("GBK");
            for (byte b : bytes) {
                cmd.add(b);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints content at the left edge and content2 at the right edge of one line, with spaces
     * between. A line holds 32 GBK bytes, or 16 in double width. Example: "红包抵扣" (8 bytes) and
     * "-5" (2 bytes) get 22 spaces. If the two texts fill or exceed the width, no spaces are added
     * and they run together. Double width is reset to normal text after the line.
     */
    public static void addAlignBorderText(List<Byte> cmd, String content, String content2, boolean isDoubleWidthText) {
        int length = LINE_BYTE_SIZE;
        setAlign(cmd, 0);
        if (isDoubleWidthText) {
            // Turns on bold, double height and double width together, not only the double width
            // the method is named for.
            setFonts(cmd, true, true, true, false);
            length = 16;
        }
        try {
            byte[] leftBytes = content.getBytes("GBK");
            byte[] rightBytes = content2.getBytes("GBK");
            List<Byte> spaceList = null;
            int space = length - (leftBytes.length + rightBytes.length);
            if (space > 0) {
                spaceList = new ArrayList<>();
                for (int i = 0; i < space; i++) {
                    addText(spaceList, " ");
                }
            }
            for (byte b : leftBytes) {
                cmd.add(b);
            }
            if (spaceList != null) {
                cmd.addAll(spaceList);
            }
            for (byte b : rightBytes) {
                cmd.add(b);
            }
            addText(cmd, "\n");
            if (isDoubleWidthText) {
                setFonts(cmd, false, false, false, false);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints title centred on its own line, optionally bold with double height and width.
     */
    public static void addTitle(List<Byte> cmd, String title, boolean isTwoTimes) {
        setAlign(cmd, 1);
        if (isTwoTimes) {
            setFonts(cmd, true, true, true, false);
        }
        sb.delete(0, sb.length());
        sb.append(title + "\n");
        addText(cmd, sb.toString());
        if (isTwoTimes) {
            setFonts(cmd, false, false, false, false);
        }
        // Restores left alignment so text added after the title is not centred.
        setAlign(cmd, 0);
    }

    public void addName(List<Byte> cmd, String name) {
        setAlign(cmd, 1);
        setFonts(cmd, false, false, false, false);
        sb.delete(0, sb.length());
        sb.append(name + "\n");
        addText(cmd, sb.toString());
        setAlign(cmd, 0);
    }


    /**
     * Left-aligned line. Bold is applied only when the flag is true, and it comes with double
     * height and width.
     */
    public static void addBoldContent(List<Byte> cmd, String content, boolean isDoubleWidthTextAndHeightText) {
        setAlign(cmd, 0);
        if (isDoubleWidthTextAndHeightText) {
            setFonts(cmd, true, true, true, false);
        }

        sb.delete(0, sb.length());
        sb.append(content + "\n");
        addText(cmd, sb.toString());

        if (isDoubleWidthTextAndHeightText) {
            setFonts(cmd, false, false, false, false);
        }
    }


    /**
     * Centres " title " between runs of '-' to fill the line width. Example: "合计" becomes " 合计 "
     * (6 bytes), so each side gets 13 dashes; " abc " (5 bytes) gets 13 left and 14 right. If the
     * title fills the width, no dashes are added.
     */
    public static void addDividerLineText(List<Byte> cmd, String dividerTitle, boolean isDoubleWidthText, boolean isDoubleHeight) {
        try {
            // Argument order is bold, height, width, underline, so isDoubleHeight and
            // isDoubleWidthText go to the second and third flags.
            setFonts(cmd, false, isDoubleHeight, isDoubleWidthText, false);
            int length = LINE_BYTE_SIZE;
            dividerTitle = String.format(" %s ", dividerTitle);
            if (isDoubleWidthText) {
                length = 16;
            }

            int leftLength = 0;
            int rightLength = 0;

            byte[] bytes = dividerTitle.getBytes("GBK");

            if (length > bytes.length) {
                leftLength = (length - bytes.length) / 2;
                rightLength = length - bytes.length - leftLength;
            }

            for (int i = 0; i < leftLength; i++) {
                addText(cmd, "-");
            }

            for (byte b : bytes) {
                cmd.add(b);
            }
            for (int i = 0; i < rightLength; i++) {
                addText(cmd, "-");
            }
            setFonts(cmd, false, false, false, false);
            addText(cmd, "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Lays out one row of three columns whose widths are split from 32 bytes by weight. Each
     * column's text must be non-empty, because get(0) is called on its wrapped lines. Only the
     * left column's extra wrapped lines are printed, each on its own line.
     */
    public static void addThreeColumnsData(List<Byte> list, MutipleColumn threeColumn, boolean isDoubleHeightText) {
        setAlign(list, 0);
        setFonts(list, false, isDoubleHeightText, false, false);

        int sum = threeColumn.leftColumn.weight + threeColumn.middleColumn.weight + threeColumn.rightColumn.weight;
        // Example: weights 2,1,1 sum to 4, giving 8 bytes per weight and widths 16, 8 and 8.
        // Weights 1,1,1 sum to 3, and 32 % 3 is 2, so they are rejected. A sum of 0 throws
        // ArithmeticException here.
        if (LINE_BYTE_SIZE % sum != 0) {
            throw new IllegalArgumentException("weith之和要能整除32");
        }
        int widthPerWeight = LINE_BYTE_SIZE / sum;

        List<ArrayList<Byte>> listLeft = getAutoNewLineData(threeColumn.leftColumn.weight * widthPerWeight, threeColumn.leftColumn.text);
        List<ArrayList<Byte>> listMiddle = getAutoNewLineData(threeColumn.middleColumn.weight * widthPerWeight, threeColumn.middleColumn.text);
        List<ArrayList<Byte>> listRight = getAutoNewLineData(threeColumn.rightColumn.weight * widthPerWeight, threeColumn.rightColumn.text);

        addColumnData(list, threeColumn.leftColumn.weight * widthPerWeight, listLeft.get(0), true, false);
        addColumnData(list, threeColumn.middleColumn.weight * widthPerWeight, listMiddle.get(0), false, false);
        // The right column ends the first row with a newline; the left and middle columns do not.
        addColumnData(list, threeColumn.rightColumn.weight * widthPerWeight, listRight.get(0), false, true);


        if (listLeft.size() > 1) {
            for (int i = 1; i < listLeft.size(); i++) {
                addColumnData(list, threeColumn.leftColumn.weight * widthPerWeight, listLeft.get(i), true, true);
            }
        }


        setFonts(list, false, false, false, false);
    }

    /**
     * Pads lData with spaces to length bytes. A left column puts its text first and then the
     * spaces; other columns put the spaces first, right-aligning the text. Text longer than length
     * gets no padding.
     */
    private static void addColumnData(List<Byte> list, int length, List<Byte> lData, boolean isLeft, boolean isNextLine) {
        int spaceLength = length - lData.size();

        List<Byte> spaceList = new ArrayList<>();
        if (spaceLength > 0) {
            for (int i = 0; i < spaceLength; i++) {
                addText(spaceList, " ");
            }
        }

        if (!isLeft && !spaceList.isEmpty()) {
            list.addAll(spaceList);
        }

        list.addAll(lData);

        if (isLeft && !spaceList.isEmpty()) {
            list.addAll(spaceList);
        }

        if (isNextLine) {
            addText(list, "\n");
        }

    }


    /**
     * Wraps text into lines of at most lineMaxLength GBK bytes, measuring one char at a time so a
     * 2-byte character is never split. Example: width 8 and "番茄炒蛋套餐" (12 bytes) give lines of 8
     * and 4 bytes. Empty text yields an empty list.
     */
    private static ArrayList<ArrayList<Byte>> getAutoNewLineData(int lineMaxLength, String format) {
        ArrayList<ArrayList<Byte>> result = new ArrayList<>();

        char[] charArr = format.toCharArray();

        ArrayList<Byte> temp = new ArrayList<>();

        for (int i = 0; i < charArr.length; i++) {

            byte[] contentBytes = getContentBytes(String.valueOf(charArr[i]));
            if ((temp.size() + contentBytes.length) <= lineMaxLength) {
                addBytes(temp, contentBytes);
            } else {
                // The current line is full, so it is closed and the char that did not fit starts
                // the next one.
                result.add(temp);
                temp = new ArrayList<>();
                addBytes(temp, contentBytes);
            }
        }

        if (!temp.isEmpty()) {
            result.add(temp);
        }

        return result;
    }

    private static void addBytes(List<Byte> list, byte[] bytelist) {
        for (byte b : bytelist) {
            list.add(b);
        }
    }

    /**
     * Returns an empty array when GBK is unavailable, so that char adds nothing to the line.
     */
    private static byte[] getContentBytes(String content) {
        try {
            return content.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    private static int getContentByteLength(String content) {
        try {
            return content.getBytes("GBK").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Shared scratch buffer. Each user clears it with delete(0, length) before appending, so
     * content never carries over between calls.
     */
    private static StringBuffer sb = new StringBuffer();

    public static void addLineText(List<Byte> cmd, String line) {
        sb.delete(0, sb.length());
        sb.append(line + "\n");
        addText(cmd, sb.toString());
    }



    /**
     * Writes 32 repetitions of "- ", 64 bytes, then a newline.
     */
    public static void addSplitLine(List<Byte> cmd) {
        sb.delete(0, sb.length());
        for (int i = 0; i < 32; i++) {
            sb.append("- ");
        }
        sb.append("\n");
        addText(cmd, sb.toString());
    }

    /**
     * Writes space repetitions of "- " (2 × space bytes) and a newline; 0 gives only a newline.
     */
    public static void addCustomSplitLine(List<Byte> cmd, int space) {
        sb.delete(0, sb.length());
        for (int i = 0; i < space; i++) {
            sb.append("- ");
        }
        sb.append("\n");
        addText(cmd, sb.toString());
    }

    /**
     * Repeats s LINE_BYTE_SIZE times, so the byte count is 32 times the GBK length of s.
     */
    public void addSplitLine(List<Byte> cmd, String s) {
        sb.delete(0, sb.length());
        for (int i = 0; i < LINE_BYTE_SIZE; i++) {
            sb.append(s);
        }
        sb.append("\n");
        addText(cmd, sb.toString());
    }

    /**
     * Appends line newline characters. A value of 0 or less appends nothing.
     */
    public static void addSeparate(List<Byte> cmd, int line) {
        sb.delete(0, sb.length());
        for (int i = 0; i < line; i++) {
            sb.append("\n");
        }
        addText(cmd, sb.toString());
    }
    


    /**
     * 切纸
     *
     * @param cmd
     */
    public static void cutter(List<Byte> cmd) {
        addBytes(cmd, new byte[]{0x1b, 0x64, 0x0a});
    }

    /**
     * Line width in GBK bytes used by the alignment, divider and column layouts. The double-width
     * paths use 16, half of it.
     */
    private static final int LINE_BYTE_SIZE = 32;
    /**
     * Two-byte sequence that PrintData writes first, before any other command.
     */
    public static void init(List<Byte> cmd) {
        cmd.add((byte) 0x1B);
        cmd.add((byte) 0x40);
    }

    // 设置对齐方式, alignType 0: left, 1: center, 2: right
    public static void setAlign(List<Byte> cmd, int alignType) {
        cmd.add((byte) 0x1B);
        cmd.add((byte) 0x61);
        cmd.add((byte) alignType);
    }

    /**
     * Builds one mode byte by OR-ing a bit per flag, e.g. bold+doubleH+doubleW gives
     * 0x08|0x10|0x20 = 0x38. Each call replaces the whole mode, so flags passed as false are
     * cleared. That is why callers reset by passing all false.
     */
    public static void setFonts(List<Byte> cmd, boolean bold, boolean doubleH, boolean doubleW, boolean underline) {
        cmd.add((byte) 27);
        cmd.add((byte) 33);
        int font = 0;
        if (bold) {
            font = font | 0x08;
        }
        if (doubleH) {
            font = font | 0x10;
        }
        if (doubleW) {
            font = font | 0x20;
        }
        if (underline) {
            font = font | 0x80;
        }
        cmd.add((byte) font);
    }


    private int getMaxLength(Object[] objects) {
        int length = 0;
        for (Object object : objects) {
            if (getBytesLength(object.toString()) > length) {
                length = getBytesLength(object.toString());
            }
        }
        return length;
    }

    private int getBytesLength(String msg) {
        return msg.getBytes(Charset.forName("GBK")).length;
    }

}
