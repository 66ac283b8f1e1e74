/*
 * Keeps a port call's count of moves not yet uploaded and saves each change through PortCallTable.
 * It also picks a vessel icon from the drawable resources by hashing the vessel name. The counter
 * methods change the passed object first and then save it. A failed save is only logged, so the
 * in-memory count can differ from the stored one.
 */
package arl.terminal.craneexecutor.models.helpers;

import android.content.Context;
import android.graphics.Bitmap;

import arl.terminal.craneexecutor.common.ImageHelper;
import arl.terminal.craneexecutor.db.PortCallTable;
import arl.terminal.craneexecutor.models.PortCall;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PortCallHelper {
    private static final Logger logger = LoggerFactory.getLogger(PortCallHelper.class);

    public static void increaseNotSyncedMoves(PortCall currentPortCall) {
        int newMovesNotUploaded = currentPortCall.getMovesNotUploaded() + 1;
        updatePortCall(currentPortCall, newMovesNotUploaded);
    }

    public static void decreaseNotSyncedMoves(PortCall currentPortCall) {
        int newMovesNotUploaded = currentPortCall.getMovesNotUploaded() - 1;
        updatePortCall(currentPortCall, newMovesNotUploaded);
    }

    public static void resetNotSyncedMoves(PortCall currentPortCall) {
        updatePortCall(currentPortCall, 0);
    }

    private static void updatePortCall(PortCall currentPortCall, int newMovesNotUploaded) {
        currentPortCall.setMovesNotUploaded(newMovesNotUploaded);
        try {
            PortCallTable.insertOrUpdate(currentPortCall);
        } catch (Exception e) {
            logger.error("Decrease number of not synced moves error", e);
        }
    }

    public static Bitmap getPictureBitmapByVesselName(Context context, String vesselName) {
        return getImageFromResource(context, vesselName);
    }

    private static Bitmap getImageFromResource(Context context, String vesselName) {
        return ImageHelper.getBitmapIcon(
                getImageResourceIdByVesselName(context, vesselName),
                context.getResources());
    }

    private static int getImageResourceIdByVesselName(Context context, String vesselName) {
        int imageIndex = getImageIndexByHashCode(vesselName);
        // An index of 3 gives the name ic_vector_vessel_shape_v3. Android's getIdentifier returns
        // 0 when no drawable has that name.
        final String fileName = String.format("ic_vector_vessel_shape_v%s", imageIndex);
        return context.getResources().getIdentifier(fileName, "drawable", context.getPackageName());
    }

    private static int getImageIndexByHashCode(String str) {
        // A null vessel name throws NullPointerException here.
        final int hashCode = str.hashCode();
        final int max = Integer.MAX_VALUE / 5;
        // Multiplying by the signum gives the absolute hash, and dividing by a fifth of MAX_VALUE
        // puts it in a band. For example, hash 1000000000 divided by 429496729 is 2, plus 1 gives
        // 3. Results run from 1 to 6, and 6 comes only from hashes of 2147483645 and above.
        // Integer.MIN_VALUE stays negative after the multiply and gives -4.
        return hashCode * Integer.signum(hashCode) / max + 1;
    }
}
