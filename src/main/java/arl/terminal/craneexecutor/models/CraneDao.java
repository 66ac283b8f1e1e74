/*
 * Maps Crane objects to the Cranes table through greenDAO's AbstractDao, keyed by the nullable
 * Long id. The column order in createTable, the Property ordinals, the bind indices (ordinal plus
 * one) and the cursor offsets all follow id, serverCraneId, portCallId, name, code, so a change to
 * one must be made in all of them. An insert leaves a null id unbound so SQLite assigns one, and
 * updateKeyAfterInsert copies it back to the entity. One extra query lists the cranes of a single
 * port call.
 */
package arl.terminal.craneexecutor.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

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
 * DAO for table "Cranes".
*/
public class CraneDao extends AbstractDao<Crane, Long> {

    public static final String TABLENAME = "Cranes";

    /**
     * Properties of entity Crane.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal used for cursor offsets; true marks the primary
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property ServerCraneId = new Property(1, String.class, "serverCraneId", false, "serverCraneId");
        public final static Property PortCallId = new Property(2, String.class, "portCallId", false, "portCallId");
        public final static Property Name = new Property(3, String.class, "name", false, "name");
        public final static Property Code = new Property(4, String.class, "code", false, "code");
    }

    /**
     * Built once and reused; each call works on a per-thread copy, so the shared instance is not
     * given parameters directly.
     */
    private Query<Crane> portCall_AssignedCranesQuery;

    public CraneDao(DaoConfig config) {
        super(config);
    }
    
    public CraneDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the statement becomes CREATE TABLE IF NOT EXISTS, which does nothing when the
        // table already exists instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"Cranes\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"serverCraneId\" TEXT NOT NULL ," + // 1: serverCraneId
                "\"portCallId\" TEXT NOT NULL ," + // 2: portCallId
                "\"name\" TEXT NOT NULL ," + // 3: name
                "\"code\" TEXT NOT NULL );"); // 4: code
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Cranes\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Crane entity) {
        // The statement is reused, so clearing matters: without it a null id would keep the
        // previous row's id binding instead of binding NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Android's bindString throws on null and these columns are NOT NULL, so all four strings
        // must be set before an insert; name and code are written trimmed.
        stmt.bindString(2, entity.getServerCraneId());
        stmt.bindString(3, entity.getPortCallId());
        stmt.bindString(4, entity.getName());
        stmt.bindString(5, entity.getCode());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Crane entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getServerCraneId());
        stmt.bindString(3, entity.getPortCallId());
        stmt.bindString(4, entity.getName());
        stmt.bindString(5, entity.getCode());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Crane readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor: with offset 0 the name is
        // read from column 3, with offset 5 from column 8.
        Crane entity = new Crane( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // serverCraneId
            cursor.getString(offset + 2), // portCallId
            cursor.getString(offset + 3), // name
            cursor.getString(offset + 4) // code
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Crane entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerCraneId(cursor.getString(offset + 1));
        entity.setPortCallId(cursor.getString(offset + 2));
        entity.setName(cursor.getString(offset + 3));
        entity.setCode(cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Crane entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's row id is the id value itself.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Crane entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Crane entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "assignedCranes" to-many relationship of PortCall. */
    public List<Crane> _queryPortCall_AssignedCranes(String portCallId) {
        synchronized (this) {
            if (portCall_AssignedCranesQuery == null) {
                QueryBuilder<Crane> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real port call id is set on each
                // call below.
                queryBuilder.where(Properties.PortCallId.eq(null));
                portCall_AssignedCranesQuery = queryBuilder.build();
            }
        }
        Query<Crane> query = portCall_AssignedCranesQuery.forCurrentThread();
        query.setParameter(0, portCallId);
        // Returns the cranes whose portCallId equals the argument, or an empty list when there are
        // none.
        return query.list();
    }

}
