/*
 * Holds one slot's container type and ISO code as nullable fields with plain accessors.
 * StackStructure keeps a list of these, and BayStructureDao stores neither type.
 */
package arl.terminal.craneexecutor.models.vessel.bay;

public class SlotStructure {
    private SlotContainerTypeEnum slotContainerType;
    private Integer isoCode;

    public SlotContainerTypeEnum getSlotContainerType() {
        return slotContainerType;
    }

    public void setSlotContainerType(SlotContainerTypeEnum slotContainerType) {
        this.slotContainerType = slotContainerType;
    }

    public Integer getIsoCode() {
        return isoCode;
    }

    public void setIsoCode(Integer isoCode) {
        this.isoCode = isoCode;
    }
}
