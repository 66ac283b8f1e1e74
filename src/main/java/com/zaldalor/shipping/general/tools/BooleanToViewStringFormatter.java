/*
 * Converts Boolean values to and from the display words YES and NO, passing null through unchanged
 * in both directions.
 */
package com.zaldalor.shipping.general.tools;

import java.util.ArrayList;

public class BooleanToViewStringFormatter {

    private static final String trueValue = "YES";
    private static final String falseValue = "NO";

    public static String format(Boolean value) {
        return (value == null) ? null : ((value) ? trueValue : falseValue);
    }

    public static Boolean parse(String value) {
        // Any non-null text other than exactly YES parses as false, including "yes" in lower case.
        return (value == null) ? null : value.equals(trueValue);
    }

    public static ArrayList<String> getViewStringDictionary() {
        ArrayList<String> result = new ArrayList<>();
        result.add(trueValue);
        result.add(falseValue);
        return result;
    }
}
