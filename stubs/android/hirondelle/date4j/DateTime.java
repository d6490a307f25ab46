/*
 * Stand-in for the app's fork of date4j's DateTime, which can't be had: written for this project from
 * its callers. Unlike the published class it is not final, and the day-of-month check is a protected
 * method that HDateTime overrides, so a Hijri day 30 can be held in any month.
 */
package hirondelle.date4j;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Objects;
import java.util.TimeZone;

public class DateTime {

    private Integer mYear;
    private Integer mMonth;
    private Integer mDay;
    private Integer mHour;
    private Integer mMinute;
    private Integer mSecond;
    private Integer mNanosecond;

    /** Takes "YYYY-MM-DD", optionally followed by " hh:mm:ss" (or a 'T' instead of the space). */
    public DateTime(String aDateTime) {
        String[] parts = aDateTime.trim().split("[- :T]");
        Integer[] values = new Integer[6];
        for (int i = 0; i < parts.length && i < values.length; i++) {
            values[i] = Integer.valueOf(parts[i]);
        }
        init(values[0], values[1], values[2], values[3], values[4], values[5], null);
    }

    public DateTime(Integer aYear, Integer aMonth, Integer aDay, Integer aHour, Integer aMinute, Integer aSecond, Integer aNanoseconds) {
        init(aYear, aMonth, aDay, aHour, aMinute, aSecond, aNanoseconds);
    }

    private void init(Integer aYear, Integer aMonth, Integer aDay, Integer aHour, Integer aMinute, Integer aSecond, Integer aNanoseconds) {
        mYear = aYear;
        mMonth = aMonth;
        mDay = aDay;
        mHour = aHour;
        mMinute = aMinute;
        mSecond = aSecond;
        mNanosecond = aNanoseconds;
        if (aMonth != null && (aMonth < 1 || aMonth > 12)) {
            throw new IllegalArgumentException("Month is not in range 1..12: " + aMonth);
        }
        if (aDay != null && (aDay < 1 || aDay > 31)) {
            throw new IllegalArgumentException("Day is not in range 1..31: " + aDay);
        }
        checkNumDaysInMonth(aYear, aMonth, aDay);
    }

    /** Rejects a day beyond the length of its Gregorian month. */
    protected void checkNumDaysInMonth(Integer aYear, Integer aMonth, Integer aDay) {
        if (aYear != null && aMonth != null && aDay != null) {
            int days = new GregorianCalendar(aYear, aMonth - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
            if (aDay > days) {
                throw new IllegalArgumentException("The day " + aDay + " is beyond month " + aMonth + " of " + aYear);
            }
        }
    }

    /** The date and time of the given instant in the given time zone. */
    public static DateTime forInstant(long aMilliseconds, TimeZone aTimeZone) {
        Calendar calendar = new GregorianCalendar(aTimeZone);
        calendar.setTimeInMillis(aMilliseconds);
        return new DateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND),
                calendar.get(Calendar.MILLISECOND) * 1000000);
    }

    public Integer getYear() {
        return mYear;
    }

    public Integer getMonth() {
        return mMonth;
    }

    public Integer getDay() {
        return mDay;
    }

    /** 1 for Sunday through 7 for Saturday, of the Gregorian date. */
    public Integer getWeekDay() {
        return new GregorianCalendar(mYear, mMonth - 1, mDay).get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Formats with the tokens YYYY, MM, DD, hh, mm and ss (two-digit, zero-padded but the year) and
     * M, D (no padding); any other character is copied.
     */
    public String format(String aFormat) {
        StringBuilder result = new StringBuilder();
        int i = 0;
        while (i < aFormat.length()) {
            if (aFormat.startsWith("YYYY", i)) {
                result.append(mYear);
                i += 4;
            } else if (aFormat.startsWith("MM", i)) {
                result.append(twoDigits(mMonth));
                i += 2;
            } else if (aFormat.startsWith("DD", i)) {
                result.append(twoDigits(mDay));
                i += 2;
            } else if (aFormat.startsWith("hh", i)) {
                result.append(twoDigits(mHour));
                i += 2;
            } else if (aFormat.startsWith("mm", i)) {
                result.append(twoDigits(mMinute));
                i += 2;
            } else if (aFormat.startsWith("ss", i)) {
                result.append(twoDigits(mSecond));
                i += 2;
            } else if (aFormat.charAt(i) == 'M') {
                result.append(mMonth);
                i++;
            } else if (aFormat.charAt(i) == 'D') {
                result.append(mDay);
                i++;
            } else {
                result.append(aFormat.charAt(i));
                i++;
            }
        }
        return result.toString();
    }

    private static String twoDigits(Integer value) {
        int v = value == null ? 0 : value;
        return v < 10 ? "0" + v : String.valueOf(v);
    }

    @Override
    public boolean equals(Object aThat) {
        if (this == aThat) return true;
        if (!(aThat instanceof DateTime)) return false;
        DateTime that = (DateTime) aThat;
        return Objects.equals(mYear, that.mYear) && Objects.equals(mMonth, that.mMonth) && Objects.equals(mDay, that.mDay)
                && Objects.equals(mHour, that.mHour) && Objects.equals(mMinute, that.mMinute)
                && Objects.equals(mSecond, that.mSecond) && Objects.equals(mNanosecond, that.mNanosecond);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mYear, mMonth, mDay, mHour, mMinute, mSecond, mNanosecond);
    }

    @Override
    public String toString() {
        return format("YYYY-MM-DD");
    }
}
