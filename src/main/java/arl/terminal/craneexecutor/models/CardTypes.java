/*
 * Names thirteen card kinds, such as ContainerNumber, Weight and Slot.
 */
package arl.terminal.craneexecutor.models;

public enum CardTypes {
    ContainerNumber, IsoCode, Operator, Weight, DeliveryPort, DischargePort, Crane, IsFull, Slot, Reefer, IMO, OOG, ActionType
}
