/*
 * Converts between nullable Booleans and the display strings YES and NO, and lists those two
 * strings for a choice list. Null passes through unchanged in both directions.
 */
package arl.terminal.craneexecutor.models.helpers;

import java.util.ArrayList;

public class BooleanToStringFormatter {
    private static final String trueValue = "YES";
    private static final String falseValue = "NO";

    public static String format(Boolean value) {
        return value == null ? null : (value ? trueValue : falseValue);
    }

    public static Boolean parse(String value) {
        // Any non-null text other than exactly YES parses to false, including NO, yes, or an
        // unrelated value.
        return value == null ? null : value.equals(trueValue);
    }

    public static ArrayList<String> getViewStringDictionary() {
        ArrayList<String> dictionary = new ArrayList<String>();
        dictionary.add(trueValue);
        dictionary.add(falseValue);
        return dictionary;
    }
}
