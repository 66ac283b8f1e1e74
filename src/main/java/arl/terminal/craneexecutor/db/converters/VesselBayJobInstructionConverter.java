/*
 * Saves a VesselBayJobInstructionType by its constant name and rebuilds it through valueOf; null
 * stays null, and a stored name that is no longer a constant makes reading throw
 * IllegalArgumentException.
 */
package arl.terminal.craneexecutor.db.converters;

import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstructionType;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * This is a conversion class for the {@link VesselBayJobInstructionType} class.
 */
public class VesselBayJobInstructionConverter implements PropertyConverter<VesselBayJobInstructionType, String> {

    @Override
    public VesselBayJobInstructionType convertToEntityProperty(String s) {
        return s == null ? null : VesselBayJobInstructionType.valueOf(s);
    }

    @Override
    public String convertToDatabaseValue(VesselBayJobInstructionType moveTypeEnum) {
        return moveTypeEnum == null ? null : moveTypeEnum.name();
    }
}
