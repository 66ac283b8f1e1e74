/*
 * Saves a DeckTypeEnum by constant name and restores it with valueOf; null maps to null either
 * way, and stored text naming no constant makes valueOf throw IllegalArgumentException.
 */
package arl.terminal.craneexecutor.db.converters;

import arl.terminal.craneexecutor.models.vessel.bay.DeckTypeEnum;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * This is a conversion class for the {@link DeckTypeEnum} class.
 */
public class DeckTypeConverter implements PropertyConverter<DeckTypeEnum, String> {

    @Override
    public DeckTypeEnum convertToEntityProperty(String s) {
        return s == null ? null : DeckTypeEnum.valueOf(s);
    }

    @Override
    public String convertToDatabaseValue(DeckTypeEnum deckTypeEnum) {
        return deckTypeEnum == null ? null : deckTypeEnum.name();
    }
}
