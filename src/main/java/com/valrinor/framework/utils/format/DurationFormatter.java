/*
 * Formats millisecond counts as clock strings and as Chinese unit phrases. split breaks a count
 * into days, hours within the day, total hours, minutes, seconds and milliseconds, and stores each
 * as a zero-padded string in a static field. Every format method calls split first and then reads
 * those fields, so the fields only hold the values from the most recent call.
 */
package com.valrinor.framework.utils.format;

import android.text.TextUtils;

public class DurationFormatter {
    private static String days;
    private static String hours;
    private static String totalHours;
    private static String minutes;
    private static String seconds;
    private static String millis;

    public static void split(long ms) {
        // For 90061001 ms, which is one day, hour, minute, second and millisecond, this gives day
        // 1, allHour 25, h 1, m 1, s 1 and l 1.
        long day = ms / (long) 24 / (long) 60 / (long) 60 / (long) 1000;
        long allHour = ms / (long) 60 / (long) 60 / (long) 1000;
        long h = ms / (long) 60 / (long) 60 / (long) 1000 - day * 24;
        long m = (ms - day * 24 * 60 * 60 * 1000 - h * 60 * 60 * 1000) / (long) 60 / (long) 1000;
        long s = (ms - day * 24 * 60 * 60 * 1000 - h * 60 * 60 * 1000 - m * 60 * 1000) / (long) 1000;
        long l = ms - day * 24 * 60 * 60 * 1000 - h * 60 * 60 * 1000 - m * 60 * 1000 - s * 1000;
        days = (day < 10 ? "0" : "") + day;
        hours = (h < 10 ? "0" : "") + h;
        totalHours = (allHour < 10 ? "0" : "") + allHour;
        minutes = (m < 10 ? "0" : "") + m;
        seconds = (s < 10 ? "0" : "") + s;
        // Units are padded to two digits and milliseconds to three, so an l of 1 becomes "001".
        millis = (l < 10 ? "0" : "") + l;
        millis = (l < 100 ? "0" : "") + millis;
    }

    /**
     * 毫秒数格式化为 01:00:00
     */
    public static String formatClock(long totalMs){
        split(totalMs);
        // Hours are not wrapped at a day: 90061001 ms gives "25:01:01".
        return totalHours + ":" + minutes + ":" + seconds ;
    }
    /**
     * 毫秒数格式化为数值单位
     */
    public static String formatLargestUnit(long totalMs){

        split(totalMs);
        if(Integer.parseInt(days)>0){
            // Values keep their padding, so one day reads 01天; a count under one second returns an
            // empty string.
            return days+"天";
        }else if(Integer.parseInt(days)==0&&Integer.parseInt(totalHours)>0){
            return totalHours+"小时";
        }else if(Integer.parseInt(totalHours)==0&&Integer.parseInt(minutes)>0){
            return minutes+"分钟";
        }else if(Integer.parseInt(minutes)==0&&Integer.parseInt(seconds)>0){
            return seconds+"秒";
        }else return "";

    }

    public static String formatSimpleUnit(long totalMs) {
        split(totalMs);
        if(Integer.parseInt(days)>0){
            return Integer.parseInt(days)+"天";
        }else if(Integer.parseInt(hours)>0){
            return Integer.parseInt(hours)+"小时";
        }else if(Integer.parseInt(minutes)>0){
            return Integer.parseInt(minutes)+"分钟";
        }else if(Integer.parseInt(seconds)>0){
            return Integer.parseInt(seconds)+"秒";
        }else return minutes+"分钟";
    }


    /**
     * 两个时间的差值
     * @param last 较早的时间
     * @param current 当前
     */
    public static String formatDuration(long last,long current){
        if(current<last)return "";
        split(current-last);
        // Years and months are counted as 365 and 30 days: 400 days gives 1年前 and 40 days gives
        // 1个月前.
        if(Integer.parseInt(days)>365) {
            return (Integer.parseInt(days) /365)+"年前";
        }
        else if(Integer.parseInt(days)>30){
            return (Integer.parseInt(days) /30)+"个月前";
        }
        else if(Integer.parseInt(days)>0){
            return Integer.parseInt(days)+"天前";
        }else if(Integer.parseInt(hours)>0){
            return Integer.parseInt(hours)+"小时前";
        }else if(Integer.parseInt(minutes)>0){
            return Integer.parseInt(minutes)+"分钟前";
        }else if(Integer.parseInt(seconds)>0){

        }

        // Any difference under one minute, including zero, ends here as 刚刚.
        return "刚刚";
    }
    public static String formatDurationConcat(long last,long current){
        if(current<last)return "";
        // Only the non-zero padded days, hours and minutes are joined, as in 01天02小时; seconds are
        // left out, so a difference under a minute gives an empty string.
        split(current-last);
        StringBuilder sb=new StringBuilder();
         if(Integer.parseInt(days)>0){
            sb.append(days+"天");
        }
        if(Integer.parseInt(hours)>0){
            sb.append(hours+"小时");
        }
        if(Integer.parseInt(minutes)>0){
            sb.append(minutes+"分钟");
        }

        return sb.toString();
    }

    public static String formatCompact(long ms) {
        split(ms);
        StringBuilder sb=new StringBuilder();
        if(Integer.parseInt(days)>0){
            sb.append(days+"天");
        }
        if(Integer.parseInt(hours)>0){
            sb.append(hours+"小时");
        }
        if(Integer.parseInt(minutes)>0){
            sb.append(minutes+"分钟");
        }
        // Works like formatDurationConcat but falls back to seconds when days, hours and minutes
        // are all zero, so 5000 ms gives 05秒.
        return TextUtils.isEmpty(sb.toString())?
                (TextUtils.isEmpty(seconds)?"0":(seconds+"秒"))
                :sb.toString();
    }
}
