/*
 * Maps BayStructure objects to rows of the SQLite table Bays through greenDAO's AbstractDao, keyed
 * by the id column. The Properties ordinals, the CREATE TABLE column order, the bind indexes
 * (ordinal + 1) and the cursor offsets all follow one order: id, vesselStructureId, isoCode,
 * deckType, pairedBayType, hasPairedBay, isVirtual, isVirtualPairedBay. A column change must
 * therefore touch each of them. Enums pass through the two converters as TEXT, and Booleans as
 * INTEGER 1 or 0. _queryVesselStructure_BayList loads the bays of one vesselStructureId with a
 * lazily built query used per thread.
 */
package arl.terminal.craneexecutor.models.vessel.bay;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import arl.terminal.craneexecutor.db.converters.DeckTypeConverter;
import arl.terminal.craneexecutor.db.converters.PairedBayTypeConverter;
import arl.terminal.craneexecutor.domain.entities.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "Bays".
*/
public class BayStructureDao extends AbstractDao<BayStructure, Long> {

    /**
     * createTable and dropTable spell out "Bays" as literals rather than using this constant, so a
     * rename must change those strings too.
     */
    public static final String TABLENAME = "Bays";

    /**
     * One converter of each kind per DAO instance, shared by both bindValues overloads and both
     * readEntity overloads.
     */
    private final DeckTypeConverter deckTypeConverter = new DeckTypeConverter();

    private final PairedBayTypeConverter pairedBayTypeConverter = new PairedBayTypeConverter();

    /**
     * Properties of entity BayStructure.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal: readEntity reads offset + ordinal and
         * bindValues binds ordinal + 1. DeckType and PairedBayType are typed String because the
         * enums are stored as converter text.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property VesselStructureId = new Property(1, Long.class, "vesselStructureId", false, "vesselStructureId");
        public final static Property IsoCode = new Property(2, Integer.class, "isoCode", false, "isoCode");
        public final static Property DeckType = new Property(3, String.class, "deckType", false, "deckType");
        public final static Property PairedBayType = new Property(4, String.class, "pairedBayType", false, "pairedBayType");
        public final static Property HasPairedBay = new Property(5, Boolean.class, "hasPairedBay", false, "hasPairedBay");
        public final static Property IsVirtual = new Property(6, Boolean.class, "isVirtual", false, "isVirtual");
        public final static Property IsVirtualPairedBay = new Property(7, Boolean.class, "isVirtualPairedBay", false, "isVirtualPairedBay");
    }

    /**
     * Built on the first call of _queryVesselStructure_BayList and reused by every later call.
     */
    private Query<BayStructure> vesselStructure_BayListQuery;

    public BayStructureDao(DaoConfig config) {
        super(config);
    }
    
    public BayStructureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "Bays" (...), so
        // running it against an existing schema does nothing instead of failing. The same prefix
        // goes on the index statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A second execSQL adds a unique index on id, which needs the table to exist, so the two
        // statements must run in this order.
        db.execSQL("CREATE TABLE " + constraint + "\"Bays\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"vesselStructureId\" INTEGER," + // 1: vesselStructureId
                "\"isoCode\" INTEGER," + // 2: isoCode
                "\"deckType\" TEXT," + // 3: deckType
                "\"pairedBayType\" TEXT," + // 4: pairedBayType
                "\"hasPairedBay\" INTEGER," + // 5: hasPairedBay
                "\"isVirtual\" INTEGER," + // 6: isVirtual
                "\"isVirtualPairedBay\" INTEGER);"); // 7: isVirtualPairedBay
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_Bays_id ON \"Bays\"" +
                " (\"id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Bays\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BayStructure entity) {
        // The statement is reused across entities, so old bindings are cleared first. A null field
        // is then skipped and binds as SQL NULL rather than keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so AUTOINCREMENT picks the key on insert and
        // updateKeyAfterInsert copies it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long vesselStructureId = entity.getVesselStructureId();
        if (vesselStructureId != null) {
            stmt.bindLong(2, vesselStructureId);
        }
 
        Integer isoCode = entity.getIsoCode();
        if (isoCode != null) {
            stmt.bindLong(3, isoCode);
        }
 
        DeckTypeEnum deckType = entity.getDeckType();
        if (deckType != null) {
            // The enum is written as the converter's string, matching the TEXT column and the
            // convertToEntityProperty call in readEntity.
            stmt.bindString(4, deckTypeConverter.convertToDatabaseValue(deckType));
        }
 
