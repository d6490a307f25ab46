/*
 * Stand-in for the app's fork of Caldroid's CalendarHelper, which can't be had: written for this
 * project from its callers. The rest of the fork comes with the events screen.
 */
package com.roomorama.caldroid;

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
}
