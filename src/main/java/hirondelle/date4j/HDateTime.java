package hirondelle.date4j;

/**
 * Behaves as DateTime, except that a day beyond the month's length, such as 31 for month 2, is not
 * rejected, because the override below does nothing.
 */
public class HDateTime extends DateTime {

   /**
    * Constructor taking a {@link #toString String representation}.
    */
   public HDateTime(String aDateTime) { super(aDateTime); }
   
   /**
    * Constructor taking numeric year, month, day values, and
    * possibly time of day values.
    */
   public HDateTime(Integer aYear, Integer aMonth, Integer aDay, Integer aHour, Integer aMinute, Integer aSecond, Integer aNanoseconds) {
     super(aYear, aMonth, aDay, aHour, aMinute, aSecond, aNanoseconds);
   }
   
   /** Skips the check of the day against the number of days in the month. */
   @Override protected void checkNumDaysInMonth(Integer aYear, Integer aMonth, Integer aDay) {}

}
