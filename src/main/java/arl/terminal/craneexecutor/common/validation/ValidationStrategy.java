package arl.terminal.craneexecutor.common.validation;

import arl.terminal.craneexecutor.common.validation.blocks.MandatoryGenericStringValidation;
import arl.terminal.craneexecutor.common.validation.blocks.MandatoryLocationValidation;
import arl.terminal.craneexecutor.models.WorkInstructionViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs an ordered list of steps and reports the first step that gives errors or warnings to the
 * listener.
 */
public abstract class ValidationStrategy {
    private ValidationListener callback;
    private List<ValidationSequence> validationSteps;

    public ValidationStrategy(ValidationListener callback) {
        this.callback = callback;

        validationSteps = new ArrayList<>();
    }

    /**
     * Starts the validation from the beginning
     */
    public final void validate(WorkInstructionViewModel wi) {
        // Starting at index 0 also runs the base container and slot check.
        validate(wi, 0);
    }

    /**
     * Starts the validation from the specified continuation index
     *
     * @param continuationIndex The continuation index
     */
    public final void validate(WorkInstructionViewModel wi, int continuationIndex) {
        // The steps are built anew on every call, so a continuation index given by an earlier call
        // points at the step after the one that warned.
        validationSteps.clear();
        createValidationSteps();
        onCreateValidationSteps(validationSteps);

        // A continuationIndex of at least the step count skips every step and reports success.
        for (int i = continuationIndex; i < validationSteps.size(); i++) {
            MoveValidationResult result = validationSteps.get(i).onValidate(wi);
            if (result.getErrors().size() > 0) {
                callback.onValidationError(result.getErrors());
                return;
            } else if (result.getWarnings().size() > 0) {
                // i + 1 is the index to resume from after the user confirms, so the warning step
                // is not run again.
                callback.onValidationWarning(result.getWarnings(), i + 1, wi);
                return;
            }
        }

        callback.onValidationSuccess(wi);
    }

    /**
     * Creates the validation steps. To override only to change the pattern of the validation steps in a particular validation strategy
     */
    protected void createValidationSteps() {
        // Base step, always first: a missing container number is reported alone, and the location
        // is checked only when the number is set.
        validationSteps.add(new ValidationSequence() {
            @Override
            public MoveValidationResult onValidate(WorkInstructionViewModel wi) {

                MoveValidationResult result = new MoveValidationResult();

                MandatoryGenericStringValidation isContainerNumberSet = new MandatoryGenericStringValidation();
                if (!isContainerNumberSet.validate(wi.getContainer().getContainerNumber()))
                    result.getErrors().add(MoveValidationError.ContainerNoMandatory);
                else {
                    MandatoryLocationValidation isLocationComplete = new MandatoryLocationValidation();
                    if (!isLocationComplete.validate(wi.getContainer().getLocation()))
                        result.getErrors().add(MoveValidationError.SlotMandatory);
                }

                return result;
            }
        });
    }

    /**
     * Builds the steps required in the validation process.
     */
    protected abstract void onCreateValidationSteps(List<ValidationSequence> validationSteps);

    public interface ValidationListener {
        /**
         * The continuationIndex passed here should be given back to validate(wi,
         * continuationIndex) to resume after the warning.
         */
        void onValidationWarning(List<MoveValidationError> errors, int continuationIndex, WorkInstructionViewModel wi);

        void onValidationError(List<MoveValidationError> errors);

        void onValidationSuccess(WorkInstructionViewModel wi);
    }

    public interface ValidationSequence {
        MoveValidationResult onValidate(WorkInstructionViewModel wi);
    }
}
