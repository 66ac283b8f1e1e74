/*
 * Gson adapter that writes every Date as one JSON string in a fixed millisecond-precision UTC
 * pattern and parses that same pattern back. Both directions get their formatter from getFormat,
 * so the written and the accepted forms cannot drift apart.
 */
package arl.terminal.craneexecutor.common;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates on the wire as ISO 8601 text in UTC, written and read in one form.
 */
public class GsonUTCDateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    private static final String UTC_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * Builds a fresh formatter on each call because SimpleDateFormat keeps mutable state and must
     * not be shared across threads. Locale.US keeps the digits fixed whatever the device locale.
     */
    private static DateFormat getFormat() {
        DateFormat format = new SimpleDateFormat(UTC_FORMAT, Locale.US);
        // The trailing 'Z' in the pattern is only quoted text, so this zone setting is what makes
        // both output and parsed input mean UTC; for example, instant 0 is written as
        // 1970-01-01T00:00:00.000Z.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    @Override
    public JsonElement serialize(Date date, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(getFormat().format(date));
    }

    @Override
    public Date deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        try {
            return getFormat().parse(json.getAsString());
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
    }
}
