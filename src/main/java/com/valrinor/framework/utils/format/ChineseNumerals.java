/*
 * Spells integers and doubles in Chinese numerals. An integer is written digit by digit, each
 * digit followed by the positional unit from units, and runs of zeros are collapsed. A double is
 * split into an integer part, spelled the same way, and a fractional part read digit by digit.
 */
package com.valrinor.framework.utils.format;

import java.math.BigDecimal;

/**
 * 数字转化为中文
 */
public class ChineseNumerals {
    /**
     * Unit for each digit position counted from the right, from index 0 for ones up to index 12.
     */
    static String units[] = {"", "十", "百", "千", "万", "十", "百", "千","亿", "十", "百","千","万"};
    static char digits[] = {'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};

    public static String toChinese(int num){
        return convertInteger(num);
    }

    public static String toChinese(double num){
        return convertDecimal(num);
    }
    /**
     * 将整数转换成汉字
     **/
    private static String convertInteger(int num) {
        String sign = num < 0 ? "负" : "";
        // Removing the minus sign leaves only digits, and each digit's position from the right
        // selects its unit.
        char interChar[] = String.valueOf(num).substring(num < 0 ? 1 : 0).toCharArray();
        int interLen = interChar.length;
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < interLen; i++) {
            int no = Integer.valueOf("" + interChar[i]);
            boolean isZero = (no == 0);
            String unit = units[interLen - 1 - i];
            if (isZero) {
                // 万 and 亿 stay when their own digit is 0 (万 only if its group has a digit)
                if (interLen - 1 - i == 8 || interLen - 1 - i == 4 && num / 10000 % 10000 != 0) {
                    result.append(unit);
                } else if (i + 1 < interLen ? '0' == interChar[i + 1] : interLen > 1) {

                }else {
                    result.append(digits[no]);
                }
            } else {
                result.append(digits[no]);
                result.append(unit);
            }
        }
        return sign + result.toString();
    }
    /**
     * 将小数转换成汉字
     **/
    private static String convertDecimal(double num){
        // Plain digits with at least one after the point, never the exponent form of String.valueOf
        BigDecimal value = BigDecimal.valueOf(Math.abs(num)).stripTrailingZeros();
        // Forcing a scale of at least 1 keeps a point in the plain string: 100.0 strips to 1E+2,
        // then becomes "100.0".
        String deciStr = value.setScale(Math.max(value.scale(), 1)).toPlainString();
        int point = deciStr.indexOf(".");
        int inter = Integer.valueOf(deciStr.substring(0, point));
        String deci = deciStr.substring(point+1);
        // The sign comes from num and both parts are spelled from the absolute value, so -3.25
        // becomes 负三.二五.
        return (num < 0 ? "负" : "") + convertInteger(inter) + "." + convertDigits(deci);
    }
    /**
     * 将小数部分的数字转换成简单的汉字
     **/
    private static String convertDigits(String num){
        char decimalChar[] = num.toCharArray();
        int decimalLen = decimalChar.length;
        StringBuilder result = new StringBuilder();
        for(int i = 0; i < decimalLen; i++){
            int no = Integer.valueOf("" + decimalChar[i]);
            result.append(digits[no]);
        }
        return result.toString();
    }

    private static void print(Object obj){
        System.out.println(obj);
    }
}
