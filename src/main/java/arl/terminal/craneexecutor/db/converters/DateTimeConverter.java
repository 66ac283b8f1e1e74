/*
 * Stores a Joda DateTime as the ISO text from toString and reads it back with DateTime.parse,
 * falling back to the shared DateHelper UTC parser when parse rejects the text.
 */
package arl.terminal.craneexecutor.db.converters;

import com.zaldalor.shipping.general.tools.DateHelper;

import java.util.Date;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.joda.time.DateTime;

/**
 * This is a conversion class for the {@link DateTime} class.
 */
public class DateTimeConverter implements PropertyConverter<DateTime, String> {

    @Override
    public DateTime convertToEntityProperty(String dateStr) {

        DateTime dt;

        try {
            // A null string returns null here without throwing, so the fallback runs only for
            // non-null text that DateTime.parse rejects.
            dt = dateStr == null ? null : DateTime.parse(dateStr);
        }
        catch (Exception e) {
            // The Date from the fallback parser is wrapped in a DateTime in the default time zone.
            Date date = DateHelper.parseUTCDate(dateStr);
            dt = new DateTime(date);
        }

        return dt;
    }

    @Override
    public String convertToDatabaseValue(DateTime dateTime) {
        return dateTime == null ? null : dateTime.toString();
    }
}
