/*
 * Maps VesselBayJobInstruction entities to and from rows of the VesselBayJobInstructions SQLite
 * table through greenDAO's AbstractDao. Writes go through bindValues, which puts each entity field
 * into a 1-based statement parameter and passes enum, coordinate, date, duration and
 * trustworthiness fields through per-column converters. Reads go through readEntity, which takes
 * the same columns back from 0-based cursor positions shifted by an offset. The Properties
 * ordinals, the CREATE TABLE column order, the bind indexes and the cursor offsets must all stay
 * aligned. Deep loading builds one cached SELECT that LEFT JOINs Containers and Cranes, then
 * splits each joined row by column counts to attach the related Container and Crane.
 */
package arl.terminal.craneexecutor.models.vessel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import arl.terminal.craneexecutor.db.converters.ContainerCoordinateConverter;
import arl.terminal.craneexecutor.db.converters.DateConverter;
import arl.terminal.craneexecutor.db.converters.DurationConverter;
import arl.terminal.craneexecutor.db.converters.MoveTypeConverter;
import arl.terminal.craneexecutor.db.converters.TrustworthinessConverter;
import arl.terminal.craneexecutor.db.converters.VesselBayJobInstructionConverter;
import arl.terminal.craneexecutor.domain.entities.DaoSession;
import arl.terminal.craneexecutor.models.Crane;
import arl.terminal.craneexecutor.models.MoveTypeEnum;
import arl.terminal.craneexecutor.models.container.Container;
import arl.terminal.craneexecutor.models.container.ContainerCoordinate;

import com.zaldalor.shipping.general.timeAndLocation.Trustworthiness;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.joda.time.Duration;

/**
 * DAO for table "VesselBayJobInstructions".
*/
public class VesselBayJobInstructionDao extends AbstractDao<VesselBayJobInstruction, Long> {

    public static final String TABLENAME = "VesselBayJobInstructions";

