/*
 * Lets greenDAO store a ChangedTypeEnum column as the constant's name text and rebuild it by name,
 * keeping null as null in both directions.
 */
package arl.terminal.craneexecutor.db.converters;

import arl.terminal.craneexecutor.models.container.ChangedTypeEnum;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * This is a conversion class for the {@link ChangedTypeEnum} class.
 */
public class ChangedTypeConverter implements PropertyConverter<ChangedTypeEnum, String> {

    @Override
    public ChangedTypeEnum convertToEntityProperty(String s) {
        // valueOf throws IllegalArgumentException for text that matches no constant, so renaming a
        // constant makes rows saved under the old name unreadable.
        return s == null ? null : ChangedTypeEnum.valueOf(s);
    }

    @Override
    public String convertToDatabaseValue(ChangedTypeEnum changedTypeEnum) {
        return changedTypeEnum == null ? null : changedTypeEnum.name();
    }
}
