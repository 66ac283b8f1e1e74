/*
 * Maps Container entities to rows of the Containers SQLite table through greenDAO's AbstractDao
 * contract. createTable and dropTable manage the schema, and the two bindValues overloads write an
 * entity's 27 fields into an insert or update statement. The two readEntity overloads then rebuild
 * an entity, or refill an existing one, from a cursor row. Column order is fixed across all of
 * these: statement parameters run from 1 to 27, cursor columns from offset plus 0 to offset plus
 * 26, and the Properties ordinals from 0 to 26, all in the same order. Booleans are stored as 0/1
 * integers, the two enum fields as text through converter instances, and rows are keyed by the
 * string id rather than SQLite's row id.
 */
package arl.terminal.craneexecutor.models.container;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import arl.terminal.craneexecutor.db.converters.ChangedTypeConverter;
import arl.terminal.craneexecutor.db.converters.OOGTypeConverter;
import arl.terminal.craneexecutor.domain.entities.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "Containers".
 */
public class ContainerDao extends AbstractDao<Container, String> {

    /**
     * The same name is also written literally, quoted, into the CREATE TABLE, CREATE INDEX and
     * DROP statements, so renaming the table means changing all of them.
     */
    public static final String TABLENAME = "Containers";
    /**
     * Each DAO has its own converter instances, used when binding (enum to text) and when reading
     * (text back to enum) the changedType and oogType columns.
     */
    private final ChangedTypeConverter changedTypeConverter = new ChangedTypeConverter();
    private final OOGTypeConverter oogTypeConverter = new OOGTypeConverter();


