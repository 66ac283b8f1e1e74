/*
 * Maps a java.util.Date to and from a UTC text column through the app's DateHelper, returning null
 * when reading a null column.
 */
package arl.terminal.craneexecutor.db.converters;

import arl.terminal.craneexecutor.utils.DateHelper;

import java.util.Date;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * This is a conversion class for the {@link Date} class.
 */
@SuppressWarnings("CharsetObjectCanBeUsed")
public class DateConverter implements PropertyConverter<Date, String> {

    @Override
    public Date convertToEntityProperty(String dateStr) {

        return dateStr == null ? null : DateHelper.parseUTCDate(dateStr);
    }

    @Override
    public String convertToDatabaseValue(Date date) {

        // The date is handed to dateToUTCString as is, so how a null date is written is decided by
        // that helper.
        return DateHelper.dateToUTCString(date);
    }
}
