/*
 * A mutable record of one logged work-instruction move, holding the move and instruction
 * identifiers, the crane and port call, container attributes, the container's from and to slot
 * positions, a GPS fix with its trust data, and trust data for the action time. Instances are
 * filled either all at once through the full-argument constructor or field by field through the
 * setters, then read back through the getters. Only two kinds of method do more than store or
 * return a field: the int overloads of the trustworthiness setters, which turn an integer code
 * into a Trustworthiness through TrustworthinessConverter, and getContainerNumber, which returns
 * an empty string in place of null.
 */
package arl.terminal.craneexecutor.models;

import arl.terminal.craneexecutor.common.enums.SyncMessageTypeEnum;
import arl.terminal.craneexecutor.db.converters.TrustworthinessConverter;
import arl.terminal.craneexecutor.models.container.ChangedTypeEnum;
import arl.terminal.craneexecutor.models.container.OOGTypeEnum;

import com.zaldalor.shipping.general.timeAndLocation.Trustworthiness;

import java.util.Date;

import org.joda.time.Duration;

/**
 * Most fields are wrapper types, so null stands for "not known". The two primitive fields,
 * sequence and containerSize, start at zero and cannot be told apart from an explicit zero.
 */
public class WorkInstructionsLogEntry {
    /**
     * Stays null after the no-arg constructor until setId or another constructor supplies a value.
     */
    private Long id;
    private String moveId;
    private MoveTypeEnum moveType;
    private String instructionId;
    /**
     * Primitive float, so an entry that never had its sequence set reports 0.0.
     */
    private float sequence;
    private String carryChe;
    /**
     * Has three states (null, true, false), so a caller that unboxes it into a boolean must check
     * for null first.
     */
    private Boolean isConfirmed;
    private String actionBy;
    private Date actionTime;

    private SyncMessageTypeEnum syncMessageType;
    private String craneId;
    private String portCallId;
    private String craneName;
    private String craneCode;

    private String containerId;
    private String containerNumber;
    /**
     * The bay, tier and stack here are separate from the fromBay/toBay triples further down, and
     * no method keeps them consistent with each other.
     */
    private Integer locationBay;
    private Integer locationTier;
    private Integer locationStack;
    private Boolean isEmpty;
    private Boolean isReefer;
    private Float weight;
    private String isoCode;
    private String portOfLoad;
    private String portOfDischarge;
    private String portOfDelivery;
    private String lineOperator;
    private Boolean isHazardous;
    private Boolean isDamaged;
    private String dangerousHazardCode;
    private String bookingNumber;
    private Boolean isHiCube;
    private String seal1;
    private String seal2;
    private ChangedTypeEnum changedType;

    private String clientId;
    private String containerOperator;
    private OOGTypeEnum OOGType;
    /**
     * Primitive double, so it defaults to 0.0 when neither the full constructor nor
     * setContainerSize has run.
     */
    private double containerSize;
    /**
     * The from and to triples are plain nullable Integers, and each coordinate is set
     * independently of the others.
     */
    private Integer fromBay;
    private Integer fromTier;
    private Integer fromStack;
    private Integer toBay;
    private Integer toTier;
    private Integer toStack;
    /**
     * Longitude and latitude have separate setters, so setting one never changes the other, and a
     * half-filled position is possible.
     */
    private Double locationLongitude;
    private Double locationLatitude;
    private Float locationAccuracy;
    /**
     * This field and actionTimeTrustworthiness can be set either from a Trustworthiness value or
     * from an integer code, through the overloads below.
     */
    private Trustworthiness locationTrustworthiness;
    private Float locationTrustworthyAccuracyBound;
    private Duration locationExpirationInterval;

    private Trustworthiness actionTimeTrustworthiness;

    private Boolean isMoveDeleted;


    /**
     * Leaves every reference field null and the two primitive fields at zero, so all values must
     * come through the setters.
     */
    public WorkInstructionsLogEntry(){
    }

    /**
     * The primitive long is autoboxed into the Long field, so this constructor can never leave id
     * null. Every other field keeps its default.
     */
    public WorkInstructionsLogEntry(long id)
    {
        this.id=id;
    }