    /**
     * Properties of entity VesselBayJobInstruction.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is also cursor offset 0 and bind parameter 1; the true flag marks it as the
         * primary key that readKey, getKey and updateKeyAfterInsert work with.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property InstructionType = new Property(1, String.class, "instructionType", false, "instructionType");
        public final static Property ContainerId = new Property(2, String.class, "containerId", false, "containerId");
        public final static Property PortCallId = new Property(3, String.class, "portCallId", false, "portCallId");
        /**
         * Declared as primitive float, so the entity can never hold null here. bindValues binds it
         * unconditionally and readEntity reads it without an isNull check, which matches the NOT
         * NULL column.
         */
        public final static Property Sequence = new Property(4, float.class, "sequence", false, "sequence");
        public final static Property MoveType = new Property(5, String.class, "moveType", false, "moveType");
        public final static Property CarryChe = new Property(6, String.class, "carryChe", false, "carryChe");
        public final static Property IsConfirmed = new Property(7, Boolean.class, "isConfirmed", false, "isConfirmed");
        public final static Property MoveId = new Property(8, String.class, "moveId", false, "moveId");
        public final static Property InstructionId = new Property(9, String.class, "instructionId", false, "instructionId");
        public final static Property LocationFrom = new Property(10, String.class, "locationFrom", false, "locationFrom");
        public final static Property LocationTo = new Property(11, String.class, "locationTo", false, "locationTo");
        public final static Property ActionTime = new Property(12, String.class, "actionTime", false, "actionTime");
        public final static Property ActionBy = new Property(13, String.class, "actionBy", false, "actionBy");
        /**
         * Also the join key that getSelectDeep matches against Cranes."id" to load the related
         * Crane.
         */
        public final static Property CraneId = new Property(14, Long.class, "craneId", false, "craneId");
        /**
         * From here on the Java property name and the column name differ (location_longitude
         * rather than locationLongitude), so hand-written SQL must use the column name.
         */
        public final static Property LocationLongitude = new Property(15, Double.class, "locationLongitude", false, "location_longitude");
        public final static Property LocationLatitude = new Property(16, Double.class, "locationLatitude", false, "location_latitude");
        public final static Property LocationAccuracy = new Property(17, Float.class, "locationAccuracy", false, "location_accuracy");
        public final static Property LocationTrustworthiness = new Property(18, Integer.class, "locationTrustworthiness", false, "location_trustworthiness");
        public final static Property LocationTrustworthyAccuracyBound = new Property(19, Float.class, "locationTrustworthyAccuracyBound", false, "location_trustworthyAccuracyBound");
        public final static Property LocationExpirationInterval = new Property(20, String.class, "locationExpirationInterval", false, "location_expirationInterval");
        public final static Property MoveTimeTrustworthiness = new Property(21, Integer.class, "moveTimeTrustworthiness", false, "moveTime_trustworthiness");
    }

    /**
     * Stays null when the single-argument constructor is used. attachEntity, getSelectDeep and
     * loadCurrentDeep all read it, so deep queries only work on an instance built with the
     * two-argument constructor.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call to getSelectDeep and reused afterwards, because the column lists it
     * contains never change while the process runs.
     */
    private String selectDeep;


    public VesselBayJobInstructionDao(DaoConfig config) {
        super(config);
    }
    
    public VesselBayJobInstructionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is used for the unique index below, so a single flag makes both
        // statements tolerate an existing schema.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only instructionType and sequence are NOT NULL, which matches the two fields that
        // bindValues binds without a null check. The id column is AUTOINCREMENT, so an insert that
        // leaves it unbound gets a new key.
        db.execSQL("CREATE TABLE " + constraint + "\"VesselBayJobInstructions\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"instructionType\" TEXT NOT NULL ," + // 1: instructionType
                "\"containerId\" TEXT," + // 2: containerId
                "\"portCallId\" TEXT," + // 3: portCallId
                "\"sequence\" REAL NOT NULL ," + // 4: sequence
                "\"moveType\" TEXT," + // 5: moveType
                "\"carryChe\" TEXT," + // 6: carryChe
                "\"isConfirmed\" INTEGER," + // 7: isConfirmed
                "\"moveId\" TEXT," + // 8: moveId
                "\"instructionId\" TEXT," + // 9: instructionId
                "\"locationFrom\" TEXT," + // 10: locationFrom
                "\"locationTo\" TEXT," + // 11: locationTo
                "\"actionTime\" TEXT," + // 12: actionTime
                "\"actionBy\" TEXT," + // 13: actionBy
                "\"craneId\" INTEGER," + // 14: craneId
                "\"location_longitude\" REAL," + // 15: locationLongitude
                "\"location_latitude\" REAL," + // 16: locationLatitude
                "\"location_accuracy\" REAL," + // 17: locationAccuracy
                "\"location_trustworthiness\" INTEGER," + // 18: locationTrustworthiness
                "\"location_trustworthyAccuracyBound\" REAL," + // 19: locationTrustworthyAccuracyBound
                "\"location_expirationInterval\" TEXT," + // 20: locationExpirationInterval
                "\"moveTime_trustworthiness\" INTEGER);"); // 21: moveTimeTrustworthiness
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_VesselBayJobInstructions_id ON \"VesselBayJobInstructions\"" +
                " (\"id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops only this table. Any copy of this DAO's data elsewhere, such as rows joined by
        // getSelectDeep, is not touched.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VesselBayJobInstructions\"";
        db.execSQL(sql);
    }

    /**
     * One converter instance per column. The coordinate and trustworthiness converters are each
     * created twice so that every column has its own, as with locationFrom and locationTo.
     */
    private final VesselBayJobInstructionConverter instructionTypeConverter = new VesselBayJobInstructionConverter();
    private final MoveTypeConverter moveTypeConverter = new MoveTypeConverter();
    private final ContainerCoordinateConverter locationFromConverter = new ContainerCoordinateConverter();
    private final ContainerCoordinateConverter locationToConverter = new ContainerCoordinateConverter();
    private final DateConverter actionTimeConverter = new DateConverter();
    private final TrustworthinessConverter locationTrustworthinessConverter = new TrustworthinessConverter();
    private final DurationConverter locationExpirationIntervalConverter = new DurationConverter();
    private final TrustworthinessConverter moveTimeTrustworthinessConverter = new TrustworthinessConverter();

    @Override
    protected final void bindValues(DatabaseStatement stmt, VesselBayJobInstruction entity) {
        // A reused statement keeps earlier bindings. Clearing them first means a field that is
        // null in this entity leaves its parameter NULL instead of carrying over the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // If the id is null, parameter 1 stays NULL and SQLite assigns a new row id.
            // updateKeyAfterInsert then writes that id back into the entity.
            stmt.bindLong(1, id);
        }
        // Bound with no null check because the column is NOT NULL.
        stmt.bindString(2, instructionTypeConverter.convertToDatabaseValue(entity.getInstructionType()));
 
        String containerId = entity.getContainerId();
        if (containerId != null) {
            stmt.bindString(3, containerId);
        }
 
        String portCallId = entity.getPortCallId();
        if (portCallId != null) {
            stmt.bindString(4, portCallId);
        }
        // The float is widened to double for binding and is read back with getFloat, so the stored
        // value round-trips to the same float.
        stmt.bindDouble(5, entity.getSequence());
 
        MoveTypeEnum moveType = entity.getMoveType();
        if (moveType != null) {
            stmt.bindString(6, moveTypeConverter.convertToDatabaseValue(moveType));
        }
 
        String carryChe = entity.getCarryChe();
        if (carryChe != null) {
            stmt.bindString(7, carryChe);
        }
 
        Boolean isConfirmed = entity.getIsConfirmed();
        if (isConfirmed != null) {
            // Stored as 1 or 0, and readEntity turns any non-zero value back into true. A null
            // Boolean leaves the column NULL, which is read back as null, so there are three
            // possible states.
            stmt.bindLong(8, isConfirmed ? 1L: 0L);
        }
 
        String moveId = entity.getMoveId();
        if (moveId != null) {
            stmt.bindString(9, moveId);
        }
 
        String instructionId = entity.getInstructionId();
        if (instructionId != null) {
            stmt.bindString(10, instructionId);
        }
 
        ContainerCoordinate locationFrom = entity.getLocationFrom();
        if (locationFrom != null) {
            // The coordinate is stored as text produced by the converter. readEntity must use the
            // matching converter, locationFromConverter, to parse it back.
            stmt.bindString(11, locationFromConverter.convertToDatabaseValue(locationFrom));
        }
 
        ContainerCoordinate locationTo = entity.getLocationTo();
        if (locationTo != null) {
            stmt.bindString(12, locationToConverter.convertToDatabaseValue(locationTo));
        }
 
        Date actionTime = entity.getActionTime();
        if (actionTime != null) {
            // The Date is stored as a TEXT column through the converter, not as epoch
            // milliseconds.
            stmt.bindString(13, actionTimeConverter.convertToDatabaseValue(actionTime));
        }
 
        String actionBy = entity.getActionBy();
        if (actionBy != null) {
            stmt.bindString(14, actionBy);
        }
 
        Long craneId = entity.getCraneId();
        if (craneId != null) {
            stmt.bindLong(15, craneId);
        }
 
        Double locationLongitude = entity.getLocationLongitude();
        if (locationLongitude != null) {
            stmt.bindDouble(16, locationLongitude);
        }
 
        Double locationLatitude = entity.getLocationLatitude();
        if (locationLatitude != null) {
            stmt.bindDouble(17, locationLatitude);
        }
 
        Float locationAccuracy = entity.getLocationAccuracy();
        if (locationAccuracy != null) {
            // The Float is widened to double for the REAL column; readEntity narrows it back with
            // getFloat.
            stmt.bindDouble(18, locationAccuracy);
        }
 
        Trustworthiness locationTrustworthiness = entity.getLocationTrustworthiness();
        if (locationTrustworthiness != null) {
            // The trustworthiness converter yields a number here, bound as an integer, and
            // readEntity reads it back with getInt before converting.
            stmt.bindLong(19, locationTrustworthinessConverter.convertToDatabaseValue(locationTrustworthiness));
        }
 
        Float locationTrustworthyAccuracyBound = entity.getLocationTrustworthyAccuracyBound();
        if (locationTrustworthyAccuracyBound != null) {
            stmt.bindDouble(20, locationTrustworthyAccuracyBound);
        }
 
        Duration locationExpirationInterval = entity.getLocationExpirationInterval();
        if (locationExpirationInterval != null) {
            // The Duration is stored as text through the converter, in the
            // location_expirationInterval column.
            stmt.bindString(21, locationExpirationIntervalConverter.convertToDatabaseValue(locationExpirationInterval));
        }
 
        Trustworthiness moveTimeTrustworthiness = entity.getMoveTimeTrustworthiness();
        if (moveTimeTrustworthiness != null) {
            // Parameter 22 is the last column, matching ordinal 21 in Properties and offset 21 in
            // readEntity.
            stmt.bindLong(22, moveTimeTrustworthinessConverter.convertToDatabaseValue(moveTimeTrustworthiness));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VesselBayJobInstruction entity) {
        // Same bindings as the DatabaseStatement overload but for Android's SQLiteStatement. Both
        // methods must change together whenever a column is added or reordered.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, instructionTypeConverter.convertToDatabaseValue(entity.getInstructionType()));
 
        String containerId = entity.getContainerId();
        if (containerId != null) {
            stmt.bindString(3, containerId);
        }
 
        String portCallId = entity.getPortCallId();
        if (portCallId != null) {
            stmt.bindString(4, portCallId);
        }
        stmt.bindDouble(5, entity.getSequence());
 
        MoveTypeEnum moveType = entity.getMoveType();
        if (moveType != null) {
            stmt.bindString(6, moveTypeConverter.convertToDatabaseValue(moveType));
        }
 
        String carryChe = entity.getCarryChe();
        if (carryChe != null) {
            stmt.bindString(7, carryChe);
        }
 
        Boolean isConfirmed = entity.getIsConfirmed();
        if (isConfirmed != null) {
            stmt.bindLong(8, isConfirmed ? 1L: 0L);
        }
 
        String moveId = entity.getMoveId();
        if (moveId != null) {
            stmt.bindString(9, moveId);
        }
 
        String instructionId = entity.getInstructionId();
        if (instructionId != null) {
            stmt.bindString(10, instructionId);
        }
 
        ContainerCoordinate locationFrom = entity.getLocationFrom();
        if (locationFrom != null) {
            stmt.bindString(11, locationFromConverter.convertToDatabaseValue(locationFrom));
        }
 
        ContainerCoordinate locationTo = entity.getLocationTo();
        if (locationTo != null) {
            stmt.bindString(12, locationToConverter.convertToDatabaseValue(locationTo));
        }
 
        Date actionTime = entity.getActionTime();
        if (actionTime != null) {
            stmt.bindString(13, actionTimeConverter.convertToDatabaseValue(actionTime));
        }
 
        String actionBy = entity.getActionBy();
        if (actionBy != null) {
            stmt.bindString(14, actionBy);
        }
 
        Long craneId = entity.getCraneId();
        if (craneId != null) {
            stmt.bindLong(15, craneId);
        }
 
        Double locationLongitude = entity.getLocationLongitude();
        if (locationLongitude != null) {
            stmt.bindDouble(16, locationLongitude);
        }
 
        Double locationLatitude = entity.getLocationLatitude();
        if (locationLatitude != null) {
            stmt.bindDouble(17, locationLatitude);
        }
 
        Float locationAccuracy = entity.getLocationAccuracy();
        if (locationAccuracy != null) {
            stmt.bindDouble(18, locationAccuracy);
        }
 
        Trustworthiness locationTrustworthiness = entity.getLocationTrustworthiness();
        if (locationTrustworthiness != null) {
            stmt.bindLong(19, locationTrustworthinessConverter.convertToDatabaseValue(locationTrustworthiness));
        }
 
        Float locationTrustworthyAccuracyBound = entity.getLocationTrustworthyAccuracyBound();
        if (locationTrustworthyAccuracyBound != null) {
            stmt.bindDouble(20, locationTrustworthyAccuracyBound);
        }
 
        Duration locationExpirationInterval = entity.getLocationExpirationInterval();
        if (locationExpirationInterval != null) {
            stmt.bindString(21, locationExpirationIntervalConverter.convertToDatabaseValue(locationExpirationInterval));
        }
 
        Trustworthiness moveTimeTrustworthiness = entity.getMoveTimeTrustworthiness();
        if (moveTimeTrustworthiness != null) {
            stmt.bindLong(22, moveTimeTrustworthinessConverter.convertToDatabaseValue(moveTimeTrustworthiness));
        }
    }

    @Override
    protected final void attachEntity(VesselBayJobInstruction entity) {
        super.attachEntity(entity);
        // After the base attachment, the entity is handed this DAO's session, which is null if the
        // single-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read from a joined row in which this table's columns do not
        // start at position 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override    
    public VesselBayJobInstruction readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the columns starting at offset, in constructor argument order.
        // Cursor position offset+n holds the column bound as parameter n+1.
        VesselBayJobInstruction entity = new VesselBayJobInstruction( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            instructionTypeConverter.convertToEntityProperty(cursor.getString(offset + 1)), // instructionType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // containerId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // portCallId
            cursor.getFloat(offset + 4), // sequence
            cursor.isNull(offset + 5) ? null : moveTypeConverter.convertToEntityProperty(cursor.getString(offset + 5)), // moveType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // carryChe
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isConfirmed
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // moveId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // instructionId
            cursor.isNull(offset + 10) ? null : locationFromConverter.convertToEntityProperty(cursor.getString(offset + 10)), // locationFrom
            cursor.isNull(offset + 11) ? null : locationToConverter.convertToEntityProperty(cursor.getString(offset + 11)), // locationTo
            cursor.isNull(offset + 12) ? null : actionTimeConverter.convertToEntityProperty(cursor.getString(offset + 12)), // actionTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // actionBy
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // craneId
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // locationLongitude
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // locationLatitude
            cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17), // locationAccuracy
            cursor.isNull(offset + 18) ? null : locationTrustworthinessConverter.convertToEntityProperty(cursor.getInt(offset + 18)), // locationTrustworthiness
            cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19), // locationTrustworthyAccuracyBound
            cursor.isNull(offset + 20) ? null : locationExpirationIntervalConverter.convertToEntityProperty(cursor.getString(offset + 20)), // locationExpirationInterval
            cursor.isNull(offset + 21) ? null : moveTimeTrustworthinessConverter.convertToEntityProperty(cursor.getInt(offset + 21)) // moveTimeTrustworthiness
        );
        // The new instance is returned as built; attaching it to the session and identity scope is
        // left to the AbstractDao caller.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VesselBayJobInstruction entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets and conversions as the
        // constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Like the constructor path, this has no isNull check because instructionType is NOT NULL
        // in the schema.
        entity.setInstructionType(instructionTypeConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setContainerId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPortCallId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // A primitive setter, so there is no null branch.
        entity.setSequence(cursor.getFloat(offset + 4));
        entity.setMoveType(cursor.isNull(offset + 5) ? null : moveTypeConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setCarryChe(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Uses the same non-zero test as the other readEntity method, so true is stored as 1 and
        // read back as true.
        entity.setIsConfirmed(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setMoveId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setInstructionId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLocationFrom(cursor.isNull(offset + 10) ? null : locationFromConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setLocationTo(cursor.isNull(offset + 11) ? null : locationToConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setActionTime(cursor.isNull(offset + 12) ? null : actionTimeConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setActionBy(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCraneId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setLocationLongitude(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setLocationLatitude(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setLocationAccuracy(cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17));
        entity.setLocationTrustworthiness(cursor.isNull(offset + 18) ? null : locationTrustworthinessConverter.convertToEntityProperty(cursor.getInt(offset + 18)));
        entity.setLocationTrustworthyAccuracyBound(cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19));
        entity.setLocationExpirationInterval(cursor.isNull(offset + 20) ? null : locationExpirationIntervalConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        // Offset 21 is the last column; an offset beyond the table's column count would read into
        // joined columns.
        entity.setMoveTimeTrustworthiness(cursor.isNull(offset + 21) ? null : moveTimeTrustworthinessConverter.convertToEntityProperty(cursor.getInt(offset + 21)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VesselBayJobInstruction entity, long rowId) {
        // The row id returned by the insert becomes the entity's id. With the INTEGER PRIMARY KEY
        // column this is the same value as the id stored in the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VesselBayJobInstruction entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VesselBayJobInstruction entity) {
        // Unlike getKey, this has no guard and expects a non-null entity. It returns false for
        // entities that have not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Updatable entities allow greenDAO update calls to rewrite existing rows, keyed by id.
        return true;
    }
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            // The column order T, then T0, then T1 fixes where each table's columns start in the
            // result row; loadCurrentDeep depends on this order.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // The Container and Crane column lists come from the session's DAOs, so a change to
            // those tables changes the offsets used in loadCurrentDeep.
            SqlUtils.appendColumns(builder, "T0", daoSession.getContainerDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCraneDao().getAllColumns());
            builder.append(" FROM VesselBayJobInstructions T");
            // A LEFT JOIN keeps instructions with no matching container or crane, or with a null
            // containerId or craneId; their joined columns come back NULL.
            builder.append(" LEFT JOIN Containers T0 ON T.\"containerId\"=T0.\"id\"");
            builder.append(" LEFT JOIN Cranes T1 ON T.\"craneId\"=T1.\"id\"");
            // The trailing space lets callers append "WHERE ..." or any other clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    protected VesselBayJobInstruction loadCurrentDeep(Cursor cursor, boolean lock) {
        // Offset 0 reads this table's own columns, under alias T, at the front of the row.
        VesselBayJobInstruction entity = loadCurrent(cursor, 0, lock);
        // This table has 22 columns, so the Container columns start at position 22. The Crane
        // columns then start at 22 plus the Container DAO's column count.
        int offset = getAllColumns().length;

        Container container = loadCurrentOther(daoSession.getContainerDao(), cursor, offset);
        // The related objects are set directly on the entity from the same row, with no extra
        // query.
        entity.setContainer(container);
        offset += daoSession.getContainerDao().getAllColumns().length;

        Crane crane = loadCurrentOther(daoSession.getCraneDao(), cursor, offset);
        entity.setCrane(crane);

        return entity;    
    }

    public VesselBayJobInstruction loadDeep(Long key) {
        // The WHERE clause below binds a single key value, so a single-column primary key is
        // required.
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."id"=? so the key is matched against this table's id and not the joined
        // tables' id columns.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string argument for the ? placeholder.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // An empty result gives null. A result with more than one row throws and reports the
            // row count in the message.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // The true argument locks the identity scope for this single row, unlike the list
            // loader, which holds the lock around its whole loop.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the early null return and the
            // exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new VesselBayJobInstruction objects. */
    public List<VesselBayJobInstruction> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // Sized to the row count so the list does not have to grow while rows are added.
        List<VesselBayJobInstruction> list = new ArrayList<VesselBayJobInstruction>(count);
        
        // An empty cursor returns an empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is locked once for the whole loop and sized for count entries, which
                // is why each loadCurrentDeep call below passes false for lock.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocks in finally, so an exception while reading a row does not leave the
                // identity scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Wraps loadAllDeepFromCursor and always closes the cursor, even if reading a row throws.
     */
    protected List<VesselBayJobInstruction> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<VesselBayJobInstruction> queryDeep(String where, String... selectionArg) {
        // The where text is appended directly after the deep SELECT's trailing space, so it must
        // begin with its own keyword such as WHERE. Columns must be qualified as T, T0 or T1 to
        // avoid ambiguous names, and each ? is filled from selectionArg in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
