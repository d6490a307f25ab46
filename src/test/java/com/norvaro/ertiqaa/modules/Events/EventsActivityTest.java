/*
 * Drives the events calendar screen and the event details screen through Robolectric against the
 * stub server, which each test resets first so only the seeded events exist. Calendar tests open
 * the activity, wait for the 42-cell month grid, then find a date's cell by its index in the
 * adapter's date list and click it through the grid. Details tests reach the details screen the
 * way a user does: they tap a day, tap the listed event, and build a new activity from the intent
 * that click started. The helpers all read the shared activity field, so a test must open a screen
 * before it calls cell, tap or adapter.
 */
package com.norvaro.ertiqaa.modules.Events;

import static com.norvaro.ertiqaa.Views.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Utils.SquareTextView;
import com.norvaro.ertiqaa.Waits;
import com.norvaro.ertiqaa.model.Event;
import com.norvaro.ertiqaa.modules.GalleryImageView.GalleryImageSliderActivity_;
import com.norvaro.ertiqaa.stub.StubServer;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;

import hirondelle.date4j.DateTime;

/**
 * The events calendar and an event's details, against the stub server, whose seed puts event 1 on
 * days 10-12 and event 2 on day 20 of the current month.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsActivityTest {

    /**
     * Captured once per test instance, so day() and the today-cell check agree on a single date
     * for the whole test.
     */
    private final LocalDate today = LocalDate.now();
    /**
     * Set by openCalendar and then replaced by openEventOn; grid, adapter, cell and tap all read
     * from whichever screen it holds.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // Restores the seed data, so an event that one test appends to the stub (as the
        // month-change test does) is not seen by the next test.
        StubServer.start().reset();
    }

    @Test
    public void theCalendarMarksEventDaysTodayAndFridaysWithTheirHijriDays() {
        openCalendar();
        // Picks an event day (10 to 12) that is not today, because today's cell is checked
        // separately as TODY; if today is the 11th, the 12th is used.
        int eventDay = today.getDayOfMonth() == 11 ? 12 : 11;
        assertEquals(SquareTextView.EVENT, cell(day(eventDay)).mType);
        assertEquals(SquareTextView.TODY, cell(today).mType);
        LocalDate friday = day(1);
        // Walks from the 1st to the first Friday (day-of-week value 5) that is neither today nor
        // an event day, so the cell can only be typed by being a Friday. For example, if the 1st
        // is a Friday and today is the 1st, it skips to the 8th.
        while (friday.getDayOfWeek().getValue() != 5 || friday.equals(today) || friday.getDayOfMonth() == 20
                || friday.getDayOfMonth() >= 10 && friday.getDayOfMonth() <= 12) {
            friday = friday.plusDays(1);
        }
        assertEquals(SquareTextView.FRIDAY, cell(friday).mType);
        LocalDate plain = day(1);
        // Takes the first day of the month that is neither a Friday nor today.
        while (plain.getDayOfWeek().getValue() == 5 || plain.equals(today)) {
            plain = plain.plusDays(1);
        }
        assertEquals(SquareTextView.NORMAL, cell(plain).mType);

        // Each cell shows the Gregorian day, a newline, then the Hijri day number. On the first
        // day of a Hijri month the month name from hijriMonthsName replaces the number, indexed by
        // MONTH_OF_YEAR as it stands (1 to 12).
        for (LocalDate date : new LocalDate[]{day(eventDay), friday, plain}) {
            HijrahDate hijri = HijrahDate.from(date);
            int hijriDay = hijri.get(ChronoField.DAY_OF_MONTH);
            String below = hijriDay != 1 ? String.valueOf(hijriDay) : CaldroidFragment.hijriMonthsName[hijri.get(ChronoField.MONTH_OF_YEAR)];
            assertEquals(date.getDayOfMonth() + "\n" + below, cell(date).getText().toString());
        }
        // Index 41 is the last of the 42 cells, a trailing date past the shown month, and it is
        // drawn in the dimmed gray color.
        LocalDate lastShown = date(adapter().getDatetimeList().get(41));
        assertEquals(activity.getResources().getColor(R.color.caldroid_darker_gray_st2), cell(lastShown).getCurrentTextColor());
    }

    @Test
    public void tappingADayListsItsEventsAndARowOpensTheEvent() {
        openCalendar();
        // Uses the 10th, or the 11th when today is the 10th, so the tapped cell is expected to
        // show the selected state rather than today's state.
        int eventDay = today.getDayOfMonth() == 10 ? 11 : 10;
        tap(day(eventDay));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview_events);
        // The day's events load after the tap, so the test waits until the one event on this day
        // appears as a row.
        Waits.until(() -> list.getChildCount() == 1);
        assertEquals(SquareTextView.SELECTED_DATES, cell(day(eventDay)).mType);
        View row = list.getChildAt(0);
        assertEquals("ملتقى القيادة المدرسية", text(row, R.id.event_title));
        // The row shows the start and end dates as Hijri dates in yyyy/MM/dd form, and event 1
        // spans the 10th to the 12th.
        assertEquals(hijri(day(10)), text(row, R.id.from_date));
        assertEquals(hijri(day(12)), text(row, R.id.to_date));

        row.performClick();
        // getNextStartedActivity removes the intent it returns, so a later call sees only
        // activities started after this one.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventsDetailsActivity_.class.getName(), details.getComponent().getClassName());
        assertEquals(1, ((Event) details.getSerializableExtra("event")).getEventId());

        // The 5th, or the 6th when today is the 5th, has no seeded event, so tapping it must empty
        // the list.
        LocalDate noEvent = day(today.getDayOfMonth() == 5 ? 6 : 5);
        tap(noEvent);
        Waits.until(() -> list.getChildCount() == 0);
    }

    @Test
    public void aMonthChangeAsksTheServerForTheNewMonthsEvents() {
        openCalendar();
        // The 15th of next month, a day with no seeded event.
        LocalDate next = day(1).plusMonths(1).withDayOfMonth(15);
        // Appends an event to the stub before paging, so the event can only show up if the month
        // change sends a new request. Its dates are the LocalDate text (yyyy-MM-dd) plus a time.
        ObjectNode added = StubServer.start().array("events", "events").addObject();
        added.put("EventId", 7).put("EventTitle", "مسابقة القراءة").put("EventLink", "")
                .put("StartDate", next + "T08:00:00").put("EndDate", next + "T10:00:00");
        // The event has an empty image list.
        added.putArray("EventImages");

        // The right arrow moves the adapter to the next month at once. The progress layout stays
        // visible until the new month's response arrives.
        activity.findViewById(R.id.calendar_right_arrow).performClick();
        assertEquals(next.getMonthValue(), adapter().getMonth());
        View progress = activity.findViewById(R.id.progress_layout);
        assertEquals(View.VISIBLE, progress.getVisibility());
        Waits.until(() -> progress.getVisibility() == View.GONE);
        tap(next);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview_events);
        Waits.until(() -> list.getChildCount() == 1);
        assertEquals("مسابقة القراءة", text(list.getChildAt(0), R.id.event_title));
        assertEquals(SquareTextView.SELECTED_DATES, cell(next).mType);
    }

    @Test
    public void theDetailsTabShowsTheEventAndItsLinkCardOpensTheLinkOrToastsThatThereIsNone() {
        openEventOn(10);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // The details screen opens on the tab at index 2, which holds the event's fields.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("ملتقى القيادة المدرسية", text(activity.getWindow().getDecorView(), R.id.event_title));
        assertEquals("ملتقى", text(activity.getWindow().getDecorView(), R.id.event_type_txt));
        assertEquals("150", text(activity.getWindow().getDecorView(), R.id.event_num_txt));
        assertEquals("قاعة المؤتمرات", text(activity.getWindow().getDecorView(), R.id.event_location_txt));
        assertEquals("إدارة التعليم", text(activity.getWindow().getDecorView(), R.id.event_org_txt));
        activity.findViewById(R.id.card_view_link).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The link card opens the event's link resolved against the stub server's base URL.
        assertEquals(StubServer.start().url() + "Uploads/events/event1.html", link.getDataString());

        // Event 2, on the 20th, has no attendee number and no link. The number field shows
        // placeholder text, and the link card shows a toast instead of starting anything.
        openEventOn(20);
        assertEquals("غير محدد", text(activity.getWindow().getDecorView(), R.id.event_num_txt));
        activity.findViewById(R.id.card_view_link).performClick();
        assertEquals("لا يوجد رابط للفعالية", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theImagesTabOpensTheGalleryAtTheTappedImage() {
        // Tab 0 holds the image grid.
        openEventOn(10);
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(0).select();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
        // Event 1 has three images.
        Waits.until(() -> grid.getChildCount() == 3);
        grid.getChildAt(1).performClick();
        // The gallery starts after the click is handled, so the test waits until a started intent
        // exists before it takes that intent.
        Waits.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryImageSliderActivity_.class.getName(), gallery.getComponent().getClassName());
        // The gallery receives the server-relative paths of all the event's images, together with
        // the tapped index. Tapping the second tile gives position 1.
        assertArrayEquals(new String[]{"Uploads/events/event1_1.png", "Uploads/events/event1_2.png", "Uploads/events/event1_3.png"},
                gallery.getStringArrayExtra("paths"));
        assertEquals(1, gallery.getIntExtra("position", -1));
        // The tap starts exactly one activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theImagesTabBuiltWithoutAnEventShowsItsEmptyView() {
        // A bare host activity, used so the image fragment can be attached with no event argument.
        // commitNow attaches it at once, so its views exist before the assertion.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EventsImageFragment fragment = EventsImageFragment_.builder().build();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(View.VISIBLE, fragment.empty_view.getVisibility());
    }

    @Test
    public void theLocationTabMarksTheEventsPlace() {
        openEventOn(10);
        // The map fragment's view is a TextView here, and its text records the calls made on the
        // map: the marker, the camera with zoom 15, and disabled scrolling.
        String map = ((TextView) activity.getFragmentManager().findFragmentById(R.id.map).getView()).getText().toString();
        assertTrue(map, map.contains("Marker 24.7136,46.6753"));
        assertTrue(map, map.contains("Camera 24.7136,46.6753 zoom 15.0"));
        assertTrue(map, map.contains("scroll false"));
    }

    private void openCalendar() {
        activity = Robolectric.buildActivity(EventsActivity_.class,
                EventsActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        // The grid is built after setup, so the test waits until it exists and has laid out all 42
        // cells.
        Waits.until(() -> grid() != null && grid().getChildCount() == 42);
    }

    /** Opens the event on the given day of this month from the calendar's day list. */
    private void openEventOn(int dayOfMonth) {
        openCalendar();
        tap(day(dayOfMonth));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview_events);
        Waits.until(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Builds the details screen from the intent the row click started, replacing the calendar
        // in the activity field.
        activity = Robolectric.buildActivity(EventsDetailsActivity_.class, intent).setup().get();
        // The map fragment's view appears once the details layout and its tabs are inflated.
        Waits.until(() -> activity.findViewById(R.id.map) != null);
    }

    private GridView grid() {
        return (GridView) activity.findViewById(R.id.calendar_gridview);
    }

    private CaldroidGridAdapter adapter() {
        return (CaldroidGridAdapter) grid().getAdapter();
    }

    private SquareTextView cell(LocalDate date) {
        // Builds a date4j DateTime at midnight to match the adapter's date list. Subtracting the
        // first visible position turns the adapter index into a child index. A date that is not
        // shown gives index -1, which matches no cell.
        int position = adapter().getDatetimeList().indexOf(new DateTime(date.getYear(), date.getMonthValue(), date.getDayOfMonth(), 0, 0, 0, 0));
        return (SquareTextView) grid().getChildAt(position - grid().getFirstVisiblePosition());
    }

    private void tap(LocalDate date) {
        int position = adapter().getDatetimeList().indexOf(new DateTime(date.getYear(), date.getMonthValue(), date.getDayOfMonth(), 0, 0, 0, 0));
        // Waits until all 42 cells are laid out, so cell(date) finds a view to pass to the click.
        Waits.until(() -> grid().getChildCount() == 42);
        // Passes the cell, its adapter position and that same position as the item id, as a real
        // tap on the grid item would.
        grid().performItemClick(cell(date), position, position);
        // Selecting a day makes the grid lay itself out again, so the test waits for that pass
        // before reading cells.
        Waits.until(() -> !grid().isLayoutRequested());
    }

    private LocalDate day(int dayOfMonth) {
        // withDayOfMonth throws DateTimeException for a day the current month lacks, such as the
        // 30th in February.
        return today.withDayOfMonth(dayOfMonth);
    }

    private static LocalDate date(DateTime dateTime) {
        return LocalDate.of(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay());
    }

    /**
     * Formats dates the same way the event rows show them, so expected values come straight from
     * the seed days.
     */
    private static String hijri(LocalDate date) {
        return HijrahDate.from(date).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    }
}
