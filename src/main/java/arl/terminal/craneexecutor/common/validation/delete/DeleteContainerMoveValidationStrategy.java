/*
 * Registers a single validation step with the base strategy; that step ignores the work
 * instruction it receives and returns a result holding only the delete warning.
 */
package arl.terminal.craneexecutor.common.validation.delete;

import arl.terminal.craneexecutor.common.validation.MoveValidationError;
import arl.terminal.craneexecutor.common.validation.MoveValidationResult;
import arl.terminal.craneexecutor.common.validation.ValidationStrategy;
import arl.terminal.craneexecutor.models.WorkInstructionViewModel;

import java.util.List;

public class DeleteContainerMoveValidationStrategy extends ValidationStrategy {
    public DeleteContainerMoveValidationStrategy(ValidationListener callback) {
        super(callback);
    }

    @Override
    protected void onCreateValidationSteps(List<ValidationSequence> steps) {
        steps.add(new ValidationSequence() {
            @Override
            public MoveValidationResult onValidate(WorkInstructionViewModel wi) {
                // A fresh result is built on each call, so the warning never piles up across
                // validations, and this step never adds an error.
                MoveValidationResult result = new MoveValidationResult();

                // always warning
                result.getWarnings().add(MoveValidationError.DeleteWarning);

                return result;
            }
        });
    }

}
