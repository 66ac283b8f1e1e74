/*
 * Keeps a Joda Duration as its ISO-8601 text, such as "PT90S" for ninety seconds, and parses it
 * back with Duration.parse; null stays null in both directions.
 */
package arl.terminal.craneexecutor.db.converters;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.joda.time.Duration;

/**
 * This is a conversion class for the {@link Duration} class.
 */
public class DurationConverter implements PropertyConverter<Duration, String> {

    @Override
    public Duration convertToEntityProperty(String s) {
        return s == null ? null : Duration.parse(s);
    }

    @Override
    public String convertToDatabaseValue(Duration duration) {
        return duration == null ? null : duration.toString();
    }
}
