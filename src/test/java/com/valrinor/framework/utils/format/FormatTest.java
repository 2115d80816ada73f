/*
 * Checks the Chinese numeral formatter on zeros, large units, decimals and negatives. It also
 * checks the duration formatter on relative times, clock text and single-unit text, and the
 * picker's zero trimming.
 */
package com.valrinor.framework.utils.format;

import static org.junit.Assert.assertEquals;

import com.valrinor.framework.view.picker.base.util.DateUtils;

import org.junit.Test;

public class FormatTest {
    private static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    @Test
    public void chineseNumeralsPutZerosOnlyBetweenDigits() {
        assertEquals("零", ChineseNumerals.toChinese(0));
        assertEquals("七", ChineseNumerals.toChinese(7));
        assertEquals("一千二百零五", ChineseNumerals.toChinese(1205));
        assertEquals("一千零五", ChineseNumerals.toChinese(1005));
        // A run of zeros between digits is read as a single 零 (1005), while trailing zeros are
        // dropped (1050, 34000).
        assertEquals("一千零五十", ChineseNumerals.toChinese(1050));
        assertEquals("三万四千", ChineseNumerals.toChinese(34000));
        assertEquals("三.零五", ChineseNumerals.toChinese(3.05));
        // A leading ten keeps its 一 (一十万), and a zero gap below 万 still gets one 零 (300500).
        assertEquals("一十万", ChineseNumerals.toChinese(100000));
        assertEquals("一百万", ChineseNumerals.toChinese(1000000));
        assertEquals("三十万零五百", ChineseNumerals.toChinese(300500));
    }

    @Test
    public void chineseNumeralsTakeNegativesAndVeryLargeOrSmallDecimals() {
        assertEquals("负一千二百零五", ChineseNumerals.toChinese(-1205));
        assertEquals("负零.五", ChineseNumerals.toChinese(-0.5));
        // A double with a zero fraction still prints a point and one 零. Tiny values are read digit
        // by digit, with no exponent form.
        assertEquals("一千二百三十四万五千六百七十八.零", ChineseNumerals.toChinese(12345678.0));
        assertEquals("零.零零零五", ChineseNumerals.toChinese(0.0005));
    }

    @Test
    public void durationSinceNamesItsLargestUnit() {
        long now = 1_700_000_000_000L;
        assertEquals("刚刚", DurationFormatter.formatDuration(now - 20_000, now));
        assertEquals("5分钟前", DurationFormatter.formatDuration(now - 5 * MINUTE, now));
        // Elapsed time is cut to whole units of the largest unit that fits, so 3 h 1 min reads as
        // 3 hours. A start later than now gives an empty string.
        assertEquals("3小时前", DurationFormatter.formatDuration(now - 3 * HOUR - MINUTE, now));
        assertEquals("2天前", DurationFormatter.formatDuration(now - 2 * DAY, now));
        assertEquals("2个月前", DurationFormatter.formatDuration(now - 61 * DAY, now));
        assertEquals("1年前", DurationFormatter.formatDuration(now - 400 * DAY, now));
        assertEquals("", DurationFormatter.formatDuration(now, now - 1));
    }

    @Test
    public void clockAndUnitFormats() {
        assertEquals("01:02:03", DurationFormatter.formatClock(HOUR + 2 * MINUTE + 3000));
        assertEquals("02小时", DurationFormatter.formatLargestUnit(2 * HOUR + MINUTE));
        assertEquals("45秒", DurationFormatter.formatSimpleUnit(45_000));
        assertEquals(9, DateUtils.trimZero("09"));
        assertEquals(0, DateUtils.trimZero("00"));
    }
}
