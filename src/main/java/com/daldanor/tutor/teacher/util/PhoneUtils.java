/*
 * Accepts only an 11-digit number whose first digit is 1.
 */
package com.daldanor.tutor.teacher.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtils {
    public static boolean isValidPhone(String phone) {
        // phone must not be null, since equals is called on it; the regex also fixes the length at
        // 11 on its own.
        if (!phone.equals("") && phone.length() == 11) {
            Pattern pattern = Pattern.compile("1[0-9]{10}");
            Matcher matcher = pattern.matcher(phone);
            return matcher.matches();
        }
        return false;
    }
}
