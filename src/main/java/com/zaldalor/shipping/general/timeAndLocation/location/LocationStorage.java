/*
 * Keeps the single current ArlLocation as JSON in the default shared preferences and announces
 * each change through a local broadcast. One process-wide instance is created lazily. Its
 * constructor compares a hash of ArlLocation's type schema with the hash saved earlier and
 * discards the stored value when they differ, so JSON of an older shape is not parsed. Writes
 * commit synchronously before the broadcast goes out, and readers get an undefined location when
 * nothing is stored.
 */
package com.zaldalor.shipping.general.timeAndLocation.location;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.zaldalor.shipping.general.timeAndLocation.ArlTimeAndLocationLoggerProvider;
import com.zaldalor.shipping.general.tools.reflection.TypeSchemaHashCalculator;
import com.fatboyindustrial.gsonjodatime.Converters;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.slf4j.Logger;

public class LocationStorage {
    private static final String LOCATION = "location";
    /**
     * Stored next to the location; a different value at construction means the class layout has
     * changed.
     */
    private static final String SCHEMA = ArlLocation.class.getName() + ".schema_hash";
    private static LocationStorage instance;
    private final Context context;
    private final Logger logger;

    private final Gson gson;

    private LocationStorage(Context context) {
        this.context = context;
        this.logger = ArlTimeAndLocationLoggerProvider.get(LocationStorage.class);
        // Registers the Joda DateTime and Duration adapters so that fields of those types
        // round-trip through JSON.
        this.gson = Converters.registerDateTime(
                Converters.registerDuration(new GsonBuilder())
        ).create();

        // Runs before the instance is published, so no caller can read a location stored under an
        // older schema.
        resetStorageIfSchemaChanged();
    }

    public static synchronized LocationStorage getInstance(Context context)
    {
        if (instance == null)
        {
            // Holds the application context, so the singleton does not keep the caller's context
            // alive.
            instance =  new LocationStorage(context.getApplicationContext());
        }

        return instance;
    }

    private void resetStorageIfSchemaChanged() {
        SharedPreferences.Editor editor = getPreferences().edit();
        String previousHash = getPreferences().getString(SCHEMA, null);
        String currentHash = TypeSchemaHashCalculator.calculate(ArlLocation.class);

        // A missing hash counts as a change: the first run also clears any stored location and
        // writes the hash, but logs nothing.
        boolean isInitialization = previousHash == null;
        boolean schemaHasBeenChanged = isInitialization || !currentHash.equals(previousHash);

        if (schemaHasBeenChanged) {
            editor.remove(LOCATION);
            editor.putString(SCHEMA, currentHash);
            // commit writes synchronously, so the reset is persisted before listeners are told the
            // location is undefined.
            editor.commit();

            broadcastStoredLocationChanged(ArlLocation.undefined());

            if (!isInitialization) {
                logger.info("Schema of " + ArlLocation.class.getSimpleName() +
                        " has been changed. Current location value was deleted");
            }
        }
    }

    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Saves the location and then broadcasts it, so listeners that call getOrDefault after the
     * broadcast see the new value.
     */
    synchronized void save(ArlLocation location) {
        SharedPreferences.Editor editor = getPreferences().edit();
        String json = gson.toJson(location);
        editor.putString(LOCATION, json);
        editor.commit();

        broadcastStoredLocationChanged(location);
        logger.debug("\tNew location saved: " + location);
    }

    private void broadcastStoredLocationChanged(ArlLocation location) {
        Intent intent = new Intent(LocationStorageEvents.LocationChanged.INTENT);
        intent.putExtra(LocationStorageEvents.LocationChanged.LOCATION, location);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Returns ArlLocation.undefined() when no JSON is stored, for example right after a schema
     * reset or clear.
     */
    public synchronized ArlLocation getOrDefault() {
        String json = getPreferences().getString(LOCATION, null);

        return json == null
                ? ArlLocation.undefined()
                : gson.fromJson(json, ArlLocation.class);
    }

    /**
     * Also removes the schema hash, so the next newly built instance treats storage as a first
     * run. The existing singleton does not re-run that check.
     */
    void clear() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(LOCATION);
        editor.remove(SCHEMA);
        editor.commit();
    }
}
