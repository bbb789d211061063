/*
 * Date and time helpers backed by Prefs, which store dates in two separate forms. saveTime stores
 * epoch milliseconds, which isNewDay and daysSince read. saveTodayKey stores an int date key under
 * lastLoginKey, which getSavedDay and hasDayChanged compare. A key must be read with the helpers
 * that match how it was written.
 */
package app.game;

import app.Prefs;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;

public class DateUtil {

    public static String lastLoginKey = "DayMonthYear_LastLogin";

    public static boolean isNewDay(String key) {
        // A key that was never saved reads as -1, which counts as a new day.
        if(Prefs.getLong(key, -1L) == -1L) {
            return true;
        }
        return daysSince(key) > 0;
    }

    /**
     * Pads to two characters: 7 gives "07".
     */
    public static String twoDigits(int n) {
        return (n<10 ? "0" : "") + n;
    }

    public static String formatTime(int hour, int minute, int second) {
        // A negative hour is shown as all zeros.
        if(hour<0) {
            return "00:00:00";
        }
        return twoDigits(hour) + ":" + twoDigits(minute) + ":" + twoDigits(second);
    }

    public static void saveLoginDay() {
        saveTodayKey();
    }

    public static int daysSince(String key) {
            try {
                // Counts the calendar days from the stored time to now, so a new day starts at
                // local midnight, as for the daily login key.
                return (int) ChronoUnit.DAYS.between(Instant.ofEpochMilli(Prefs.getLong(key, 0L)).atZone(ZoneId.systemDefault()).toLocalDate(), LocalDate.now());
            }
            catch (Exception e) {}

        // If the conversion fails, one day is assumed, so isNewDay reports a new day.
        return 1;
    }

    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static long nowMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }

    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public static int getSecond() {
        return Calendar.getInstance().get(Calendar.SECOND);
    }

    // unique value per calendar date
    public static int todayKey() {
        // Calendar.MONTH is zero-based, so the month part runs 0–11. The key stays distinct per
        // date because the day always fits in two digits.
        return Calendar.getInstance().get(Calendar.YEAR)*10000+Calendar.getInstance().get(Calendar.MONTH)*100+Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getSavedDay() {
        return Prefs.getInt(lastLoginKey, 0);
    }

    public static boolean hasDayChanged() {
        // This is also true when nothing was saved, since the default 0 never equals a real key.
        return getSavedDay() != todayKey();
    }

    public static void saveTime(String key) {
        Prefs.putLong(key, nowMillis());
    }

    public static void saveTodayKey() {
        Prefs.putInt(lastLoginKey, todayKey());
    }

}
