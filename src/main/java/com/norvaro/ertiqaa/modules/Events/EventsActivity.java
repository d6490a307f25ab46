/*
 * Shows a month calendar of events and lists the events of the tapped day below it. Each fetch
 * asks the server for a three-month window around the shown month. Both the success and failure
 * paths end in AfterRequest, which rebuilds an empty list adapter, indexes the received events
 * into eventsByDay and puts the cached calendar fragment in place. The calendar listener refetches
 * on a month change and fills the list from eventsByDay when a date is selected, while the cell
 * customizer reads the same map to mark event days. All three build the same unpadded
 * "year-month-day" key, so a change to that format has to be made in each of them.
 */
package com.norvaro.ertiqaa.modules.Events;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;
import com.roomorama.caldroid.CaldroidListener;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Utils.SquareTextView;
import com.norvaro.ertiqaa.api.RetrofitHelper;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.controller.EventsController;
import com.norvaro.ertiqaa.model.Event;
import com.norvaro.ertiqaa.model.EventsBaseModel;
import com.norvaro.ertiqaa.modules.base.BaseActivity;
import com.norvaro.ertiqaa.recyclerview.DataAdapter;

import hirondelle.date4j.DateTime;
import hirondelle.date4j.UmmAlQuraCalender;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.activity_events)
public class EventsActivity extends BaseActivity {

    @ViewById(R.id.recyclerview_events)
    RecyclerView recyclerview_events;
    @ViewById(R.id.progress_layout)
    protected LinearLayout progress_layout;
    @ViewById(R.id.empty_view)
    protected TextView empty_view;
    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;
    @ViewById(R.id.status_bar)
    protected View status_bar;
    DataAdapter adapter;
    /**
     * Maps a day key, such as "2024-3-5", to the events covering that day; it is never cleared, so
     * days from earlier fetches stay marked.
     */
    Map<String, List<Event>> eventsByDay = new HashMap<>();
    /**
     * Events from the last response that had a body; the error and failure paths leave it
     * unchanged.
     */
    List<Event> mEvents;

    @AfterViews
    protected void AfterViews() {
        status_bar.getLayoutParams().height = getStatusBarHeight();

        toolbar_title.setText("الفعاليات");
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based while getEventsFromServer takes 1 to 12, so March (2) is
        // passed as 3.
        getEventsFromServer(calendar.get(Calendar.MONTH) + 1,calendar.get(Calendar.YEAR));

    }

    /**
     * Created once by getCaldroidFragment and reused by every AfterRequest.
     */
    private CaldroidFragment mCaldroidFragment;

    public CaldroidFragment getCaldroidFragment() {

        if (mCaldroidFragment == null) {
            mCaldroidFragment = new CaldroidFragment();
            // These two setters are called on the class, so they are static settings rather than
            // settings of this instance.
            CaldroidFragment.setTotalCalendarView(R.layout.calendar_view_total);
            CaldroidFragment.setWeekDayLayout(R.layout.weekday_layout);
            mCaldroidFragment.setDateGridResource(R.layout.date_grid_fragment_view);

            mCaldroidFragment.setDateCellViewLayout(R.layout.square_date_cellview);
            mCaldroidFragment.setmICustomizeCell(mICustomizeCell);
            mCaldroidFragment.setHijri(false);
            final CaldroidListener listener = new CaldroidListener() {
                @Override
                public void onSelectDate(Date date, View view) {
                    // Marks the tapped date as a one-day selection and redraws, so the cell
                    // customizer paints it in the selected style.
                    mCaldroidFragment.setSelectedDates(date, date);
                    mCaldroidFragment.refreshView(false);
                }

                @Override
                public void onSelectDate(DateTime date, View view) {
                    updateEventView(date);
                }

                @Override
                public void onLongClickDate(DateTime date, View view) {

                }

                @Override
                public void onChangeMonth(int month, int year) {
                    super.onChangeMonth(month, year);
                    // Each month change starts a new request, which ends in AfterRequest and adds
                    // that window's events to eventsByDay.
                    getEventsFromServer(month, year);

                }



            };
            mCaldroidFragment.setCaldroidListener(listener);
        }
        return mCaldroidFragment;
    }

    private DateTime OldDateTimeSelect;

