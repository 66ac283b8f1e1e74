/*
 * Stores a Privileges object as its privilege strings joined by semicolons in one text column, and
 * splits that text back into a list on read; null maps to null in both directions.
 */
package arl.terminal.craneexecutor.db.converters;

import arl.terminal.craneexecutor.models.auth.Privileges;

import java.util.Arrays;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * This is a conversion class for the {@link Privileges} class.
 */
@SuppressWarnings("CharsetObjectCanBeUsed")
public class PriviligesConverter implements PropertyConverter<Privileges, String> {

    private static final String separator = ";";

    @Override
    public Privileges convertToEntityProperty(String value) {
        // Arrays.asList returns a fixed-size list backed by the split array, and that list is what
        // the Privileges constructor receives.
        return value == null ? null : new Privileges(Arrays.asList(value.split(separator)));
    }

    @Override
    public String convertToDatabaseValue(Privileges privileges) {
        if (privileges == null) {
            return null;
        } else {
            StringBuilder builder = new StringBuilder();

            for(String p : privileges.getPrivileges()) {
                // The separator goes before every entry except the first, so ["A","B"] becomes
                // "A;B" with no leading or trailing semicolon.
                if(builder.length() > 0) {
                    builder.append(separator); // add separator.
                }

                builder.append(p);
            }

            return builder.toString();
        }
    }
}
