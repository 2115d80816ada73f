/*
 * Checks helper utilities under Robolectric. These are pinyin for name indexing, the total size of
 * the app's cache and files directories, date reformatting and weekday names, and the phone,
 * password and special-character checks of the input forms.
 */
package com.valrinor.framework.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void namesGetTheirPinyinForTheIndexLetter() {
        assertEquals("zhangsan", PinyinUtils.getInstance().toPinyin("张三"));
        // The u-umlaut sound is written as v, giving lv. Output is lowercase with no spaces or
        // tone marks, and text with no Chinese passes through unchanged.
        assertEquals("lvxiaoming", PinyinUtils.getInstance().toPinyin("吕小明"));
        assertEquals("Tom", PinyinUtils.getInstance().toPinyin("Tom"));
        assertEquals("", PinyinUtils.getInstance().toPinyin(null));
    }

    @Test
    public void totalCacheSizeAddsTheCacheDirsInMegabytes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File sub = new File(context.getCacheDir(), "img");
        sub.mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(new File(sub, "a.bin"), "rw")) {
            f.setLength(1024 * 1024);
        }
        try (RandomAccessFile f = new RandomAccessFile(new File(context.getFilesDir(), "b.bin"), "rw")) {
            f.setLength(512 * 1024);
        }
        // 1 MiB in a subfolder of the cache dir plus 0.5 MiB in the files dir gives 1.5. So
        // subfolders and the files dir are both counted, and M means 1024 × 1024 bytes.
        assertEquals("1.5M", CacheUtils.getTotalCacheSize(context));
        assertEquals(0, CacheUtils.getDirSize(null));
    }

    @Test
    public void datesConvertBetweenFormatsAndNameTheWeekday() {
        assertEquals("03月09日", DateUtils2.convertDateFormat("2024-03-09", "yyyy-MM-dd", "MM月dd日"));
        assertEquals("", DateUtils2.convertDateFormat("not a date", "yyyy-MM-dd", "MM月dd日"));
        assertEquals("2024-03-09 10:20", DateUtils2.toMinuteFormat("2024-03-09 10:20:30"));
        Calendar sunday = Calendar.getInstance();
        sunday.set(2024, Calendar.MARCH, 10, 12, 0);
        assertEquals("星期日", DateUtils2.getChineseWeekdayName(sunday.getTimeInMillis()));
        // Sunday gives 7 here, not Calendar's SUNDAY value of 1.
        assertEquals(7, DateUtils2.getWeekdayOfMillis(sunday.getTimeInMillis()));
    }

    @Test
    public void inputChecksOfTheLoginAndNameForms() {
        assertTrue(CommonUtils.isPhoneNumber("13812345678"));
        assertFalse(CommonUtils.isPhoneNumber("12812345678"));
        assertFalse(CommonUtils.isPassword("12345"));
        SpannableStringBuilder typed = new SpannableStringBuilder("a b!张3");
        // The space and '!' are removed, while letters, digits and Chinese stay. When nothing
        // needs removing the filter returns null, which InputFilter takes as keeping the typed
        // text as it is.
        assertEquals("ab张3", new SpecialCharFilter().filter(typed, 0, typed.length(), new SpannableStringBuilder(), 0, 0).toString());
        assertNull(new SpecialCharFilter().filter("张三", 0, 2, new SpannableStringBuilder(), 0, 0));
    }
}
