package arl.terminal.craneexecutor.common.validation;

import android.content.res.Resources;
import android.graphics.Bitmap;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.common.ImageHelper;
import arl.terminal.craneexecutor.models.OperationType;

public class ValidationImageHelper {

    /**
     * Maps the specified validation message type for the operation into an image to be used for the validation popup
     *
     * @param validationMessageType The validation message type relative to the specified operation
     * @param operationType         The operation type
     * @param resources             Resources
     * @return An image to be used on the validation popup
     */
    public static Bitmap getValidationIcon(ValidationMessageType validationMessageType, OperationType operationType, Resources resources) {
        return ImageHelper.getBitmapIcon(getValidationIcon(validationMessageType, operationType), resources);
    }

    /**
     * Maps the specified validation message type for the operation into a drawable resource ID to be used for the validation popup
     *
     * @param validationMessageType The validation message type relative to the specified operation
     * @param operationType         The operation type
     * @return A drawable resource ID to be used on the validation popup
     */
    private static int getValidationIcon(ValidationMessageType validationMessageType, OperationType operationType) {
        // Fallback icon when no case below returns earlier and the operation is not LOAD.
        int toReturn = R.drawable.ssce_warning_discharge_general;
        // SHIFT, EDIT and DELETE each always use one icon, whatever the message type.
        if (operationType == OperationType.SHIFT) {
            return R.drawable.ssce_warning_shift_confirm;
        } else if (operationType == OperationType.EDIT || operationType == OperationType.DELETE) {
            return R.drawable.ssce_warning_general;
        } else {
            // Find a more specific icon for the operation type
            switch (validationMessageType) {
                // Each case gives a specific icon only for its matching operation; any other
                // operation drops through to the general icon.
                case SlotAlreadyDischarged:
                    // A container is already on the slot
                    if (operationType == OperationType.DISCHARGE) {
                        return R.drawable.ssce_warning_discharge_alreadydischarged;
                    }
                    break;
                case SlotBlocked:
                    // The container to discharge is blocked inside a stack
                    if (operationType == OperationType.DISCHARGE) {
                        return R.drawable.ssce_warning_discharge_blocked;
                    }
                    break;
                case SlotOccupied:
                    // A container is already on the slot to load
                    if (operationType == OperationType.LOAD) {
                        return R.drawable.ssce_warning_load_slotoccupied;
                    }
                    break;
                case SlotInAir:
                    // The slot to load has nothing underneath it
                    if (operationType == OperationType.LOAD) {
                        return R.drawable.ssce_warning_load_inair;
                    }
                    break;
                case SlotInvalid:
                    // The slot indicated by the crane operator does not exist
                    if (operationType == OperationType.LOAD) {
                        return R.drawable.ssce_warning_load_invalidslot;
                    }
                    break;
            }

            // No specific icon: use the general one of the operation
            if (operationType == OperationType.LOAD) {
                toReturn = R.drawable.ssce_warning_load_general;
            }
        }

        return toReturn;
    }
}