    protected void AddEventsTOCalender() {
        // Index every event under each day it spans, keyed "year-month-day"
        try {
            if (mEvents != null) {
                for (Event event : mEvents) {
                    // Every calendar day from start to end gets this event; an exception here, for
                    // instance from a null date, is caught below and stops indexing of the
                    // remaining events.
                    List<Date> dates = getDates(event.getStartDate(), event.getEndDate());
                    for (Date date : dates) {
                        DateTime dt = DateTime.forInstant(date.getTime(), TimeZone.getDefault());
                        String key = dt.getYear() + "-" + dt.getMonth() + "-" + dt.getDay();
                        List<Event> events;
                        if (eventsByDay.containsKey(key)) {
                            events = eventsByDay.get(key);
                        } else {
                            events = new LinkedList<>();
                            eventsByDay.put(key, events);
                        }
                        // Skips an event already listed for this day, as judged by Event.equals.
                        if (!events.contains(event))
                            events.add(event);

                    }

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void AfterRequest() {
        progress_layout.setBackgroundColor(getResources().getColor(R.color.progress_color));
        // A fresh adapter with an empty list replaces the old one, so the list stays empty until a
        // day is tapped.
        initRecyclerview();
        AddEventsTOCalender();
        // Puts the cached calendar fragment into the calender container; getCaldroidFragment
        // creates it only on the first call.
        getSupportFragmentManager().beginTransaction().replace(R.id.calender, getCaldroidFragment()).commit();


    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Registering the handler makes the overlay clickable, so taps while it is shown don't reach
     * the views behind it.
     */
    @Click(R.id.progress_layout)
    protected void progress_layout() {
    }

    private void getEventsFromServer(int Month, int Year) {
        progress_layout.setVisibility(View.VISIBLE);
        empty_view.setVisibility(View.GONE);

        // Month is 1-based, because GetDayofMonth subtracts 1 from it.
        String FiresDay = GetDayofMonth(Month, Year,true);
        String LastDay = GetDayofMonth(Month,Year,false);
        EventsController eventsController = RetrofitHelper.getRetrofit().create(EventsController.class);
        Call<EventsBaseModel> call = eventsController.GetEventsByMonth(FiresDay, LastDay);
        call.enqueue(new retrofit2.Callback<EventsBaseModel>() {
            @Override
            public void onResponse(Call<EventsBaseModel> call, Response<EventsBaseModel> response) {
                // Retrofit gives a null body for unsuccessful responses; the calendar is still
                // shown, with mEvents kept from before.
                if (response.body() == null) {
                    MainApplication.Toast("حدث خطأ");
                    progress_layout.setVisibility(View.GONE);
                    empty_view.setVisibility(View.GONE);
                    AfterRequest();
                } else {
                    progress_layout.setVisibility(View.GONE);

                    // The message is shown only when status is false and the message is not empty;
                    // the events are read either way.
                    if (response.body().getResponse() != null)
                        if (response.body().getResponse().getStatus() == false)
                            if (!TextUtils.isEmpty(response.body().getResponse().getMessage()))
                                MainApplication.Toast(response.body().getResponse().getMessage());

                    mEvents = response.body().getEvents();
                    AfterRequest();
                }
            }

            @Override
            public void onFailure(Call<EventsBaseModel> call, Throwable t) {
                // A network failure also ends in AfterRequest, so the calendar appears with
                // whatever events were loaded before.
                Log.d("onFailure", "" + t.getMessage());
                progress_layout.setVisibility(View.GONE);
                empty_view.setVisibility(View.GONE);
                AfterRequest();
            }
        });


    }

    // Returns the first day of the previous month or the last day of the next month
    private String GetDayofMonth(int month, int year, boolean ISFiresDay) {
        Calendar calendar = Calendar.getInstance();
        // Setting day 1 before the month prevents overflow: on the 31st, setting the month to
        // February would roll over into March.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month - 1);// for 0 based
        calendar.set(Calendar.YEAR, year);

        if(ISFiresDay){
            // For month 1 of 2024 this moves to December 2023 and gives "2023-12-01".
            calendar.add(Calendar.MONTH, -1);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        else{
            calendar.add(Calendar.MONTH, 1);
            // For month 1 of 2024 this moves to February 2024 and takes its actual length, giving
            // "2024-02-29".
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }


        // The English locale keeps the digits ASCII whatever the device language.
        SimpleDateFormat dateFormate = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
        return dateFormate.format(calendar.getTime());
    }


    protected void initRecyclerview() {

        recyclerview_events.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        recyclerview_events.setItemAnimator(null);
        recyclerview_events.setLayoutManager(linearLayoutManager);

        // Starts with an empty list; updateEventView swaps in the items for each tapped day.
        adapter = new DataAdapter(R.layout.row_events_view, new ArrayList<Event>(), recyclerview_events);
        recyclerview_events.setAdapter(adapter);
        recyclerview_events.setNestedScrollingEnabled(false);



    }

    private static List<Date> getDates(Date date1, Date date2) {
        ArrayList<Date> dates = new ArrayList<>();
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        // Steps one day at a time and keeps date1's time of day, so the end day counts only if its
        // time is not earlier. For example, a start of 30 March 10:00 and an end of 1 April 09:00
        // give only 30 and 31 March. An end before the start gives an empty list.
        while (!cal1.after(cal2)) {
            dates.add(cal1.getTime());
            cal1.add(Calendar.DATE, 1);
        }
        return dates;
    }

    private void updateEventView(DateTime date) {
        String key = date.getYear() + "-" + date.getMonth() + "-" + date.getDay();
        List<Event> events = eventsByDay.get(key);
        // A missing or empty day gives an empty list, so the previous day's events are cleared.
        if (events != null && !events.isEmpty()) {
            adapter.setItems(events);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setItems(new ArrayList<>());
            adapter.notifyDataSetChanged();
        }

    }

    @Click(R.id.toolbar_back)
    protected void toolbar_back() {
        super.onBackPressed();
    }

    private String getName(Integer month) {
        // A null or out-of-range month gives an empty string; a valid one indexes hijriMonthsName
        // by the 1-based value itself.
        return month != null && month <= 12 && month > 0 ? CaldroidFragment.hijriMonthsName[month] : "";
    }

    private CaldroidFragment.ICustomizeCell mICustomizeCell  = new CaldroidFragment.ICustomizeCell() {
        @Override
        public void customizeCellCallBack(final CaldroidGridAdapter pCaldroidGridAdapter, int position, View cellView) {
            // Only SquareTextView cells are styled; other cells are left as they are.
            if (!(cellView instanceof SquareTextView))
                return;

            SquareTextView lSquareTextView = (SquareTextView) cellView;
            // Color and background are reset so each call starts from a plain cell before the
            // state below is applied.
            lSquareTextView.setTextColor(Color.BLACK);
            lSquareTextView.setBackgroundResource(0);
            // Padding is saved because setting a background resource can replace it with the
            // drawable's padding; it is restored at the end.
            int topPadding = cellView.getPaddingTop();
            int leftPadding = cellView.getPaddingLeft();
            int bottomPadding = cellView.getPaddingBottom();
            int rightPadding = cellView.getPaddingRight();
            DateTime dateTime = pCaldroidGridAdapter.getDatetimeList().get(position);
            // mColor is the color of the small Hijri day line; event days keep this default gray.
            String mColor = "#A7A7A7";

            {
                cellView.setBackgroundResource(R.drawable.cell_bg);
                // The checks run in priority order: selected, today, day with events, Friday, then
                // normal. A selected Friday, for example, is drawn as selected.
                if (pCaldroidGridAdapter.getSelectedDates() != null && pCaldroidGridAdapter.getSelectedDatesMap().containsKey(dateTime)) {
                    mColor = "#ffffff";
                    lSquareTextView.setmType(SquareTextView.SELECTED_DATES);
                    lSquareTextView.setHasCircle(true);
                } else if (dateTime.equals(pCaldroidGridAdapter.getToday())) {
                    mColor = "#E67AB0";
                    lSquareTextView.setmType(SquareTextView.TODY);
                    lSquareTextView.setHasCircle(true);
                } else if (eventsByDay.get(dateTime.getYear()+"-"+dateTime.getMonth()+"-"+dateTime.getDay()) != null) {

                    lSquareTextView.setmType(SquareTextView.EVENT);
                    lSquareTextView.setHasCircle(true);
                } else if (dateTime.getWeekDay() == CaldroidFragment.FRIDAY) {
                    mColor = "#F0CBA9";

                    lSquareTextView.setmType(SquareTextView.FRIDAY);
                    lSquareTextView.setHasCircle(true);
                } else {
                    lSquareTextView.setmType(SquareTextView.NORMAL);
                    lSquareTextView.setHasCircle(false);
                }
            }

            DateTime HdateTime = UmmAlQuraCalender.fromGtoHijri(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay());

            // Days from the adjacent months shown in the grid get a light Hijri color and gray
            // text; a Friday among them keeps its Friday color and circle as FRIDAY_NOT_IN_MONTH.
            if (dateTime.getMonth() != pCaldroidGridAdapter.getMonth()) {
                mColor = "#E4E4E4";
                if (lSquareTextView.mType == SquareTextView.FRIDAY) {
                    mColor = "#F0CBA9";
                    lSquareTextView.setmType(SquareTextView.FRIDAY_NOT_IN_MONTH);
                    lSquareTextView.setHasCircle(true);

                }
                lSquareTextView.setTextColor(pCaldroidGridAdapter.getResources()
                        .getColor(R.color.caldroid_darker_gray_st2));
            }

            // Gregorian day on top, Hijri day below (month name on the first day of a Hijri month)
            lSquareTextView.setText(Html.fromHtml(dateTime.getDay() + "<br/><font size='" + 20 + "' color='" + mColor + "'><small>" + (HdateTime.getDay() != 1 ? HdateTime.getDay() : getName(HdateTime.getMonth())) + "</small></font>"));
            // Restores the padding saved above, now that the background has changed.
            cellView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
            cellView.invalidate();
        }
    };


}