    public ContainerDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the DaoSession on to the base class along with the config.
     */
    public ContainerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, the prefix turns both the table creation and the index creation into
        // no-ops when they already exist, so the method can be run repeatedly. Without it, a
        // second call makes SQLite report that the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each column comment gives the zero-based cursor index that readEntity uses, and the bind
        // parameter is one higher. For example, locationSlot is column 5 and parameter 6.
        db.execSQL("CREATE TABLE " + constraint + "\"Containers\" (" +
                "\"id\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"portCallId\" TEXT," + // 1: portCallId
                "\"containerNumber\" TEXT NOT NULL ," + // 2: containerNumber
                "\"locationBay\" INTEGER," + // 3: locationBay
                "\"locationStack\" INTEGER," + // 4: locationStack
                "\"locationSlot\" INTEGER," + // 5: locationSlot
                "\"isEmpty\" INTEGER," + // 6: isEmpty
                "\"isReefer\" INTEGER," + // 7: isReefer
                "\"weight\" REAL," + // 8: weight
                "\"isoCode\" TEXT," + // 9: isoCode
                "\"portOfLoad\" TEXT," + // 10: portOfLoad
                "\"lineOperator\" TEXT," + // 11: lineOperator
                "\"isHazardous\" INTEGER," + // 12: isHazardous
                "\"isDamaged\" INTEGER," + // 13: isDamaged
                "\"portOfDischarge\" TEXT," + // 14: portOfDischarge
                "\"dangerousHazardCode\" TEXT," + // 15: dangerousHazardCode
                "\"bookingNumber\" TEXT," + // 16: bookingNumber
                "\"isHiCube\" INTEGER," + // 17: isHiCube
                "\"seal1\" TEXT," + // 18: seal1
                "\"seal2\" TEXT," + // 19: seal2
                "\"portOfDelivery\" TEXT," + // 20: portOfDelivery
                "\"changedType\" TEXT," + // 21: changedType
                "\"serverContainerId\" TEXT," + // 22: serverContainerId
                "\"containerOperator\" TEXT," + // 23: containerOperator
                "\"oogType\" TEXT," + // 24: oogType
                "\"containerSize\" REAL NOT NULL ," + // 25: containerSize
                "\"clientContainerId\" TEXT);"); // 26: clientContainerId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_Containers_id ON \"Containers\" (\"id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Containers\"";
        db.execSQL(sql);
    }

    /**
     * Binds through greenDAO's own statement wrapper. The SQLiteStatement overload below binds in
     * exactly the same way, so the two must be edited together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Container entity) {
        // Statements are reused across entities. Clearing first makes every parameter skipped
        // below for a null field bind as SQL NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();

        // Parameter 1 is the primary key. A null id leaves it NULL, which the column's NOT NULL
        // constraint rejects.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String portCallId = entity.getPortCallId();
        if (portCallId != null) {
            stmt.bindString(2, portCallId);
        }
        // Bound without a null check to match the NOT NULL column, so containerNumber must be set
        // before an insert or update.
        stmt.bindString(3, entity.getContainerNumber());

        // The location is stored as three separate INTEGER columns, and each one stays NULL when
        // its part on the entity is null.
        Integer locationBay = entity.getLocationBay();
        if (locationBay != null) {
            stmt.bindLong(4, locationBay.intValue());
        }

        Integer locationStack = entity.getLocationStack();
        if (locationStack != null) {
            stmt.bindLong(5, locationStack.intValue());
        }

        Integer locationSlot = entity.getLocationSlot();
        if (locationSlot != null) {
            stmt.bindLong(6, locationSlot.intValue());
        }

        // Booleans are stored as 1 for true and 0 for false. readEntity turns any nonzero value
        // back into true.
        Boolean isEmpty = entity.getIsEmpty();
        if (isEmpty != null) {
            stmt.bindLong(7, isEmpty ? 1L: 0L);
        }

        Boolean isReefer = entity.getIsReefer();
        if (isReefer != null) {
            stmt.bindLong(8, isReefer ? 1L: 0L);
        }

        // The Float is widened to double for the REAL column and narrowed again by getFloat on
        // read, so weights round-trip at float precision.
        Float weight = entity.getWeight();
        if (weight != null) {
            stmt.bindDouble(9, weight);
        }

        String isoCode = entity.getIsoCode();
        if (isoCode != null) {
            stmt.bindString(10, isoCode);
        }

        String portOfLoad = entity.getPortOfLoad();
        if (portOfLoad != null) {
            stmt.bindString(11, portOfLoad);
        }

        String lineOperator = entity.getLineOperator();
        if (lineOperator != null) {
            stmt.bindString(12, lineOperator);
        }

        Boolean isHazardous = entity.getIsHazardous();
        if (isHazardous != null) {
            stmt.bindLong(13, isHazardous ? 1L: 0L);
        }

        Boolean isDamaged = entity.getIsDamaged();
        if (isDamaged != null) {
            stmt.bindLong(14, isDamaged ? 1L: 0L);
        }

        String portOfDischarge = entity.getPortOfDischarge();
        if (portOfDischarge != null) {
            stmt.bindString(15, portOfDischarge);
        }

        String dangerousHazardCode = entity.getDangerousHazardCode();
        if (dangerousHazardCode != null) {
            stmt.bindString(16, dangerousHazardCode);
        }

        String bookingNumber = entity.getBookingNumber();
        if (bookingNumber != null) {
            stmt.bindString(17, bookingNumber);
        }

        Boolean isHiCube = entity.getIsHiCube();
        if (isHiCube != null) {
            stmt.bindLong(18, isHiCube ? 1L: 0L);
        }

        String seal1 = entity.getSeal1();
        if (seal1 != null) {
            stmt.bindString(19, seal1);
        }

        String seal2 = entity.getSeal2();
        if (seal2 != null) {
            stmt.bindString(20, seal2);
        }

        String portOfDelivery = entity.getPortOfDelivery();
        if (portOfDelivery != null) {
            stmt.bindString(21, portOfDelivery);
        }

        // The converter turns the enum into the text stored in the column, and readEntity hands
        // that text back to the same converter.
        ChangedTypeEnum changedType = entity.getChangedType();
        if (changedType != null) {
            stmt.bindString(22, changedTypeConverter.convertToDatabaseValue(changedType));
        }

        // serverContainerId and clientContainerId are plain nullable text. The primary key is id,
        // not either of these.
        String serverContainerId = entity.getServerContainerId();
        if (serverContainerId != null) {
            stmt.bindString(23, serverContainerId);
        }

        String containerOperator = entity.getContainerOperator();
        if (containerOperator != null) {
            stmt.bindString(24, containerOperator);
        }

        // Stored as text through oogTypeConverter, the same way as changedType.
        OOGTypeEnum oogType = entity.getOogType();
        if (oogType != null) {
            stmt.bindString(25, oogTypeConverter.convertToDatabaseValue(oogType));
        }
        // Bound unconditionally because the column is NOT NULL. Parameter 26 comes before
        // clientContainerId at 27, following the table order.
        stmt.bindDouble(26, entity.getContainerSize());

        String clientContainerId = entity.getClientContainerId();
        if (clientContainerId != null) {
            stmt.bindString(27, clientContainerId);
        }
    }

    /**
     * The Android SQLiteStatement counterpart of the overload above, with the same parameter
     * numbers and the same null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Container entity) {
        // Cleared for the same reason as in the other overload: a reused statement would otherwise
        // keep stale values wherever a null field skips its bind.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String portCallId = entity.getPortCallId();
        if (portCallId != null) {
            stmt.bindString(2, portCallId);
        }
        // Unchecked here as well, so containerNumber must be non-null.
        stmt.bindString(3, entity.getContainerNumber());

        Integer locationBay = entity.getLocationBay();
        if (locationBay != null) {
            stmt.bindLong(4, locationBay.intValue());
        }

        Integer locationStack = entity.getLocationStack();
        if (locationStack != null) {
            stmt.bindLong(5, locationStack.intValue());
        }

        Integer locationSlot = entity.getLocationSlot();
        if (locationSlot != null) {
            stmt.bindLong(6, locationSlot.intValue());
        }

        Boolean isEmpty = entity.getIsEmpty();
        if (isEmpty != null) {
            stmt.bindLong(7, isEmpty ? 1L: 0L);
        }

        Boolean isReefer = entity.getIsReefer();
        if (isReefer != null) {
            stmt.bindLong(8, isReefer ? 1L: 0L);
        }

        Float weight = entity.getWeight();
        if (weight != null) {
            stmt.bindDouble(9, weight);
        }

        String isoCode = entity.getIsoCode();
        if (isoCode != null) {
            stmt.bindString(10, isoCode);
        }

        String portOfLoad = entity.getPortOfLoad();
        if (portOfLoad != null) {
            stmt.bindString(11, portOfLoad);
        }

        String lineOperator = entity.getLineOperator();
        if (lineOperator != null) {
            stmt.bindString(12, lineOperator);
        }

        Boolean isHazardous = entity.getIsHazardous();
        if (isHazardous != null) {
            stmt.bindLong(13, isHazardous ? 1L: 0L);
        }

        Boolean isDamaged = entity.getIsDamaged();
        if (isDamaged != null) {
            stmt.bindLong(14, isDamaged ? 1L: 0L);
        }

        String portOfDischarge = entity.getPortOfDischarge();
        if (portOfDischarge != null) {
            stmt.bindString(15, portOfDischarge);
        }

        String dangerousHazardCode = entity.getDangerousHazardCode();
        if (dangerousHazardCode != null) {
            stmt.bindString(16, dangerousHazardCode);
        }

        String bookingNumber = entity.getBookingNumber();
        if (bookingNumber != null) {
            stmt.bindString(17, bookingNumber);
        }

        Boolean isHiCube = entity.getIsHiCube();
        if (isHiCube != null) {
            stmt.bindLong(18, isHiCube ? 1L: 0L);
        }

        String seal1 = entity.getSeal1();
        if (seal1 != null) {
            stmt.bindString(19, seal1);
        }

        String seal2 = entity.getSeal2();
        if (seal2 != null) {
            stmt.bindString(20, seal2);
        }

        String portOfDelivery = entity.getPortOfDelivery();
        if (portOfDelivery != null) {
            stmt.bindString(21, portOfDelivery);
        }

        // Uses the same converter output as the first overload, so both binding paths store
        // identical text for a given enum.
        ChangedTypeEnum changedType = entity.getChangedType();
        if (changedType != null) {
            stmt.bindString(22, changedTypeConverter.convertToDatabaseValue(changedType));
        }

        String serverContainerId = entity.getServerContainerId();
        if (serverContainerId != null) {
            stmt.bindString(23, serverContainerId);
        }

        String containerOperator = entity.getContainerOperator();
        if (containerOperator != null) {
            stmt.bindString(24, containerOperator);
        }

        OOGTypeEnum oogType = entity.getOogType();
        if (oogType != null) {
            stmt.bindString(25, oogTypeConverter.convertToDatabaseValue(oogType));
        }
        // Always written, since containerSize is NOT NULL and has no null case.
        stmt.bindDouble(26, entity.getContainerSize());

        String clientContainerId = entity.getClientContainerId();
        if (clientContainerId != null) {
            stmt.bindString(27, clientContainerId);
        }
    }

    /**
     * Reads the primary key from the first column of the entity's block, which starts at offset.
     * This lets a query place the entity's columns anywhere in the row.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns null when the id column is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds a new Container from cursor columns offset through offset+26. The values are passed
     * by position, so the constructor's parameter order must match the table's column order.
     */
    @Override
    public Container readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, so SQL NULL becomes a Java null rather
        // than 0, false or an empty string. For example, isReefer stored as 1 reads back as true,
        // and stored as NULL reads back as null. containerNumber and containerSize are read
        // without that check because their columns are NOT NULL.
        Container entity = new Container(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // portCallId
                cursor.getString(offset + 2), // containerNumber
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // locationBay
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // locationStack
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // locationSlot
                cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isEmpty
                cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isReefer
                cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // weight
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // isoCode
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // portOfLoad
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lineOperator
                cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // isHazardous
                cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // isDamaged
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // portOfDischarge
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // dangerousHazardCode
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // bookingNumber
                cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // isHiCube
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // seal1
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // seal2
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // portOfDelivery
                cursor.isNull(offset + 21) ? null : changedTypeConverter.convertToEntityProperty(cursor.getString(offset + 21)), // changedType
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // serverContainerId
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // containerOperator
                cursor.isNull(offset + 24) ? null : oogTypeConverter.convertToEntityProperty(cursor.getString(offset + 24)), // oogType
                cursor.getDouble(offset + 25), // containerSize
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // clientContainerId
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the same column block. It uses the same
     * order and null handling as the constructor-based readEntity, so the two must change
     * together.
     */
    @Override
    public void readEntity(Cursor cursor, Container entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPortCallId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // No isNull check here, because the column is NOT NULL.
        entity.setContainerNumber(cursor.getString(offset + 2));
        entity.setLocationBay(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setLocationStack(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setLocationSlot(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        // getShort(...) != 0 maps 1 to true and 0 to false, while NULL stays null.
        entity.setIsEmpty(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setIsReefer(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setWeight(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setIsoCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPortOfLoad(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLineOperator(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsHazardous(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setIsDamaged(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setPortOfDischarge(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDangerousHazardCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBookingNumber(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIsHiCube(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setSeal1(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSeal2(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPortOfDelivery(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // The enum is rebuilt from its stored text by the same converter that produced that text
        // in bindValues.
        entity.setChangedType(cursor.isNull(offset + 21) ? null : changedTypeConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setServerContainerId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setContainerOperator(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setOogType(cursor.isNull(offset + 24) ? null : oogTypeConverter.convertToEntityProperty(cursor.getString(offset + 24)));
        // Read without a null check because containerSize is NOT NULL and is declared with the
        // primitive double type in Properties.
        entity.setContainerSize(cursor.getDouble(offset + 25));
        entity.setClientContainerId(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
    }

    /**
     * Returns the entity's own string id and ignores rowId, since the key is the id column and not
     * SQLite's row id.
     */
    @Override
    protected final String updateKeyAfterInsert(Container entity, long rowId) {
        return entity.getId();
    }

    /**
     * Tolerates null: a null entity yields a null key. hasKey below calls getId directly and so
     * needs a non-null entity.
     */
    @Override
    public String getKey(Container entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True only when the string id is set. The SQLite row id is never consulted.
     */
    @Override
    public boolean hasKey(Container entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base class that Container entities may be updated in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Properties of entity Container.*/
    public static class Properties {
        /**
         * Each Property's first argument is its column index, which equals the cursor offset used
         * in readEntity. The fourth argument marks the primary key, and among these properties
         * only Id sets it to true.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "id");
        public final static Property PortCallId = new Property(1, String.class, "portCallId", false, "portCallId");
        public final static Property ContainerNumber = new Property(2, String.class, "containerNumber", false, "containerNumber");
        public final static Property LocationBay = new Property(3, Integer.class, "locationBay", false, "locationBay");
        public final static Property LocationStack = new Property(4, Integer.class, "locationStack", false, "locationStack");
        public final static Property LocationSlot = new Property(5, Integer.class, "locationSlot", false, "locationSlot");
        /**
         * Boolean properties map to the 0/1 INTEGER columns written by bindValues.
         */
        public final static Property IsEmpty = new Property(6, Boolean.class, "isEmpty", false, "isEmpty");
        public final static Property IsReefer = new Property(7, Boolean.class, "isReefer", false, "isReefer");
        public final static Property Weight = new Property(8, Float.class, "weight", false, "weight");
        public final static Property IsoCode = new Property(9, String.class, "isoCode", false, "isoCode");
        public final static Property PortOfLoad = new Property(10, String.class, "portOfLoad", false, "portOfLoad");
        public final static Property LineOperator = new Property(11, String.class, "lineOperator", false, "lineOperator");
        public final static Property IsHazardous = new Property(12, Boolean.class, "isHazardous", false, "isHazardous");
        public final static Property IsDamaged = new Property(13, Boolean.class, "isDamaged", false, "isDamaged");
        public final static Property PortOfDischarge = new Property(14, String.class, "portOfDischarge", false, "portOfDischarge");
        public final static Property DangerousHazardCode = new Property(15, String.class, "dangerousHazardCode", false, "dangerousHazardCode");
        public final static Property BookingNumber = new Property(16, String.class, "bookingNumber", false, "bookingNumber");
        public final static Property IsHiCube = new Property(17, Boolean.class, "isHiCube", false, "isHiCube");
        public final static Property Seal1 = new Property(18, String.class, "seal1", false, "seal1");
        public final static Property Seal2 = new Property(19, String.class, "seal2", false, "seal2");
        public final static Property PortOfDelivery = new Property(20, String.class, "portOfDelivery", false, "portOfDelivery");
        /**
         * Declared as String rather than the enum because the column holds the converter's text,
         * so query conditions on it must compare against that text.
         */
        public final static Property ChangedType = new Property(21, String.class, "changedType", false, "changedType");
        public final static Property ServerContainerId = new Property(22, String.class, "serverContainerId", false, "serverContainerId");
        public final static Property ContainerOperator = new Property(23, String.class, "containerOperator", false, "containerOperator");
        /**
         * Also String, for the same converter-text reason as ChangedType.
         */
        public final static Property OogType = new Property(24, String.class, "oogType", false, "oogType");
        /**
         * Primitive double rather than a boxed type, in line with the NOT NULL column and the
         * unchecked reads.
         */
        public final static Property ContainerSize = new Property(25, double.class, "containerSize", false, "containerSize");
        /**
         * The last column, index 26, bound as parameter 27.
         */
        public final static Property ClientContainerId = new Property(26, String.class, "clientContainerId", false, "clientContainerId");
    }

}
