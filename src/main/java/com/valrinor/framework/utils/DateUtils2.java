/*
 * Date helpers built on Calendar and SimpleDateFormat. They give weekday numbers and names,
 * convert between formats, and build yyyy-MM-dd boundary strings for this, last and next week and
 * this month. Start strings end in 00:00:00 and end strings in 23:59:59. No state is kept between
 * calls. getWeekdayOfDate counts 0 for Sunday through 6 for Saturday, while getTodayWeekday and
 * getWeekdayOfMillis count 1 for Monday through 7 for Sunday.
 */
package com.valrinor.framework.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {
    public static final String TAG = "DateUtils";

    public static int getWeekdayOfDate(Date date) {//0代表周日，1代表周一……6代表周六
        Calendar cal = Calendar.getInstance();

        // A null date falls back to the current time instead of failing.
        if (date != null) {
            cal.setTime(date);
        }

        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so subtracting 1 gives 0 for Sunday and 5
        // for Friday.
        int week = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return week;
    }

    /**
     * 将dateStr由fromFormat格式转换为toFormat格式并返回
     *
     * @param dateStr
     * @param fromFormat
     * @param toFormat
     * @return
     */
    public static String convertDateFormat(String dateStr, String fromFormat, String toFormat) {
        String result = "";
        // Null or empty input returns "" without parsing, and a parse or pattern error also
        // returns "" after logging, so "" does not tell the two cases apart.
        if (TextUtils.isEmpty(dateStr)) {
            return result;
        }

        try {
            SimpleDateFormat fromSdf = new SimpleDateFormat(fromFormat, Locale.CHINA);
            SimpleDateFormat resultSdf = new SimpleDateFormat(toFormat, Locale.CHINA);
            Date d1 = fromSdf.parse(dateStr);
            result = resultSdf.format(d1);
        } catch (Exception e) {
            Log.e(TAG, "将" + dateStr + "由格式" + fromFormat + "转换为" + toFormat + "格式出现错误：" + e.getMessage());
            return result;
        }
        return result;
    }

    /**
     * @return int 如果是1-6，直接返回，如果是0（周日），返回7
     */
    public static int getTodayWeekday() {
        final int weekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        // Sunday maps to 7 so the week runs Monday=1 to Sunday=7; Wednesday is DAY_OF_WEEK 4,
        // minus 1, giving 3.
        if (weekday == 0) {
            return 7;
        } else {
            return weekday;
        }
    }

    public static int getWeekdayOfMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        final int i = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return i != 0 ? i : 7;//1-7
    }

    public static String getChineseWeekdayName(long millis) {
        // Index i runs from 0 for Sunday to 6 for Saturday, matching the order of this table.
        String[] prefix = {"日", "一", "二", "三", "四", "五", "六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        final int i = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return "星期" + prefix[i];
    }

    public static String getCurrentMonthStart() {
        String month_start = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        Calendar calendar = Calendar.getInstance();

        // Adding zero months leaves the date as it is; only the day is moved to 1.
        calendar.add(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        month_start = format.format(calendar.getTime());
        month_start += " 00:00:00";
        return month_start;
    }

    public static String getCurrentMonthEnd() {
        String month_end = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        Calendar calendar = Calendar.getInstance();

        // getActualMaximum gives this month's real last day, 28 to 31, so short months and leap
        // years come out right.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        month_end = format.format(calendar.getTime());
        month_end += " 23:59:59";
        return month_end;
    }


    public static String getCurrentWeekStart() {
        String week_start = "";
        Calendar calendar = Calendar.getInstance();
        // Steps back one day at a time until Monday, so weeks start on Monday; a Sunday steps back
        // 6 days and a Monday not at all.
        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            calendar.add(Calendar.DATE, -1);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        week_start = format.format(calendar.getTime());
        week_start += " 00:00:00";
        return week_start;
    }

    public static String getCurrentWeekEnd() {
        String week_end = "";
        Calendar calendar = Calendar.getInstance();
        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            calendar.add(Calendar.DATE, -1);
        }
        // Six days after that Monday is the Sunday that closes the same week.
        calendar.add(Calendar.DATE, 6);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        week_end = format.format(calendar.getTime());
        week_end += " 23:59:59";
        return week_end;
    }


    public static String getLastWeekStart() {
        Calendar cal = Calendar.getInstance();
        // With Monday as the first day, set(DAY_OF_WEEK, MONDAY) resolves inside the
        // Monday-to-Sunday week of the date shifted back 7 days.
        cal.setFirstDayOfWeek(Calendar.MONDAY);

        cal.add(Calendar.DAY_OF_MONTH, -7);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        String week_start = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(cal.getTime());
        week_start += " 00:00:00";
        return week_start;
    }

    public static String getLastWeekEnd() {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);

        cal.add(Calendar.DAY_OF_MONTH, -7);
        // With Monday first, SUNDAY resolves to the last day of that week, six days after the
        // Monday that getLastWeekStart returns.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

        String week_end = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(cal.getTime());
        week_end += " 23:59:59";
        return week_end;
    }

    public static String getNextWeekStart() {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);

        // Same scheme as the last-week methods, shifted 7 days forward instead of back.
        cal.add(Calendar.DAY_OF_MONTH, 7);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        String week_start = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(cal.getTime());
        week_start += " 00:00:00";
        return week_start;
    }

    public static String getNextWeekEnd() {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);

        cal.add(Calendar.DAY_OF_MONTH, 7);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

        String week_end = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(cal.getTime());
        week_end += " 23:59:59";
        return week_end;
    }

    public static String getYesterday() {
        Calendar cal = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so the day before the 1st is the previous
        // month's last day.
        cal.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(cal.getTime());
    }

    public static String getTomorrow() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(cal.getTime());
    }

    /**
     * 去掉秒数 ，从yyyy-MM-dd HH:mm:ss转为yyyy-MM-dd HH:mm
     *
     * @param source
     * @return
     */
    public static String toMinuteFormat(String source) {
        SimpleDateFormat s1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        SimpleDateFormat s2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // On a parse failure the source string is returned unchanged, so the result may still
        // carry seconds.
        try {
            Date date = s1.parse(source);
            return s2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return source;
    }
}
