/*
 * Holds one container's cargo and placement data as a mutable bean. Each field is read and written
 * through a plain getter and setter pair with no validation, so a caller can replace any value,
 * including with null. Fields start at neutral defaults: empty strings, false flags, zero weight
 * and OOGTypeEnum.NO. A freshly built object therefore reads as an empty, non-reefer,
 * non-hazardous, in-gauge container with no location.
 */
package arl.terminal.craneexecutor.models.container;

public class ContainerOnBoard {

    /**
     * String fields start as "" rather than null, so reading an unset value gives an empty string
     * unless a setter stored null.
     */
    private String vesselVisit = "";
    /**
     * This is the only field that starts as null, so code reading the location must handle a
     * container that has no position yet.
     */
    private ContainerCoordinate location = null;
    /**
     * The flags are boxed Booleans that start false, but their setters accept null, so unboxing a
     * getter result into a primitive boolean can throw NullPointerException.
     */
    private Boolean isLoaded = false;
    private String containerNumber = "";
    private String isoCode = "";
    private String id = "";
    private String clientId = "";
    private Boolean isEmpty = false;
    /**
     * Weight is a primitive float and so can never be null, but an unset weight cannot be told
     * apart from a real weight of 0.
     */
    private float weight = 0;
    private String portOfLoad = "";
    private String portOfDischarge = "";
    private String portOfDelivery = "";
    private String containerOperator = "";
    private Boolean isReefer = false;
    private Boolean isHazardous = false;
    private String dangerousHazardCode = "";

    private String bookingNumber = "";

    /**
     * Defaults to NO, the constant that OOGTypeEnum binds to the serialized code "0".
     */
    private OOGTypeEnum OOGType = OOGTypeEnum.NO;

    public String getVesselVisit() {
        return vesselVisit;
    }

    public void setVesselVisit(String vesselVisit) {
        this.vesselVisit = vesselVisit;
    }

    public ContainerCoordinate getLocation() {
        return location;
    }

    public void setLocation(ContainerCoordinate location) {
        this.location = location;
    }

    public Boolean getIsLoaded() {
        return isLoaded;
    }

    public void setIsLoaded(Boolean loaded) {
        isLoaded = loaded;
    }

    public String getContainerNumber() {
        return containerNumber;
    }

    public void setContainerNumber(String containerNumber) {
        this.containerNumber = containerNumber;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public void setIsoCode(String isoCode) {
        this.isoCode = isoCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public Boolean getIsEmpty() {
        return isEmpty;
    }

    public void setIsEmpty(Boolean empty) {
        isEmpty = empty;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    @SuppressWarnings("unused")
    public String getPortOfLoad() {
        return portOfLoad;
    }

    public void setPortOfLoad(String portOfLoad) {
        this.portOfLoad = portOfLoad;
    }

    @SuppressWarnings("unused")
    public String getPortOfDischarge() {
        return portOfDischarge;
    }

    public void setPortOfDischarge(String portOfDischarge) {
        this.portOfDischarge = portOfDischarge;
    }

    @SuppressWarnings("unused")
    public String getPortOfDelivery() {
        return portOfDelivery;
    }

    public void setPortOfDelivery(String portOfDelivery) {
        this.portOfDelivery = portOfDelivery;
    }

    public String getContainerOperator() {
        return containerOperator;
    }

    public void setContainerOperator(String containerOperator) {
        this.containerOperator = containerOperator;
    }

    public Boolean getIsReefer() {
        return isReefer;
    }

    public void setIsReefer(Boolean reefer) {
        isReefer = reefer;
    }

    public Boolean getIsHazardous() {
        return isHazardous;
    }

    public void setIsHazardous(Boolean hazardous) {
        isHazardous = hazardous;
    }

    @SuppressWarnings("unused")
    public String getDangerousHazardCode() {
        return dangerousHazardCode;
    }

    public void setDangerousHazardCode(String dangerousHazardCode) {
        this.dangerousHazardCode = dangerousHazardCode;
    }

    @SuppressWarnings("unused")
    public String getBookingNumber() {
        return bookingNumber;
    }

    @SuppressWarnings("unused")
    public void setBookingNumber(String bookingNumber) {
        this.bookingNumber = bookingNumber;
    }

    public OOGTypeEnum getOOGType() {
        return OOGType;
    }

    /**
     * Accepts null, which replaces the NO default, so callers of getOOGType cannot assume a
     * non-null value.
     */
    public void setOOGType(OOGTypeEnum OOGType) {
        this.OOGType = OOGType;
    }
}
