package com.zaldalor.shipping.general.tools;

import org.joda.time.Period;
import org.joda.time.format.PeriodFormatterBuilder;

public class PeriodFormatter {

  /**
   * Reads "H:m:s", for example "1:30:05" gives 1 hour, 30 minutes and 5 seconds.
   */
  public static Period parse(String str) {
    org.joda.time.format.PeriodFormatter formatter = new PeriodFormatterBuilder()
            .appendHours()
            .appendSeparator(":")
            .appendMinutes()
            .appendSeparator(":")
            .appendSeconds().toFormatter();
    return formatter.parsePeriod(str);
  }

  /**
   *
   * @param period period to print. Should contain only (up to) hours, minutes and seconds
   * @return period formatted accordingly to pattern "HH:mm:ss"
   */
  public static String format(Period period) {
    org.joda.time.format.PeriodFormatter formatter = new PeriodFormatterBuilder()
            .printZeroAlways()
            .minimumPrintedDigits(2)
            .appendHours()
            .appendSeparator(":")
            .printZeroAlways()
            .appendMinutes()
            .appendSeparator(":")
            .printZeroAlways()
            .appendSeconds().toFormatter();
    return formatter.print(period);
  }

}
