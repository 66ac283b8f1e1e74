/*
 * Read-only value for one search result. All seven fields are set once in the constructor and
 * exposed only through getters. toString returns just the container number, so any view that
 * renders items through toString shows only that number.
 */
package arl.terminal.craneexecutor.models;

/**
 * One container search suggestion: the container, where it is, and the instruction it comes from.
 */
public class SearchItem {
    private String id;
    private String containerNumber;
    private String isoCode;
    private String location;
    private MoveTypeEnum moveTypeEnum;
    private Boolean isConfirmed;
    private Long vesselBayJobInstructionId;

    public SearchItem(String id, String containerNumber, String isoCode, String location, MoveTypeEnum moveTypeEnum, Boolean isConfirmed, Long vesselBayJobInstructionId) {
        this.id = id;
        this.containerNumber = containerNumber;
        this.isoCode = isoCode;
        this.location = location;
        this.moveTypeEnum = moveTypeEnum;
        this.isConfirmed = isConfirmed;
        this.vesselBayJobInstructionId = vesselBayJobInstructionId;
    }

    public String getId() {
        return id;
    }

    public String getContainerNumber() {
        return containerNumber;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public String getLocation() {
        return location;
    }

    public MoveTypeEnum getMoveTypeEnum() {
        return moveTypeEnum;
    }

    /**
     * Boxed, so the result can be null as well as true or false; unboxing a null result into a
     * boolean throws.
     */
    public Boolean isConfirmed() {
        return isConfirmed;
    }

    public Long getVesselBayJobInstructionId() {
        return vesselBayJobInstructionId;
    }

    @Override
    public String toString() {
        return containerNumber;
    }
}
