/*
 * Keeps one GPS fix in the APPLICATION_STATE shared preferences as five separate keys. Add and
 * update both overwrite the same keys through addOrUpdate, delete removes all five, and get
 * rebuilds a GPSAttributes from them. get returns a one-element list when a coordinate is stored
 * and an empty list otherwise. The specification argument is never consulted, so getAll is
 * get(null) with any error turned into an empty list.
 */
package arl.terminal.craneexecutor.data.source.keyValue;

import android.content.Context;
import android.content.SharedPreferences;

import arl.terminal.craneexecutor.common.interfaces.repository.IRepository;
import arl.terminal.craneexecutor.common.interfaces.repository.ISpecification;
import arl.terminal.craneexecutor.models.sync.GPSAttributes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GPSAttributesKeyValueRepository implements IRepository<GPSAttributes> {

    private final static Logger logger = LoggerFactory.getLogger(GPSAttributesKeyValueRepository.class);

    private Context context;

    /**
     * The shared prefix keeps these keys apart from other values in the same preferences file.
     * Latitude and longitude are stored as strings, and the three times as longs.
     */
    private static final String latitudeKey = "GPSAttributes_latitude";
    private static final String longitudeKey = "GPSAttributes_longitude";
    private static final String gpsTimeKey = "GPSAttributes_gpsTime";
    private static final String elapsedRealtimeKey = "GPSAttributes_elapsedRealtime";
    private static final String deviceTimeInMillisKey = "GPSAttributes_deviceTimeInMillis";

    public GPSAttributesKeyValueRepository(final Context context) {
        this.context = context;
    }

    @Override
    public void add(GPSAttributes item) throws Exception {
        // Catching and rethrowing passes the exception on unchanged, so add behaves exactly like
        // update.
        try {
            addOrUpdate(item);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void add(final Iterable<GPSAttributes> items) {
        throw new UnsupportedOperationException();
    }

    private void addOrUpdate(GPSAttributes item) throws Exception {
        try {
            // Latitude and longitude are boxed values. A null one throws NullPointerException
            // here, which is logged and rethrown before any key is written.
            final String latitudeString = item.getLatitude().toString();
            final String longitudeString = item.getLongitude().toString();
            final long gpsTime = item.getGpsTime();
            final long elapsedRealtime = item.getElapsedRealtime();
            final long deviceTimeInMillis = item.getDeviceTimeInMillis();

            final SharedPreferences appContextSettings = context.getSharedPreferences("APPLICATION_STATE", Context.MODE_PRIVATE);
            final SharedPreferences.Editor appContextEditor = appContextSettings.edit();


            appContextEditor.putString(latitudeKey, latitudeString);
            appContextEditor.putString(longitudeKey, longitudeString);
            appContextEditor.putLong(gpsTimeKey, gpsTime);
            appContextEditor.putLong(elapsedRealtimeKey, elapsedRealtime);
            appContextEditor.putLong(deviceTimeInMillisKey,deviceTimeInMillis);
            // apply makes all five values one edit. The in-memory preferences change at once,
            // while the disk write completes asynchronously.
            appContextEditor.apply();
        } catch (Exception e) {
            logger.error("Add GPS attributes error", e);
            throw e;
        }
    }

    @Override
    public void update(GPSAttributes item) throws Exception {
        try {
            addOrUpdate(item);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void delete(final GPSAttributes item) throws Exception {
        try {
            final SharedPreferences appContextSettings = context.getSharedPreferences("APPLICATION_STATE", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = appContextSettings.edit();
            editor.remove(latitudeKey);
            editor.remove(longitudeKey);
            editor.remove(gpsTimeKey);
            editor.remove(elapsedRealtimeKey);
            editor.remove(deviceTimeInMillisKey);
            // Removing absent keys does no harm, so delete works whether or not a fix was stored.
            // The item argument is not used.
            editor.apply();
        } catch (Exception e) {
            logger.error("Delete GPS attributes error", e);
            throw e;
        }
    }

    @Override
    public List<GPSAttributes> get(final ISpecification specification) throws Exception {

        try {
            final SharedPreferences appContextSettings = context.getSharedPreferences("APPLICATION_STATE", Context.MODE_PRIVATE);
            final GPSAttributes record = new GPSAttributes();

            final String latitudeString = appContextSettings.getString(latitudeKey, null);

            if (latitudeString == null) {
                record.setLatitude(null);
            } else {
                // Parses the string form written by addOrUpdate, for example "59.437" becomes
                // 59.437. A stored value that is not a number throws NumberFormatException, which
                // is logged and rethrown.
                record.setLatitude(Double.parseDouble(latitudeString));
            }

            final String longitudeString = appContextSettings.getString(longitudeKey, null);

            if (longitudeString == null) {
                record.setLongitude(null);
            } else {
                record.setLongitude(Double.parseDouble(longitudeString));
            }

            // Time keys that are missing read back as 0.
            record.setGpsTime(appContextSettings.getLong(gpsTimeKey, 0));
            record.setElapsedRealtime(appContextSettings.getLong(elapsedRealtimeKey, 0));
            record.setDeviceTimeInMillis(appContextSettings.getLong(deviceTimeInMillisKey, 0));

            // A record with only one coordinate still counts as present. With neither coordinate,
            // an empty list is returned even if the time keys exist.
            if (latitudeString != null || longitudeString != null) {
                return Collections.singletonList(record);
            } else return new ArrayList<>();

        } catch (Exception e) {
            logger.error("Get GPS attributes error", e);
            throw e;
        }
    }

    @Override
    public List<GPSAttributes> getAll() {
        List<GPSAttributes> result;
        try {
            // Any failure from get, such as an unparseable coordinate, gives an empty list instead
            // of an exception.
            result = get(null);
        } catch (Exception e) {
            result = new ArrayList<>();
        }

        return result;
    }
}
