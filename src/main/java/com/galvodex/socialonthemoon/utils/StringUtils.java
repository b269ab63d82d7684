/*
 * Small input checks: the trimmed text of an input box, and regular-expression tests for a phone
 * number and a password, both false on null.
 */
package com.galvodex.socialonthemoon.utils;

import android.widget.EditText;

public class StringUtils {

    /**
     * 输入框的文字，去掉首尾空格，不为null
     */
    public static String getEtText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * 大陆手机号：1开头的11位数字
     */
    public static boolean isMobile(String phone) {
        // matches must cover the whole string: "13812345678" passes, "12812345678" fails on its
        // second digit and "138123456789" fails on its twelfth.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 5-25位字母或数字
     */
    public static boolean isPwd(String pwd) {
        return pwd != null && pwd.matches("[A-Za-z0-9]{5,25}");
    }
}
