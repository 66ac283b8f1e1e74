/*
 * Builds the checks for a shift move, which takes a container from wi.getContainer().getLocation()
 * to wi.getLocationTo(). The checks are three ValidationSequence steps handed to the
 * ValidationStrategy base class. The first step records errors about the destination slot,
 * container size and crane. The second and third record only warnings, about the source slot and
 * the destination stack. The port call id is read from DataContext once in the constructor and
 * shared by the stack lookups of the later steps, while the context object decides whether the
 * crane code is required.
 */
package arl.terminal.craneexecutor.common.validation.shift;

import arl.terminal.craneexecutor.common.ContainerISOCodesParser;
import arl.terminal.craneexecutor.common.service.VesselBayJobService;
import arl.terminal.craneexecutor.common.validation.MoveValidationError;
import arl.terminal.craneexecutor.common.validation.MoveValidationResult;
import arl.terminal.craneexecutor.common.validation.ValidationStrategy;
import arl.terminal.craneexecutor.common.validation.blocks.Is20FootInOddBayValidation;
import arl.terminal.craneexecutor.common.validation.blocks.Is40FootInEvenBayValidation;
import arl.terminal.craneexecutor.common.validation.blocks.LocationWithinRangeValidation;
import arl.terminal.craneexecutor.common.validation.blocks.LocationsDifferByBayOrStackValidation;
import arl.terminal.craneexecutor.common.validation.blocks.MandatoryGenericStringValidation;
import arl.terminal.craneexecutor.common.validation.blocks.MandatoryLocationValidation;
import arl.terminal.craneexecutor.common.validation.blocks.Place20NotOn40Validation;
import arl.terminal.craneexecutor.common.validation.blocks.SlotNotBlockedValidation;
import arl.terminal.craneexecutor.common.validation.blocks.SlotNotInAirValidation;
import arl.terminal.craneexecutor.common.validation.blocks.SlotNotOccupiedValidation;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.models.WorkInstructionViewModel;
import arl.terminal.craneexecutor.models.container.ContainerCoordinate;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstruction;

import java.util.ArrayList;
import java.util.List;

public class ShiftMoveValidationStrategy extends ValidationStrategy {
    /**
     * Supplied by the caller; only its crane speed-dial flag is read, in the first step.
     */
    private ShiftMoveValidationContext context;
    /**
     * Captured at construction, so a strategy built before the current port call changes keeps
     * querying stacks for the earlier port call.
     */
    private String portCallId;

    public ShiftMoveValidationStrategy(ShiftMoveValidationContext context, ValidationListener callback) {
        super(callback);
        this.context = context;
        portCallId = DataContext.getInstance().getCurrentPortCallId();
    }

