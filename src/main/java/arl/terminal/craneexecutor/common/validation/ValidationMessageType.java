/*
 * Message kinds for the validation popup, one per MoveValidationError except that the three
 * blocked-slot errors share SlotBlocked. NotPlannedMove and the two container-size errors appear
 * here as UnplannedMove, SystemMoveFromEvenBay and SystemMoveFromOddBay.
 */
package arl.terminal.craneexecutor.common.validation;

public enum ValidationMessageType {
    ContainerNoMandatory, OperatorMandatory, IsoCodeMandatory, DischargePortMandatory, SlotMandatory, FullMandatory,
    CraneMandatory, IsoCodeInvalid, ContainerNoInvalid, DischargePortInvalid, DeliveryPortInvalid, SlotInvalid,
    WeightTooLow, SlotAlreadyDischarged, Slot20On40, SlotBlocked, SlotInAir, SlotOccupied,
    SlotOccupiedWithAnotherContainer, SystemMoveFromOddBay, SystemMoveFromEvenBay, IllegalTierShift,
    PlannedForStowage, SearchInvalid, ContainerNotFound, NotUniqueContainerNumber, UnplannedMove, PlannedMove, OnBoard, AlreadyDischarged,
    DeleteWarning
}
