/*
 * Maps DefaultSetting entities to rows of the DefaultSettings SQLite table through greenDAO's
 * AbstractDao, keyed by a text id. bindValues writes the nine columns by position and turns five
 * entity values into text with SpeedDialsConverter instances. readEntity reads the same columns
 * back and rebuilds those values with the same converters. The column order must agree everywhere
 * it appears: in Properties, createTable, the bind indices and the cursor offsets. Adding or
 * moving a column means changing all of them together.
 */
package arl.terminal.craneexecutor.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import arl.terminal.craneexecutor.db.converters.SpeedDialsConverter;
import arl.terminal.craneexecutor.domain.entities.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is String, so rows are identified by the entity's own speedDialId rather than by a
 * generated rowid.
 */
public class DefaultSettingDao extends AbstractDao<DefaultSetting, String> {

    public static final String TABLENAME = "DefaultSettings";

    /**
     * Properties of entity DefaultSetting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; its property name speedDialId differs from its column name
         * defaultSettingId, and queries built from this Property use defaultSettingId.
         */
        public final static Property SpeedDialId = new Property(0, String.class, "speedDialId", true, "defaultSettingId");
        /**
         * The converted properties are declared as String because that is their column type; the
         * entity holds whatever its matching converter field produces.
         */
        public final static Property ContainerPrefixList = new Property(1, String.class, "containerPrefixList", false, "containerPrefixList");
        public final static Property IsoList = new Property(2, String.class, "isoList", false, "isoList");
        public final static Property EmptyDischargeDeliveryList = new Property(3, String.class, "emptyDischargeDeliveryList", false, "emptyDischargeDeliveryList");
        public final static Property FullDischargeDeliveryList = new Property(4, String.class, "fullDischargeDeliveryList", false, "fullDischargeDeliveryList");
        public final static Property OperatorList = new Property(5, String.class, "operatorList", false, "operatorList");
        public final static Property ShippingLineName = new Property(6, String.class, "shippingLineName", false, "shippingLineName");
        /**
         * The two weights are the only columns without NOT NULL, so they alone may be stored as
         * NULL.
         */
        public final static Property Empty20Weight = new Property(7, Float.class, "empty20Weight", false, "empty20Weight");
        public final static Property Empty40Weight = new Property(8, Float.class, "empty40Weight", false, "empty40Weight");
    }

    /**
     * One converter per converted column; each turns the entity value into the text stored in its
     * column and back again.
     */
    private final SpeedDialsConverter containerPrefixListConverter = new SpeedDialsConverter();
    private final SpeedDialsConverter isoListConverter = new SpeedDialsConverter();
    private final SpeedDialsConverter emptyDischargeDeliveryListConverter = new SpeedDialsConverter();
    private final SpeedDialsConverter fullDischargeDeliveryListConverter = new SpeedDialsConverter();
    private final SpeedDialsConverter operatorListConverter = new SpeedDialsConverter();


    public DefaultSettingDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session goes only to the base class; this DAO keeps no reference and does not attach it
     * to entities.
     */
    public DefaultSettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "DefaultSettings"
        // (...), so running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DefaultSettings\" (" +
                "\"defaultSettingId\" TEXT PRIMARY KEY NOT NULL ," + // 0: speedDialId
                "\"containerPrefixList\" TEXT NOT NULL ," + // 1: containerPrefixList
                "\"isoList\" TEXT NOT NULL ," + // 2: isoList
                "\"emptyDischargeDeliveryList\" TEXT NOT NULL ," + // 3: emptyDischargeDeliveryList
                "\"fullDischargeDeliveryList\" TEXT NOT NULL ," + // 4: fullDischargeDeliveryList
                "\"operatorList\" TEXT NOT NULL ," + // 5: operatorList
                "\"shippingLineName\" TEXT NOT NULL ," + // 6: shippingLineName
                "\"empty20Weight\" REAL," + // 7: empty20Weight
                "\"empty40Weight\" REAL);"); // 8: empty40Weight
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true gives DROP TABLE IF EXISTS "DefaultSettings", which does nothing when the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DefaultSettings\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DefaultSetting entity) {
        // Prepared statements are reused between rows, so old bindings are cleared first;
        // otherwise a skipped nullable index such as 8 would keep the previous entity's weight
        // instead of becoming NULL.
        stmt.clearBindings();

        // Bind indices are one-based, so Property ordinal n binds at index n + 1; a null id is
        // left unbound and therefore NULL.
        String speedDialId = entity.getSpeedDialId();
        if (speedDialId != null) {
            stmt.bindString(1, speedDialId);
        }
        // Columns 2 to 7 are NOT NULL, so each converter result and the shipping line name must be
        // non-null here.
        stmt.bindString(2, containerPrefixListConverter.convertToDatabaseValue(entity.getContainerPrefixList()));
        stmt.bindString(3, isoListConverter.convertToDatabaseValue(entity.getIsoList()));
        stmt.bindString(4, emptyDischargeDeliveryListConverter.convertToDatabaseValue(entity.getEmptyDischargeDeliveryList()));
        stmt.bindString(5, fullDischargeDeliveryListConverter.convertToDatabaseValue(entity.getFullDischargeDeliveryList()));
        stmt.bindString(6, operatorListConverter.convertToDatabaseValue(entity.getOperatorList()));
        stmt.bindString(7, entity.getShippingLineName());
 
        Float empty20Weight = entity.getEmpty20Weight();
        if (empty20Weight != null) {
            // The Float is unboxed and widened to double, so 12.5f is bound as 12.5.
            stmt.bindDouble(8, empty20Weight);
        }
 
        Float empty40Weight = entity.getEmpty40Weight();
        if (empty40Weight != null) {
            stmt.bindDouble(9, empty40Weight);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a raw Android SQLiteStatement; both
     * must use identical indices in the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DefaultSetting entity) {
        stmt.clearBindings();

        String speedDialId = entity.getSpeedDialId();
        if (speedDialId != null) {
            stmt.bindString(1, speedDialId);
        }
        stmt.bindString(2, containerPrefixListConverter.convertToDatabaseValue(entity.getContainerPrefixList()));
        stmt.bindString(3, isoListConverter.convertToDatabaseValue(entity.getIsoList()));
        stmt.bindString(4, emptyDischargeDeliveryListConverter.convertToDatabaseValue(entity.getEmptyDischargeDeliveryList()));
        stmt.bindString(5, fullDischargeDeliveryListConverter.convertToDatabaseValue(entity.getFullDischargeDeliveryList()));
        stmt.bindString(6, operatorListConverter.convertToDatabaseValue(entity.getOperatorList()));
        stmt.bindString(7, entity.getShippingLineName());
 
        Float empty20Weight = entity.getEmpty20Weight();
        if (empty20Weight != null) {
            stmt.bindDouble(8, empty20Weight);
        }
 
        Float empty40Weight = entity.getEmpty40Weight();
        if (empty40Weight != null) {
            stmt.bindDouble(9, empty40Weight);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor position of this entity's first column, so every column index is
        // shifted by it; a NULL key yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DefaultSetting readEntity(Cursor cursor, int offset) {
        // For offset 0 the weights come from cursor columns 7 and 8. The NOT NULL text columns are
        // read without null checks. The key and the weights map SQL NULL to Java null.
        DefaultSetting entity = new DefaultSetting(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // speedDialId
            containerPrefixListConverter.convertToEntityProperty(cursor.getString(offset + 1)), // containerPrefixList
            isoListConverter.convertToEntityProperty(cursor.getString(offset + 2)), // isoList
            emptyDischargeDeliveryListConverter.convertToEntityProperty(cursor.getString(offset + 3)), // emptyDischargeDeliveryList
            fullDischargeDeliveryListConverter.convertToEntityProperty(cursor.getString(offset + 4)), // fullDischargeDeliveryList
            operatorListConverter.convertToEntityProperty(cursor.getString(offset + 5)), // operatorList
            cursor.getString(offset + 6), // shippingLineName
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // empty20Weight
            cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8) // empty40Weight
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DefaultSetting entity, int offset) {
        // Fills an existing instance from the same columns in the same order as the constructor
        // path, so the two readEntity variants must change together.
        entity.setSpeedDialId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContainerPrefixList(containerPrefixListConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setIsoList(isoListConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setEmptyDischargeDeliveryList(emptyDischargeDeliveryListConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setFullDischargeDeliveryList(fullDischargeDeliveryListConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setOperatorList(operatorListConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setShippingLineName(cursor.getString(offset + 6));
        entity.setEmpty20Weight(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setEmpty40Weight(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(DefaultSetting entity, long rowId) {
        // The key is the entity's own text id, so the SQLite rowId is ignored and insertion leaves
        // the key unchanged.
        return entity.getSpeedDialId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DefaultSetting entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getSpeedDialId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DefaultSetting entity) {
        // Unlike getKey this dereferences entity, so entity must not be null; an entity whose id
        // is unset counts as having no key.
        return entity.getSpeedDialId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

}
