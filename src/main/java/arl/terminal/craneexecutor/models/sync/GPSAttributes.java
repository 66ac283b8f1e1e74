/*
 * Holds one location fix. Longitude and latitude stay null until set. The GPS time,
 * elapsed-realtime reading and device time are longs that default to 0. It is a plain holder with
 * paired getters and setters and no checks.
 */
package arl.terminal.craneexecutor.models.sync;

public class GPSAttributes {
    private Double longitude;
    private Double latitude;
    private long gpsTime;
    private long elapsedRealtime;
    private long deviceTimeInMillis = 0;

    public Double getLatitude() {
        return latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public long getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(long gpsTime) {
        this.gpsTime = gpsTime;
    }

    public long getElapsedRealtime() {
        return elapsedRealtime;
    }

    public void setElapsedRealtime(long elapsedRealtime) {
        this.elapsedRealtime = elapsedRealtime;
    }

    public long getDeviceTimeInMillis() {
        return deviceTimeInMillis;
    }

    public void setDeviceTimeInMillis(long deviceTimeInMillis) {
        this.deviceTimeInMillis = deviceTimeInMillis;
    }
}
