/*
 * Validates a discharge work instruction in two steps appended in order to the base strategy's
 * list. The first adds a crane-mandatory error only when the context reports the speed dial
 * enabled. The second looks up the containers in the target stack for the current port call and
 * adds a warning when the slot is blocked. Each step returns its own result.
 */
package arl.terminal.craneexecutor.common.validation.discharge;

import arl.terminal.craneexecutor.common.service.VesselBayJobService;
import arl.terminal.craneexecutor.common.validation.MoveValidationError;
import arl.terminal.craneexecutor.common.validation.MoveValidationResult;
import arl.terminal.craneexecutor.common.validation.ValidationStrategy;
import arl.terminal.craneexecutor.common.validation.blocks.MandatoryGenericStringValidation;
import arl.terminal.craneexecutor.common.validation.blocks.SlotNotBlockedValidation;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.models.WorkInstructionViewModel;
import arl.terminal.craneexecutor.models.container.ContainerCoordinate;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstruction;

import java.util.List;

public class PlannedDischargeMoveValidationStrategy extends ValidationStrategy {

    private DischargeMoveValidationContext context;
    private String portCallId;

    public PlannedDischargeMoveValidationStrategy(DischargeMoveValidationContext context, ValidationListener callback) {
        super(callback);
        this.context = context;
        // The port call is read once from the shared data context at construction, so later stack
        // lookups keep using that id even if the current port call changes afterwards.
        this.portCallId = DataContext.getInstance().getCurrentPortCallId();
    }

    @Override
    protected void onCreateValidationSteps(List<ValidationSequence> steps) {
        steps.add(new ValidationSequence() {

            @Override
            public MoveValidationResult onValidate(WorkInstructionViewModel wi) {
                MoveValidationResult result = new MoveValidationResult();
                // With the dial disabled this step returns an empty result, so a missing crane
                // code passes.
                if (context.isCraneSpeedDialEnabled()) {
                    MandatoryGenericStringValidation isMandatoryCraneSet = new MandatoryGenericStringValidation();
                    if (!isMandatoryCraneSet.validate(wi.getCraneCode())) {
                        result.getErrors().add(MoveValidationError.CraneMandatory);
                    }
                }
                return result;
            }
        });

        steps.add(new ValidationSequence() {
            @Override
            public MoveValidationResult onValidate(WorkInstructionViewModel wi) {
                MoveValidationResult result = new MoveValidationResult();
                // verify blocks
                ContainerCoordinate location = wi.getContainer().getLocation();
                // A location without a bay skips the stack lookup entirely and produces an empty
                // result.
                if (location.getBay() != null) {
                    List<VesselBayJobInstruction> onboardContainersForLocation
                            = VesselBayJobService.findContainerListInStackForEvenAndOdd(location, portCallId);
                    SlotNotBlockedValidation slotToHasAccess = new SlotNotBlockedValidation(onboardContainersForLocation);
                    // A blocked slot is recorded as a warning rather than an error.
                    if (!slotToHasAccess.validate(location)) {
                        result.getWarnings().add(MoveValidationError.SlotBlocked);
                    }
                }
                return result;
            }
        });
    }
}
