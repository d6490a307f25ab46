/*
 * Checks date formatting by Constants.GetDateString for the Gregorian and Hijri calendars and for
 * a null date.
 */
package com.norvaro.ertiqaa.app;

import static org.junit.Assert.assertEquals;

import java.util.GregorianCalendar;

import org.junit.Test;

public class ConstantsTest {

    @Test
    public void gregorianDatesFollowThePattern() {
        // GregorianCalendar months count from zero, so 2 is March.
        assertEquals("2024/03/11", Constants.GetDateString(new GregorianCalendar(2024, 2, 11, 12, 0).getTime(), "yyyy/MM/dd", false));
    }

    @Test
    public void hijriDatesAreUmmAlQura() {
        // 11 March 2024 was 1 Ramadan 1445; a Hijri month may hold a 30th day (9 April 2024: 30 Ramadan).
        assertEquals("1445/09/01", Constants.GetDateString(new GregorianCalendar(2024, 2, 11, 12, 0).getTime(), "YYYY/MM/DD", true));
        // Month 3 is April; the Hijri pattern is written in upper-case letters, unlike the
        // Gregorian one.
        assertEquals("1445/09/30", Constants.GetDateString(new GregorianCalendar(2024, 3, 9, 12, 0).getTime(), "YYYY/MM/DD", true));
    }

    @Test
    public void noDateGivesAnEmptyText() {
        assertEquals("", Constants.GetDateString(null, "yyyy/MM/dd", true));
    }
}
