/*
 * Holds one container's cargo attributes and position for a port call, along with three
 * identifiers: local, client and server. The position is stored twice, as a ContainerCoordinate
 * and as separate bay, stack and slot integers. setLocation and the package-private part setters
 * keep the two in step, and the part getters fall back to the coordinate. Most text getters return
 * trimmed values, and string helpers convert the empty flag and the weight to and from EMPTY/FULL
 * and whole-number text. It is built from defaults, a ContainerDTO, an EmptyInventory record,
 * another Container or a full list of values.
 */
package arl.terminal.craneexecutor.models.container;

import arl.terminal.craneexecutor.common.GUID;
import arl.terminal.craneexecutor.models.DTO.ContainerDTO;
import arl.terminal.craneexecutor.models.EmptyInventory;

import java.util.UUID;

public class Container {
	/**
	 * Local identifier. ContainerDTO sends it only when the server id is absent and the client id
	 * is null.
	 */
	private String id;
	private String portCallId;
	private String containerNumber;
	/**
	 * Split copy of location; setLocation shows how the two forms are kept in line.
	 */
	private Integer locationBay;
	private Integer locationStack;
	private Integer locationSlot;
	private Boolean isEmpty;
	private Boolean isReefer;
	private Float weight;
	private String isoCode;
	private String portOfLoad;
	private String lineOperator;
	private Boolean isHazardous;
	private Boolean isDamaged;
	private String portOfDischarge;
	private String dangerousHazardCode;
	private String bookingNumber;
	private Boolean isHiCube;
	private String seal1;
	private String seal2;
	private String portOfDelivery;
	private ChangedTypeEnum changedType;
	/**
	 * Server and client ids start as "" in the default constructor. The DTO constructor fills both
	 * from the incoming id.
	 */
	private String serverContainerId;
	private String clientContainerId;
	private String containerOperator;
	private OOGTypeEnum oogType;
	private double containerSize;
	private ContainerCoordinate location;


    /**
     * Defaults are "" for text fields, false for flags, NO for out-of-gauge, NONE for change type,
     * 0.0 for size, plus a fresh coordinate. Weight and isEmpty stay null, meaning unknown, so
     * getWeightString and getIsEmptyString return null for a new container.
     */
    public Container() {
		this.oogType = OOGTypeEnum.NO;
		this.clientContainerId = "";
        this.serverContainerId = "";
        this.seal1 = "";
        this.seal2 = "";
        this.isHiCube = false;
        this.dangerousHazardCode = "";
        this.bookingNumber = "";
        this.portOfDelivery = "";
        this.portOfDischarge = "";
        this.isDamaged = false;
        this.isHazardous = false;
        this.containerOperator = "";
        this.lineOperator = "";
        this.portOfLoad = "";
        this.isoCode = "";
        this.weight = null;
		this.isReefer = false;
        this.isEmpty = null;
        // Goes through setLocation, so the split bay, stack and slot fields are also set from the
        // new coordinate.
        this.setLocation(new ContainerCoordinate());
        this.containerNumber = "";
		this.changedType = ChangedTypeEnum.NONE;
		this.id = "";
		this.containerSize = 0.0;
    }

    /**
     * Builds a local copy of a received container, always with a new random local id. The incoming
     * id becomes the server id. It also becomes the client id, unless GUID.isNullOrEmpty rejects
     * it, in which case the client id is a new random UUID.
     */
    public Container(ContainerDTO c, String portCallId) {
		this.id = UUID.randomUUID().toString();
		this.clientContainerId = GUID.isNullOrEmpty(c.id) ? UUID.randomUUID().toString() : c.id;
		this.serverContainerId = c.id;
		this.portCallId = portCallId;
		this.containerNumber = c.containerNumber;
		this.locationBay = c.location == null ? null : c.location.getBay();
		this.locationStack = c.location == null ? null : c.location.getStack();
		this.locationSlot = c.location == null ? null : c.location.getSlot();
		// A missing DTO location leaves all four position fields null. Otherwise the coordinate is
		// rebuilt with new ContainerCoordinate rather than shared.
		this.location = c.location == null ? null : new ContainerCoordinate(c.location);
		this.isEmpty = c.isEmpty;
		this.isReefer = c.isReefer;
		this.weight = c.weight;
		this.isoCode = c.isoCode;
		this.portOfLoad = c.portOfLoad;
		this.lineOperator = c.lineOperator;
		this.isHazardous = c.isHazardous;
		this.isDamaged = c.isDamaged;
		this.portOfDischarge = c.portOfDischarge;
		this.dangerousHazardCode = c.dangerousHazardCode;
		this.bookingNumber = c.bookingNumber;
		this.isHiCube = c.isHiCube;
		this.seal1 = c.seal;
		this.seal2 = c.seal2;
		this.portOfDelivery = c.portOfDelivery;
		this.changedType = c.changedType;
		this.containerOperator = c.containerOperator;
		this.oogType = c.oogType;
		this.containerSize = c.containerSize;
	}

