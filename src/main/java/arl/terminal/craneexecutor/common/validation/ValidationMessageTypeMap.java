/*
 * Picks the ValidationMessageType for a collection of move validation errors, using only the first
 * element the collection yields. map rejects an empty collection and hands that element to
 * mapSingleError. mapSingleError is a switch with a case for every MoveValidationError constant;
 * it renames a few codes and folds the three blocked-slot codes into one type.
 */
package arl.terminal.craneexecutor.common.validation;

import java.util.Collection;

public class ValidationMessageTypeMap {

    /**
     * Maps the first of the specified errors into a validation message type
     * @param errors The errors to map
     * @return The validation message type of the first error
     */
    public static ValidationMessageType map(Collection<MoveValidationError> errors) throws Exception {
        // An empty collection throws IllegalArgumentException, and a null one throws
        // NullPointerException from isEmpty.
        if (errors.isEmpty())
            throw new IllegalArgumentException("The collection of errors is empty. Cannot map an empty collection to " +
                    "a validation error message resource ID.");
        else
            return mapSingleError(errors.toArray(new MoveValidationError[errors.size()])[0]);
    }

    /**
     * Maps the specified MoveValidationError into a ValidationMessageType
     * @param error MoveValidationError
     * @return The ValidationMessageType
     * @throws Exception Unexpected MoveValidationError value
     */
    private static ValidationMessageType mapSingleError(MoveValidationError error) throws Exception {
        ValidationMessageType toReturn;
        // A null error throws NullPointerException here, before the default branch is reached.
        switch (error) {
            // The not-planned code is renamed UnplannedMove in the message type.
            case NotPlannedMove:
                toReturn = ValidationMessageType.UnplannedMove;
                break;
            case PlannedMove:
                toReturn = ValidationMessageType.PlannedMove;
                break;
            case OnBoard:
                toReturn = ValidationMessageType.OnBoard;
                break;
            case NotUniqueContainerNumber:
                toReturn = ValidationMessageType.NotUniqueContainerNumber;
                break;
            case AlreadyDischarged:
                toReturn = ValidationMessageType.AlreadyDischarged;
                break;
            case ContainerNoInvalid:
                toReturn = ValidationMessageType.ContainerNoInvalid;
                break;
            case ContainerNoMandatory:
                toReturn = ValidationMessageType.ContainerNoMandatory;
                break;
            case ContainerNotFound:
                toReturn = ValidationMessageType.ContainerNotFound;
                break;
            case CraneMandatory:
                toReturn = ValidationMessageType.CraneMandatory;
                break;
            case DeliveryPortInvalid:
                toReturn = ValidationMessageType.DeliveryPortInvalid;
                break;
            case DischargePortInvalid:
                toReturn = ValidationMessageType.DischargePortInvalid;
                break;
            case DischargePortMandatory:
                toReturn = ValidationMessageType.DischargePortMandatory;
                break;
            case FullMandatory:
                toReturn = ValidationMessageType.FullMandatory;
                break;
            case IllegalTierShift:
                toReturn = ValidationMessageType.IllegalTierShift;
                break;
            case IsoCodeInvalid:
                toReturn = ValidationMessageType.IsoCodeInvalid;
                break;
            case IsoCodeMandatory:
                toReturn = ValidationMessageType.IsoCodeMandatory;
                break;
            case OperatorMandatory:
                toReturn = ValidationMessageType.OperatorMandatory;
                break;
            case PlannedForStowage:
                toReturn = ValidationMessageType.PlannedForStowage;
                break;
            case Slot20On40:
                toReturn = ValidationMessageType.Slot20On40;
                break;
            case SlotAlreadyDischarged:
                toReturn = ValidationMessageType.SlotAlreadyDischarged;
                break;
            // All three blocked-slot errors (source, destination or plain) share SlotBlocked, so
            // the type and its popup icon cannot tell them apart. ValidationMessageResourceIdMap
            // still gives them separate messages.
            case SourceSlotBlocked:
            case SlotBlocked:
            case DestinationSlotBlocked:
                toReturn = ValidationMessageType.SlotBlocked;
                break;
            case SlotInAir:
                toReturn = ValidationMessageType.SlotInAir;
                break;
            case SlotInvalid:
                toReturn = ValidationMessageType.SlotInvalid;
                break;
            case SlotMandatory:
                toReturn = ValidationMessageType.SlotMandatory;
                break;
            case SlotOccupied:
                toReturn = ValidationMessageType.SlotOccupied;
                break;
            case SlotOccupiedWithAnotherContainer:
                toReturn = ValidationMessageType.SlotOccupiedWithAnotherContainer;
                break;
            // SearchInvalid, ContainerNotFound, NotUniqueContainerNumber, PlannedMove and
            // NotPlannedMove have a type here but no string in ValidationMessageResourceIdMap,
            // which throws on them.
            case SearchInvalid:
                toReturn = ValidationMessageType.SearchInvalid;
                break;
            // The size errors are renamed: the even-bay error becomes SystemMoveFromEvenBay and
            // the odd-bay error becomes SystemMoveFromOddBay.
            case InvalidContainerSizeForEvenBay:
                toReturn = ValidationMessageType.SystemMoveFromEvenBay;
                break;
            case InvalidContainerSizeForOddBay:
                toReturn = ValidationMessageType.SystemMoveFromOddBay;
                break;
            case WeightTooLow:
                toReturn = ValidationMessageType.WeightTooLow;
                break;
            case DeleteWarning:
                toReturn = ValidationMessageType.DeleteWarning;
                break;

            // Every current MoveValidationError constant has a case above, so this throws only for
            // a constant added to the enum without a matching case.
            default:
                throw new Exception("Cannot map MoveValidationError into ValidationMessageType. Unexpected MoveValidationError value.");
        }

        return toReturn;
    }
}
