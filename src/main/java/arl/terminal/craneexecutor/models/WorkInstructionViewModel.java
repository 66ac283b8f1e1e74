/*
 * Holds one crane work instruction in a form Gson can map and Java can serialize: the container,
 * its sequence and move type, the source and target coordinates, who acted and when, and a
 * snapshot of the device location. An instance can be built with defaults and stamped with the
 * current time and location. It can also be copied from another instance or from a
 * VesselBayJobInstruction, or built from an EmptyInventory on top of those defaults. Time and
 * location trust levels are stored as int values from Trustworthiness, not as the enum. The crane
 * is stored by server crane id and is mapped to and from a crane code through the crane list held
 * by DataContext.
 */
package arl.terminal.craneexecutor.models;

import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.models.container.Container;
import arl.terminal.craneexecutor.models.container.ContainerCoordinate;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstruction;
import arl.terminal.craneexecutor.utils.DateHelper;

import com.zaldalor.shipping.general.timeAndLocation.Trustworthiness;
import com.zaldalor.shipping.general.timeAndLocation.location.ArlLocation;
import com.zaldalor.shipping.general.timeAndLocation.location.ArlLocationProvider;
import com.zaldalor.shipping.general.timeAndLocation.time.ArlTime;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

import org.joda.time.Duration;

public class WorkInstructionViewModel implements Serializable {
    @SerializedName("id")
    private Long id;
    @SerializedName("container")
    private Container container;
    @SerializedName("sequence")
    private float sequence;
    @SerializedName("moveType")
    private MoveTypeEnum moveType;
    @SerializedName("carryChe")
    private String carryChe;
    @SerializedName("isConfirmed")
    private Boolean isConfirmed;
    @SerializedName("moveId")
    private String moveId;
    @SerializedName("instructionId")
    private String instructionId;
    @SerializedName("locationFrom")
    private ContainerCoordinate locationFrom;
    @SerializedName("locationTo")
    private ContainerCoordinate locationTo;
    @SerializedName("actionTime")
    private Date actionTime;
    @SerializedName("actionBy")
    private String actionBy;
    /**
     * This is written under the key "craneId" but holds the server crane id, not the crane code
     * that getCraneCode returns.
     */
    @SerializedName("craneId")
    private String serverCraneId;

    //region LocationClass ArlTime
    @SerializedName("moveTimeTrustworthiness")
    public int moveTimeTrustworthiness;
    //endregion

    //region LocationClass ArlLocation

    @SerializedName("locationTrustworthyAccuracyBound")
    public Float locationTrustworthyAccuracyBound;
    /**
     * This holds Trustworthiness.getValue() as an int, so it reads 0 until setLocation or a
     * constructor fills it.
     */
    @SerializedName("locationTrustworthiness")
    public int locationTrustworthiness;
    @SerializedName("locationLongitude")
    public Double locationLongitude;
    @SerializedName("locationLatitude")
    public Double locationLatitude;
    /**
     * This is a Joda Duration taken from the ArlLocation, or copied from the source instruction.
     */
    @SerializedName("locationExpirationInterval")
    public Duration locationExpirationInterval;
    @SerializedName("locationAccuracy")
    public Float locationAccuracy;
    //endregion

    public WorkInstructionViewModel() {
        id = null;
        // The container and both coordinates start as new objects rather than null, so the default
        // instance can be read without null checks on them.
        container = new Container();
        sequence = 0f;
        moveType = MoveTypeEnum.UNDEFINED;
        carryChe = "";
        isConfirmed = false;
        moveId = "";
        instructionId = "";
        locationFrom = new ContainerCoordinate();
        locationTo = new ContainerCoordinate();
        actionTime = null;
        actionBy = "";
        serverCraneId = "";

        // This replaces the null set above: DateHelper.getNow() yields an ArlTime, and
        // setActionTime converts it to a Date and records its trust level.
        setActionTime(DateHelper.getNow());
        // The location snapshot is taken once, at construction; later changes to the device
        // position do not update it unless setLocation is called again.
        setLocation();
    }

