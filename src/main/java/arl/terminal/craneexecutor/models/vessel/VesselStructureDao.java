/*
 * Maps VesselStructure objects to rows of the VesselStructures SQLite table through greenDAO's
 * AbstractDao, keyed by the Long id. Writing goes through bindValues, which fills statement
 * positions 1 to 10. Reading goes through readEntity, which takes cursor columns offset+0 to
 * offset+9. The ordinals in Properties tie the two together, so a new or reordered column must
 * change createTable, both bindValues methods, both readEntity methods and Properties in the same
 * order. The two coordinate fields become text through their own ContainerCoordinateConverter on
 * the way in and out. attachEntity hands the session to each entity, which gives it lazy bay
 * loading and its own delete, refresh and update.
 */
package arl.terminal.craneexecutor.models.vessel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import arl.terminal.craneexecutor.db.converters.ContainerCoordinateConverter;
import arl.terminal.craneexecutor.domain.entities.DaoSession;
import arl.terminal.craneexecutor.models.container.ContainerCoordinate;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VesselStructureDao extends AbstractDao<VesselStructure, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "VesselStructures";

    /**
     * One converter per coordinate column. Each converter is used for both binding and reading its
     * column.
     */
    private final ContainerCoordinateConverter maxAboveContainerCoordinateConverter = new ContainerCoordinateConverter();
    /**
     * Properties of entity VesselStructure.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first constructor argument is the column ordinal, which equals the cursor offset
         * used in readEntity. For example, Voyage has ordinal 9 and is read at offset+9. Only Id
         * is flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property LineOperator = new Property(1, String.class, "lineOperator", false, "lineOperator");
        public final static Property VesselClass = new Property(2, String.class, "vesselClass", false, "vesselClass");
        public final static Property VesselName = new Property(3, String.class, "vesselName", false, "vesselName");
        public final static Property CurrentPort = new Property(4, String.class, "currentPort", false, "currentPort");
        public final static Property CurrentPortId = new Property(5, String.class, "currentPortId", false, "currentPortId");
        public final static Property CurrentPortCallId = new Property(6, String.class, "currentPortCallId", false, "currentPortCallId");
        /**
         * Declared as String because the column holds the converter's text form, not a
         * ContainerCoordinate.
         */
        public final static Property MaxAboveContainerCoordinate = new Property(7, String.class, "maxAboveContainerCoordinate", false, "maxAboveContainerCoordinate");
        public final static Property MaxBelowContainerCoordinate = new Property(8, String.class, "maxBelowContainerCoordinate", false, "maxBelowContainerCoordinate");
        public final static Property Voyage = new Property(9, String.class, "voyage", false, "voyage");
    }

    private final ContainerCoordinateConverter maxBelowContainerCoordinateConverter = new ContainerCoordinateConverter();

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then attaches
     * entities with a null session, leaving them detached.
     */
    private DaoSession daoSession;

    public VesselStructureDao(DaoConfig config) {
        super(config);
    }
    
    public VesselStructureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating the table again on an existing database does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because id is an INTEGER PRIMARY KEY, SQLite makes it the row id. AUTOINCREMENT keeps
        // ids of deleted rows from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"VesselStructures\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"lineOperator\" TEXT," + // 1: lineOperator
                "\"vesselClass\" TEXT," + // 2: vesselClass
                "\"vesselName\" TEXT," + // 3: vesselName
                "\"currentPort\" TEXT," + // 4: currentPort
                "\"currentPortId\" TEXT," + // 5: currentPortId
                "\"currentPortCallId\" TEXT," + // 6: currentPortCallId
                "\"maxAboveContainerCoordinate\" TEXT," + // 7: maxAboveContainerCoordinate
                "\"maxBelowContainerCoordinate\" TEXT," + // 8: maxBelowContainerCoordinate
                "\"voyage\" TEXT);"); // 9: voyage
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_VesselStructures_id ON \"VesselStructures\"" +
                " (\"id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table and all its rows. With ifExists false, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VesselStructures\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VesselStructure entity) {
        // Statements are reused, so old bindings are cleared first. A field that is null is simply
        // left unbound, which binds NULL. Without clearing, the previous entity's value would stay
        // in that slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id, position 1 stays NULL on insert and SQLite assigns the next key.
        if (id != null) {
            // Positions are one-based, equal to the property ordinal plus one. For example, voyage
            // has ordinal 9 and is bound at position 10.
            stmt.bindLong(1, id);
        }
 
        String lineOperator = entity.getLineOperator();
        if (lineOperator != null) {
            stmt.bindString(2, lineOperator);
        }
 
        String vesselClass = entity.getVesselClass();
        if (vesselClass != null) {
            stmt.bindString(3, vesselClass);
        }
 
        String vesselName = entity.getVesselName();
        if (vesselName != null) {
            stmt.bindString(4, vesselName);
        }
 
        String currentPort = entity.getCurrentPort();
        if (currentPort != null) {
            stmt.bindString(5, currentPort);
        }
 
        String currentPortId = entity.getCurrentPortId();
        if (currentPortId != null) {
            stmt.bindString(6, currentPortId);
        }
 
        String currentPortCallId = entity.getCurrentPortCallId();
        if (currentPortCallId != null) {
            stmt.bindString(7, currentPortCallId);
        }
 
        ContainerCoordinate maxAboveContainerCoordinate = entity.getMaxAboveContainerCoordinate();
        if (maxAboveContainerCoordinate != null) {
            // The converter's string is what is stored. A null coordinate is never passed to the
            // converter.
            stmt.bindString(8, maxAboveContainerCoordinateConverter.convertToDatabaseValue(maxAboveContainerCoordinate));
        }
 
        ContainerCoordinate maxBelowContainerCoordinate = entity.getMaxBelowContainerCoordinate();
        if (maxBelowContainerCoordinate != null) {
            stmt.bindString(9, maxBelowContainerCoordinateConverter.convertToDatabaseValue(maxBelowContainerCoordinate));
        }
 
        String voyage = entity.getVoyage();
        if (voyage != null) {
            stmt.bindString(10, voyage);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VesselStructure entity) {
        // Same binding as the DatabaseStatement variant but for Android's SQLiteStatement. The two
        // methods must stay identical, position for position.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lineOperator = entity.getLineOperator();
        if (lineOperator != null) {
            stmt.bindString(2, lineOperator);
        }
 
        String vesselClass = entity.getVesselClass();
        if (vesselClass != null) {
            stmt.bindString(3, vesselClass);
        }
 
        String vesselName = entity.getVesselName();
        if (vesselName != null) {
            stmt.bindString(4, vesselName);
        }
 
        String currentPort = entity.getCurrentPort();
        if (currentPort != null) {
            stmt.bindString(5, currentPort);
        }
 
        String currentPortId = entity.getCurrentPortId();
        if (currentPortId != null) {
            stmt.bindString(6, currentPortId);
        }
 
        String currentPortCallId = entity.getCurrentPortCallId();
        if (currentPortCallId != null) {
            stmt.bindString(7, currentPortCallId);
        }
 
        ContainerCoordinate maxAboveContainerCoordinate = entity.getMaxAboveContainerCoordinate();
        if (maxAboveContainerCoordinate != null) {
            stmt.bindString(8, maxAboveContainerCoordinateConverter.convertToDatabaseValue(maxAboveContainerCoordinate));
        }
 
        ContainerCoordinate maxBelowContainerCoordinate = entity.getMaxBelowContainerCoordinate();
        if (maxBelowContainerCoordinate != null) {
            stmt.bindString(9, maxBelowContainerCoordinateConverter.convertToDatabaseValue(maxBelowContainerCoordinate));
        }
 
        String voyage = entity.getVoyage();
        if (voyage != null) {
            stmt.bindString(10, voyage);
        }
    }

    @Override
    protected final void attachEntity(VesselStructure entity) {
        // The base class handles its own attachment first. The entity then receives this DAO's
        // session so its lazy relation and its delete, refresh and update can run.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, read as null when the column is
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VesselStructure readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the entity can be read
        // from a wider row. For example, with offset 3, voyage is read from column 12.
        VesselStructure entity = new VesselStructure( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lineOperator
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // vesselClass
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // vesselName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // currentPort
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // currentPortId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // currentPortCallId
            cursor.isNull(offset + 7) ? null : maxAboveContainerCoordinateConverter.convertToEntityProperty(cursor.getString(offset + 7)), // maxAboveContainerCoordinate
            cursor.isNull(offset + 8) ? null : maxBelowContainerCoordinateConverter.convertToEntityProperty(cursor.getString(offset + 8)), // maxBelowContainerCoordinate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // voyage
        );
        // Each column is checked for NULL before reading, so the converters never receive null and
        // unset columns stay null fields.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VesselStructure entity, int offset) {
        // Fills an existing object instead of creating one. Every field is overwritten, and NULL
        // columns set fields back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLineOperator(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVesselClass(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVesselName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCurrentPort(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCurrentPortId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCurrentPortCallId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMaxAboveContainerCoordinate(cursor.isNull(offset + 7) ? null : maxAboveContainerCoordinateConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setMaxBelowContainerCoordinate(cursor.isNull(offset + 8) ? null : maxBelowContainerCoordinateConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setVoyage(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VesselStructure entity, long rowId) {
        // Makes the generated row id the entity's key, so later update, delete and getBayList
        // calls on the same object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VesselStructure entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VesselStructure entity) {
        // A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO it may change existing entity instances, such as writing
        // the key back after insert.
        return true;
    }
    
}
