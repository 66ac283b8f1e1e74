/*
 * greenDAO mapping between WorkInstructionsLogEntry objects and the 53 columns of table
 * WorkInstructionsLog, keyed by a Long row id that SQLite assigns on insert. bindValues writes an
 * entity into 1-based statement slots. The two readEntity methods read it back from 0-based cursor
 * positions counted from offset. For every column, the Properties index n, the bind slot n+1 and
 * the cursor position offset+n must line up. Enum, Date, Duration and Trustworthiness fields pass
 * through converter fields in both directions, and booleans are stored as 1 or 0. Only sequence
 * and containerSize, which are primitives, are bound and read without a null check.
 */
package arl.terminal.craneexecutor.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import arl.terminal.craneexecutor.common.enums.SyncMessageTypeEnum;
import arl.terminal.craneexecutor.db.converters.ChangedTypeConverter;
import arl.terminal.craneexecutor.db.converters.DateConverter;
import arl.terminal.craneexecutor.db.converters.DurationConverter;
import arl.terminal.craneexecutor.db.converters.MoveTypeConverter;
import arl.terminal.craneexecutor.db.converters.OOGTypeConverter;
import arl.terminal.craneexecutor.db.converters.SyncMessageTypeConverter;
import arl.terminal.craneexecutor.db.converters.TrustworthinessConverter;
import arl.terminal.craneexecutor.domain.entities.DaoSession;
import arl.terminal.craneexecutor.models.container.ChangedTypeEnum;
import arl.terminal.craneexecutor.models.container.OOGTypeEnum;

import com.zaldalor.shipping.general.timeAndLocation.Trustworthiness;

import java.util.Date;

import org.joda.time.Duration;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WorkInstructionsLog".
*/
public class WorkInstructionsLogEntryDao extends AbstractDao<WorkInstructionsLogEntry, Long> {

    public static final String TABLENAME = "WorkInstructionsLog";

