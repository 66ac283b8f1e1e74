/*
 * Plain enum listing the four kinds of vessel bay job instruction.
 */
package arl.terminal.craneexecutor.models.vessel;

public enum VesselBayJobInstructionType {
    ONBOARD,
    PLANNED,
    CONFIRMED,
    STOWAGE
}
