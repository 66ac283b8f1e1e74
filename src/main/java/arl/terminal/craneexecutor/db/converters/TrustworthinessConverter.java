/*
 * Stores a Trustworthiness as an integer column: writing takes its getValue() number and reading
 * hands the stored Integer to Trustworthiness.resolve.
 */
package arl.terminal.craneexecutor.db.converters;

import com.zaldalor.shipping.general.timeAndLocation.Trustworthiness;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * This is a conversion class for the {@link Trustworthiness} type.
 */
public class TrustworthinessConverter implements PropertyConverter<Trustworthiness, Integer> {

    @Override
    public Trustworthiness convertToEntityProperty(Integer databaseValue) {
        // Unlike the enum converters there is no null check, so a null column is passed straight
        // to resolve.
        return Trustworthiness.resolve(databaseValue);
    }

    @Override
    public Integer convertToDatabaseValue(Trustworthiness entityProperty) {
        return entityProperty.getValue();
    }
}
