/*
 * Stand-in for the app's fork of Caldroid's CaldroidFragment, which can't be had: written for this
 * project from its callers. A month calendar laid out from the app's own layouts: a title with the
 * previous and next month buttons, the weekday names, and a seven-column grid of the month's days
 * (CaldroidGridAdapter) whose cells the app styles through ICustomizeCell. Taps on a day and month
 * changes go to the CaldroidListener.
 */
package com.roomorama.caldroid;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import hirondelle.date4j.DateTime;
import hirondelle.date4j.UmmAlQuraCalender;

public class CaldroidFragment extends Fragment {

    /** Friday, as DateTime.getWeekDay() numbers the days (Sunday 1 to Saturday 7). */
    public static int FRIDAY = 6;

    /** The Umm al-Qura month names by month number 1-12 (index 0 unused). */
    public static String[] hijriMonthsName = {"", "محرم", "صفر", "ربيع الأول", "ربيع الآخر", "جمادى الأولى",
            "جمادى الآخرة", "رجب", "شعبان", "رمضان", "شوال", "ذو القعدة", "ذو الحجة"};

    private static final String[] monthsName = {"يناير", "فبراير", "مارس", "أبريل", "مايو", "يونيو", "يوليو",
            "أغسطس", "سبتمبر", "أكتوبر", "نوفمبر", "ديسمبر"};
    private static final String[] weekdaysName = {"أحد", "اثنين", "ثلاثاء", "أربعاء", "خميس", "جمعة", "سبت"};

    /** Called for every day cell after the calendar has set its day number. */
    public interface ICustomizeCell {
        void customizeCellCallBack(CaldroidGridAdapter adapter, int position, View cellView);
    }

    private static int totalCalendarView;
    private static int weekDayLayout;
    private int dateGridResource;
    private int dateCellViewLayout;
    private ICustomizeCell mICustomizeCell;
    private boolean hijri;
    private CaldroidListener caldroidListener;

    private int month;
    private int year;
    private final List<DateTime> selectedDates = new ArrayList<>();
    private final Map<DateTime, Object> selectedDatesMap = new HashMap<>();
    private CaldroidGridAdapter dateGridAdapter;
    private TextView monthTitleTextView;

    public CaldroidFragment() {
        Calendar calendar = Calendar.getInstance();
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
    }

    /** The whole calendar's layout: calendar_left_arrow, calendar_right_arrow, calendar_month_year_textview, weekday_gridview and calendar_dates_container. */
    public static void setTotalCalendarView(int layoutRes) {
        totalCalendarView = layoutRes;
    }

    /** A weekday name's layout, a TextView. */
    public static void setWeekDayLayout(int layoutRes) {
        weekDayLayout = layoutRes;
    }

    /** The days grid's layout, a seven-column GridView. */
    public void setDateGridResource(int layoutRes) {
        dateGridResource = layoutRes;
    }

    /** A day cell's layout. */
    public void setDateCellViewLayout(int layoutRes) {
        dateCellViewLayout = layoutRes;
    }

    public int getDateCellViewLayout() {
        return dateCellViewLayout;
    }

    public void setmICustomizeCell(ICustomizeCell customizeCell) {
        mICustomizeCell = customizeCell;
    }

    public ICustomizeCell getmICustomizeCell() {
        return mICustomizeCell;
    }

    /** With hijri the title also names the Umm al-Qura months the Gregorian month spans. */
    public void setHijri(boolean hijri) {
        this.hijri = hijri;
    }

    public void setCaldroidListener(CaldroidListener caldroidListener) {
        this.caldroidListener = caldroidListener;
    }

    /** Selects every day from fromDate to toDate, both included. */
    public void setSelectedDates(Date fromDate, Date toDate) {
        selectedDates.clear();
        selectedDatesMap.clear();
        DateTime last = CalendarHelper.convertDateToDateTime(toDate, false);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(fromDate);
        DateTime day = CalendarHelper.convertDateToDateTime(fromDate, false);
        selectedDates.add(day);
        while (!day.equals(last) && calendar.getTime().before(toDate)) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            day = CalendarHelper.convertDateToDateTime(calendar.getTime(), false);
            selectedDates.add(day);
        }
        for (DateTime selected : selectedDates) {
            selectedDatesMap.put(selected, 1);
        }
    }

    public List<DateTime> getSelectedDates() {
        return selectedDates;
    }

    public Map<DateTime, Object> getSelectedDatesMap() {
        return selectedDatesMap;
    }

    /** Redraws the month's days and title; with notifyMonthChange the listener is told the month too. */
    public void refreshView(boolean notifyMonthChange) {
        if (dateGridAdapter != null) {
            dateGridAdapter.setAdapterDateTime(month, year);
        }
        if (monthTitleTextView != null) {
            String title = monthsName[month - 1] + " " + year;
            if (hijri) {
                int lastDay = CalendarHelper.getNumDaysInMonth(month, year);
                DateTime first = UmmAlQuraCalender.fromGtoHijri(year, month, 1);
                DateTime last = UmmAlQuraCalender.fromGtoHijri(year, month, lastDay);
                title += "\n" + hijriMonthsName[first.getMonth()] + " - " + hijriMonthsName[last.getMonth()] + " " + last.getYear();
            }
            monthTitleTextView.setText(title);
        }
        if (notifyMonthChange && caldroidListener != null) {
            caldroidListener.onChangeMonth(month, year);
        }
    }

    private void prevMonth() {
        month--;
        if (month < 1) {
            month = 12;
            year--;
        }
        refreshView(true);
    }

    private void nextMonth() {
        month++;
        if (month > 12) {
            month = 1;
            year++;
        }
        refreshView(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(totalCalendarView, container, false);
        monthTitleTextView = (TextView) view.findViewById(R.id.calendar_month_year_textview);
        view.findViewById(R.id.calendar_left_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prevMonth();
            }
        });
        view.findViewById(R.id.calendar_right_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextMonth();
            }
        });

        GridView weekdayGridView = (GridView) view.findViewById(R.id.weekday_gridview);
        weekdayGridView.setAdapter(new ArrayAdapter<>(getActivity(), weekDayLayout, weekdaysName));

        ViewGroup datesContainer = (ViewGroup) view.findViewById(R.id.calendar_dates_container);
        GridView dateGridView = (GridView) inflater.inflate(dateGridResource, datesContainer, false);
        datesContainer.addView(dateGridView);
        dateGridAdapter = new CaldroidGridAdapter(getActivity(), this);
        dateGridView.setAdapter(dateGridAdapter);
        dateGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View cell, int position, long id) {
                DateTime dateTime = dateGridAdapter.getDatetimeList().get(position);
                if (caldroidListener != null) {
                    caldroidListener.onSelectDate(CalendarHelper.convertDateTimeToDate(dateTime), cell);
                    caldroidListener.onSelectDate(dateTime, cell);
                }
            }
        });
        dateGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View cell, int position, long id) {
                if (caldroidListener != null) {
                    caldroidListener.onLongClickDate(dateGridAdapter.getDatetimeList().get(position), cell);
                }
                return true;
            }
        });

        refreshView(false);
        return view;
    }
}
