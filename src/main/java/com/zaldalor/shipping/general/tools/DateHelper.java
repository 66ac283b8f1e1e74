/*
 * Formats and parses dates as text, mostly in UTC with millisecond precision, and renders a Joda
 * Period as a short age label. Each method builds its own SimpleDateFormat or formatter on every
 * call instead of sharing one. The formatters return null for null input, and parseUTCDate returns
 * null for empty or unparseable text.
 */
package com.zaldalor.shipping.general.tools;

import android.text.TextUtils;
import android.util.Log;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateHelper {
    private static final String dateISOFormat = "yyyy-MM-dd HH:mm:ss.SSS";
    private static final String dateOffsetISOFormat = dateISOFormat + "Z";
    private static final String dateFileNameFormat = "yyyyMMdd-HHmmssSS";

    public static String dateToUTCString(Date date) {
        if (date == null) {
            return null;
        }
        DateFormat df = new SimpleDateFormat(dateISOFormat, Locale.ENGLISH);
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        return df.format(date);
    }

    /**
     * The string is read by Joda's ISO parser and printed in dateISOFormat. No UTC zone is set
     * here, so the printed clock time follows the zone of the parsed DateTime. Malformed text
     * throws from DateTime.parse instead of returning null.
     */
    public static String formatServerString(String date) {
        if (date == null) {
            return null;
        }

        DateTimeFormatter outputFormatter = DateTimeFormat.forPattern(dateISOFormat);
        DateTime dateTime = DateTime.parse(date);
        return outputFormatter.print(dateTime);
    }

    public static String dateToUTCOffsetString(Date date) {
        if (date == null) {
            return null;
        }
        // The trailing Z pattern adds a numeric offset, which is always +0000 because the zone is
        // UTC.
        DateFormat df = new SimpleDateFormat(dateOffsetISOFormat, Locale.ENGLISH);
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        return df.format(date);
    }

    public static Date parseUTCDate(String date) {
        Date result = null;
        if (!TextUtils.isEmpty(date)) {
            DateFormat df = new SimpleDateFormat(dateISOFormat, Locale.ENGLISH);
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                // On a ParseException the error is logged and the method falls through to return
                // null.
                result = df.parse(date);
            } catch (ParseException e) {
                Log.e("DateHelper", "Parse date error", e);
            }
        }
        return result;
    }

    public static String formatToFileName(DateTime date) {
        if (date == null) {
            return null;
        }
        // SS here prints milliseconds padded to at least two digits, so 5 ms gives "05" and 123 ms
        // gives "123". The name's only separator is the hyphen.
        DateFormat df = new SimpleDateFormat(dateFileNameFormat, Locale.US);
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        return df.format(date.toDate());
    }

    public static String formatPeriodToShort(Period period) {
        String periodString;
        DecimalFormat format = new DecimalFormat();

        // Units are tested from largest to smallest, and the first positive one picks the label.
        // Any years, months or weeks give "> 7d". Otherwise 2 days 5 hours gives "2d", and 3 hours
        // 40 minutes gives "3h". Seconds alone, or all-zero fields, give "< 1m".
        if (period.getYears() > 0 || period.getMonths() > 0 || period.getWeeks() > 0) {
            periodString = "> 7d";
        } else if (period.getDays() > 0) {
            periodString = format.format(period.getDays()) + "d";
        } else if (period.getHours() > 0) {
            periodString = format.format(period.getHours()) + "h";
        } else if (period.getMinutes() > 0) {
            periodString = format.format(period.getMinutes()) + "m";
        } else {
            periodString = "< 1m";
        }
        return periodString;
    }
}
