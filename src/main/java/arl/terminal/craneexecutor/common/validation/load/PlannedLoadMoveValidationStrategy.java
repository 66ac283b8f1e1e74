/*
 * Validates a planned load move through two ValidationSequence steps. The first runs nested
 * presence, format, weight, range and bay-parity checks that stop at the first failure, adding at
 * most one error. The second inspects containers already on board in the target stack and can add
 * several warnings. It finds the current port call through the DataContext singleton, fetches the
 * stack from VesselBayJobService, and narrows that stack to the target's deck type with
 * getContainersOnSameSideOfHatchCover before handing the lists to the slot blocks.
 */
package arl.terminal.craneexecutor.common.validation.load;

import arl.terminal.craneexecutor.common.ContainerISOCodesParser;
import arl.terminal.craneexecutor.common.service.VesselBayJobService;
import arl.terminal.craneexecutor.common.validation.MoveValidationError;
import arl.terminal.craneexecutor.common.validation.MoveValidationResult;
import arl.terminal.craneexecutor.common.validation.ValidationStrategy;
import arl.terminal.craneexecutor.common.validation.blocks.DeliveryPortValidation;
import arl.terminal.craneexecutor.common.validation.blocks.DischargePortValidation;
import arl.terminal.craneexecutor.common.validation.blocks.Is20FootInOddBayValidation;
import arl.terminal.craneexecutor.common.validation.blocks.Is40FootInEvenBayValidation;
import arl.terminal.craneexecutor.common.validation.blocks.IsoCodeValidation;
import arl.terminal.craneexecutor.common.validation.blocks.LocationWithinRangeValidation;
import arl.terminal.craneexecutor.common.validation.blocks.MandatoryFullValidation;
import arl.terminal.craneexecutor.common.validation.blocks.MandatoryGenericStringValidation;
import arl.terminal.craneexecutor.common.validation.blocks.MandatoryLocationValidation;
import arl.terminal.craneexecutor.common.validation.blocks.MinWeightValidation;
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

/**
 * Load-flow strategy that, unlike the edit strategy, skips the container-number check, checks
 * operator before discharge port, requires the crane code whenever the flag is on, and always
 * format-checks the discharge port.
 */
public class PlannedLoadMoveValidationStrategy extends ValidationStrategy {

    /**
     * Set only in the constructor and consulted by the first sequence on every validation.
     */
    private LoadMoveValidationContext context;

    /**
     * The callback goes to the base class; a null context would fail in the first sequence as soon
     * as the location check passes.
     */
    public PlannedLoadMoveValidationStrategy(LoadMoveValidationContext context, ValidationListener callback) {
        super(callback);

        this.context = context;
    }

