/*
 * Maps PortCall entities to rows of the PortCalls SQLite table through greenDAO's AbstractDao,
 * keyed by the text portCallId. bindValues writes ten columns by position. It turns the arrival
 * Date into text with DateConverter, isClosed into 1 or 0, and the bitmap into a blob with
 * ImageConverter. readEntity reverses each of those steps. When the DAO is built with a session,
 * attachEntity passes that session to each entity the base class attaches, which enables
 * PortCall's crane relation and its delete, refresh and update calls.
 */
package arl.terminal.craneexecutor.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;

import arl.terminal.craneexecutor.db.converters.DateConverter;
import arl.terminal.craneexecutor.db.converters.ImageConverter;
import arl.terminal.craneexecutor.domain.entities.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PortCallDao extends AbstractDao<PortCall, String> {

    public static final String TABLENAME = "PortCalls";

    /**
     * Properties of entity PortCall.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property PortCallId = new Property(0, String.class, "portCallId", true, "portCallId");
        public final static Property VesselName = new Property(1, String.class, "vesselName", false, "vesselName");
        public final static Property VoyageIn = new Property(2, String.class, "voyageIn", false, "voyageIn");
        public final static Property VoyageOut = new Property(3, String.class, "voyageOut", false, "voyageOut");
        public final static Property PortCode = new Property(4, String.class, "portCode", false, "portCode");
        /**
         * Declared as String because the column is TEXT; the entity holds a Date, converted by
         * arrivalDateConverter.
         */
        public final static Property ArrivalDate = new Property(5, String.class, "arrivalDate", false, "arrivalDate");
        public final static Property ShippingLineName = new Property(6, String.class, "shippingLineName", false, "shippingLineName");
        public final static Property IsClosed = new Property(7, Boolean.class, "isClosed", false, "isClosed");
        public final static Property MovesNotUploaded = new Property(8, Integer.class, "movesNotUploaded", false, "movesNotUploaded");
        /**
         * The property name pictureBitmap maps to the column image, so queries built from this
         * Property use image.
         */
        public final static Property PictureBitmap = new Property(9, byte[].class, "pictureBitmap", false, "image");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attached entities remain detached.
     */
    private DaoSession daoSession;


    public PortCallDao(DaoConfig config) {
        super(config);
    }

    public PortCallDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists applies to both statements below, so running this on an existing schema
        // recreates neither the table nor the index.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PortCalls\" (" +
                "\"portCallId\" TEXT PRIMARY KEY NOT NULL ," + // 0: portCallId
                "\"vesselName\" TEXT NOT NULL ," + // 1: vesselName
                "\"voyageIn\" TEXT NOT NULL ," + // 2: voyageIn
                "\"voyageOut\" TEXT NOT NULL ," + // 3: voyageOut
                "\"portCode\" TEXT NOT NULL ," + // 4: portCode
                "\"arrivalDate\" TEXT NOT NULL ," + // 5: arrivalDate
                "\"shippingLineName\" TEXT NOT NULL ," + // 6: shippingLineName
                "\"isClosed\" INTEGER NOT NULL ," + // 7: isClosed
                "\"movesNotUploaded\" INTEGER," + // 8: movesNotUploaded
                "\"image\" BLOB);"); // 9: pictureBitmap
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PortCalls_portCallId" +
                " ON \"PortCalls\"" +
                " (\"portCallId\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PortCalls\"";
        db.execSQL(sql);
    }

    /**
     * Instance fields, initialized before any bindValues or readEntity call uses them.
     */
    private final DateConverter arrivalDateConverter = new DateConverter();

    private final ImageConverter pictureBitmapConverter = new ImageConverter();

    @Override
    protected final void bindValues(DatabaseStatement stmt, PortCall entity) {
        // movesNotUploaded (index 9) and the image (index 10) are skipped when null, so without
        // clearing, a reused statement would keep the previous port call's values there.
        stmt.clearBindings();

        String portCallId = entity.getPortCallId();
        if (portCallId != null) {
            stmt.bindString(1, portCallId);
        }
        stmt.bindString(2, entity.getVesselName());
        stmt.bindString(3, entity.getVoyageIn());
        stmt.bindString(4, entity.getVoyageOut());
        stmt.bindString(5, entity.getPortCode());
        // The arrivalDate column is NOT NULL, so the entity needs a date whose converted text is
        // non-null.
        stmt.bindString(6, arrivalDateConverter.convertToDatabaseValue(entity.getArrivalDate()));
        stmt.bindString(7, entity.getShippingLineName());
        // isClosed is unboxed here, so a null value throws NullPointerException; true is stored as
        // 1 and false as 0.
        stmt.bindLong(8, entity.getIsClosed() ? 1L: 0L);
 
        // getMovesNotUploaded turns a null field into 0, so an unset count is written as 0.
        Integer movesNotUploaded = entity.getMovesNotUploaded();
        if (movesNotUploaded != null) {
            stmt.bindLong(9, movesNotUploaded);
        }
 
        // Uses the Context-free getter, so only a bitmap the entity already holds is written;
        // otherwise the image column is left NULL.
        Bitmap pictureBitmap = entity.getPictureBitmap();
        if (pictureBitmap != null) {
            stmt.bindBlob(10, pictureBitmapConverter.convertToDatabaseValue(pictureBitmap));
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw SQLiteStatement; keep the indices
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PortCall entity) {
        stmt.clearBindings();
 
        String portCallId = entity.getPortCallId();
        if (portCallId != null) {
            stmt.bindString(1, portCallId);
        }
        stmt.bindString(2, entity.getVesselName());
        stmt.bindString(3, entity.getVoyageIn());
        stmt.bindString(4, entity.getVoyageOut());
        stmt.bindString(5, entity.getPortCode());
        stmt.bindString(6, arrivalDateConverter.convertToDatabaseValue(entity.getArrivalDate()));
        stmt.bindString(7, entity.getShippingLineName());
        stmt.bindLong(8, entity.getIsClosed() ? 1L: 0L);
 
        Integer movesNotUploaded = entity.getMovesNotUploaded();
        if (movesNotUploaded != null) {
            stmt.bindLong(9, movesNotUploaded);
        }
 
        Bitmap pictureBitmap = entity.getPictureBitmap();
        if (pictureBitmap != null) {
            stmt.bindBlob(10, pictureBitmapConverter.convertToDatabaseValue(pictureBitmap));
        }
    }

    @Override
    protected final void attachEntity(PortCall entity) {
        // The base class attaches first; then the entity receives this DAO's session so its
        // relation and active methods work.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public PortCall readEntity(Cursor cursor, int offset) {
        // isClosed is true for any nonzero stored value, and a NULL count or image stays null
        // instead of going through a conversion.
        PortCall entity = new PortCall(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // portCallId
                cursor.getString(offset + 1), // vesselName
                cursor.getString(offset + 2), // voyageIn
                cursor.getString(offset + 3), // voyageOut
                cursor.getString(offset + 4), // portCode
                arrivalDateConverter.convertToEntityProperty(cursor.getString(offset + 5)), // arrivalDate
                cursor.getString(offset + 6), // shippingLineName
                cursor.getShort(offset + 7) != 0, // isClosed
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // movesNotUploaded
                cursor.isNull(offset + 9) ? null : pictureBitmapConverter.convertToEntityProperty(cursor.getBlob(offset + 9)) // pictureBitmap
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PortCall entity, int offset) {
        // Same columns and conversions as the constructor path, written into an existing instance;
        // keep the two readEntity variants in step.
        entity.setPortCallId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setVesselName(cursor.getString(offset + 1));
        entity.setVoyageIn(cursor.getString(offset + 2));
        entity.setVoyageOut(cursor.getString(offset + 3));
        entity.setPortCode(cursor.getString(offset + 4));
        entity.setArrivalDate(arrivalDateConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setShippingLineName(cursor.getString(offset + 6));
        entity.setIsClosed(cursor.getShort(offset + 7) != 0);
        entity.setMovesNotUploaded(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setPictureBitmap(cursor.isNull(offset + 9) ? null : pictureBitmapConverter.convertToEntityProperty(cursor.getBlob(offset + 9)));
    }

    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(PortCall entity, long rowId) {
        // The key is the entity's own text id, so the insert rowId is ignored.
        return entity.getPortCallId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(PortCall entity) {
        if (entity != null) {
            return entity.getPortCallId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PortCall entity) {
        // entity must be non-null; returns true only when portCallId is set.
        return entity.getPortCallId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
