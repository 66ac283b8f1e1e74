/*
 * Saves a Joda Period as text using the shared PeriodFormatter in both directions, so its format
 * and parse must stay symmetric for rows to round-trip; a null period or column maps to null.
 */
package arl.terminal.craneexecutor.db.converters;

import com.zaldalor.shipping.general.tools.PeriodFormatter;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.joda.time.Period;

/**
 * This is a conversion class for the {@link Period} class.
 */
public class PeriodConverter implements PropertyConverter<Period, String> {

    @Override
    public Period convertToEntityProperty(String s) {
        return s == null ? null : PeriodFormatter.parse(s);
    }

    @Override
    public String convertToDatabaseValue(Period period) {
        return period == null ? null : PeriodFormatter.format(period);
    }
}