    @Override
    protected void onCreateValidationSteps(List<ValidationSequence> steps) {
        // The checks form a nested chain: each later check runs only when every earlier one
        // passed, so this step yields at most one error. For example, a complete slot that fails
        // the range check yields only SlotInvalid, and the size and crane checks are skipped.
        steps.add(new ValidationSequence() {
            @Override
            public MoveValidationResult onValidate(WorkInstructionViewModel wi) {
                MoveValidationResult result = new MoveValidationResult();

                //Slot To must be provided
                ContainerCoordinate locationTo = wi.getLocationTo();

                MandatoryLocationValidation isLocationComplete = new MandatoryLocationValidation();
                if (!isLocationComplete.validate(locationTo)) {
                    result.getErrors().add(MoveValidationError.SlotMandatory);
                } else {
                    //Slot parts within vessel ranges
                    LocationWithinRangeValidation isLocationValid = new LocationWithinRangeValidation();
                    if (!isLocationValid.validate(locationTo)) {
                        result.getErrors().add(MoveValidationError.SlotInvalid);
                    } else {
                        // The size is parsed from the container's ISO code and fed to both bay
                        // checks, which read locationTo.getBay(); it sits inside this branch so it
                        // only runs once the slot is known to be complete and in range.
                        ContainerISOCodesParser containerIsoParser = new ContainerISOCodesParser();
                        double containerSize = containerIsoParser.getContainerSize(wi.getContainer().getIsoCode());

                        //Odd bays only for 20
                        Is20FootInOddBayValidation is20FootInOddBay = new Is20FootInOddBayValidation();
                        if (!is20FootInOddBay.validate(containerSize, locationTo.getBay())) {
                            result.getErrors().add(MoveValidationError.InvalidContainerSizeForOddBay);
                        } else {
                            //Even bays only for 40
                            Is40FootInEvenBayValidation is40FootInEvenBay = new Is40FootInEvenBayValidation();
                            if (!is40FootInEvenBay.validate(containerSize, locationTo.getBay())) {
                                result.getErrors().add(MoveValidationError.InvalidContainerSizeForEvenBay);
                            } else {
                                // The crane code is checked only when the context flag is on; with
                                // the flag off, a move without a crane passes this step.
                                if (context.isCraneSpeedDialEnabled()) {
                                    //Crane must be set by user
                                    MandatoryGenericStringValidation isMandatoryCraneSet = new MandatoryGenericStringValidation();
                                    if (!isMandatoryCraneSet.validate(wi.getCraneCode())) {
                                        result.getErrors().add(MoveValidationError.CraneMandatory);
                                    }
                                }
                            }
                        }
                    }
                }

                return result;
            }
        });

        // Both checks here run independently and add warnings rather than errors, so one move can
        // collect SlotBlocked and IllegalTierShift together. The source slot is the container's
        // current location.
        steps.add(new ValidationSequence() {
            @Override
            public MoveValidationResult onValidate(WorkInstructionViewModel wi) {
                MoveValidationResult result = new MoveValidationResult();

                //Slot From must not be blocked
                List<VesselBayJobInstruction> onboardContainersForLocationFrom = VesselBayJobService.findContainerListInStackForEvenAndOdd(wi.getContainer().getLocation(), portCallId);

                SlotNotBlockedValidation slotFromHasAccess = new SlotNotBlockedValidation(onboardContainersForLocationFrom);
                if (!slotFromHasAccess.validate(wi.getContainer().getLocation())) {
                    result.getWarnings().add(MoveValidationError.SlotBlocked);
                }

                //From and To slots may not differ only by tier
                LocationsDifferByBayOrStackValidation locationsDiffer = new LocationsDifferByBayOrStackValidation();
                if (!locationsDiffer.validate(wi.getContainer().getLocation(), wi.getLocationTo())) {
                    result.getWarnings().add(MoveValidationError.IllegalTierShift);
                }

                return result;
            }
        });

        // All four destination checks run independently and add only warnings, so several can
        // appear for the same move.
        steps.add(new ValidationSequence() {
            @Override
            public MoveValidationResult onValidate(WorkInstructionViewModel wi) {
                MoveValidationResult result = new MoveValidationResult();

                ContainerCoordinate locationTo = wi.getLocationTo();

                // The blocking check below gets this whole listing, unfiltered by deck type. The
                // occupancy, 20-on-40 and in-air checks get only the same-deck subset built
                // afterwards.
                List<VesselBayJobInstruction> onboardContainersForLocationTo = VesselBayJobService.findContainerListInStackForEvenAndOdd(locationTo, portCallId);

                SlotNotBlockedValidation slotFromHasAccess = new SlotNotBlockedValidation(onboardContainersForLocationTo);
                // Slot To must not be blocked by the destination stack's containers.
                if (!slotFromHasAccess.validate(locationTo)) {
                    result.getWarnings().add(MoveValidationError.SlotBlocked);
                }


                // Entries whose deck type differs from the destination's are dropped, so the
                // occupancy, 20-on-40 and in-air checks see only containers on the destination's
                // side.
                List<VesselBayJobInstruction> containersOnSameSideOfHatchCoverForLocationTo = getContainersOnSameSideOfHatchCover(locationTo, onboardContainersForLocationTo);

                //Slot To must be free
                SlotNotOccupiedValidation isSlotToFree = new SlotNotOccupiedValidation(containersOnSameSideOfHatchCoverForLocationTo);
                if (!isSlotToFree.validate(locationTo)) {
                    result.getWarnings().add(MoveValidationError.SlotOccupied);
                }

                //Slot To: no 20 placed on a 40
                Place20NotOn40Validation is20PlacedOn40 = new Place20NotOn40Validation(containersOnSameSideOfHatchCoverForLocationTo);
                if (!is20PlacedOn40.validate(locationTo)) {
                    result.getWarnings().add(MoveValidationError.Slot20On40);
                }

                //Slot To may not be in air
                SlotNotInAirValidation slotInAir = new SlotNotInAirValidation(containersOnSameSideOfHatchCoverForLocationTo);
                if (!slotInAir.validate(locationTo)) {
                    result.getWarnings().add(MoveValidationError.SlotInAir);
                }

                return result;
            }
        });
    }

    /**
     * Keeps the entries whose container location has the same deck type as location, in their
     * original order; an empty input gives an empty list. The == comparison is an identity test,
     * so two null deck types also count as a match.
     */
    private List<VesselBayJobInstruction> getContainersOnSameSideOfHatchCover(ContainerCoordinate location, List<VesselBayJobInstruction> containers) {
        List<VesselBayJobInstruction> result = new ArrayList<>();
        for(VesselBayJobInstruction container : containers) {
            if(container.getContainer().getLocation().getDeckType() == location.getDeckType()) {
                result.add(container);
            }
        }

        return result;
    }
}
