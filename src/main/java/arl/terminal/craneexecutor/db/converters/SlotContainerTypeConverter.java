/*
 * Converts a SlotContainerTypeEnum to its constant name for storage and back with valueOf; null is
 * kept as null, and text naming no constant makes valueOf throw IllegalArgumentException on read.
 */
package arl.terminal.craneexecutor.db.converters;

import arl.terminal.craneexecutor.models.vessel.bay.SlotContainerTypeEnum;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * This is a conversion class for the {@link SlotContainerTypeEnum} class.
 */
public class SlotContainerTypeConverter implements PropertyConverter<SlotContainerTypeEnum, String> {

    @Override
    public SlotContainerTypeEnum convertToEntityProperty(String s) {
        return s == null ? null : SlotContainerTypeEnum.valueOf(s);
    }

    @Override
    public String convertToDatabaseValue(SlotContainerTypeEnum slotContainerTypeEnum) {
        return slotContainerTypeEnum == null ? null : slotContainerTypeEnum.name();
    }
}
