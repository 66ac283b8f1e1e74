/*
 * Turns a collection of move validation errors into string resource IDs for display, one ID per
 * error in the collection's iteration order. map rejects an empty collection, handles a single
 * error directly and sends larger collections to mapMultipleErrors. Both paths go through
 * mapSingleError, whose switch holds the one-to-one table and throws for any code that has no
 * message.
 */
package arl.terminal.craneexecutor.common.validation;

import arl.terminal.craneexecutor.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ValidationMessageResourceIdMap {

    /**
     * Maps the specified error or collection of errors into a collection of validation error message resource IDs
     * @param errors The errors to map
     * @return A collection of validation error message resource IDs
     */
    public static List<Integer> map(Collection<MoveValidationError> errors) throws Exception {
        // A null collection fails here with a NullPointerException. An empty one throws
        // IllegalArgumentException instead of returning an empty list.
        if (errors.isEmpty())
            throw new IllegalArgumentException("The collection of errors is empty. Cannot map an empty collection to " +
                    "a validation error message resource ID.");
        else if (errors.size() == 1) {
            List<Integer> toReturn = new ArrayList<>();
            // The sole element is taken from an array copy, and the result is the same one-element
            // list that the loop path would build.
            toReturn.add(mapSingleError(errors.toArray(new MoveValidationError[errors.size()])[0]));
            return toReturn;
        }
        else
            return mapMultipleErrors(errors);
    }

    /**
     * Maps the specified MoveValidationError into a ValidationMessageResourceId
     * @param error MoveValidationError
     * @return String resource ID
     * @throws Exception Unexpected MoveValidationError value
     */
    private static int mapSingleError(MoveValidationError error) throws Exception {
        int toReturn;
        // A null error throws NullPointerException at the switch before any case is tried.
        switch (error) {
            case AlreadyDischarged:
                toReturn = R.string.validation_message_container_already_discharged;
                break;
            case ContainerNoInvalid:
                toReturn = R.string.validation_message_container_no_invalid;
                break;
            case ContainerNoMandatory:
                toReturn = R.string.validation_message_container_no_mandatory;
                break;
            case CraneMandatory:
                toReturn = R.string.validation_message_crane_mandatory;
                break;
            case DeliveryPortInvalid:
                toReturn = R.string.validation_message_delivery_port_invalid;
                break;
            case DestinationSlotBlocked:
                toReturn = R.string.validation_message_destination_slot_blocked;
                break;
            case DischargePortInvalid:
                toReturn = R.string.validation_message_discharge_port_invalid;
                break;
            case DischargePortMandatory:
                toReturn = R.string.validation_message_discharge_port_mandatory;
                break;
            case FullMandatory:
                toReturn = R.string.validation_message_full_mandatory;
                break;
            case IllegalTierShift:
                toReturn = R.string.validation_message_illegal_tier_shift;
                break;
            case IsoCodeInvalid:
                toReturn = R.string.validation_message_iso_code_invalid;
                break;
            case IsoCodeMandatory:
                toReturn = R.string.validation_message_iso_code_mandatory;
                break;
            case OnBoard:
                toReturn = R.string.validation_message_container_onboard;
                break;
            case OperatorMandatory:
                toReturn = R.string.validation_message_operator_mandatory;
                break;
            case PlannedForStowage:
                toReturn = R.string.validation_message_container_planned_for_stowage;
                break;
            case Slot20On40:
                toReturn = R.string.validation_message_slot_20_on_40;
                break;
            case SlotAlreadyDischarged:
                toReturn = R.string.validation_message_slot_already_discharged;
                break;
            case SlotBlocked:
                toReturn = R.string.validation_message_slot_blocked;
                break;
            case SlotInAir:
                toReturn = R.string.validation_message_slot_in_air;
                break;
            case SlotInvalid:
                toReturn = R.string.validation_message_slot_invalid;
                break;
            case SlotMandatory:
                toReturn = R.string.validation_message_slot_mandatory;
                break;
            case SlotOccupied:
                toReturn = R.string.validation_message_slot_occupied;
                break;
            case SlotOccupiedWithAnotherContainer:
                toReturn = R.string.validation_message_slot_occupied_by_another_container;
                break;
            // SourceSlotBlocked and DestinationSlotBlocked each keep their own message here, while
            // ValidationMessageTypeMap folds both into SlotBlocked.
            case SourceSlotBlocked:
                toReturn = R.string.validation_message_source_slot_blocked;
                break;
            // The container-size errors are split by bay parity, and each maps to its own message.
            case InvalidContainerSizeForEvenBay:
                toReturn = R.string.validation_message_system_cannot_move_container_from_even_bay;
                break;
            case InvalidContainerSizeForOddBay:
                toReturn = R.string.validation_message_system_cannot_move_container_from_odd_bay;
                break;
            case WeightTooLow:
                toReturn = R.string.validation_message_weight_too_low;
                break;
            case DeleteWarning:
                toReturn = R.string.validation_message_warning_message_for_confirm_delete;
                break;

            // Reached by ContainerNotFound, NotPlannedMove, NotUniqueContainerNumber, PlannedMove
            // and SearchInvalid, which have no case here. It is also reached by any enum constant
            // later added without a case.
            default:
                throw new Exception("Cannot map MoveValidationError into ValidationMessageResourceId. Unexpected MoveValidationError value.");
        }

        return toReturn;
    }

    /**
     * Maps the specified MoveValidationErrors into a collection of ValidationMessageResourceIds
     * @param errors The MoveValidationErrors to map
     * @return The collection of ValidationMessageResourceIds
     */
    private static List<Integer> mapMultipleErrors(Collection<MoveValidationError> errors) throws Exception {
        // Keeps iteration order and duplicates, so [SlotBlocked, WeightTooLow, SlotBlocked] gives
        // three IDs with the slot-blocked ID first and last. One unmappable error aborts the whole
        // call through the checked Exception, so no partial list is returned.
        List<Integer> toReturn = new ArrayList<>();
        for (MoveValidationError error : errors)
            toReturn.add(mapSingleError(error));
        return toReturn;
    }
}