    /**
     * Properties of entity WorkInstructionsLogEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds an index, a Java type, a property name, whether it is the primary
         * key, and a column name. Only Id is the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property MoveId = new Property(1, String.class, "moveId", false, "moveId");
        /**
         * Declared as String because the column holds the converter's text, while the entity field
         * is a MoveTypeEnum.
         */
        public final static Property MoveType = new Property(2, String.class, "moveType", false, "moveType");
        public final static Property InstructionId = new Property(3, String.class, "instructionId", false, "instructionId");
        /**
         * A primitive float, so it is always bound and always read, even if never set.
         */
        public final static Property Sequence = new Property(4, float.class, "sequence", false, "sequence");
        public final static Property CarryChe = new Property(5, String.class, "carryChe", false, "carryChe");
        /**
         * Boolean columns hold 1 or 0. On read, any non-zero value becomes true and NULL becomes
         * null.
         */
        public final static Property IsConfirmed = new Property(6, Boolean.class, "isConfirmed", false, "isConfirmed");
        public final static Property ActionBy = new Property(7, String.class, "actionBy", false, "actionBy");
        /**
         * The column holds text from DateConverter, while the entity field is a Date.
         */
        public final static Property ActionTime = new Property(8, String.class, "actionTime", false, "actionTime");
        /**
         * Stored as the text of a SyncMessageTypeEnum, produced and read back by its converter.
         */
        public final static Property SyncMessageType = new Property(9, String.class, "syncMessageType", false, "syncMessageType");
        public final static Property CraneId = new Property(10, String.class, "craneId", false, "craneId");
        public final static Property PortCallId = new Property(11, String.class, "portCallId", false, "portCallId");
        public final static Property CraneName = new Property(12, String.class, "craneName", false, "craneName");
        public final static Property CraneCode = new Property(13, String.class, "craneCode", false, "craneCode");
        public final static Property ContainerId = new Property(14, String.class, "containerId", false, "containerId");
        public final static Property ContainerNumber = new Property(15, String.class, "containerNumber", false, "containerNumber");
        public final static Property LocationBay = new Property(16, Integer.class, "locationBay", false, "locationBay");
        public final static Property LocationTier = new Property(17, Integer.class, "locationTier", false, "locationTier");
        public final static Property LocationStack = new Property(18, Integer.class, "locationStack", false, "locationStack");
        public final static Property IsEmpty = new Property(19, Boolean.class, "isEmpty", false, "isEmpty");
        public final static Property IsReefer = new Property(20, Boolean.class, "isReefer", false, "isReefer");
        public final static Property Weight = new Property(21, Float.class, "weight", false, "weight");
        public final static Property IsoCode = new Property(22, String.class, "isoCode", false, "isoCode");
        public final static Property PortOfLoad = new Property(23, String.class, "portOfLoad", false, "portOfLoad");
        public final static Property PortOfDischarge = new Property(24, String.class, "portOfDischarge", false, "portOfDischarge");
        public final static Property PortOfDelivery = new Property(25, String.class, "portOfDelivery", false, "portOfDelivery");
        public final static Property LineOperator = new Property(26, String.class, "lineOperator", false, "lineOperator");
        public final static Property IsHazardous = new Property(27, Boolean.class, "isHazardous", false, "isHazardous");
        public final static Property IsDamaged = new Property(28, Boolean.class, "isDamaged", false, "isDamaged");
        public final static Property DangerousHazardCode = new Property(29, String.class, "dangerousHazardCode", false, "dangerousHazardCode");
        public final static Property BookingNumber = new Property(30, String.class, "bookingNumber", false, "bookingNumber");
        public final static Property IsHiCube = new Property(31, Boolean.class, "isHiCube", false, "isHiCube");
        public final static Property Seal1 = new Property(32, String.class, "seal1", false, "seal1");
        public final static Property Seal2 = new Property(33, String.class, "seal2", false, "seal2");
        public final static Property ChangedType = new Property(34, String.class, "changedType", false, "changedType");
        public final static Property ClientId = new Property(35, String.class, "clientId", false, "clientId");
        public final static Property ContainerOperator = new Property(36, String.class, "containerOperator", false, "containerOperator");
        public final static Property OOGType = new Property(37, String.class, "OOGType", false, "OOGType");
        /**
         * A primitive double, always bound like sequence, with no null state.
         */
        public final static Property ContainerSize = new Property(38, double.class, "containerSize", false, "containerSize");
        public final static Property FromBay = new Property(39, Integer.class, "fromBay", false, "fromBay");
        public final static Property FromTier = new Property(40, Integer.class, "fromTier", false, "fromTier");
        public final static Property FromStack = new Property(41, Integer.class, "fromStack", false, "fromStack");
        public final static Property ToBay = new Property(42, Integer.class, "toBay", false, "toBay");
        public final static Property ToTier = new Property(43, Integer.class, "toTier", false, "toTier");
        public final static Property ToStack = new Property(44, Integer.class, "toStack", false, "toStack");
        /**
         * From here on the column names use an underscore, for example location_longitude, while
         * the property names stay camel case. Raw SQL must use the underscored name; QueryBuilder
         * takes the Property and resolves the name itself.
         */
        public final static Property LocationLongitude = new Property(45, Double.class, "locationLongitude", false, "location_longitude");
        public final static Property LocationLatitude = new Property(46, Double.class, "locationLatitude", false, "location_latitude");
        public final static Property LocationAccuracy = new Property(47, Float.class, "locationAccuracy", false, "location_accuracy");
        /**
         * Declared as Integer because TrustworthinessConverter stores the value as a number.
         */
        public final static Property LocationTrustworthiness = new Property(48, Integer.class, "locationTrustworthiness", false, "location_trustworthiness");
        public final static Property LocationTrustworthyAccuracyBound = new Property(49, Float.class, "locationTrustworthyAccuracyBound", false, "location_trustworthyAccuracyBound");
        /**
         * A String column that holds a Joda Duration, converted by DurationConverter.
         */
        public final static Property LocationExpirationInterval = new Property(50, String.class, "locationExpirationInterval", false, "location_expirationInterval");
        /**
         * Same converter type as the location trustworthiness, but a separate column and converter
         * instance.
         */
        public final static Property ActionTimeTrustworthiness = new Property(51, Integer.class, "actionTimeTrustworthiness", false, "actionTime_trustworthiness");
        /**
         * The last column, at index 52 and bind slot 53. A column appended after it would take
         * index 53 and slot 54.
         */
        public final static Property IsMoveDeleted = new Property(52, Boolean.class, "isMoveDeleted", false, "isMoveDeleted");
    }

    /**
     * Each converted column has its own converter field. bindValues and both readEntity methods
     * use that same field, so a value is read back by the converter that wrote it.
     */
    private final MoveTypeConverter moveTypeConverter = new MoveTypeConverter();
    private final DateConverter actionTimeConverter = new DateConverter();
    private final SyncMessageTypeConverter syncMessageTypeConverter = new SyncMessageTypeConverter();
    private final ChangedTypeConverter changedTypeConverter = new ChangedTypeConverter();
    private final OOGTypeConverter oogTypeConverter = new OOGTypeConverter();
    /**
     * Maps a Trustworthiness to and from an integer, as bindLong and getInt on its column show.
     */
    private final TrustworthinessConverter locationTrustworthinessConverter = new TrustworthinessConverter();
    private final DurationConverter locationExpirationIntervalConverter = new DurationConverter();
    private final TrustworthinessConverter actionTimeTrustworthinessConverter = new TrustworthinessConverter();

    public WorkInstructionsLogEntryDao(DaoConfig config) {
        super(config);
    }

    public WorkInstructionsLogEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WorkInstructionsLogEntry entity) {
        // Every nullable field below is skipped when null. Clearing first leaves those slots NULL
        // instead of keeping the previous entity's values in a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String moveId = entity.getMoveId();
        if (moveId != null) {
            stmt.bindString(2, moveId);
        }
 
        MoveTypeEnum moveType = entity.getMoveType();
        if (moveType != null) {
            // The enum is stored as the converter's string, and the same converter rebuilds it on
            // read at offset+2.
            stmt.bindString(3, moveTypeConverter.convertToDatabaseValue(moveType));
        }
 
        String instructionId = entity.getInstructionId();
        if (instructionId != null) {
            stmt.bindString(4, instructionId);
        }
        // Bound without a null check because the getter returns a primitive float, which is
        // widened to double for SQLite.
        stmt.bindDouble(5, entity.getSequence());
 
        String carryChe = entity.getCarryChe();
        if (carryChe != null) {
            stmt.bindString(6, carryChe);
        }
 
        Boolean isConfirmed = entity.getIsConfirmed();
        if (isConfirmed != null) {
            // Booleans become 1 or 0, and every Boolean column below uses the same form.
            stmt.bindLong(7, isConfirmed ? 1L: 0L);
        }
 
        String actionBy = entity.getActionBy();
        if (actionBy != null) {
            stmt.bindString(8, actionBy);
        }
 
        Date actionTime = entity.getActionTime();
        if (actionTime != null) {
            // The Date is bound as text from DateConverter, so the column is a string rather than
            // a number.
            stmt.bindString(9, actionTimeConverter.convertToDatabaseValue(actionTime));
        }
 
        SyncMessageTypeEnum syncMessageType = entity.getSyncMessageType();
        if (syncMessageType != null) {
            // The sync message type is stored as text; the converter at offset+9 turns it back
            // into the enum.
            stmt.bindString(10, syncMessageTypeConverter.convertToDatabaseValue(syncMessageType));
        }
 
        String craneId = entity.getCraneId();
        if (craneId != null) {
            stmt.bindString(11, craneId);
        }
 
        String portCallId = entity.getPortCallId();
        if (portCallId != null) {
            stmt.bindString(12, portCallId);
        }
 
        String craneName = entity.getCraneName();
        if (craneName != null) {
            stmt.bindString(13, craneName);
        }
 
        String craneCode = entity.getCraneCode();
        if (craneCode != null) {
            stmt.bindString(14, craneCode);
        }
 
        String containerId = entity.getContainerId();
        if (containerId != null) {
            stmt.bindString(15, containerId);
        }
 
        String containerNumber = entity.getContainerNumber();
        if (containerNumber != null) {
            stmt.bindString(16, containerNumber);
        }
 
        Integer locationBay = entity.getLocationBay();
        if (locationBay != null) {
            // Bay, tier and stack are bound as longs. For example, locationBay goes into slot 17
            // and is read back at offset+16.
            stmt.bindLong(17, locationBay);
        }
 
        Integer locationTier = entity.getLocationTier();
        if (locationTier != null) {
            stmt.bindLong(18, locationTier);
        }
 
        Integer locationStack = entity.getLocationStack();
        if (locationStack != null) {
            stmt.bindLong(19, locationStack);
        }
 
        Boolean isEmpty = entity.getIsEmpty();
        if (isEmpty != null) {
            stmt.bindLong(20, isEmpty ? 1L: 0L);
        }
 
        Boolean isReefer = entity.getIsReefer();
        if (isReefer != null) {
            stmt.bindLong(21, isReefer ? 1L: 0L);
        }
 
        Float weight = entity.getWeight();
        if (weight != null) {
            // The Float weight is widened to double on bind and narrowed again with getFloat on
            // read.
            stmt.bindDouble(22, weight);
        }
 
        String isoCode = entity.getIsoCode();
        if (isoCode != null) {
            stmt.bindString(23, isoCode);
        }
 
        String portOfLoad = entity.getPortOfLoad();
        if (portOfLoad != null) {
            stmt.bindString(24, portOfLoad);
        }
 
        String portOfDischarge = entity.getPortOfDischarge();
        if (portOfDischarge != null) {
            stmt.bindString(25, portOfDischarge);
        }
 
        String portOfDelivery = entity.getPortOfDelivery();
        if (portOfDelivery != null) {
            stmt.bindString(26, portOfDelivery);
        }
 
        String lineOperator = entity.getLineOperator();
        if (lineOperator != null) {
            stmt.bindString(27, lineOperator);
        }
 
        Boolean isHazardous = entity.getIsHazardous();
        if (isHazardous != null) {
            stmt.bindLong(28, isHazardous ? 1L: 0L);
        }
 
        Boolean isDamaged = entity.getIsDamaged();
        if (isDamaged != null) {
            stmt.bindLong(29, isDamaged ? 1L: 0L);
        }
 
        String dangerousHazardCode = entity.getDangerousHazardCode();
        if (dangerousHazardCode != null) {
            stmt.bindString(30, dangerousHazardCode);
        }
 
        String bookingNumber = entity.getBookingNumber();
        if (bookingNumber != null) {
            stmt.bindString(31, bookingNumber);
        }
 
        Boolean isHiCube = entity.getIsHiCube();
        if (isHiCube != null) {
            stmt.bindLong(32, isHiCube ? 1L: 0L);
        }
 
        String seal1 = entity.getSeal1();
        if (seal1 != null) {
            stmt.bindString(33, seal1);
        }
 
        String seal2 = entity.getSeal2();
        if (seal2 != null) {
            stmt.bindString(34, seal2);
        }
 
        ChangedTypeEnum changedType = entity.getChangedType();
        if (changedType != null) {
            // The changed type and the OOG type below are both stored as their converters' text.
            stmt.bindString(35, changedTypeConverter.convertToDatabaseValue(changedType));
        }
 
        String clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindString(36, clientId);
        }
 
        String containerOperator = entity.getContainerOperator();
        if (containerOperator != null) {
            stmt.bindString(37, containerOperator);
        }
 
        OOGTypeEnum OOGType = entity.getOOGType();
        if (OOGType != null) {
            stmt.bindString(38, oogTypeConverter.convertToDatabaseValue(OOGType));
        }
        // A primitive double, always bound, so this DAO never writes NULL into containerSize.
        stmt.bindDouble(39, entity.getContainerSize());
 
        Integer fromBay = entity.getFromBay();
        if (fromBay != null) {
            // The from and to positions follow the same nullable-Integer pattern as the location
            // bay, tier and stack.
            stmt.bindLong(40, fromBay);
        }
 
        Integer fromTier = entity.getFromTier();
        if (fromTier != null) {
            stmt.bindLong(41, fromTier);
        }
 
        Integer fromStack = entity.getFromStack();
        if (fromStack != null) {
            stmt.bindLong(42, fromStack);
        }
 
        Integer toBay = entity.getToBay();
        if (toBay != null) {
            stmt.bindLong(43, toBay);
        }
 
        Integer toTier = entity.getToTier();
        if (toTier != null) {
            stmt.bindLong(44, toTier);
        }
 
        Integer toStack = entity.getToStack();
        if (toStack != null) {
            stmt.bindLong(45, toStack);
        }
 
        Double locationLongitude = entity.getLocationLongitude();
        if (locationLongitude != null) {
            // Coordinates are bound as doubles; the two Float values that follow are widened the
            // same way.
            stmt.bindDouble(46, locationLongitude);
        }
 
        Double locationLatitude = entity.getLocationLatitude();
        if (locationLatitude != null) {
            stmt.bindDouble(47, locationLatitude);
        }
 
        Float locationAccuracy = entity.getLocationAccuracy();
        if (locationAccuracy != null) {
            stmt.bindDouble(48, locationAccuracy);
        }
 
        Trustworthiness locationTrustworthiness = entity.getLocationTrustworthiness();
        if (locationTrustworthiness != null) {
            // Trustworthiness goes in as the converter's number, so this slot uses bindLong rather
            // than bindString.
            stmt.bindLong(49, locationTrustworthinessConverter.convertToDatabaseValue(locationTrustworthiness));
        }
 
        Float locationTrustworthyAccuracyBound = entity.getLocationTrustworthyAccuracyBound();
        if (locationTrustworthyAccuracyBound != null) {
            stmt.bindDouble(50, locationTrustworthyAccuracyBound);
        }
 
        Duration locationExpirationInterval = entity.getLocationExpirationInterval();
        if (locationExpirationInterval != null) {
            // The Duration is stored as the converter's string.
            stmt.bindString(51, locationExpirationIntervalConverter.convertToDatabaseValue(locationExpirationInterval));
        }
 
        Trustworthiness actionTimeTrustworthiness = entity.getActionTimeTrustworthiness();
        if (actionTimeTrustworthiness != null) {
            stmt.bindLong(52, actionTimeTrustworthinessConverter.convertToDatabaseValue(actionTimeTrustworthiness));
        }
 
        Boolean isMoveDeleted = entity.getIsMoveDeleted();
        if (isMoveDeleted != null) {
            // Slot 53 is the last one. Bind slots run from 1 to 53 with no gaps, matching
            // Properties 0 to 52.
            stmt.bindLong(53, isMoveDeleted ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WorkInstructionsLogEntry entity) {
        // Adapts the raw Android statement to the shared binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id at offset, so greenDAO can get the key without building the whole
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WorkInstructionsLogEntry readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the 53 columns after offset. The constructor receives every
        // value by position, so its parameters must stay in Properties order or values land in the
        // wrong fields.
        WorkInstructionsLogEntry entity = new WorkInstructionsLogEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : moveTypeConverter.convertToEntityProperty(cursor.getString(offset + 2)),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.getFloat(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0,
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : actionTimeConverter.convertToEntityProperty(cursor.getString(offset + 8)),
            cursor.isNull(offset + 9) ? null : syncMessageTypeConverter.convertToEntityProperty(cursor.getString(offset + 9)),
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15),
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16),
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17),
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18),
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0,
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0,
            cursor.isNull(offset + 21) ? null : cursor.getFloat(offset + 21),
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22),
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23),
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24),
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25),
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26),
            cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0,
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0,
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29),
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30),
            cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0,
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32),
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33),
            cursor.isNull(offset + 34) ? null : changedTypeConverter.convertToEntityProperty(cursor.getString(offset + 34)),
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35),
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36),
            cursor.isNull(offset + 37) ? null : oogTypeConverter.convertToEntityProperty(cursor.getString(offset + 37)),
            cursor.getDouble(offset + 38),
            cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39),
            cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40),
            cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41),
            cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42),
            cursor.isNull(offset + 43) ? null : cursor.getInt(offset + 43),
            cursor.isNull(offset + 44) ? null : cursor.getInt(offset + 44),
            cursor.isNull(offset + 45) ? null : cursor.getDouble(offset + 45),
            cursor.isNull(offset + 46) ? null : cursor.getDouble(offset + 46),
            cursor.isNull(offset + 47) ? null : cursor.getFloat(offset + 47),
            cursor.isNull(offset + 48) ? null : locationTrustworthinessConverter.convertToEntityProperty(cursor.getInt(offset + 48)),
            cursor.isNull(offset + 49) ? null : cursor.getFloat(offset + 49),
            cursor.isNull(offset + 50) ? null : locationExpirationIntervalConverter.convertToEntityProperty(cursor.getString(offset + 50)),
            cursor.isNull(offset + 51) ? null : actionTimeTrustworthinessConverter.convertToEntityProperty(cursor.getInt(offset + 51)),
            cursor.isNull(offset + 52) ? null : cursor.getShort(offset + 52) != 0
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WorkInstructionsLogEntry entity, int offset) {
        // Refills an existing instance from the same columns as the constructor form. Each setter
        // reads the offset equal to its Properties index.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMoveId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMoveType(cursor.isNull(offset + 2) ? null : moveTypeConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setInstructionId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // No null check, because the field is a primitive float and has no null state.
        entity.setSequence(cursor.getFloat(offset + 4));
        entity.setCarryChe(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // getShort() != 0 turns the stored 1 or 0 into a Boolean. For example, a stored 1 gives
        // true, and a NULL column gives null.
        entity.setIsConfirmed(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setActionBy(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // The column's text is parsed back into a Date by the same converter that wrote it.
        entity.setActionTime(cursor.isNull(offset + 8) ? null : actionTimeConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setSyncMessageType(cursor.isNull(offset + 9) ? null : syncMessageTypeConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setCraneId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPortCallId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCraneName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCraneCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setContainerId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setContainerNumber(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLocationBay(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setLocationTier(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setLocationStack(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setIsEmpty(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setIsReefer(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        // getFloat narrows the stored value back to float to match the Float field.
        entity.setWeight(cursor.isNull(offset + 21) ? null : cursor.getFloat(offset + 21));
        entity.setIsoCode(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPortOfLoad(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPortOfDischarge(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setPortOfDelivery(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setLineOperator(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setIsHazardous(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        entity.setIsDamaged(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
        entity.setDangerousHazardCode(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setBookingNumber(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setIsHiCube(cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0);
        entity.setSeal1(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setSeal2(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // The changed type's text is rebuilt into its enum; the OOG type at offset+37 works the
        // same way.
        entity.setChangedType(cursor.isNull(offset + 34) ? null : changedTypeConverter.convertToEntityProperty(cursor.getString(offset + 34)));
        entity.setClientId(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setContainerOperator(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setOOGType(cursor.isNull(offset + 37) ? null : oogTypeConverter.convertToEntityProperty(cursor.getString(offset + 37)));
        // Read without a null check, like sequence, because the field is a primitive double.
        entity.setContainerSize(cursor.getDouble(offset + 38));
        entity.setFromBay(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
        entity.setFromTier(cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40));
        entity.setFromStack(cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41));
        entity.setToBay(cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42));
        entity.setToTier(cursor.isNull(offset + 43) ? null : cursor.getInt(offset + 43));
        entity.setToStack(cursor.isNull(offset + 44) ? null : cursor.getInt(offset + 44));
        // The underscored location columns, offset+45 to offset+51, are read by position, so only
        // their order matters here.
        entity.setLocationLongitude(cursor.isNull(offset + 45) ? null : cursor.getDouble(offset + 45));
        entity.setLocationLatitude(cursor.isNull(offset + 46) ? null : cursor.getDouble(offset + 46));
        entity.setLocationAccuracy(cursor.isNull(offset + 47) ? null : cursor.getFloat(offset + 47));
        // This column's converter turns the stored integer back into a Trustworthiness.
        entity.setLocationTrustworthiness(cursor.isNull(offset + 48) ? null : locationTrustworthinessConverter.convertToEntityProperty(cursor.getInt(offset + 48)));
        entity.setLocationTrustworthyAccuracyBound(cursor.isNull(offset + 49) ? null : cursor.getFloat(offset + 49));
        // The column's text becomes a Duration again through its converter.
        entity.setLocationExpirationInterval(cursor.isNull(offset + 50) ? null : locationExpirationIntervalConverter.convertToEntityProperty(cursor.getString(offset + 50)));
        entity.setActionTimeTrustworthiness(cursor.isNull(offset + 51) ? null : actionTimeTrustworthinessConverter.convertToEntityProperty(cursor.getInt(offset + 51)));
        // The last column, at offset+52, matching bind slot 53.
        entity.setIsMoveDeleted(cursor.isNull(offset + 52) ? null : cursor.getShort(offset + 52) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(WorkInstructionsLogEntry entity, long rowId) {
        // SQLite's new row id becomes the entity's id, so an entity inserted without an id can
        // then be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WorkInstructionsLogEntry entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WorkInstructionsLogEntry entity) {
        // A null id means the entry is not stored yet; a null entity throws here, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
