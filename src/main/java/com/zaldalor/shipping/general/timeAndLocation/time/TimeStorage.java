/*
 * Keeps at most one ArlTime as a Gson JSON string under a single key in the default
 * SharedPreferences, with Joda converters registered so the DateTime field round-trips. One
 * process-wide instance serves the provider and the elevating handler, and its accessors are
 * synchronized on that instance. Each save is written with commit() and then announced through a
 * local broadcast that carries the time.
 */
package com.zaldalor.shipping.general.timeAndLocation.time;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.fatboyindustrial.gsonjodatime.Converters;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Time value storage backed by SharedPreferences.
 */
public class TimeStorage {
    private static TimeStorage instance;
    private static final String TIME = ArlTime.class.getName() + ".time_value";

    private final Gson gson;
    private final Context context;

    private TimeStorage(Context context) {
        this.gson = Converters.registerDateTime(new GsonBuilder()).create();
        this.context = context;
    }

    public synchronized static TimeStorage getInstance(Context context) {
        if (instance == null)
            instance = new TimeStorage(context.getApplicationContext());

        return instance;
    }


    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    synchronized boolean hasTime() {
        SharedPreferences preferences = getPreferences();
        String json = preferences.getString(TIME, null);
        return json != null;
    }

    synchronized void save(ArlTime time) {
        SharedPreferences.Editor editor = getPreferences().edit();

        String json = gson.toJson(time);

        editor.putString(TIME, json);
        // commit() writes synchronously, so a get() made by any broadcast receiver already sees
        // the new value.
        editor.commit();
        broadcastStoredTimeChanged(time);
    }

    public synchronized ArlTime get() {
        String json = getPreferences().getString(TIME, null);
        // With nothing stored, fromJson receives null and returns null; a restored ArlTime keeps
        // its original uptimeClock, so getTime() advances from the moment of capture.
        return gson.fromJson(json, ArlTime.class);
    }

    private void broadcastStoredTimeChanged(ArlTime time) {
        Intent intent = new Intent(TimeStorageEvents.TimeChanged.INTENT);
        intent.putExtra(TimeStorageEvents.TimeChanged.TIME, time);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

    public synchronized void clear() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(TIME);
        // The provider calls this in onCreate, so hasTime() is false until the first save.
        editor.commit();
    }
}
