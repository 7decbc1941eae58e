/*
 * Formats doubles with at most two or one decimals, rounding half up and dropping trailing zeros.
 */
package com.daldanor.tutor.teacher.util;

import java.math.BigDecimal;

public class Utils {

    public static String formatTwoDecimals(double number) {
        // new BigDecimal keeps the exact binary value, so 2.675 rounds to 2.67; 100.0 becomes
        // 100.00, strips to 1E+2 and prints as 100; NaN or infinity throws NumberFormatException.
        String result = new BigDecimal(number).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
        if(result.indexOf('.') > 0) {
            result = result.replaceAll("0+?$", "");//去掉多余的0
            result = result.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return result;
    }

    public static String formatOneDecimal(double number) {
        String result = new BigDecimal(number).setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
        if(result.indexOf('.') > 0) {
            result = result.replaceAll("0+?$", "");//去掉多余的0
            result = result.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return result;
    }

}
