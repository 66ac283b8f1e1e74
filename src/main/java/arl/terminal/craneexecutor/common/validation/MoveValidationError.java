/*
 * Codes that validation steps add to a MoveValidationResult as errors or warnings.
 * ValidationMessageTypeMap translates every code, while ValidationMessageResourceIdMap throws for
 * ContainerNotFound, NotPlannedMove, NotUniqueContainerNumber, PlannedMove and SearchInvalid.
 */
package arl.terminal.craneexecutor.common.validation;

public enum MoveValidationError {

    AlreadyDischarged,
    ContainerNoInvalid,
    ContainerNoMandatory,
    ContainerNotFound,
    CraneMandatory,
    DeliveryPortInvalid,
    DestinationSlotBlocked,
    DischargePortInvalid,
    DischargePortMandatory,
    FullMandatory,
    IllegalTierShift,
    InvalidContainerSizeForEvenBay,
    InvalidContainerSizeForOddBay,
    IsoCodeInvalid,
    IsoCodeMandatory,
    NotPlannedMove,
    NotUniqueContainerNumber,
    OnBoard,
    OperatorMandatory,
    PlannedForStowage,
    PlannedMove,
    SearchInvalid,
    Slot20On40,
    SlotAlreadyDischarged,
    SlotBlocked,
    SlotInAir,
    SlotInvalid,
    SlotMandatory,
    SlotOccupied,
    SlotOccupiedWithAnotherContainer,
    SourceSlotBlocked,
    WeightTooLow,
    DeleteWarning
}
