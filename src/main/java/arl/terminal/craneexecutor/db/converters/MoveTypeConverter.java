/*
 * Writes a MoveTypeEnum as its constant name and reads it back with valueOf, so stored text must
 * exactly match a current constant; null is kept as null both ways.
 */
package arl.terminal.craneexecutor.db.converters;

import arl.terminal.craneexecutor.models.MoveTypeEnum;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * This is a conversion class for the {@link MoveTypeEnum} class.
 */
public class MoveTypeConverter implements PropertyConverter<MoveTypeEnum, String> {

    @Override
    public MoveTypeEnum convertToEntityProperty(String s) {
        return s == null ? null : MoveTypeEnum.valueOf(s);
    }

    @Override
    public String convertToDatabaseValue(MoveTypeEnum changedTypeEnum) {
        return changedTypeEnum == null ? null : changedTypeEnum.name();
    }
}