    /**
     * Copy constructor that keeps all ids rather than regenerating them, and rebuilds the location
     * as a new ContainerCoordinate. Values pass through the getters, so string fields end up
     * trimmed and a null container number becomes "".
     */
    public Container(Container c) {
		this.id = c.getId();
		this.portCallId = c.getPortCallId();
		this.containerNumber = c.getContainerNumber();
		// The part getters fall back to the coordinate, so the copy gets split fields even when
		// the source had only its coordinate.
		this.locationBay = c.getLocationBay();
		this.locationStack = c.getLocationStack();
		this.locationSlot = c.getLocationSlot();
		this.location = c.getLocation() == null ? null : new ContainerCoordinate(c.getLocation());
		this.isEmpty = c.getIsEmpty();
		this.isReefer = c.getIsReefer();
		this.weight = c.getWeight();
		this.isoCode = c.getIsoCode();
		this.portOfLoad = c.getPortOfLoad();
		this.lineOperator = c.getLineOperator();
		this.isHazardous = c.getIsHazardous();
		this.isDamaged = c.getIsDamaged();
		this.portOfDischarge = c.getPortOfDischarge();
		this.dangerousHazardCode = c.getDangerousHazardCode();
		this.bookingNumber = c.getBookingNumber();
		this.isHiCube = c.getIsHiCube();
		this.seal1 = c.getSeal1();
		this.seal2 = c.getSeal2();
		this.portOfDelivery = c.getPortOfDelivery();
		this.changedType = c.getChangedType();
		this.serverContainerId = c.getServerContainerId();
        this.clientContainerId = c.clientContainerId;
		this.containerOperator = c.getContainerOperator();
		this.oogType = c.getOogType();
		this.containerSize = c.getContainerSize();
    }

    /**
     * Builds an empty container from an inventory record on top of the defaults, so ids stay ""
     * and the location is a blank coordinate. isEmpty is forced to true. An integer weight such as
     * 2200 becomes 2200.0f, and a null weight stays null.
     */
    public Container(EmptyInventory inventoryContainer) {
        this();
		this.portCallId = inventoryContainer.getPortCallId();
		this.containerNumber = inventoryContainer.getContainerNumber();
		this.isoCode =  inventoryContainer.getIsoCode();
		this.containerOperator = inventoryContainer.getOperator();
		this.weight = inventoryContainer.getWeight() == null ? null : inventoryContainer.getWeight().floatValue();
		this.isEmpty = true;
    }

