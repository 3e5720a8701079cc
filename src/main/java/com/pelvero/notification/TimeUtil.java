/*
 * Turns time-of-day strings and weekday numbers into epoch-millisecond trigger times for the
 * notification scheduler, using the device's default time zone. Times are parsed by appending them
 * directly, with no separator, to today's date formatted with DAY_FORMAT, then reading the result
 * with DAY_FORMAT + TIME_FORMAT. A parse failure is printed and gives 0, either as the result or
 * as the base for later arithmetic.
 */
package com.pelvero.notification;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间戳工具类
 */
public class TimeUtil {

    /**
     * kk reads hours on the 1 to 24 scale; lenient parsing still accepts 00. Inputs must carry
     * only the time, with no date part.
     */
    public static final String TIME_FORMAT = "kk:mm:ss";
    public static final String DAY_FORMAT = "yyyy-MM-dd";

    // 落在过滤时间段内则推迟到时间段结束，时长以小时为单位
    public static long getPlantTriggerTime(long currentTime,String startTime,int length) {

        // Example with start 22:00:00 and length 8. At 03:00, today's 22:00 is still ahead, so the
        // window becomes yesterday 22:00 to today 06:00 and 06:00 is returned. At 12:00 that
        // window has ended, so 12:00 is returned. With the defaults (00:00:00, 0) the window is a
        // single instant, so the input comes back unchanged.
        String today = (new SimpleDateFormat(DAY_FORMAT)).format(new Date(currentTime));

        // If parsing fails, the start is 0 and the window sits at the epoch, so currentTime is
        // returned.
        long startTimeNumber = time2milliSecond(today + startTime);
        // 早于今天的起始时间，则可能落在昨天开始、跨过零点的时间段内
        if(currentTime < startTimeNumber) {
            startTimeNumber -= 24 * 60 * 60 * 1000;
        }

        long endTimeNumber = startTimeNumber + length * 60 * 60 * 1000;

        if(currentTime >= startTimeNumber && currentTime <= endTimeNumber) {
            return  endTimeNumber;
        }

        return  currentTime;
    }


    public static long time2milliSecond(String dateTime)
    {
        SimpleDateFormat sysDate = new SimpleDateFormat(DAY_FORMAT + TIME_FORMAT);
        Date date = null;
        try
        {
            date = sysDate.parse(dateTime);
            return  date.getTime();
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns today's occurrence if it is still ahead. Otherwise it adds one day for kIntervalDay
     * or seven days for any other type. For example, 08:00:00 asked at 09:00 with kIntervalDay
     * gives tomorrow at 08:00.
     */
    public static  long time2milliSecond(String time, NotificationConfig.IntervalTriggerType intervalType)
    {
        long    nowDate = System.currentTimeMillis();
        Date date = new Date();
        SimpleDateFormat    day         = new SimpleDateFormat(DAY_FORMAT);
        SimpleDateFormat    second      = new SimpleDateFormat(DAY_FORMAT + TIME_FORMAT);
        long                triggerTime = 0;
        try {
            triggerTime = second.parse(day.format(date) + time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if(nowDate < triggerTime)
        {
            return triggerTime;
        }

        if(intervalType == NotificationConfig.IntervalTriggerType.kIntervalDay) {
            return triggerTime + 24 * 60 * 60 * 1000;
        }

        return triggerTime + 24 * 60 * 60 * 1000 * 7;
    }

    /**
     * Returns today's occurrence of the time, plus seven days when nextWeek is true, without
     * comparing against the clock.
     */
    private static long time2milliSecondWeek(String time,boolean nextWeek)
    {
        Date date = new Date();
        SimpleDateFormat    day         = new SimpleDateFormat(DAY_FORMAT);
        SimpleDateFormat    second      = new SimpleDateFormat(DAY_FORMAT + TIME_FORMAT);
        long                triggerTime = 0;
        try {
            triggerTime = second.parse(day.format(date) + time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return nextWeek ? triggerTime + 24 * 60 * 60 * 1000 * 7 : triggerTime;
    }

    public static String millisecond2TimeString(long time)
    {
        // Unlike the parsing formats, this one puts a space between the date and the time.
        SimpleDateFormat    second      = new SimpleDateFormat(DAY_FORMAT + " " + TIME_FORMAT);
        return second.format(new Date(time));
    }

    /**
     * Example on a Wednesday (3): weekday 5 gives today's time plus 2 days, and weekday 1 gives
     * today's time plus 7 minus 2, so 5 days. Weekday 3 gives today if the time is still ahead,
     * otherwise next week. A non-numeric weekDay is caught and 0 is returned.
     */
    public static long weekDayToMilliSecond(String timeOfDay,String weekDay)
    {
        long triggerTime    = 0;
        int dayOfWeek       = getDayOfWeek();

        try
        {
            int triggerWeek = Integer.parseInt(weekDay);
            if(dayOfWeek == triggerWeek)
            {
                triggerTime = time2milliSecond(timeOfDay, NotificationConfig.IntervalTriggerType.kIntervalWeek);
            }
            else if (dayOfWeek < triggerWeek)
            {
                triggerTime =   time2milliSecondWeek(timeOfDay,false) +( triggerWeek - dayOfWeek) * 24 * 60 * 60 * 1000;
            }
            else
            {
                triggerTime =  time2milliSecondWeek(timeOfDay,true) - (dayOfWeek - triggerWeek) * 24 * 60 * 60 * 1000;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return triggerTime;
    }

    public static int getDayOfWeek()
    {
        Calendar        calendar;
        int             dayForWeek;

        calendar = Calendar.getInstance();

        calendar.setTime(new Date(System.currentTimeMillis()));

        // Calendar counts Sunday as 1 through Saturday as 7, so subtracting 1 gives 0 for Sunday
        // through 6 for Saturday.
        dayForWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        return dayForWeek;
    }
}
