/*
 * greenDAO mapping between Setting objects and the six columns of table Setting, keyed by a Long
 * row id. bindValues writes an entity's fields into the 1-based parameters of an insert or update
 * statement. The two readEntity methods read the fields back from 0-based cursor positions counted
 * from offset. The Properties indexes, the bind slots and the cursor offsets must stay in one
 * order. The three Period fields pass through their own PeriodConverter in both directions.
 */
package arl.terminal.craneexecutor.domain.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import arl.terminal.craneexecutor.db.converters.PeriodConverter;

import org.joda.time.Period;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "Setting".
*/
public class SettingDao extends AbstractDao<Setting, Long> {

    public static final String TABLENAME = "Setting";

    /**
     * Properties of entity Setting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property index n is bind slot n+1 and cursor position offset+n; for example,
         * LogChunkSize is index 5, bind slot 6 and offset+5. Only Id is marked as the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Version = new Property(1, String.class, "version", false, "version");
        public final static Property GpsSyncFrequency = new Property(2, String.class, "gpsSyncFrequency", false, "gpsSyncFrequency");
        public final static Property ServerSyncFrequency = new Property(3, String.class, "serverSyncFrequency", false, "serverSyncFrequency");
        public final static Property GpsDataExpirationInterval = new Property(4, String.class, "gpsDataExpirationInterval", false, "gpsDataExpirationInterval");
        /**
         * A primitive int, so it has no null state; it is bound and read without a null check.
         */
        public final static Property LogChunkSize = new Property(5, int.class, "logChunkSize", false, "logChunkSize");
    }

    /**
     * One converter per Period column; each turns a Period into the stored string and back.
     */
    private final PeriodConverter gpsSyncFrequencyConverter = new PeriodConverter();
    private final PeriodConverter serverSyncFrequencyConverter = new PeriodConverter();
    private final PeriodConverter gpsDataExpirationIntervalConverter = new PeriodConverter();

    public SettingDao(DaoConfig config) {
        super(config);
    }

    public SettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Setting entity) {
        // Null fields are skipped below rather than bound. Clearing first makes those slots NULL
        // instead of keeping the previous entity's values in a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(2, version);
        }
 
        // A Period is stored as the converter's string, and readEntity reverses it through the
        // same converter field.
        Period gpsSyncFrequency = entity.getGpsSyncFrequency();
        if (gpsSyncFrequency != null) {
            stmt.bindString(3, gpsSyncFrequencyConverter.convertToDatabaseValue(gpsSyncFrequency));
        }
 
        Period serverSyncFrequency = entity.getServerSyncFrequency();
        if (serverSyncFrequency != null) {
            stmt.bindString(4, serverSyncFrequencyConverter.convertToDatabaseValue(serverSyncFrequency));
        }
 
        Period gpsDataExpirationInterval = entity.getGpsDataExpirationInterval();
        if (gpsDataExpirationInterval != null) {
            stmt.bindString(5, gpsDataExpirationIntervalConverter.convertToDatabaseValue(gpsDataExpirationInterval));
        }
        // Always bound, since the primitive getter cannot return null.
        stmt.bindLong(6, entity.getLogChunkSize());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Setting entity) {
        // Adapts the raw Android statement so that both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id at offset, so the key is known without building the whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Setting readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the six columns starting at offset. The offset lets these
        // columns sit anywhere in a wider row. The constructor receives the values by position, so
        // they must stay in Properties order.
        Setting entity = new Setting( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : gpsSyncFrequencyConverter.convertToEntityProperty(cursor.getString(offset + 2)),
            cursor.isNull(offset + 3) ? null : serverSyncFrequencyConverter.convertToEntityProperty(cursor.getString(offset + 3)),
            cursor.isNull(offset + 4) ? null : gpsDataExpirationIntervalConverter.convertToEntityProperty(cursor.getString(offset + 4)),
            cursor.getInt(offset + 5)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Setting entity, int offset) {
        // Refills an existing instance from the same columns and offsets as the constructor form
        // above; the two forms must be kept in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGpsSyncFrequency(cursor.isNull(offset + 2) ? null : gpsSyncFrequencyConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setServerSyncFrequency(cursor.isNull(offset + 3) ? null : serverSyncFrequencyConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setGpsDataExpirationInterval(cursor.isNull(offset + 4) ? null : gpsDataExpirationIntervalConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setLogChunkSize(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(Setting entity, long rowId) {
        // Writes the SQLite row id back into the entity, so a later update or delete by key finds
        // the row that was just inserted.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Setting entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Setting entity) {
        // A null id means the entity is not stored yet. A null entity throws here, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
