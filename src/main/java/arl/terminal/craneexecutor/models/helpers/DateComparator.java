/*
 * Supplies a date comparator that accepts nulls and sorts them before any real date. Two nulls
 * compare equal.
 */
package arl.terminal.craneexecutor.models.helpers;

import java.util.Comparator;
import java.util.Date;

public class DateComparator {
    public static Comparator<Date> get() {
        return new Comparator<Date>() {
            @Override
            public int compare(Date firstDate, Date secondDate) {
                int cmp;
                if (firstDate == null) {
                    // A null first date against a non-null second gives -1, so nulls come first in
                    // ascending order.
                    cmp = secondDate != null ? -1 : 0;
                } else if (secondDate == null) {
                    cmp = 1;
                } else {
                    cmp = firstDate.compareTo(secondDate);
                }
                return cmp;
            }
        };
    }
}