    /**
     * The Date, both coordinates and the container are copied, so editing the copy leaves the
     * source unchanged. Strings, boxed numbers and the immutable Duration are shared. Unlike the
     * default constructor, no new time or location is taken: the source's values are kept.
     */
    public WorkInstructionViewModel(WorkInstructionViewModel wi) {
        id = wi.getId();
        actionBy = wi.getActionBy();
        actionTime = wi.getActionTime() == null ? null : new Date(wi.getActionTime().getTime());
        moveTimeTrustworthiness = wi.getMoveTimeTrustworthiness();
        locationTrustworthyAccuracyBound = wi.getLocationTrustworthyAccuracyBound();
        locationTrustworthiness = wi.getLocationTrustworthiness();
        locationLongitude = wi.getLocationLongitude();
        locationLatitude = wi.getLocationLatitude();
        locationExpirationInterval = wi.getLocationExpirationInterval();
        locationAccuracy = wi.getLocationAccuracy();
        locationTo = wi.getLocationTo() == null ? null : new ContainerCoordinate(wi.getLocationTo());
        locationFrom = wi.getLocationFrom() == null ? null : new ContainerCoordinate(wi.getLocationFrom());
        container = wi.getContainer() == null ? null : new Container(wi.getContainer());
        isConfirmed = wi.getIsConfirmed();
        carryChe = wi.getCarryChe();
        moveType = wi.getMoveType();
        sequence = wi.getSequence();
        instructionId = wi.getInstructionId();
        moveId = wi.getMoveId();
        serverCraneId = wi.getServerCraneId();
    }

    /**
     * getMoveTimeTrustworthiness and getLocationTrustworthiness must be non-null on the source,
     * since getValue is called on both directly. The enums are stored as their int values.
     */
    public WorkInstructionViewModel(VesselBayJobInstruction vesselBayJobInstruction) {

        id = vesselBayJobInstruction.getId();
        container = vesselBayJobInstruction.getContainer() == null ? null : new Container(vesselBayJobInstruction.getContainer());
        sequence = vesselBayJobInstruction.getSequence();
        moveType = vesselBayJobInstruction.getMoveType();
        carryChe = vesselBayJobInstruction.getCarryChe();
        isConfirmed = vesselBayJobInstruction.getIsConfirmed();
        moveId = vesselBayJobInstruction.getMoveId();
        instructionId = vesselBayJobInstruction.getInstructionId();
        locationFrom = vesselBayJobInstruction.getLocationFrom() == null ? null : new ContainerCoordinate(vesselBayJobInstruction.getLocationFrom());
        locationTo = vesselBayJobInstruction.getLocationTo() == null ? null : new ContainerCoordinate(vesselBayJobInstruction.getLocationTo());
        actionTime = vesselBayJobInstruction.getActionTime() == null ? null : new Date(vesselBayJobInstruction.getActionTime().getTime());
        moveTimeTrustworthiness = vesselBayJobInstruction.getMoveTimeTrustworthiness().getValue();
        locationTrustworthyAccuracyBound = vesselBayJobInstruction.getLocationTrustworthyAccuracyBound();
        locationTrustworthiness = vesselBayJobInstruction.getLocationTrustworthiness().getValue();
        locationLongitude = vesselBayJobInstruction.getLocationLongitude();
        locationLatitude = vesselBayJobInstruction.getLocationLatitude();
        locationExpirationInterval = vesselBayJobInstruction.getLocationExpirationIntervals();
        locationAccuracy = vesselBayJobInstruction.getLocationAccuracy();
        actionBy = vesselBayJobInstruction.getActionBy();
        // The crane is looked up only when the source has a crane id. Without one, serverCraneId
        // ends up null here, while the default constructor uses "".
        Crane crane = vesselBayJobInstruction.getCraneId() == null ? null : vesselBayJobInstruction.getCrane();
        serverCraneId = crane != null ? crane.getServerCraneId() : null;
    }

