package com.baidu.idl.face.example.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class IDCardUtil {
    /**
     * "该身份证有效" for 18 characters with a past birth date and the right check digit (ISO 7064 MOD
     * 11-2), else what is wrong. A birth date that is no date throws.
     */
    public static String iDCardValidate(String idCard) throws ParseException {
        if (idCard == null || idCard.length() != 18) {
            return "身份证号码长度应该为18位";
        }
        if (!idCard.substring(0, 17).matches("\\d{17}")) {
            return "身份证号码除最后一位外都应为数字";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        if (format.parse(idCard.substring(6, 14)).after(new Date())) {
            return "身份证生日不在有效范围";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        int check = (12 - sum % 11) % 11;
        if (Character.toUpperCase(idCard.charAt(17)) != (check == 10 ? 'X' : (char) ('0' + check))) {
            return "身份证校验码错误";
        }
        return "该身份证有效";
    }
}
