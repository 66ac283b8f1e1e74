/*
 * Converts an OOGTypeEnum to its name text for the database and back with valueOf, keeping null as
 * null; stored text naming no constant throws IllegalArgumentException.
 */
package arl.terminal.craneexecutor.db.converters;

import arl.terminal.craneexecutor.models.container.OOGTypeEnum;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * This is a conversion class for the {@link OOGTypeEnum} class.
 */
public class OOGTypeConverter implements PropertyConverter<OOGTypeEnum, String> {

    @Override
    public OOGTypeEnum convertToEntityProperty(String s) {
        return s == null ? null : OOGTypeEnum.valueOf(s);
    }

    @Override
    public String convertToDatabaseValue(OOGTypeEnum oogTypeEnum) {
        return oogTypeEnum == null ? null : oogTypeEnum.name();
    }
}
