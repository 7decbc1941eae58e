/*
 * Turns epoch milliseconds, given as a long, a numeric string or a Date, into text with
 * SimpleDateFormat in the default time zone and locale, and converts date strings between
 * patterns. Most helpers pass through formatDateWithPattern or formatTimestampWithPattern, with
 * "yyyy-MM-dd HH:mm" as the default pattern. formatRelativeTime chains formatMillis and
 * reformatDateString, then replaces the date part with a today or yesterday label. Every call
 * builds its own formatter, so the methods share no state.
 */
package com.daldanor.tutor.teacher.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {

     public static String formatMillis(long millis) {
         return formatDate(new Date(millis));
     }

     public static String formatMillisWithPattern(long millis, String pattern) {
         SimpleDateFormat sdf = new SimpleDateFormat(pattern);
         Calendar c = Calendar.getInstance();
         c.setTimeInMillis(millis);
         return sdf.format(c.getTime());
     }

     public static String formatTimestamp(String timestamp) {
         return formatTimestampWithPattern(timestamp, "yyyy-MM-dd HH:mm");
     }

     public static String formatTimestampWithPattern(String timestamp, String pattern) {
         if (TextUtils.isEmpty(timestamp)) return "";
         SimpleDateFormat sdf = new SimpleDateFormat(pattern);
         Calendar c = Calendar.getInstance();
         // timestamp must be a decimal count of milliseconds; any other non-empty text makes
         // Long.valueOf throw NumberFormatException, which is not caught here.
         c.setTimeInMillis(Long.valueOf(timestamp).longValue());
         return sdf.format(c.getTime());
     }

     public static String reformatDateString(String dateString, String dateInPattern, String dateOutPattern) {
         if (TextUtils.isEmpty(dateString)) return "";
         String dateout = "";
         // A parse failure or a bad pattern lands in the catch and yields "", the same result as
         // an empty input, so callers cannot tell these cases apart.
         try {
             SimpleDateFormat sdf = new SimpleDateFormat(dateInPattern);
             Date datein = sdf.parse(dateString);

             sdf = new SimpleDateFormat(dateOutPattern);
             dateout = sdf.format(datein);

         } catch (Exception e) {
             e.printStackTrace();
             return "";
         }
         return dateout;
     }

     public static String formatDate(Date d) {
         return formatDateWithPattern(d, "yyyy-MM-dd HH:mm");
     }

     public static String formatDateWithPattern(Date d, String pattern) {
         SimpleDateFormat formatter = new SimpleDateFormat(pattern);
         return formatter.format(d);
     }

     public static Date getDateAfterDays(int days) {
         GregorianCalendar date = new GregorianCalendar();
         // Calendar carries over month and year ends, a negative days value moves backwards, and
         // the time of day stays at the current time.
         date.add(Calendar.DAY_OF_MONTH, days);
         return new Date(date.getTime().getTime());
     }

     public static String formatRelativeTime(long timestamp) {

         String time = DateUtils.formatMillis(timestamp);
         // The result is month, day and HH:mm separated by a single space, and the split(" ")[1]
         // calls below rely on that space to pick out the time.
         String time_out = DateUtils.reformatDateString(time, "yyyy-MM-dd HH:mm", "MM月dd日 HH:mm");
         if(time_out == null || "".equals(time_out))
         {
             return "";
         }
         Calendar cout = Calendar.getInstance();
         //今天凌晨0点
         Calendar cThis = Calendar.getInstance();
         cThis.set(Calendar.YEAR, cout.get(Calendar.YEAR));
         cThis.set(Calendar.MONTH, cout.get(Calendar.MONTH));
         cThis.set(Calendar.DAY_OF_MONTH, cout.get(Calendar.DAY_OF_MONTH));
         cThis.set(Calendar.HOUR_OF_DAY,0);
         cThis.set(Calendar.MINUTE,0);
         cThis.set(Calendar.SECOND,0);
         //昨天凌晨0点
         Calendar cPreDay = Calendar.getInstance();
         cPreDay.set(Calendar.YEAR, cout.get(Calendar.YEAR));
         cPreDay.set(Calendar.MONTH, cout.get(Calendar.MONTH));
         // On the first of the month this sets day 0, which the lenient Calendar resolves to the
         // last day of the previous month.
         cPreDay.set(Calendar.DAY_OF_MONTH, cout.get(Calendar.DAY_OF_MONTH)-1);
         cPreDay.set(Calendar.HOUR_OF_DAY,0);
         cPreDay.set(Calendar.MINUTE,0);
         cPreDay.set(Calendar.SECOND,0);

         cout.setTimeInMillis(timestamp);
         // A time of 14:05 today returns "今天 14:05", and one from yesterday gets "昨天" the same
         // way; a timestamp exactly at the start of today is neither after nor before it and keeps
         // the full month-day form.
         if(cout.after(cThis))  //今天
         {
             return "今天 "+time_out.split(" ")[1];
         }
         else if(cout.before(cThis) && cout.after(cPreDay)) //昨天
         {
             return "昨天 "+time_out.split(" ")[1];
         }
         else {
             return time_out;
         }

     }

     public static String formatDay(String timestamp) {
         return formatTimestampWithPattern(timestamp, "yyyy-MM-dd");
     }

     public static String formatMonthDay(String timestamp) {
         return formatTimestampWithPattern(timestamp, "MM-dd");
     }
}