    /**
     * Copies each argument into the field of the same name, with no validation or null checks.
     * Many neighbouring parameters share a type (for example fromBay, fromTier, fromStack, toBay,
     * toTier, toStack are all Integer), so swapped arguments still compile and are stored
     * silently. The Date is stored by reference, so a later change to the caller's Date object
     * also shows up here.
     */
    public WorkInstructionsLogEntry(Long id, String moveId, MoveTypeEnum moveType, String instructionId, float sequence, String carryChe, Boolean isConfirmed, String actionBy, Date actionTime, SyncMessageTypeEnum syncMessageType, String craneId, String portCallId, String craneName, String craneCode, String containerId, String containerNumber, Integer locationBay, Integer locationTier, Integer locationStack, Boolean isEmpty, Boolean isReefer, Float weight, String isoCode, String portOfLoad, String portOfDischarge, String portOfDelivery, String lineOperator, Boolean isHazardous, Boolean isDamaged, String dangerousHazardCode, String bookingNumber, Boolean isHiCube, String seal1, String seal2, ChangedTypeEnum changedType, String clientId, String containerOperator, OOGTypeEnum OOGType, double containerSize, Integer fromBay, Integer fromTier, Integer fromStack, Integer toBay, Integer toTier, Integer toStack, Double locationLongitude, Double locationLatitude, Float locationAccuracy, Trustworthiness locationTrustworthiness, Float locationTrustworthyAccuracyBound, Duration locationExpirationInterval, Trustworthiness actionTimeTrustworthiness, Boolean isMoveDeleted) {
        this.id = id;
        this.moveId = moveId;
        this.moveType = moveType;
        this.instructionId = instructionId;
        this.sequence = sequence;
        this.carryChe = carryChe;
        this.isConfirmed = isConfirmed;
        this.actionBy = actionBy;
        this.actionTime = actionTime;
        this.syncMessageType = syncMessageType;
        this.craneId = craneId;
        this.portCallId = portCallId;
        this.craneName = craneName;
        this.craneCode = craneCode;
        this.containerId = containerId;
        this.containerNumber = containerNumber;
        this.locationBay = locationBay;
        this.locationTier = locationTier;
        this.locationStack = locationStack;
        this.isEmpty = isEmpty;
        this.isReefer = isReefer;
        this.weight = weight;
        this.isoCode = isoCode;
        this.portOfLoad = portOfLoad;
        this.portOfDischarge = portOfDischarge;
        this.portOfDelivery = portOfDelivery;
        this.lineOperator = lineOperator;
        this.isHazardous = isHazardous;
        this.isDamaged = isDamaged;
        this.dangerousHazardCode = dangerousHazardCode;
        this.bookingNumber = bookingNumber;
        this.isHiCube = isHiCube;
        this.seal1 = seal1;
        this.seal2 = seal2;
        this.changedType = changedType;
        this.clientId = clientId;
        this.containerOperator = containerOperator;
        this.OOGType = OOGType;
        this.containerSize = containerSize;
        this.fromBay = fromBay;
        this.fromTier = fromTier;
        this.fromStack = fromStack;
        this.toBay = toBay;
        this.toTier = toTier;
        this.toStack = toStack;
        this.locationLongitude = locationLongitude;
        this.locationLatitude = locationLatitude;
        this.locationAccuracy = locationAccuracy;
        this.locationTrustworthiness = locationTrustworthiness;
        this.locationTrustworthyAccuracyBound = locationTrustworthyAccuracyBound;
        this.locationExpirationInterval = locationExpirationInterval;
        this.actionTimeTrustworthiness = actionTimeTrustworthiness;
        this.isMoveDeleted = isMoveDeleted;
    }

    /**
     * Returns null for an entry built with the no-arg constructor until setId is called.
     */
    public Long getId() {
        return this.id;
    }


    public String getMoveId() {
        return moveId;
    }

    public void setMoveId(String value) {
        moveId = value;
    }

    public MoveTypeEnum getMoveType() {
        return moveType;
    }

    public void setMoveType(MoveTypeEnum value) {
        moveType = value;
    }

    public String getInstructionId() {
        return instructionId;
    }

    public void setInstructionId(String value) {
        instructionId = value;
    }

    public float getSequence() {
        return sequence;
    }

    public void setSequence(float value) {
        sequence = value;
    }

    public String getCarryChe() {
        return carryChe;
    }

    public void setCarryChe(String value) {
        carryChe = value;
    }

    /**
     * May return null. Each Boolean getter in this class behaves the same way.
     */
    public Boolean getIsConfirmed() {
        return isConfirmed;
    }

    public void setIsConfirmed(Boolean confirmed) {
        isConfirmed = confirmed;
    }

    public String getActionBy() {
        return actionBy;
    }

