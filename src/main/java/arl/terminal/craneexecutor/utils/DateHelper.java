/*
 * Converts between Date, text and the shared ArlTime clock. UTC strings use the database pattern
 * that parseUTCDate reads back, and display strings use the device time zone. Each call builds its
 * own SimpleDateFormat rather than sharing one.
 */
package arl.terminal.craneexecutor.utils;

import android.text.TextUtils;

import com.zaldalor.shipping.general.timeAndLocation.time.ArlTime;
import com.zaldalor.shipping.general.timeAndLocation.time.ArlTimeProvider;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateHelper {

  private static final Logger logger = LoggerFactory.getLogger(DateHelper.class);
  public static final String dateFormat = "dd MMM yyy HH:mm:ss";
  public static final String dateShortFormat = "dd MMM yyy HH:mm";
  /**
   * Fallback pattern for parseUTCDate; its Z reads a numeric zone offset from the text itself.
   */
  private static final String oldDateTimeFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
  private static final String dateDBFormat = "yyyy-MM-dd HH:mm:ss.SSS";

  /**
   * Tries the database pattern in UTC first and, only if that throws, the fallback pattern;
   * returns null for null, empty or text that neither pattern accepts.
   */
  public static Date parseUTCDate(String date) {
    Date outDate = null;
    if (!TextUtils.isEmpty(date)) {
      DateFormat formatter = new SimpleDateFormat(dateDBFormat, Locale.ENGLISH);
      formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
      try {
        outDate = formatter.parse(date);
      } catch (ParseException e) {
        SimpleDateFormat format = new SimpleDateFormat(oldDateTimeFormat, Locale.US);
        try {
          outDate = format.parse(date);
        } catch (Exception ex) {
          logger.error("Parse date error", e);
        }
      }
    }
    return outDate;
  }

  public static String dateToString(Date date) {
    return date == null ? null : new SimpleDateFormat(dateFormat, Locale.ENGLISH).format(date);
  }

  /**
   * Writes the same pattern and zone that parseUTCDate tries first, so its output parses back to
   * the same instant, milliseconds included.
   */
  public static String dateToUTCString(Date date) {
    String result = null;
    if (date != null) {
      DateFormat formatter = new SimpleDateFormat(dateDBFormat , Locale.ENGLISH);
      formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
      result = formatter.format(date);
    }
    return result;
  }


  public static String dateToStringWithoutSeconds(Date date) {
    return date == null ? null : new SimpleDateFormat(dateShortFormat, Locale.ENGLISH).format(date);
  }

  public static String dateToUTCStringWithoutSeconds(Date date) {
    String result = null;
    if (date != null) {
      DateFormat formatter = new SimpleDateFormat(dateShortFormat , Locale.ENGLISH);
      formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
      result = formatter.format(date);
    }
    return result;
  }

  /**
   * Puts "Today " or "Yesterday " before HH:mm, otherwise prints dd MMM HH:mm with no prefix; both
   * days are judged in the device's default time zone.
   */
  public static String dateToCompactString(Date date) {
    if (date == null)
      return null;
    Calendar today = new GregorianCalendar();

    String dateStr = "";
    Calendar compareDate = new GregorianCalendar();
    compareDate.setTime(date);

    if (isSameDay(today, compareDate)) {
      dateStr = "Today ";
    } else {
      // If moving the date one day forward lands on today, the date was yesterday; Calendar.add
      // carries the change across a year end.
      Calendar aDayBefore = (Calendar) compareDate.clone();
      aDayBefore.add(Calendar.DAY_OF_YEAR, 1);
      if (isSameDay(today, aDayBefore))
        dateStr = "Yesterday ";
    }

    String dateFormat = "HH:mm";
    if (dateStr.length() == 0)
      dateFormat = "dd MMM HH:mm";

    SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
    dateStr += sdf.format(date);

    return dateStr;
  }

  /**
   * Compares only the year and day-of-year fields, each read in its own calendar's time zone.
   */
  public static boolean isSameDay(Calendar d1, Calendar d2) {
    return d1.get(Calendar.YEAR) == d2.get(Calendar.YEAR) && d1.get(Calendar.DAY_OF_YEAR) == d2.get(Calendar.DAY_OF_YEAR);
  }

  /**
   * Null when no ArlTimeProvider instance exists yet.
   */
  public static ArlTime getNow() {
    ArlTimeProvider provider = ArlTimeProvider.getInstance();
    return provider == null ? null : provider.get();
  }

  public static Date ArlTimeToDate(ArlTime dateValue) {
    return dateValue.getTime().toDateTime(DateTimeZone.UTC).toDate();
  }

  /**
   * Reads the device clock directly, unlike getNow.
   */
  public static Date getRawNow() {
    return new GregorianCalendar().getTime();
  }


  public static Date getLocalPresentationDateTime(Date date) {
    return date;
  }

  /**
   * Milliseconds from now until date: a date 5000 ms ahead gives 5000, and a date already past
   * gives a negative value.
   */
  public static long getDeltaTime(Date date) {
    return date.getTime() - System.currentTimeMillis();
  }
}
