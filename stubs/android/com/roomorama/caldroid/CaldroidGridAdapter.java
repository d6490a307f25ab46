/*
 * Stand-in for the app's fork of Caldroid's CaldroidGridAdapter, which can't be had: written for this
 * project from its callers. It holds the six weeks shown for a month, inflates the fragment's cell
 * layout for each day and hands every cell to the fragment's ICustomizeCell to be styled.
 */
package com.roomorama.caldroid;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import hirondelle.date4j.DateTime;

public class CaldroidGridAdapter extends BaseAdapter {

    private final Context context;
    private final CaldroidFragment caldroidFragment;
    private int month;
    private List<DateTime> datetimeList = new ArrayList<>();
    private DateTime today;

    public CaldroidGridAdapter(Context context, CaldroidFragment caldroidFragment) {
        this.context = context;
        this.caldroidFragment = caldroidFragment;
    }

    /** Shows the given month (1-12): the six weeks from the Sunday on or before its first day. */
    public void setAdapterDateTime(int month, int year) {
        this.month = month;
        datetimeList = CalendarHelper.getFullWeeks(month, year);
        today = CalendarHelper.convertDateToDateTime(new Date(), false);
        notifyDataSetChanged();
    }

    public List<DateTime> getDatetimeList() {
        return datetimeList;
    }

    public List<DateTime> getSelectedDates() {
        return caldroidFragment.getSelectedDates();
    }

    public Map<DateTime, Object> getSelectedDatesMap() {
        return caldroidFragment.getSelectedDatesMap();
    }

    public DateTime getToday() {
        return today;
    }

    /** The month shown, 1-12; the grid's leading and trailing days belong to its neighbours. */
    public int getMonth() {
        return month;
    }

    public Resources getResources() {
        return context.getResources();
    }

    @Override
    public int getCount() {
        return datetimeList.size();
    }

    @Override
    public Object getItem(int position) {
        return datetimeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cellView = convertView;
        if (cellView == null) {
            cellView = LayoutInflater.from(context).inflate(caldroidFragment.getDateCellViewLayout(), parent, false);
        }
        if (cellView instanceof TextView) {
            ((TextView) cellView).setText(String.valueOf(datetimeList.get(position).getDay()));
        }
        if (caldroidFragment.getmICustomizeCell() != null) {
            caldroidFragment.getmICustomizeCell().customizeCellCallBack(this, position, cellView);
        }
        return cellView;
    }
}
