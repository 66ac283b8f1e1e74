/*
 * Stores a PairedBayTypeEnum column as the constant name from name() and rebuilds it with valueOf;
 * null passes through as null, and a renamed constant leaves rows saved under the old name
 * unreadable.
 */
package arl.terminal.craneexecutor.db.converters;

import arl.terminal.craneexecutor.models.vessel.bay.PairedBayTypeEnum;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * This is a conversion class for the {@link PairedBayTypeEnum} class.
 */
public class PairedBayTypeConverter implements PropertyConverter<PairedBayTypeEnum, String> {

    @Override
    public PairedBayTypeEnum convertToEntityProperty(String s) {
        return s == null ? null : PairedBayTypeEnum.valueOf(s);
    }

    @Override
    public String convertToDatabaseValue(PairedBayTypeEnum pairedBayTypeEnum) {
        return pairedBayTypeEnum == null ? null : pairedBayTypeEnum.name();
    }
}
