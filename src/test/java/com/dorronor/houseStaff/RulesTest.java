package com.dorronor.houseStaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorronor.houseStaff.bleutils.print.BtPrintUtil;
import com.dorronor.houseStaff.bleutils.print.MutipleColumn;
import com.dorronor.houseStaff.utils.NumberParse;
import com.dorronor.houseStaff.utils.Utils;

import org.junit.Test;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class RulesTest extends AppTest {
    private static String text(List<Byte> bytes, int from) {
        byte[] raw = new byte[bytes.size() - from];
        for (int i = 0; i < raw.length; i++) raw[i] = bytes.get(from + i);
        return new String(raw, Charset.forName("GBK"));
    }

    @Test
    public void phoneNumbersNumbersAndDates() {
        assertTrue(Utils.isPhoneLegal("13800138000"));
        assertFalse(Utils.isPhoneLegal("12800138000"));
        assertFalse(Utils.isPhoneLegal("1380013800"));
        assertEquals(0, NumberParse.parseDouble(null), 0);
        assertEquals(0, NumberParse.parseDouble("abc"), 0);
        assertEquals(2.5, NumberParse.parseDouble(" 2.5"), 0);
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        assertEquals("2025-12-16", Utils.convertDate("1765900000", "yyyy-MM-dd"));
        assertEquals("2025-12-16 15:46:40", Utils.convertDate("1765900000", null));
        assertEquals("", Utils.convertDate("", null));
    }

    @Test
    public void borderTextIsPaddedToTheLine() {
        List<Byte> cmd = new ArrayList<>();
        BtPrintUtil.addAlignBorderText(cmd, "红包抵扣", "-5", false);
        assertEquals("红包抵扣" + " ".repeat(22) + "-5\n", text(cmd, 3));
        cmd.clear();
        BtPrintUtil.addAlignBorderText(cmd, "x".repeat(20), "y".repeat(20), false);
        assertEquals("x".repeat(20) + "y".repeat(20) + "\n", text(cmd, 3));
        cmd.clear();
        BtPrintUtil.addAlignBorderText(cmd, "合计", "9", true);
        assertEquals("合计" + " ".repeat(11) + "9\n\u001b!\u0000", text(cmd, 6));
    }

    @Test
    public void dividerCentresItsTitle() {
        List<Byte> cmd = new ArrayList<>();
        BtPrintUtil.addDividerLineText(cmd, "合计", false, false);
        assertEquals("-".repeat(13) + " 合计 " + "-".repeat(13), text(cmd, 3).substring(0, 30));
    }

    @Test
    public void threeColumnsCheckWeightsAndWrapTheLeft() {
        List<Byte> cmd = new ArrayList<>();
        try {
            BtPrintUtil.addThreeColumnsData(cmd, new MutipleColumn(new MutipleColumn.ColumnData(1, "a"),
                    new MutipleColumn.ColumnData(1, "b"), new MutipleColumn.ColumnData(1, "c")), false);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        cmd.clear();
        BtPrintUtil.addThreeColumnsData(cmd, new MutipleColumn(new MutipleColumn.ColumnData(2, "A".repeat(20)),
                new MutipleColumn.ColumnData(1, "x2"), new MutipleColumn.ColumnData(1, "9.5")), false);
        String printed = text(cmd, 6);
        assertEquals("A".repeat(16) + " ".repeat(6) + "x2" + " ".repeat(5) + "9.5\n" + "AAAA" + " ".repeat(12) + "\n",
                printed.substring(0, printed.length() - 3));
    }
}
