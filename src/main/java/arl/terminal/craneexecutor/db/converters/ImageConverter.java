/*
 * Persists an Android Bitmap as a byte-array column through ImageHelper, decoding the bytes back
 * into a Bitmap on read and returning null for a null column.
 */
package arl.terminal.craneexecutor.db.converters;

import android.graphics.Bitmap;

import arl.terminal.craneexecutor.common.ImageHelper;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * This is a conversion class for the {@link Bitmap} class.
 */
public class ImageConverter implements PropertyConverter<Bitmap, byte[]> {

    @Override
    public Bitmap convertToEntityProperty(byte[] imageByteArr) {
        return imageByteArr == null ? null : ImageHelper.getBitmapFromByteArray(imageByteArr);
    }

    @Override
    public byte[] convertToDatabaseValue(Bitmap image) {
        // There is no null check here, so what a null Bitmap turns into is up to
        // getBitmapAsByteArray.
        return ImageHelper.getBitmapAsByteArray(image);
    }
}
