/*
 * greenDAO mapping between EmptyInventory objects and the seven columns of table
 * EmptyInventoryList, keyed by the entity's own String id. bindValues writes fields into an insert
 * or update statement. readEntity builds or refills an entity from a cursor. The key methods tell
 * greenDAO how to find a stored row. The Properties indexes, the 1-based bind slots and the cursor
 * offsets all share one order.
 */
package arl.terminal.craneexecutor.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import arl.terminal.craneexecutor.domain.entities.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EmptyInventoryList".
*/
public class EmptyInventoryDao extends AbstractDao<EmptyInventory, String> {

    public static final String TABLENAME = "EmptyInventoryList";

    /**
     * Properties of entity EmptyInventory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property index n is bind slot n+1 and cursor position offset+n; for example, Weight is
         * index 5, is bound at 6 and is read at offset+5.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "id");
        public final static Property PortCallId = new Property(1, String.class, "portCallId", false, "portCallId");
        public final static Property ContainerNumber = new Property(2, String.class, "containerNumber", false, "containerNumber");
        public final static Property IsoCode = new Property(3, String.class, "isoCode", false, "isoCode");
        public final static Property Operator = new Property(4, String.class, "operator", false, "operator");
        public final static Property Weight = new Property(5, Integer.class, "weight", false, "weight");
        public final static Property CreateDate = new Property(6, String.class, "createDate", false, "createDate");
    }


    public EmptyInventoryDao(DaoConfig config) {
        super(config);
    }

    public EmptyInventoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EmptyInventory entity) {
        // Null fields are not bound below. This clear makes them NULL instead of leaving a
        // previous entity's value in a reused statement.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // The String key is bound like any other column; the database does not generate it.
            stmt.bindString(1, id);
        }
 
        String portCallId = entity.getPortCallId();
        if (portCallId != null) {
            stmt.bindString(2, portCallId);
        }
 
        String containerNumber = entity.getContainerNumber();
        if (containerNumber != null) {
            stmt.bindString(3, containerNumber);
        }
 
        String isoCode = entity.getIsoCode();
        if (isoCode != null) {
            stmt.bindString(4, isoCode);
        }
 
        String operator = entity.getOperator();
        if (operator != null) {
            stmt.bindString(5, operator);
        }
 
        Integer weight = entity.getWeight();
        if (weight != null) {
            // The boxed Integer is widened to long for binding and read back with getInt.
            stmt.bindLong(6, weight);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(7, createDate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EmptyInventory entity) {
        // Wraps the Android statement so that both overloads use one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public EmptyInventory readEntity(Cursor cursor, int offset) {
        // Creates a new entity from the seven columns starting at offset. Every column is
        // null-checked because every field is nullable.
        EmptyInventory entity = new EmptyInventory( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EmptyInventory entity, int offset) {
        // Refills an existing instance column by column, using the same offsets as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPortCallId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContainerNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsoCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOperator(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWeight(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCreateDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final String updateKeyAfterInsert(EmptyInventory entity, long rowId) {
        // The row id from SQLite is ignored and the key is the String id set before insert. An
        // entity inserted with a null id therefore keeps a null key.
        return entity.getId();
    }

    @Override
    public String getKey(EmptyInventory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EmptyInventory entity) {
        // A null id counts as having no key; a null entity throws here, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