        PairedBayTypeEnum pairedBayType = entity.getPairedBayType();
        if (pairedBayType != null) {
            stmt.bindString(5, pairedBayTypeConverter.convertToDatabaseValue(pairedBayType));
        }
 
        Boolean hasPairedBay = entity.getHasPairedBay();
        if (hasPairedBay != null) {
            // Booleans become 1 or 0. For example, true binds 1L to index 6, and readEntity later
            // turns any non-zero short back into true.
            stmt.bindLong(6, hasPairedBay ? 1L: 0L);
        }
 
        Boolean isVirtual = entity.getIsVirtual();
        if (isVirtual != null) {
            stmt.bindLong(7, isVirtual ? 1L: 0L);
        }
 
        Boolean isVirtualPairedBay = entity.getIsVirtualPairedBay();
        if (isVirtualPairedBay != null) {
            stmt.bindLong(8, isVirtualPairedBay ? 1L: 0L);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for Android's raw statement; both must be
     * changed together when a column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BayStructure entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long vesselStructureId = entity.getVesselStructureId();
        if (vesselStructureId != null) {
            stmt.bindLong(2, vesselStructureId);
        }
 
        Integer isoCode = entity.getIsoCode();
        if (isoCode != null) {
            stmt.bindLong(3, isoCode);
        }
 
        DeckTypeEnum deckType = entity.getDeckType();
        if (deckType != null) {
            stmt.bindString(4, deckTypeConverter.convertToDatabaseValue(deckType));
        }
 
        PairedBayTypeEnum pairedBayType = entity.getPairedBayType();
        if (pairedBayType != null) {
            stmt.bindString(5, pairedBayTypeConverter.convertToDatabaseValue(pairedBayType));
        }
 
        Boolean hasPairedBay = entity.getHasPairedBay();
        if (hasPairedBay != null) {
            stmt.bindLong(6, hasPairedBay ? 1L: 0L);
        }
 
        Boolean isVirtual = entity.getIsVirtual();
        if (isVirtual != null) {
            stmt.bindLong(7, isVirtual ? 1L: 0L);
        }
 
        Boolean isVirtualPairedBay = entity.getIsVirtualPairedBay();
        if (isVirtualPairedBay != null) {
            stmt.bindLong(8, isVirtualPairedBay ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset, so with offset 3 the id comes from cursor column
        // 3. A NULL id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BayStructure readEntity(Cursor cursor, int offset) {
        // Arguments follow the BayStructure constructor's parameter order, which matches the
        // column order. stackList is not part of the row and stays null.
        BayStructure entity = new BayStructure( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // vesselStructureId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // isoCode
            cursor.isNull(offset + 3) ? null : deckTypeConverter.convertToEntityProperty(cursor.getString(offset + 3)), // deckType
            cursor.isNull(offset + 4) ? null : pairedBayTypeConverter.convertToEntityProperty(cursor.getString(offset + 4)), // pairedBayType
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // hasPairedBay
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isVirtual
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0 // isVirtualPairedBay
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BayStructure entity, int offset) {
        // Refills an existing instance through setters, column by column. stackList is not touched
        // and keeps whatever the instance held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVesselStructureId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIsoCode(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDeckType(cursor.isNull(offset + 3) ? null : deckTypeConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setPairedBayType(cursor.isNull(offset + 4) ? null : pairedBayTypeConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setHasPairedBay(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setIsVirtual(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setIsVirtualPairedBay(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BayStructure entity, long rowId) {
        // Because id is an INTEGER PRIMARY KEY, the rowid returned by the insert is the id itself.
        // For example, rowId 42 sets the entity's id to 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BayStructure entity) {
        // Returns null for a null entity instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(BayStructure entity) {
        // A null id means the entity has no key yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits update operations for this entity type.
        return true;
    }
    
    /** Internal query to resolve the "bayList" to-many relationship of VesselStructure. */
    public List<BayStructure> _queryVesselStructure_BayList(Long vesselStructureId) {
        // The lock makes only one thread build the shared query. eq(null) creates a placeholder
        // parameter that each call fills in.
        synchronized (this) {
            if (vesselStructure_BayListQuery == null) {
                QueryBuilder<BayStructure> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.VesselStructureId.eq(null));
                vesselStructure_BayListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance bound to the calling thread, so setting the
        // parameter here does not disturb other threads using the same base query.
        Query<BayStructure> query = vesselStructure_BayListQuery.forCurrentThread();
        // Parameter 0 is the only placeholder. For example, 5 returns every row whose
        // vesselStructureId is 5, and an empty list when none match.
        query.setParameter(0, vesselStructureId);
        return query.list();
    }

}
