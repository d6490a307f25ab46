/*
 * Stand-in for the app's fork of Caldroid's CaldroidListener, which can't be had: written for this
 * project from its callers. CaldroidFragment tells it of taps on a day and of month changes.
 */
package com.roomorama.caldroid;

import android.view.View;

import java.util.Date;

import hirondelle.date4j.DateTime;

public abstract class CaldroidListener {

    /** A tap on a day, given as midnight of that day. */
    public abstract void onSelectDate(Date date, View view);

    /** The same tap, given as the day's DateTime; called right after {@link #onSelectDate(Date, View)}. */
    public void onSelectDate(DateTime date, View view) {
    }

    /** A long press on a day. */
    public void onLongClickDate(DateTime date, View view) {
    }

    /** The calendar was moved to another month (1-12) of the given year. */
    public void onChangeMonth(int month, int year) {
    }
}
