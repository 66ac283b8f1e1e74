/*
 * Callback through which a location provider hands over each fix together with its source.
 */
package com.zaldalor.shipping.general.timeAndLocation.location;

import android.location.Location;
import android.support.annotation.NonNull;

public interface OnLocationSourceUpdatedListener {
    void onNewLocationReceived(@NonNull Location location, @NonNull LocationSource source);
}
