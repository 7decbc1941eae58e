// Stand-in for the Easemob IM SDK's com.easemob.util.DateUtils: how a message time is shown in
// lists and chat rows (today "HH:mm", yesterday "昨天 HH:mm", this year "M月d日 HH:mm", else with
// the year), and whether two message times are close enough to share one time label.
package com.easemob.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils
{
    private static final long CLOSE_ENOUGH_MILLIS = 30 * 1000;

    public static String getTimestampString(Date date)
    {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        if(then.get(Calendar.YEAR) != now.get(Calendar.YEAR))
        {
            pattern = "yyyy年M月d日 HH:mm";
        }
        else if(then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR))
        {
            pattern = "HH:mm";
        }
        else if(then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) - 1)
        {
            pattern = "昨天 HH:mm";
        }
        else
        {
            pattern = "M月d日 HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static boolean isCloseEnough(long time1, long time2)
    {
        return Math.abs(time1 - time2) < CLOSE_ENOUGH_MILLIS;
    }
}