    /**
     * Adds two sequences in a fixed order, errors first and slot warnings second.
     */
    @Override
    protected void onCreateValidationSteps(List<ValidationSequence> steps) {
        steps.add(new ValidationSequence() {
            @Override
            public MoveValidationResult onValidate(WorkInstructionViewModel wi) {
                MoveValidationResult result = new MoveValidationResult();

                MandatoryGenericStringValidation isIsoCodeSet = new MandatoryGenericStringValidation();

                // Because of the nested else branches, only the first failing check is reported.
                // For example, a missing ISO code gives IsoCodeMandatory alone, even if the
                // operator and port are also blank.
                if (!isIsoCodeSet.validate(wi.getContainer().getIsoCode())) {
                    result.getErrors().add(MoveValidationError.IsoCodeMandatory);
                } else {
                    MandatoryFullValidation isFullSet = new MandatoryFullValidation();

                    if (!isFullSet.validate(wi.getContainer().getIsEmpty())) {
                        result.getErrors().add(MoveValidationError.FullMandatory);
                    } else {
                        MandatoryGenericStringValidation isOperatorSet = new MandatoryGenericStringValidation();

                        if (!isOperatorSet.validate(wi.getContainer().getContainerOperator())) {
                            result.getErrors().add(MoveValidationError.OperatorMandatory);
                        } else {
                            MandatoryGenericStringValidation isDischargePortSet = new MandatoryGenericStringValidation();

                            if (!isDischargePortSet.validate(wi.getContainer().getPortOfDischarge())) {
                                result.getErrors().add(MoveValidationError.DischargePortMandatory);
                            } else {
                                MandatoryLocationValidation isLocationComplete = new MandatoryLocationValidation();

                                if (!isLocationComplete.validate(wi.getContainer().getLocation())) {
                                    result.getErrors().add(MoveValidationError.SlotMandatory);
                                } else {
                                    // The confirmed state is not consulted here: with the flag on,
                                    // every planned load must carry a crane code.
                                    if (context.isCraneSpeedDialEnabled()) {
                                        MandatoryGenericStringValidation isMandatoryCraneSet = new MandatoryGenericStringValidation();

                                        if (!isMandatoryCraneSet.validate(wi.getCraneCode())) {
                                            result.getErrors().add(MoveValidationError.CraneMandatory);

                                            // The early return keeps the result to one error;
                                            // without it, the format and range checks below would
                                            // still run and could add another.
                                            return result;
                                        }
                                    }

                                    IsoCodeValidation isIsoCodeValid = new IsoCodeValidation();

                                    if (!isIsoCodeValid.validate(wi.getContainer().getIsoCode())) {
                                        result.getErrors().add(MoveValidationError.IsoCodeInvalid);
                                    } else {
                                        DischargePortValidation isDischargePortCodeValid = new DischargePortValidation();

                                        // There is no empty-port guard here, unlike the edit flow;
                                        // the presence check above has already run on the same
                                        // value.
                                        if (!isDischargePortCodeValid.validate(wi.getContainer().getPortOfDischarge())) {
                                            result.getErrors().add(MoveValidationError.DischargePortInvalid);
                                        } else {
                                            DeliveryPortValidation isDeliveryPortCodeValid = new DeliveryPortValidation();

                                            if (!isDeliveryPortCodeValid.validate(wi.getContainer().getPortOfDelivery())) {
                                                result.getErrors().add(MoveValidationError.DeliveryPortInvalid);
                                            } else {
                                                MinWeightValidation isMinWeightValid = new MinWeightValidation();

                                                if (!isMinWeightValid.validate(wi.getContainer().getWeight())) {
                                                    result.getErrors().add(MoveValidationError.WeightTooLow);
                                                } else {
                                                    LocationWithinRangeValidation isLocationValid = new LocationWithinRangeValidation();

                                                    if (!isLocationValid.validate(wi.getContainer().getLocation())) {
                                                        result.getErrors().add(MoveValidationError.SlotInvalid);
                                                    } else {
                                                        ContainerISOCodesParser containerIsoParser = new ContainerISOCodesParser();

                                                        // Parsed only after the ISO code passed its presence
                                                        // and format checks; the two parity blocks then
                                                        // compare this size with the bay.
                                                        double containerSize = containerIsoParser.getContainerSize(wi.getContainer().getIsoCode());
                                                        Is20FootInOddBayValidation is20FootInOddBay = new Is20FootInOddBayValidation();

                                                        // The odd-bay rule runs first, and a failure there
                                                        // stops before the even-bay rule, so at most one of
                                                        // the two parity errors appears.
                                                        if (!is20FootInOddBay.validate(containerSize, wi.getContainer().getLocation().getBay())) {
                                                            result.getErrors().add(MoveValidationError.InvalidContainerSizeForOddBay);
                                                        } else {
                                                            Is40FootInEvenBayValidation is40FootInEvenBay = new Is40FootInEvenBayValidation();

                                                            if (!is40FootInEvenBay.validate(containerSize, wi.getContainer().getLocation().getBay())) {
                                                                result.getErrors().add(MoveValidationError.InvalidContainerSizeForEvenBay);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                return result;
            }
        });

        // The second sequence adds only warnings, and its four checks are not nested, so one slot
        // can be reported as blocked, occupied, 20-on-40 and in-air all at once.
        steps.add(new ValidationSequence() {
            @Override
            public MoveValidationResult onValidate(WorkInstructionViewModel wi) {
                MoveValidationResult result = new MoveValidationResult();

                // The target slot of the move; its deck type decides which on-board containers
                // count for the occupancy checks.
                ContainerCoordinate location = wi.getContainer().getLocation();

                // A null bay skips the service call and all four slot checks, returning a result
                // with no warnings.
                if (location.getBay() != null) {
                    // Read from the application-wide DataContext instance at validation time, so
                    // the lookup uses whichever port call is current then.
                    String portCallId = DataContext.getInstance().getCurrentPortCallId();
                    // The stack list across both deck types is fetched once and reused for the
                    // blocked check and as input to the deck filter.
                    List<VesselBayJobInstruction> onboardContainersForLocationTo = VesselBayJobService.findContainerListInStackForEvenAndOdd(location, portCallId);
                    SlotNotBlockedValidation slotToHasAccess = new SlotNotBlockedValidation(onboardContainersForLocationTo);

                    // The blocked check uses the unfiltered list. For example, with three
                    // containers in the stack, two under deck and one on deck, this block sees all
                    // three, while the three blocks below see only those matching the target's
                    // deck type.
                    if (!slotToHasAccess.validate(location)) {
                        result.getWarnings().add(MoveValidationError.SlotBlocked);
                    }

                    // Filtered once and shared by the occupied, 20-on-40 and in-air blocks.
                    List<VesselBayJobInstruction> containersOnSameSideOfHatchCoverForLocationTo = getContainersOnSameSideOfHatchCover(location, onboardContainersForLocationTo);
                    SlotNotOccupiedValidation isSlotToFree = new SlotNotOccupiedValidation(containersOnSameSideOfHatchCoverForLocationTo);

                    if (!isSlotToFree.validate(location)) {
                        result.getWarnings().add(MoveValidationError.SlotOccupied);
                    }

                    Place20NotOn40Validation is20PlacedOn40 = new Place20NotOn40Validation(containersOnSameSideOfHatchCoverForLocationTo);

                    if (!is20PlacedOn40.validate(location)) {
                        result.getWarnings().add(MoveValidationError.Slot20On40);
                    }

                    SlotNotInAirValidation slotInAir = new SlotNotInAirValidation(containersOnSameSideOfHatchCoverForLocationTo);

                    if(!slotInAir.validate(location)){
                        result.getWarnings().add(MoveValidationError.SlotInAir);
                    }
                }

                return result;
            }
        });
    }

    /**
     * Returns a new list holding, in input order, the entries whose location deck type equals the
     * target's by ==. An empty input gives an empty result, and the input list is left unchanged.
     */
    private List<VesselBayJobInstruction> getContainersOnSameSideOfHatchCover(ContainerCoordinate location, List<VesselBayJobInstruction> containers) {
        List<VesselBayJobInstruction> result = new ArrayList<>();

        for (VesselBayJobInstruction container : containers) {
            // Each entry must have a container and a location, since both are read here; entries
            // with a different deck type are left out.
            if (container.getContainer().getLocation().getDeckType() == location.getDeckType()) {
                result.add(container);
            }
        }

        return result;
    }
}