    public void setActionBy(String value) {
        actionBy = value;
    }

    /**
     * Returns the stored Date reference itself, so changing the returned object also changes this
     * entry.
     */
    public Date getActionTime() {
        return actionTime;
    }

    public void setActionTime(Date value) {
        actionTime = value;
    }

    /**
     * Read together with actionTime. It is not derived from it, and either one may be set without
     * the other.
     */
    public Trustworthiness getActionTimeTrustworthiness() { return actionTimeTrustworthiness; }

    public void setActionTimeTrustworthiness(Trustworthiness trustworthiness) {
        this.actionTimeTrustworthiness = trustworthiness;
    }

    /**
     * Creates a new TrustworthinessConverter on every call and stores whatever
     * convertToEntityProperty returns for the code. A null Trustworthiness argument resolves to
     * the other overload. An Integer argument resolves to this one through unboxing, so a null
     * Integer throws NullPointerException before the converter runs.
     */
    public void setActionTimeTrustworthiness(int trustworthiness)  {
        TrustworthinessConverter converter = new TrustworthinessConverter();
        this.actionTimeTrustworthiness = converter.convertToEntityProperty(trustworthiness);
    }

    /**
     * Stored as given. Nothing here checks that it is consistent with locationAccuracy.
     */
    public void setLocationTrustworthyAccuracyBound(Float locationTrustworthyAccuracyBound) {
        this.locationTrustworthyAccuracyBound = locationTrustworthyAccuracyBound;
    }

    public void setLocationTrustworthiness(Trustworthiness locationTrustworthiness) {
        this.locationTrustworthiness = locationTrustworthiness;
    }

    /**
     * Works like the int overload of setActionTimeTrustworthiness: a new converter per call, and a
     * NullPointerException when a null Integer is unboxed.
     */
    public void setLocationTrustworthiness(int locationTrustworthiness)  {
        TrustworthinessConverter converter = new TrustworthinessConverter();
        this.locationTrustworthiness = converter.convertToEntityProperty(locationTrustworthiness);
    }

    public void setLocationLongitude(Double locationLongitude) {
        this.locationLongitude = locationLongitude;
    }

    public void setLocationLatitude(Double locationLatitude) {
        this.locationLatitude = locationLatitude;
    }

    /**
     * Takes a Joda-Time Duration. Nothing here applies the interval to any timestamp.
     */
    public void setLocationExpirationInterval(Duration locationExpirationInterval) {
        this.locationExpirationInterval = locationExpirationInterval;
    }

