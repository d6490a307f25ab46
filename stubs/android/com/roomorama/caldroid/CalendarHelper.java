/*
 * Stand-in for the app's fork of Caldroid's CalendarHelper, which can't be had: written for this
 * project from its callers: date conversions for Constants and the calendar (CaldroidFragment).
 */
package com.roomorama.caldroid;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import hirondelle.date4j.DateTime;
import hirondelle.date4j.UmmAlQuraCalender;

public class CalendarHelper {

    /** The day of the given date in the device's time zone, Gregorian or, with hijri, Umm al-Qura. */
    public static DateTime convertDateToDateTime(Date date, boolean hijri) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (hijri) {
            return UmmAlQuraCalender.fromGtoHijri(year, month, day);
        }
        return new DateTime(year, month, day, 0, 0, 0, 0);
    }

    /** Midnight, in the device's time zone, of the given Gregorian day. */
    public static Date convertDateTimeToDate(DateTime dateTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(dateTime.getYear(), dateTime.getMonth() - 1, dateTime.getDay());
        return calendar.getTime();
    }

    /** The number of days of a month (1-12). */
    public static int getNumDaysInMonth(int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The six whole weeks, Sunday first, that hold a month (1-12), as days. */
    public static ArrayList<DateTime> getFullWeeks(int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        ArrayList<DateTime> days = new ArrayList<>();
        for (int i = 0; i < 42; i++) {
            days.add(convertDateToDateTime(calendar.getTime(), false));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }
}