	/**
	 * Takes every field as given, with no trimming or defaults. The coordinate is always built
	 * from the three parts, even when they are null.
	 */
	public Container(String id, String portCallId, String containerNumber, Integer locationBay, Integer locationStack, Integer locationSlot, Boolean isEmpty, Boolean isReefer, Float weight, String isoCode, String portOfLoad, String lineOperator, Boolean isHazardous, Boolean isDamaged, String portOfDischarge, String dangerousHazardCode, String bookingNumber, Boolean isHiCube, String seal1, String seal2, String portOfDelivery, ChangedTypeEnum changedType, String serverContainerId, String containerOperator, OOGTypeEnum oogType, double containerSize, String clientContainerId) {
		this.id = id;
		this.portCallId = portCallId;
		this.containerNumber = containerNumber;
		this.locationBay = locationBay;
		this.locationStack = locationStack;
		this.locationSlot = locationSlot;
		this.location = new ContainerCoordinate(locationBay, locationStack, locationSlot);
		this.isEmpty = isEmpty;
		this.isReefer = isReefer;
		this.weight = weight;
		this.isoCode = isoCode;
		this.portOfLoad = portOfLoad;
		this.lineOperator = lineOperator;
		this.isHazardous = isHazardous;
		this.isDamaged = isDamaged;
		this.portOfDischarge = portOfDischarge;
		this.dangerousHazardCode = dangerousHazardCode;
		this.bookingNumber = bookingNumber;
		this.isHiCube = isHiCube;
		this.seal1 = seal1;
		this.seal2 = seal2;
		this.portOfDelivery = portOfDelivery;
		this.changedType = changedType;
		this.serverContainerId = serverContainerId;
		this.containerOperator = containerOperator;
		this.oogType = oogType;
		this.containerSize = containerSize;
        this.clientContainerId = clientContainerId;
    }

	public String getId() { return this.id; }

	public void setId(String id) { this.id = id; }

	/**
	 * The only text getter that maps null to ""; the others return null. All of them trim
	 * surrounding whitespace, e.g. " X1 " becomes "X1".
	 */
	public String getContainerNumber() { return (this.containerNumber == null) ? "" : this.containerNumber.trim(); }

	public void setContainerNumber(String containerNumber) { this.containerNumber = containerNumber; }

	public ContainerCoordinate getLocation() { return this.location; }

	/**
	 * Keeps the split fields consistent: a null location clears bay, slot and stack, and otherwise
	 * each is copied from it. The coordinate object itself is stored, not copied, so later changes
	 * to it show through getLocation but not in the split fields.
	 */
	public void setLocation(ContainerCoordinate location) {
		this.location = location;
        this.locationBay = (location == null) ? null : location.getBay();
        this.locationSlot = (location == null) ? null : location.getSlot();
        this.locationStack = (location != null) ? location.getStack() : null;
    }

	public Boolean getIsEmpty() { return this.isEmpty; }

	public void setIsEmpty(Boolean isEmpty) { this.isEmpty = isEmpty; }

	/**
	 * Null stays null, true gives "EMPTY" and false gives "FULL", which is the pair
	 * setIsEmptyByString accepts.
	 */
	public String getIsEmptyString() { return (this.isEmpty == null) ? null : this.isEmpty ? "EMPTY" : "FULL"; }

	/**
	 * Inverse of getIsEmptyString: null or zero-length input clears the flag, the String "EMPTY"
	 * sets true and "FULL" sets false. Anything else leaves the flag as it was.
	 */
	public void setIsEmptyByString(CharSequence isEmpty) {
		if (isEmpty == null || isEmpty.length() == 0) this.isEmpty = null;
		else if (isEmpty.equals("EMPTY")) this.isEmpty = true;
		else if (isEmpty.equals("FULL")) this.isEmpty = false;
	}

	public Boolean getIsReefer() { return this.isReefer; }

	public void setIsReefer(Boolean isReefer) { this.isReefer = isReefer; }

	public Float getWeight() { return this.weight; }

	public void setWeight(Float weight) { this.weight = weight; }

	/**
	 * Whole-number text, truncated toward zero, so 18250.7 gives "18250"; a null weight gives
	 * null.
	 */
	public String getWeightString() { return (this.weight == null) ? null : String.valueOf(this.weight.intValue()); }

	/**
	 * Text counterpart of setWeight(Float): null or "" clears the weight. Other text goes through
	 * Float.parseFloat, so "18250" gives 18250.0, and non-numeric text throws
	 * NumberFormatException.
	 */
	public void setWeight(String weight) {
		if (weight == null || weight.isEmpty()) this.weight = null;
		else this.weight = Float.parseFloat(weight);
	}

	public String getIsoCode() { return (this.isoCode == null) ? null : this.isoCode.trim(); }

	public void setIsoCode(String isoCode) { this.isoCode = isoCode; }

	public String getPortOfLoad() { return (this.portOfLoad == null) ? null : this.portOfLoad.trim(); }

	public void setPortOfLoad(String portOfLoad) { this.portOfLoad = portOfLoad; }

