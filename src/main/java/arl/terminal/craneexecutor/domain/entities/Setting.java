package arl.terminal.craneexecutor.domain.entities;

import org.joda.time.Period;

/**
 * Contains general set-up information used by the application and other services.
 */
public class Setting {
    /**
     * Null until the record is stored; the DAO assigns it on the first insert, and addOrUpdate
     * uses it to decide between insert and update.
     */
    private Long id;

    private String version;
    /** Time interval between two successive GPS check operations.
     */
    private Period gpsSyncFrequency;
    /**
     * Time interval between two successive server synchronization operations.
     */
    private Period serverSyncFrequency;
    /**
     * Time tolerance interval for accepting or rejecting recent GPS information in the ArlLocationProvider (Location Provider).
     */
    private Period gpsDataExpirationInterval;
    /**
     * Number of log entries packed in each chunk.
     */
    private int logChunkSize;

    /**
     * The constructor stores the values as given; none of the Period fields are checked for null
     * here.
     */
    public Setting(Long id, String version, Period gpsSyncFrequency, Period serverSyncFrequency, Period gpsDataExpirationInterval, int logChunkSize) {
        this.id = id;
        this.version = version;
        this.gpsSyncFrequency = gpsSyncFrequency;
        this.serverSyncFrequency = serverSyncFrequency;
        this.gpsDataExpirationInterval = gpsDataExpirationInterval;
        this.logChunkSize = logChunkSize;
    }

    /**
     * The empty constructor lets the DAO create an instance and fill it field by field when
     * reading a row.
     */
    public Setting() {
    }

    public Period getGpsDataExpirationInterval() {
        return gpsDataExpirationInterval;
    }

    public void setGpsDataExpirationInterval(Period gpsDataExpirationInterval) {
        this.gpsDataExpirationInterval = gpsDataExpirationInterval;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Period getServerSyncFrequency() {
        return serverSyncFrequency;
    }

    public void setServerSyncFrequency(Period serverSyncFrequency) {
        this.serverSyncFrequency = serverSyncFrequency;
    }

    public int getLogChunkSize() {
        return logChunkSize;
    }

    public void setLogChunkSize(int logChunkSize) {
        this.logChunkSize = logChunkSize;
    }

    public Period getGpsSyncFrequency() {
        return gpsSyncFrequency;
    }

    public void setGpsSyncFrequency(Period gpsSyncFrequency) {
        this.gpsSyncFrequency = gpsSyncFrequency;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
