/*
 * Persists a SyncMessageTypeEnum as its constant name and restores it with valueOf, passing null
 * through unchanged; stored text must match a constant exactly, including case, or valueOf throws
 * IllegalArgumentException.
 */
package arl.terminal.craneexecutor.db.converters;

import arl.terminal.craneexecutor.common.enums.SyncMessageTypeEnum;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * This is a conversion class for the {@link SyncMessageTypeEnum} class.
 */
public class SyncMessageTypeConverter implements PropertyConverter<SyncMessageTypeEnum, String> {

    @Override
    public SyncMessageTypeEnum convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : SyncMessageTypeEnum.valueOf(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(SyncMessageTypeEnum entityProperty) {
        return entityProperty == null ? null : entityProperty.name();
    }
}
