/*
 * Stores a ContainerCoordinate in one text column as bay, stack and slot joined by semicolons,
 * writing an empty field for each null part and reading an empty field back as null.
 */
package arl.terminal.craneexecutor.db.converters;

import arl.terminal.craneexecutor.models.container.ContainerCoordinate;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * This is a conversion class for the {@link ContainerCoordinate} class.
 */
@SuppressWarnings("CharsetObjectCanBeUsed")
public class ContainerCoordinateConverter implements PropertyConverter<ContainerCoordinate, String> {

    private static final String separator = ";";

    @Override
    public ContainerCoordinate convertToEntityProperty(String databaseValue) {

        // Stays null when the column is null, so a null column gives a null coordinate rather than
        // one with all parts null.
        ContainerCoordinate structuredVal = null;

        if(databaseValue != null) {
            // Keep trailing empty parts so that missing stack/slot values stay addressable.
            String[] parts = databaseValue.split(separator, -1);

            if(parts.length == 0) {
                structuredVal = new ContainerCoordinate(null, null, null);
            } else {
                // Each field is parsed on its own; for example "12;;4" splits into "12", "" and
                // "4" and yields bay 12, stack null, slot 4, while non-numeric text makes
                // Integer.parseInt throw NumberFormatException.
                Integer bay = !parts[0].isEmpty() ? Integer.parseInt(parts[0]) : null;
                Integer stack = !parts[1].isEmpty() ? Integer.parseInt(parts[1]) : null;
                Integer slot = !parts[2].isEmpty() ? Integer.parseInt(parts[2]) : null;

                structuredVal = new ContainerCoordinate(bay, stack, slot);
            }
        }

        return structuredVal;
    }

    @Override
    public String convertToDatabaseValue(ContainerCoordinate structuredVal) {

        // Nulls become empty strings rather than "null" so the reader's isEmpty checks turn them
        // back into null; bay 3 with stack and slot null is written as "3;;".
        String bay = structuredVal.getBay() == null ? "" : structuredVal.getBay().toString();
        String stack = structuredVal.getStack() == null ? "" : structuredVal.getStack().toString();
        String slot = structuredVal.getSlot() == null ? "" : structuredVal.getSlot().toString();

        return bay + separator + stack + separator + slot;
    }
}
