/*
 * Checks TimeUtil's time arithmetic against the current day: the quiet-window shift of a trigger,
 * the next daily or weekly time, and the next chosen weekday.
 */
package com.pelvero.notification;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtilTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private static long today(String time) {
        // Today's date in DAY_FORMAT followed by the time string, parsed to epoch ms.
        return TimeUtil.time2milliSecond(new SimpleDateFormat(TimeUtil.DAY_FORMAT).format(new Date()) + time);
    }

    @Test
    public void skipWindowHoldsBackOnlyTriggersInsideIt() {
        long start = today("10:00:00");
        // Window from 10:00 for 2 h: a trigger at 10:01 moves to 12:00, while one at 13:00 and one
        // just before 10:00 stay.
        assertEquals(start + 2 * 3600 * 1000, TimeUtil.getPlantTriggerTime(start + 60 * 1000, "10:00:00", 2));
        assertEquals(start + 3 * 3600 * 1000, TimeUtil.getPlantTriggerTime(start + 3 * 3600 * 1000, "10:00:00", 2));
        assertEquals(start - 1, TimeUtil.getPlantTriggerTime(start - 1, "10:00:00", 2));
        // A window from 22:00 for 8 h runs past midnight, so 02:00 today moves to 06:00.
        assertEquals(today("06:00:00"), TimeUtil.getPlantTriggerTime(today("02:00:00"), "22:00:00", 8));
    }

    @Test
    public void nextDailyTimeIsTodayUnlessPassed() {
        long midnight = today("00:00:00");
        assertEquals(today("23:59:59"), TimeUtil.time2milliSecond("23:59:59", NotificationConfig.IntervalTriggerType.kIntervalDay));
        // Midnight today has passed, so the next daily time is tomorrow; weekly adds 7 days.
        assertEquals(midnight + DAY, TimeUtil.time2milliSecond("00:00:00", NotificationConfig.IntervalTriggerType.kIntervalDay));
        assertEquals(midnight + 7 * DAY, TimeUtil.time2milliSecond("00:00:00", NotificationConfig.IntervalTriggerType.kIntervalWeek));
    }

    @Test
    public void weekdayFallsWithinTheComingWeek() {
        int todayIndex = TimeUtil.getDayOfWeek();
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1, todayIndex);
        for (int weekDay = 0; weekDay < 7; weekDay++) {
            if (weekDay == todayIndex) {
                continue;
            }
            // Index 0 is Sunday; e.g. today 5 and weekDay 1 give (1 - 5 + 7) % 7 = 3 days ahead.
            int ahead = (weekDay - todayIndex + 7) % 7;
            assertEquals(today("09:00:00") + ahead * DAY, TimeUtil.weekDayToMilliSecond("09:00:00", String.valueOf(weekDay)));
        }
    }
}
