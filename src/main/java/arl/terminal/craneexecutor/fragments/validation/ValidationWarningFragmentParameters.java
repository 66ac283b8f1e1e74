/*
 * Adds a continuation index and the related work instruction to the validation dialog parameters;
 * both are handed back to the listener when the user confirms. Because it is a subclass, the base
 * dialog reads the message and type from it as usual, and ValidationWarningFragment casts to this
 * type to reach the extra fields.
 */
package arl.terminal.craneexecutor.fragments.validation;

import arl.terminal.craneexecutor.common.validation.ValidationMessageType;
import arl.terminal.craneexecutor.models.WorkInstructionViewModel;

import java.io.Serializable;

public class ValidationWarningFragmentParameters extends ValidationFragmentParameters implements Serializable{
    /*====================================================================================================================
                                                Private Properties
    ====================================================================================================================*/
    private int validationContinuationIndex;
    /**
     * Serialized together with the rest of this object, so WorkInstructionViewModel has to be
     * serializable too.
     */
    private WorkInstructionViewModel validationWorkInstructionViewModel;

    /*====================================================================================================================
                                                Public Methods
    ====================================================================================================================*/
    /**
     * ValidationWarningFragmentParameters constructor
     */
    public ValidationWarningFragmentParameters(String message, ValidationMessageType messageType, int validationContinuationIndex, WorkInstructionViewModel wi) {
        super(message, messageType);

        // The index is stored as given, with no range check.
        this.validationContinuationIndex = validationContinuationIndex;
        this.validationWorkInstructionViewModel = wi;
    }

    /**
     * Gets validation continuation index
     * @return validation continuation index
     */
    public int getValidationContinuationIndex() {
        return this.validationContinuationIndex;
    }

    /**
     * Gets validation work instruction
     * @return work instruction
     */
    public WorkInstructionViewModel getValidationWorkInstructionViewModel() {
        return this.validationWorkInstructionViewModel;
    }
}
