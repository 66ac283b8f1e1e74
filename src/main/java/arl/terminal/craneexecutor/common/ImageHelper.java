/*
 * Loads, scales, stores and converts bitmaps for icons and photos. Decoding uses two passes: the
 * first reads only the bounds, then an inSampleSize is chosen and the reduced bitmap is decoded.
 * Bitmaps become JPEG bytes for storage and are decoded back from them.
 */
package arl.terminal.craneexecutor.common;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import arl.terminal.craneexecutor.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImageHelper {

    private static final Logger logger = LoggerFactory.getLogger(ImageHelper.class);

    private static final int PHOTO_CAPTURE_JPEG_QUALITY = 80;
    public static final int PHOTO_CAPTURE_REQUEST_CODE = 99;
    private static final String imageFileExtension = ".jpg";

    public static Bitmap getBitmapIcon(int imageId, Resources resources) {
        Bitmap bitmap;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass fills only outWidth and outHeight without allocating pixels, and those
            // sizes feed the sample-size calculation.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(resources, imageId, options);
            // Both requested sides come from the same dimension resource, so icons are reduced
            // toward a square bound.
            options.inSampleSize = calculateInSampleSize(options.outHeight, options.outWidth, resources.getDimension(R.dimen.validation_image_size), resources.getDimension(R.dimen.validation_image_size));
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeResource(resources, imageId, options);
        }
        catch (Exception e) {
            logger.error("Error during getting bitmap", e);
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Finds the largest power of two that keeps both half-dimensions at or above the request. For
     * example, height 1000 and width 800 against 100x100 give halves 500 and 400. The factor grows
     * 1, 2, 4, 8 and stops at 8, when 62 falls below 100, so the image decodes at 125x100.
     */
    private static int calculateInSampleSize(
            int bitmapOutHeight, int bitmapOutWidth, float reqWidth, float reqHeight) {

        int inSampleSize = 1;
        if (bitmapOutHeight > reqHeight || bitmapOutWidth > reqWidth) {

            final int halfHeight = bitmapOutHeight / 2;
            final int halfWidth = bitmapOutWidth / 2;
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {

                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static File createImageFile(File storageDirectory, String imageFileName) throws IOException {
            // Creates any missing directories and returns only the path with .jpg appended; the
            // file itself is not created here.
            if (!storageDirectory.exists()) {
                storageDirectory.mkdirs();
            }
            return new File( storageDirectory ,imageFileName + imageFileExtension);
    }

    public static Bitmap scaleImageToBounds(String path, int vesselBayDetailImageWidth, int vesselBayDetailImageHeight){
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Uses integer division, e.g. 4000x3000 into 800x600 gives min(5,5)=5. A photo smaller
        // than the bounds gives 0, which BitmapFactory treats as 1.
        int scaleFactor = Math.min(photoW / vesselBayDetailImageWidth, photoH / vesselBayDetailImageHeight);
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;

        return BitmapFactory.decodeFile(path, bmOptions);
    }

    public static byte[] getBitmapAsByteArray(Bitmap bitmap){
        if (bitmap == null)
            return null;

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Output is always JPEG at quality 80, so any transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, PHOTO_CAPTURE_JPEG_QUALITY, stream);

        return stream.toByteArray();
    }

    public static Bitmap getBitmapFromByteArray(byte[] bitmapArray){
        if (bitmapArray == null) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
    }
}