	public String getLineOperator() { return (this.lineOperator == null) ? null : this.lineOperator.trim(); }

	public void setLineOperator(String lineOperator) { this.lineOperator = lineOperator; }

	public Boolean getIsHazardous() { return this.isHazardous; }

	public void setIsHazardous(Boolean isHazardous) { this.isHazardous = isHazardous; }

	public Boolean getIsDamaged() { return this.isDamaged; }

	public void setIsDamaged(Boolean isDamaged) { this.isDamaged = isDamaged; }

	public String getPortOfDischarge() { return (this.portOfDischarge == null) ? null : this.portOfDischarge.trim(); }

	public void setPortOfDischarge(String portOfDischarge) { this.portOfDischarge = portOfDischarge; }

	public String getDangerousHazardCode() { return (this.dangerousHazardCode == null) ? null : this.dangerousHazardCode.trim(); }

	public void setDangerousHazardCode(String dangerousHazardCode) { this.dangerousHazardCode = dangerousHazardCode; }

	public String getBookingNumber() { return (this.bookingNumber == null) ? null : this.bookingNumber.trim(); }

	public void setBookingNumber(String bookingNumber) { this.bookingNumber = bookingNumber; }

	public Boolean getIsHiCube() { return this.isHiCube; }

	public void setIsHiCube(Boolean isHiCube) { this.isHiCube = isHiCube; }

	public String getSeal2() { return (this.seal2 == null) ? null : this.seal2.trim(); }

	public void setSeal2(String seal2) { this.seal2 = seal2; }

	public String getSeal1() { return (this.seal1 == null) ? null : this.seal1.trim(); }

	public void setSeal1(String seal1) { this.seal1 = seal1; }

	public String getPortOfDelivery() { return (this.portOfDelivery == null) ? null : this.portOfDelivery.trim(); }

	public void setPortOfDelivery(String portOfDelivery) { this.portOfDelivery = portOfDelivery; }

	public ChangedTypeEnum getChangedType() { return this.changedType; }

	public void setChangedType(ChangedTypeEnum changedType) { this.changedType = changedType; }

	public String getServerContainerId() { return serverContainerId; }

	public void setServerContainerId(String serverContainerId) { this.serverContainerId = serverContainerId; }

	public String getClientContainerId() { return clientContainerId; }

	public void setClientContainerId(String clientContainerId) { this.clientContainerId = clientContainerId; }

	public String getContainerOperator() { return (this.containerOperator == null) ? null : this.containerOperator.trim(); }

	public void setContainerOperator(String containerOperator) { this.containerOperator = containerOperator; }

	public OOGTypeEnum getOogType() { return oogType; }

	public void setOogType(OOGTypeEnum oogType) { this.oogType = oogType; }

	public double getContainerSize() { return containerSize; }

	public void setContainerSize(double containerSize) { this.containerSize = containerSize; }

	public String getPortCallId() { return portCallId; }

	public void setPortCallId(String portCallId) { this.portCallId = portCallId; }

	/**
	 * Returns the stored bay, or the coordinate's bay when the stored one is null and a coordinate
	 * exists.
	 */
	Integer getLocationBay() { return (this.locationBay == null && this.location != null) ? this.location.getBay() : this.locationBay; }

	/**
	 * Updates both forms of the position, creating a blank coordinate first if there is none. The
	 * stack and slot setters below follow the same pattern.
	 */
	void setLocationBay(Integer locationBay) {
		this.locationBay = locationBay;
		if (this.location == null) this.location = new ContainerCoordinate();
		this.location.setBay(locationBay);
	}

	Integer getLocationStack() { return (this.locationStack == null && this.location != null) ? this.location.getStack() : this.locationStack; }

	void setLocationStack(Integer locationStack) {
		this.locationStack = locationStack;
		if (this.location == null) this.location = new ContainerCoordinate();
		this.location.setStack(locationStack);
	}

	Integer getLocationSlot() { return (this.locationSlot == null && this.location != null) ? this.location.getSlot() : this.locationSlot; }

	void setLocationSlot(Integer locationSlot) {
		this.locationSlot = locationSlot;
		if (this.location == null) this.location = new ContainerCoordinate();
		this.location.setSlot(locationSlot);
	}
}
