/*
 * Plain enum naming the bay, stack and tier levels; it carries no values.
 */
package arl.terminal.craneexecutor.models.vessel.bay;

public enum SlotTypeEnum {
    BAY, STACK, TIER
}