    public void setLocationAccuracy(Float locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public SyncMessageTypeEnum getSyncMessageType() {
        return syncMessageType;
    }

    public void setSyncMessageType(SyncMessageTypeEnum value) {
        syncMessageType = value;
    }

    public String getCraneId() {
        return craneId;
    }

    public void setCraneId(String id) {
        craneId = id;
    }

    public String getPortCallId() {
        return portCallId;
    }

    public void setPortCallId(String value) {
        portCallId = value;
    }

    public String getCraneName() {
        return craneName;
    }

    public void setCraneName(String name) {
        craneName = name;
    }

    public String getCraneCode() {
        return craneCode;
    }

    public void setCraneCode(String code) {
        craneCode = code;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String value) {
        containerId = value;
    }

    /**
     * Returns "" when the field is null. For example, after setContainerNumber(null) the field
     * stays null but this getter returns "", so callers cannot tell an unset number from an empty
     * one.
     */
    public String getContainerNumber() {
        return containerNumber == null ? "" : containerNumber;
    }

    /**
     * Stores null as given. The substitution with "" happens only on read, in getContainerNumber.
     */
    public void setContainerNumber(String value) {
        containerNumber = value;
    }

    public Integer getLocationBay() {
        return locationBay;
    }

    public void setLocationBay(Integer location) {
        locationBay = location;
    }

    public Integer getLocationTier() {
        return locationTier;
    }

    public void setLocationTier(Integer location) {
        locationTier = location;
    }

    public Integer getLocationStack() {
        return locationStack;
    }

    public void setLocationStack(Integer location) {
        locationStack = location;
    }

    public Boolean getIsEmpty() {
        return isEmpty;
    }

    public void setIsEmpty(Boolean empty) {
        isEmpty = empty;
    }

    public Boolean getIsReefer() {
        return isReefer;
    }

    public void setIsReefer(Boolean reefer) {
        isReefer = reefer;
    }

    public Float getWeight() {
        return weight;
    }

    public void setWeight(Float value) {
        weight = value;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public void setIsoCode(String value) {
        isoCode = value;
    }

    public String getPortOfLoad() {
        return portOfLoad;
    }

    public void setPortOfLoad(String value) {
        portOfLoad = value;
    }

    public String getPortOfDischarge() {
        return portOfDischarge;
    }

    public void setPortOfDischarge(String value) {
        portOfDischarge = value;
    }

    public String getPortOfDelivery() {
        return portOfDelivery;
    }

    public void setPortOfDelivery(String value) {
        portOfDelivery = value;
    }

    public String getLineOperator() {
        return lineOperator;
    }

    public void setLineOperator(String value) {
        lineOperator = value;
    }

    public Boolean getIsHazardous() {
        return isHazardous;
    }

    public void setIsHazardous(Boolean hazardous) {
        isHazardous = hazardous;
    }

    public Boolean getIsDamaged() {
        return isDamaged;
    }

    public void setIsDamaged(Boolean damaged) {
        isDamaged = damaged;
    }

    public String getDangerousHazardCode() {
        return dangerousHazardCode;
    }

    public void setDangerousHazardCode(String value) {
        dangerousHazardCode = value;
    }

    public String getBookingNumber() {
        return bookingNumber;
    }

    public void setBookingNumber(String value) {
        bookingNumber = value;
    }

    public Boolean getIsHiCube() {
        return isHiCube;
    }

    public void setIsHiCube(Boolean hiCube) {
        isHiCube = hiCube;
    }

    public String getSeal1() {
        return seal1;
    }

    public void setSeal1(String value) {
        seal1 = value;
    }

    public String getSeal2() {
        return seal2;
    }

    public void setSeal2(String value) {
        seal2 = value;
    }

    public ChangedTypeEnum getChangedType() {
        return changedType;
    }

    public void setChangedType(ChangedTypeEnum type) {
        changedType = type;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String id) {
        clientId = id;
    }

    public String getContainerOperator() {
        return containerOperator;
    }

    public void setContainerOperator(String operator) {
        containerOperator = operator;
    }

    /**
     * Both the field and its accessors use the uppercase name OOGType, so any code that derives
     * property names from getter names has to match that casing.
     */
    public OOGTypeEnum getOOGType() {
        return OOGType;
    }

    public void setOOGType(OOGTypeEnum type) {
        OOGType = type;
    }

    /**
     * Returns 0.0 when the size was never set, because the field is primitive.
     */
    public double getContainerSize() {
        return containerSize;
    }

    public void setContainerSize(double size) {
        containerSize = size;
    }

    public Integer getFromBay() {
        return fromBay;
    }

    public void setFromBay(Integer bay) {
        fromBay = bay;
    }

    public Integer getFromTier() {
        return fromTier;
    }

    public void setFromTier(Integer tier) {
        fromTier = tier;
    }

    public Integer getFromStack() {
        return fromStack;
    }

    public void setFromStack(Integer stack) {
        fromStack = stack;
    }

    public Integer getToBay() {
        return toBay;
    }

    public void setToBay(Integer bay) {
        toBay = bay;
    }

    public Integer getToTier() {
        return toTier;
    }

    public void setToTier(Integer tier) {
        toTier = tier;
    }

    public Integer getToStack() {
        return toStack;
    }

    public void setToStack(Integer stack) {
        toStack = stack;
    }

    /**
     * Unlike the long constructor, this setter accepts null, so it can clear an id that was
     * already assigned.
     */
    public void setId(Long id) { this.id = id; }

    public Double getLocationLongitude() { return this.locationLongitude; }

    public Double getLocationLatitude() { return this.locationLatitude; }

    public Float getLocationAccuracy() { return this.locationAccuracy; }

    public Trustworthiness getLocationTrustworthiness() {
        return locationTrustworthiness;
    }

    /**
     * May return null independently of getLocationAccuracy, since the two are set separately.
     */
    public Float getLocationTrustworthyAccuracyBound() {
        return this.locationTrustworthyAccuracyBound;
    }

    /**
     * Returns null unless the full constructor or setLocationExpirationInterval supplied a value.
     */
    public Duration getLocationExpirationInterval() {
        return locationExpirationInterval;
    }

    /**
     * Null means the deletion state was never recorded, which is different from false.
     */
    public Boolean getIsMoveDeleted() {
        return isMoveDeleted;
    }

    public void setIsMoveDeleted(Boolean deleted) {
        isMoveDeleted = deleted;
    }

}
