/*
 * Paired-bay kind of a bay, stored as TEXT through PairedBayTypeConverter.
 */
package arl.terminal.craneexecutor.models.vessel.bay;

public enum PairedBayTypeEnum {
    NONE, FORE, AFT, BOTH
}
