/*
 * Writes each digit with its place unit, starting from the highest place, then tidies the zeros.
 */
package com.dravadex.yunduoketang.util;

/**
 * Numbers written in Chinese numerals, e.g. 12 gives "十二", 105 gives "一百零五".
 */
public class ChineseNumToArabicNumUtil {
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};

    public static String arabicNumToChineseNum(int num) {
        if (num < 10) {
            // Digits 0 to 9 map straight; negatives give 零 through max.
            return DIGITS[Math.max(num, 0)];
        }
        if (num >= 10000) {
            // Numbers of five or more digits come back in Arabic figures.
            return String.valueOf(num);
        }
        String digits = String.valueOf(num);
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(i) - '0';
            int unit = digits.length() - 1 - i;
            if (digit != 0) {
                // A leading 1 in the tens place is dropped, so 12 is 十二 rather than 一十二, while 112
                // keeps it as 一百一十二.
                if (!(digit == 1 && unit == 1 && i == 0)) {
                    result.append(DIGITS[digit]);
                }
                result.append(UNITS[unit]);
            } else if (result.charAt(result.length() - 1) != '零') {
                result.append('零');
            }
        }
        // Trailing zeros are removed, so 100 gives 一百.
        while (result.charAt(result.length() - 1) == '零') {
            result.deleteCharAt(result.length() - 1);
        }
        return result.toString();
    }
}
