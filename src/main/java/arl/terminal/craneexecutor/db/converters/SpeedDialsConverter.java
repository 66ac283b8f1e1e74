/*
 * Stores a list of speed-dial strings as one semicolon-joined text column and reads it back into a
 * new modifiable ArrayList.
 */
package arl.terminal.craneexecutor.db.converters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * This is a conversion class for a list of speed dials.
 */
@SuppressWarnings("CharsetObjectCanBeUsed")
public class SpeedDialsConverter implements PropertyConverter<List<String>, String> {

    private static final String separator = ";";

    @Override
    public List<String> convertToEntityProperty(String value) {
        // A null or empty column yields an empty list rather than null, so callers get a list they
        // can add to in both cases.
        return value != null && !value.isEmpty() ? new ArrayList<>(Arrays.asList(value.split(separator))) : new ArrayList<String>();
    }

    @Override
    public String convertToDatabaseValue(List<String> speedDials) {
        StringBuilder builder = new StringBuilder();

        for (String d : speedDials) {
            // Each entry is followed by a separator and the final one is removed below, so
            // ["1","2"] becomes "1;2" and an empty list becomes "".
            builder.append(d).append(separator);
        }

        if(builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }

        return builder.toString();
    }
}
