/*
 * Turns raw coordinate strings into display labels for the speed-dial buttons. A stack slot keeps
 * its text with characters 3 and 4 emphasised, and a bay number becomes a two-digit bay label.
 * Both methods return an empty label for null or empty input.
 */
package arl.terminal.craneexecutor.common;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;

public class ContainerCoordinateHelper {

    public static Spannable getStackLabel(String stackSlot) {
        Spannable stackFullLabel;

        if(stackSlot != null && !stackSlot.isEmpty()) {
            stackFullLabel = new SpannableString(stackSlot);

            // A non-empty slot must be at least five characters long, because both spans end at
            // index 5.
            stackFullLabel.setSpan(new StyleSpan(Typeface.BOLD), 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);    // characters 3-4 in bold
            stackFullLabel.setSpan(new BackgroundColorSpan(Color.WHITE), 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);    // characters 3-4 on white background
        } else {
            // A missing or empty slot gives an empty label.
            stackFullLabel = new SpannableString("");
        }

        return stackFullLabel;
    }

    public static Spannable getBayLabel(String bayNumber) {

        String bayLabel = "";
        if (bayNumber != null && !bayNumber.isEmpty()) {
            // The text must parse as an int. For example "7" gives "BAY 07" and "12" gives "BAY
            // 12"; leading zeros are dropped by parsing, so "007" also gives "BAY 07".
            bayLabel = String.format("BAY %02d", Integer.parseInt(bayNumber));
        }

        Spannable bayFormattedLabel = new SpannableString(bayLabel);

        return bayFormattedLabel;
    }
}
