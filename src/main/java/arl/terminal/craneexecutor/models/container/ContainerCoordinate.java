/*
 * Holds a bay, stack and slot position as three nullable Integers, which can start empty, be
 * copied, default nulls to zero or be parsed from a space-separated string. Callers read the
 * position back in three ways: as a zero-padded code, as a deck type taken from the slot against a
 * fixed threshold of 80, or as a check that all three parts are set.
 */
package arl.terminal.craneexecutor.models.container;

import arl.terminal.craneexecutor.models.vessel.bay.DeckTypeEnum;
import arl.terminal.craneexecutor.models.vessel.bay.SlotTypeEnum;

import java.io.Serializable;
import java.util.Comparator;
import java.util.StringTokenizer;

public class ContainerCoordinate implements Serializable {

    /**
     * Orders coordinates by stack, ascending, by subtracting one from the other. Both stacks must
     * be non-null, or unboxing throws NullPointerException.
     */
    public static final Comparator<ContainerCoordinate> STACK_COMPARATOR = new Comparator<ContainerCoordinate>() {
        @Override
        public int compare(ContainerCoordinate ccl, ContainerCoordinate ccr) {
            return ccl.stack - ccr.stack;
        }
    };

    private int minAboveTier = 80;
    private Integer bay;
    private Integer stack;
    private Integer slot;

    public ContainerCoordinate() {
        this.bay = null;
        this.stack = null;
        this.slot = null;
    }

    public ContainerCoordinate(ContainerCoordinate cc) {
        this.bay  = cc.getBay();
        this.stack = cc.getStack();
        this.slot = cc.getSlot();
    }

    /**
     * Unlike the copy constructor, null arguments become 0 here, so isNotEmpty is true on the
     * result.
     */
    public ContainerCoordinate(Integer bay, Integer stack, Integer slot) {
        this.bay  = (bay != null ? bay.intValue() : 0);
        this.stack = (stack != null ? stack.intValue() : 0);
        this.slot = (slot != null ? slot.intValue() : 0);
    }

    /**
     * Expects at least three space-separated integers, such as "3 4 82". Fewer tokens throw
     * NoSuchElementException, and a non-numeric token throws NumberFormatException.
     */
    public ContainerCoordinate(String location) {
        StringTokenizer tokenizer = new StringTokenizer(location, " ");
        this.bay  = Integer.parseInt(tokenizer.nextToken());
        this.stack = Integer.parseInt(tokenizer.nextToken());
        this.slot = Integer.parseInt(tokenizer.nextToken());
    }

    public Integer getBay() {
        return bay;
    }

    public void setBay(Integer bay) {
        this.bay = bay;
    }

    public Integer getStack() {
        return stack;
    }

    public void setStack(Integer stack) {
        this.stack = stack;
    }

    public Integer getSlot() {
        return slot;
    }

    public void setSlot(Integer slot) {
        this.slot = slot;
    }

    @Override
    public String toString() {
        // Each part is padded to two digits: bay 3, stack 4 and slot 82 give "030482".
        return toString("%02d%02d%02d");
    }
    public String toString(String format) {
        return String.format(format,bay,stack,slot);
    }

    public DeckTypeEnum getDeckType() {
        if (slot == null) {
            return DeckTypeEnum.UNDEFINED;
        } else {
            // With the threshold of 80, slot 82 is ABOVE and slot 79 is BELOW.
            return ((slot != null && slot >= minAboveTier) ? DeckTypeEnum.ABOVE : DeckTypeEnum.BELOW);
        }
    }

    public Integer getMinAboveTier() {
        return minAboveTier;
    }

    /**
     * TIER writes the slot field, and any other slot type leaves the coordinate unchanged.
     */
    public void setContainerCoordinateBySlotType(SlotTypeEnum slotType, Integer value) {
        switch (slotType) {
            case BAY: this.bay = value; break;
            case STACK: this.stack = value; break;
            case TIER: this.slot = value; break;
            default: break;
        }
    }

    public boolean isNotEmpty() {
        return (bay != null && stack != null && slot != null);
    }
}
