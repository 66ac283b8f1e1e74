/*
 * Turns a container's bay, stack and slot into text, and reads three strings back into a
 * ContainerCoordinate. Each known part prints as at least two digits, and a missing part prints as
 * __. The UI form separates the three parts with spaces, while the search form joins them with no
 * separator. parseCoordinates treats a null or empty string as a missing part.
 */
package arl.terminal.craneexecutor.models.helpers;

import arl.terminal.craneexecutor.models.container.ContainerCoordinate;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocationToStringFormatter {
    private static final Logger logger = LoggerFactory.getLogger(LocationToStringFormatter.class);

    /**
     * Fills the place of a missing part so the other parts keep their positions; a two-digit value
     * takes the same two characters.
     */
    private static final String slotPlaceholder = "__";
    private static final String slotSeparator = " ";

    public static String toUIString(ContainerCoordinate coordinate) {
        String result = "";

        // A null coordinate, or one whose three parts are all null, gives an empty string rather
        // than "__ __ __".
        if (coordinate == null
                || (coordinate.getBay() == null
                && coordinate.getStack() == null
                && coordinate.getSlot() == null)
                ) {
            return result;
        }

        String bayUIString = slotPlaceholder;
        String stackUIString = slotPlaceholder;
        String slotUIString = slotPlaceholder;

        if (coordinate.getBay() != null) {
            // %02d pads to two digits, so bay 3 becomes 03; a value of 100 or more keeps all its
            // digits and widens the text. Locale.US keeps the digits ASCII.
            bayUIString = String.format(Locale.US, "%02d", coordinate.getBay());
        }
        if (coordinate.getStack() != null) {
            stackUIString = String.format(Locale.US, "%02d", coordinate.getStack());
        }
        if (coordinate.getSlot() != null) {
            slotUIString = String.format(Locale.US, "%02d", coordinate.getSlot());
        }

        // Example: bay 3, stack null and slot 82 give "03 __ 82".
        result = bayUIString
                .concat(slotSeparator).concat(stackUIString)
                .concat(slotSeparator).concat(slotUIString);

        return result;
    }

    public static String toSearchString(ContainerCoordinate coordinate) {
        String result = "";

        if (coordinate == null
                || (coordinate.getBay() == null
                && coordinate.getStack() == null
                && coordinate.getSlot() == null)
                ) {
            return result;
        }

        String bayUIString = slotPlaceholder;
        String stackUIString = slotPlaceholder;
        String slotUIString = slotPlaceholder;

        if (coordinate.getBay() != null) {
            bayUIString = String.format(Locale.US, "%02d", coordinate.getBay());
        }
        if (coordinate.getStack() != null) {
            stackUIString = String.format(Locale.US, "%02d", coordinate.getStack());
        }
        if (coordinate.getSlot() != null) {
            slotUIString = String.format(Locale.US, "%02d", coordinate.getSlot());
        }

        // Uses the same parts with no separator, so bay 3, stack null and slot 82 give "03__82".
        result = bayUIString.concat(stackUIString)
                .concat(slotUIString);

        return result;
    }

    public static ContainerCoordinate parseCoordinates(String bayString, String stackString, String slotString) {
        Integer bay = null;
        Integer stack = null;
        Integer slot = null;

        // Parts are parsed in order, and a non-numeric part throws and stops the rest. Parts
        // parsed earlier are kept and the rest stay null, so "12", "x", "04" yields bay 12 with
        // stack and slot null.
        try {
            if ((bayString == null) || bayString.isEmpty()) {
                bay = null;
            } else {
                bay = Integer.parseInt(bayString);
            }
            if ((stackString == null) || stackString.isEmpty()) {
                stack = null;
            } else {
                stack = Integer.parseInt(stackString);
            }
            if ((slotString == null) || slotString.isEmpty()) {
                slot = null;
            } else {
                slot = Integer.parseInt(slotString);
            }
        } catch (Exception e) {
            logger.error("Could not parse container coordinates: bay:{}, stack:{}, slot:{}",
                    bayString, stackString, slotString);
        }

        // A coordinate is returned even when every part is null or parsing failed.
        return new ContainerCoordinate(bay, stack, slot);
    }
}
