/*
 * Stand-in for the app's Umm al-Qura converter, which can't be had: written for this project from its
 * callers; java.time's HijrahDate (the Umm al-Qura calendar) does the conversion.
 */
package hirondelle.date4j;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;

public class UmmAlQuraCalender {

    /** The Umm al-Qura Hijri date of a Gregorian date, as year, month (1-12) and day (1-30). */
    public static DateTime fromGtoHijri(int gYear, int gMonth, int gDay) {
        HijrahDate hijri = HijrahDate.from(LocalDate.of(gYear, gMonth, gDay));
        return new HDateTime(hijri.get(ChronoField.YEAR), hijri.get(ChronoField.MONTH_OF_YEAR),
                hijri.get(ChronoField.DAY_OF_MONTH), null, null, null, null);
    }
}
