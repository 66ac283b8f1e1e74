/*
 * Holds one stack of a bay: its slot list, ISO code, hatch cover start and end ids and maximum
 * height, all nullable. The fields have plain getters and setters with no checks. BayStructure
 * holds a list of these, and no DAO column covers them.
 */
package arl.terminal.craneexecutor.models.vessel.bay;

import java.util.List;

public class StackStructure {
    /**
     * The field and its accessors share the spelling slotLIst. The getter returns and the setter
     * stores this same list reference, so a caller that changes the list changes the stack.
     */
    private List<SlotStructure> slotLIst;
    private Integer isoCode;
    private Integer hatchCoverStartId;
    private Integer hatchCoverEndId;
    private Integer maxHeight;

    public Integer getIsoCode() {
        return isoCode;
    }

    public void setIsoCode(Integer isoCode) {
        this.isoCode = isoCode;
    }

    public Integer getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(Integer maxHeight) {
        this.maxHeight = maxHeight;
    }

    public Integer getHatchCoverStartId() {
        return hatchCoverStartId;
    }

    public void setHatchCoverStartId(Integer hatchCoverStartId) {
        this.hatchCoverStartId = hatchCoverStartId;
    }

    public Integer getHatchCoverEndId() {
        return hatchCoverEndId;
    }

    public void setHatchCoverEndId(Integer hatchCoverEndId) {
        this.hatchCoverEndId = hatchCoverEndId;
    }

    public List<SlotStructure> getSlotLIst() {
        return slotLIst;
    }

    public void setSlotLIst(List<SlotStructure> slotLIst) {
        this.slotLIst = slotLIst;
    }
}