    /**
     * All defaults apply first, including the current time and location; only the container is
     * then replaced with one built from the inventory.
     */
    public WorkInstructionViewModel(EmptyInventory inventory) {
        this();
        container = new Container(inventory);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Container getContainer() {
        return container;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public float getSequence() {
        return sequence;
    }

    public void setSequence(float sequence) {
        this.sequence = sequence;
    }

    public MoveTypeEnum getMoveType() {
        return moveType;
    }

    public void setMoveType(MoveTypeEnum moveType) {
        this.moveType = moveType;
    }

    public String getCarryChe() {
        // Only the returned value is trimmed; the stored field keeps any padding. The copy
        // constructor goes through this getter, so a copy holds the trimmed value.
        return carryChe == null ? null : carryChe.trim();
    }

    public void setCarryChe(String carryChe) {
        this.carryChe = carryChe;
    }

    public Boolean getIsConfirmed() {
        return isConfirmed;
    }

    public void setIsConfirmed(Boolean isConfirmed) {
        this.isConfirmed = isConfirmed;
    }

    public String getMoveId() {
        return moveId;
    }

    public void setMoveId(String moveId) {
        this.moveId = moveId;
    }

    public String getInstructionId() {
        return instructionId;
    }

    public void setInstructionId(String instructionId) {
        this.instructionId = instructionId;
    }

    public ContainerCoordinate getLocationFrom() {
        return locationFrom;
    }

    public void setLocationFrom(ContainerCoordinate locationFrom) {
        this.locationFrom = locationFrom;
    }

    public ContainerCoordinate getLocationTo() {
        return locationTo;
    }

    public void setLocationTo(ContainerCoordinate locationTo) {
        this.locationTo = locationTo;
    }

    public Date getActionTime() {
        return actionTime;
    }

    /**
     * This accepts an ArlTime but stores a Date, so getActionTime returns a converted value. A
     * null argument stamps the current clock time as UNTRUSTED. A non-null time with no trust
     * level is recorded as UNDEFINED.
     */
    public void setActionTime(ArlTime actionTime) {
        if (actionTime != null) {
            this.actionTime = DateHelper.ArlTimeToDate(actionTime);
            this.moveTimeTrustworthiness = actionTime.getTrustworthiness() == null ? Trustworthiness.UNDEFINED.getValue() : actionTime.getTrustworthiness().getValue();
        } else {
            this.actionTime = new Date();
            this.moveTimeTrustworthiness = Trustworthiness.UNTRUSTED.getValue();
        }
    }

    /**
     * This is public, so callers can call it again to refresh the snapshot on an existing
     * instance.
     */
    public void setLocation() {
        // When the location provider is not started, every location field keeps its prior value,
        // which is null or 0 on a fresh object.
        if(ArlLocationProvider.getInstance() != null) {
            ArlLocation arlLocation = ArlLocationProvider.getInstance().get();
            locationAccuracy = arlLocation.getAccuracy();
            locationExpirationInterval = arlLocation.getExpirationInterval();
            locationLatitude = arlLocation.getLatitude();
            locationLongitude = arlLocation.getLongitude();
            // A missing trust level maps to UNTRUSTED here, whereas setActionTime maps a missing
            // time trust to UNDEFINED.
            locationTrustworthiness = arlLocation.getTrustworthiness() == null ? Trustworthiness.UNTRUSTED.getValue() : arlLocation.getTrustworthiness().getValue();
            locationTrustworthyAccuracyBound = arlLocation.getTrustworthyAccuracyBound();
        }
    }

    public String getActionBy() {
        return actionBy;
    }

    public void setActionBy(String actionBy) {
        this.actionBy = actionBy;
    }

    public String getServerCraneId() {
        return serverCraneId;
    }

    public void setServerCraneId(String serverCraneId) {
        this.serverCraneId = serverCraneId;
    }

    /**
     * Every crane is checked without a break, so when two cranes share a code, the last match sets
     * the id. If nothing matches, including when code is null, serverCraneId keeps its old value.
     */
    public void setCraneByCode(String code) {

        for (Crane crane : DataContext.getInstance().getCranes()) {
            if (crane.getCode().equals(code)) {
                this.serverCraneId = crane.getServerCraneId();
            }
        }
    }

    /**
     * This is the reverse of setCraneByCode, but it stops at the first match. For example,
     * serverCraneId "S1" with a crane whose code is "A" and whose server id is "S1" returns "A".
     * It returns null when serverCraneId is null or no crane matches.
     */
    public String getCraneCode() {
        String craneCode = null;

        if (serverCraneId != null) {
            for (Crane crane : DataContext.getInstance().getCranes()) {
                if (crane.getServerCraneId().equals(serverCraneId)) {
                    craneCode = crane.getCode();
                    break;
                }
            }
        }

        return craneCode;
    }

    public Double getLocationLongitude() {
        return locationLongitude;
    }

    public Double getLocationLatitude() {
        return locationLatitude;
    }

    public Float getLocationAccuracy() {
        return locationAccuracy;
    }

    public int getLocationTrustworthiness() {
        return locationTrustworthiness;
    }

    public Float getLocationTrustworthyAccuracyBound() {
        return locationTrustworthyAccuracyBound;
    }

    public Duration getLocationExpirationInterval() {
        return locationExpirationInterval;
    }

    public int getMoveTimeTrustworthiness() {
        return moveTimeTrustworthiness;
    }

    /**
     * This is true only when the container number is the empty string. It expects a non-null
     * container with a non-null number; the default and EmptyInventory constructors always set a
     * container.
     */
    public boolean isEmpty(){
        return container.getContainerNumber().isEmpty();
    }
}
