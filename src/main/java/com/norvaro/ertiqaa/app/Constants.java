/*
 * Holds app-wide constants (date patterns, page size, server roots) and one date-to-text helper.
 * GetDateString either formats with the caller's SimpleDateFormat pattern or, in the other branch,
 * goes through Caldroid's CalendarHelper with a fixed pattern.
 */
package com.norvaro.ertiqaa.app;

import com.roomorama.caldroid.CalendarHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Constants {
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String DATE_FORMAT_DAY = "yyyy-MM-dd";
    public static final String DATE_LOCALE = "US";
    public static final int PAGE_SIZE = 20;
    public static final String DATE_FORMAT_DAY_WITH_TIME = "YYYY/MM/DD HH:mm";
    public static final String DATE_FORMAT_DAY_st2 = "YYYY/MM/DD";
    public static final String BASE_URL = "https://app-server.example/APIs/api/";
    public static final String BASE_URL2 = "https://app-server.example/";

    /**
     * Returns "" for a null date so callers can put the result straight into a view. The ishijri
     * flag decides which of the two formatting paths runs.
     */
    public static String GetDateString(Date date, String Format, boolean ishijri)
    {
        String Result = "";
        if (date == null)
        {
            Result = "";
            return Result;
        }
        if (!ishijri)
        {
            SimpleDateFormat format = new SimpleDateFormat(Format,
                    new Locale("en"));
            Result = format.format(date);
        }
        else {

            // In this branch the Format argument is ignored, and the output always follows
            // DATE_FORMAT_DAY_st2.
            Result = CalendarHelper.convertDateToDateTime(date, true).format(Constants.DATE_FORMAT_DAY_st2);
        }

        return Result;
    }



    public static final String URL="https://app-server.example/";
}
