/*
 * Validates a discharge work instruction through three steps appended in order to the base
 * strategy's list. The first checks required fields, then formats, ranges and bay parity, stopping
 * at the first failure so its result holds at most one error. The second adds warnings for a
 * container number failing the ISO 6346 check, a container already confirmed as discharged, and a
 * slot that already received a discharge. The third inspects the target stack, warning when the
 * slot is blocked or held by another container on the same deck side.
 */
package arl.terminal.craneexecutor.common.validation.discharge;

import arl.terminal.craneexecutor.common.ContainerISOCodesParser;
import arl.terminal.craneexecutor.common.ContainerSearchHelper;
import arl.terminal.craneexecutor.common.service.VesselBayJobService;
import arl.terminal.craneexecutor.common.validation.MoveValidationError;
import arl.terminal.craneexecutor.common.validation.MoveValidationResult;
import arl.terminal.craneexecutor.common.validation.ValidationStrategy;
import arl.terminal.craneexecutor.common.validation.blocks.DeliveryPortValidation;
import arl.terminal.craneexecutor.common.validation.blocks.Is20FootInOddBayValidation;
import arl.terminal.craneexecutor.common.validation.blocks.Is40FootInEvenBayValidation;
import arl.terminal.craneexecutor.common.validation.blocks.Iso6346ContainerNumberValidation;
import arl.terminal.craneexecutor.common.validation.blocks.IsoCodeValidation;
import arl.terminal.craneexecutor.common.validation.blocks.LocationWithinRangeValidation;
import arl.terminal.craneexecutor.common.validation.blocks.MandatoryFullValidation;
import arl.terminal.craneexecutor.common.validation.blocks.MandatoryGenericStringValidation;
import arl.terminal.craneexecutor.common.validation.blocks.MandatoryLocationValidation;
import arl.terminal.craneexecutor.common.validation.blocks.MinWeightValidation;
import arl.terminal.craneexecutor.common.validation.blocks.SlotNotBlockedValidation;
import arl.terminal.craneexecutor.common.validation.blocks.SlotNotOccupiedByAnotherContainerValidation;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.models.WorkInstructionViewModel;
import arl.terminal.craneexecutor.models.container.ContainerCoordinate;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstruction;

import java.util.ArrayList;
import java.util.List;

public class UnplannedDischargeMoveValidationStrategy extends ValidationStrategy {

    private DischargeMoveValidationContext context;
    private String portCallId;
    private ContainerSearchHelper containerSearchHelper;


    /**
     * Both the port call id and the search helper built from it are fixed at construction, so a
     * strategy created before the current port call changes keeps querying the old one.
     */
    public UnplannedDischargeMoveValidationStrategy(DischargeMoveValidationContext context, ValidationListener callback) {
        super(callback);
        this.context = context;
        this.portCallId = DataContext.getInstance().getCurrentPortCallId();
        containerSearchHelper = new ContainerSearchHelper(portCallId);
    }

    @Override
    protected void onCreateValidationSteps(List<ValidationSequence> steps) {

        // check errors
        steps.add(new ValidationSequence() {
            @Override
            public MoveValidationResult onValidate(WorkInstructionViewModel wi) {
                MoveValidationResult result = new MoveValidationResult();

                // Mandatory fields are checked first, in the order container number, ISO code,
                // full/empty flag, operator and slot, so the later format checks run only on
                // values that passed these.
                MandatoryGenericStringValidation isContainerNumberSet = new MandatoryGenericStringValidation();
                if (!isContainerNumberSet.validate(wi.getContainer().getContainerNumber())) {
                    result.getErrors().add(MoveValidationError.ContainerNoMandatory);
                    // Each failing check returns at once; a work instruction missing both number
                    // and ISO code reports only ContainerNoMandatory.
                    return result;
                }

                MandatoryGenericStringValidation isIsoCodeSet = new MandatoryGenericStringValidation();
                if (!isIsoCodeSet.validate(wi.getContainer().getIsoCode())) {
                    result.getErrors().add(MoveValidationError.IsoCodeMandatory);
                    return result;
                }

                MandatoryFullValidation isFullSet = new MandatoryFullValidation();
                if (!isFullSet.validate(wi.getContainer().getIsEmpty())) {
                    result.getErrors().add(MoveValidationError.FullMandatory);
                    return result;
                }

                MandatoryGenericStringValidation isOperatorSet = new MandatoryGenericStringValidation();
                if (!isOperatorSet.validate(wi.getContainer().getContainerOperator())) {
                    result.getErrors().add(MoveValidationError.OperatorMandatory);
                    return result;
                }

                MandatoryLocationValidation isLocationComplete = new MandatoryLocationValidation();
                if (!isLocationComplete.validate(wi.getContainer().getLocation())) {
                    result.getErrors().add(MoveValidationError.SlotMandatory);
                    return result;
                }

                // The crane code is required only when the speed dial is enabled, and it is
                // checked after the slot but before any format check.
                if (context.isCraneSpeedDialEnabled()) {
                    MandatoryGenericStringValidation isMandatoryCraneSet = new MandatoryGenericStringValidation();
                    if (!isMandatoryCraneSet.validate(wi.getCraneCode())) {
                        result.getErrors().add(MoveValidationError.CraneMandatory);
                        return result;
                    }
                }

                // Format checks run only once every mandatory field has passed, so the ISO code
                // parsed further down has already passed both the mandatory check and
                // IsoCodeValidation.
                IsoCodeValidation isIsoCodeValid = new IsoCodeValidation();
                if (!isIsoCodeValid.validate(wi.getContainer().getIsoCode())) {
                    result.getErrors().add(MoveValidationError.IsoCodeInvalid);
                    return result;
                }

                DeliveryPortValidation isDeliveryPortCodeValid = new DeliveryPortValidation();
                if (!isDeliveryPortCodeValid.validate(wi.getContainer().getPortOfDelivery())) {
                    result.getErrors().add(MoveValidationError.DeliveryPortInvalid);
                    return result;
                }

                MinWeightValidation isMinWeightValid = new MinWeightValidation();
                if (!isMinWeightValid.validate(wi.getContainer().getWeight())) {
                    result.getErrors().add(MoveValidationError.WeightTooLow);
                    return result;
                }

                // The slot must be within range before its bay is compared with the container
                // size, since the size checks read the bay from this same location.
                LocationWithinRangeValidation isLocationValid = new LocationWithinRangeValidation();
                if (!isLocationValid.validate(wi.getContainer().getLocation())) {
                    result.getErrors().add(MoveValidationError.SlotInvalid);
                    return result;
                }

                // The size parsed from the ISO code feeds both bay-parity checks; the odd-bay
                // check runs first, so an instruction failing both reports only
                // InvalidContainerSizeForOddBay.
                ContainerISOCodesParser containerIsoParser = new ContainerISOCodesParser();
                double containerSize = containerIsoParser.getContainerSize(wi.getContainer().getIsoCode());

                Is20FootInOddBayValidation is20FootInOddBay = new Is20FootInOddBayValidation();
                if (!is20FootInOddBay.validate(containerSize, wi.getContainer().getLocation().getBay())) {
                    result.getErrors().add(MoveValidationError.InvalidContainerSizeForOddBay);
                    return result;
                }

                Is40FootInEvenBayValidation is40FootInEvenBay = new Is40FootInEvenBayValidation();
                if (!is40FootInEvenBay.validate(containerSize, wi.getContainer().getLocation().getBay())) {
                    result.getErrors().add(MoveValidationError.InvalidContainerSizeForEvenBay);
                    return result;
                }

                return result;
            }

        });

        // check warnings
        steps.add(new ValidationSequence() {
            // Unlike the error step, this one does not return early: every warning that applies is
            // added to the same result.
            @Override
            public MoveValidationResult onValidate(WorkInstructionViewModel wi) {
                MoveValidationResult result = new MoveValidationResult();

                // validate container number value
                String containerNumber = wi.getContainer().getContainerNumber();
                Iso6346ContainerNumberValidation isContainerNumberValid = new Iso6346ContainerNumberValidation();
                if (!isContainerNumberValid.validate(containerNumber)) {
                    result.getWarnings().add(MoveValidationError.ContainerNoInvalid);
                }

                // resolve uniqueness
                if (containerSearchHelper.findConfirmDischargeContainers(containerNumber).size() > 0) {
                    // Any confirmed discharge found for the same container number raises
                    // AlreadyDischarged; only whether the list is non-empty matters, not its size.
                    result.getWarnings().add(MoveValidationError.AlreadyDischarged);
                }

                ContainerCoordinate location = wi.getContainer().getLocation();

                // check if any container has already been discharged to this coordinate
                if (VesselBayJobService.doesDischargedContainersInSlotExist(location, portCallId)) {
                    // The slot lookup is keyed by the container's location and the port call
                    // captured at construction.
                    result.getWarnings().add(MoveValidationError.SlotAlreadyDischarged);
                }

                return result;
            }
        });

        steps.add(new ValidationSequence() {
            @Override
            public MoveValidationResult onValidate(WorkInstructionViewModel wi) {
                MoveValidationResult result = new MoveValidationResult();

                ContainerCoordinate location = wi.getContainer().getLocation();
                // Without a bay there is no stack to inspect, so both slot warnings are skipped
                // and the result stays empty.
                if (location.getBay() != null) {

                    List<VesselBayJobInstruction> onboardContainersForLocationTo
                            = VesselBayJobService.findContainerListInStackForEvenAndOdd(location, portCallId);

                    // The stack list returned for this location is used whole for the blocked
                    // check, regardless of deck side.
                    SlotNotBlockedValidation slotFromHasAccess = new SlotNotBlockedValidation(onboardContainersForLocationTo);
                    if (!slotFromHasAccess.validate(location)) {
                        result.getWarnings().add(MoveValidationError.SlotBlocked);
                    }

                    // The occupancy check sees only containers whose deck type matches the target
                    // slot's, so a container on the other side of the hatch cover in the same
                    // stack does not raise SlotOccupiedWithAnotherContainer.
                    List<VesselBayJobInstruction> containersOnSameSideOfHatchCoverForLocationTo
                            = getContainersOnSameSideOfHatchCover(location, onboardContainersForLocationTo);

                    // check if slot is free on same side of hatch cover
                    SlotNotOccupiedByAnotherContainerValidation isSlotFromFree
                            = new SlotNotOccupiedByAnotherContainerValidation(containersOnSameSideOfHatchCoverForLocationTo);
                    if (!isSlotFromFree.validate(location, wi.getContainer().getContainerNumber())) {
                        result.getWarnings().add(MoveValidationError.SlotOccupiedWithAnotherContainer);
                    }
                }
                return result;
            }
        });

    }

    /**
     * Filters the given containers to those whose location has the same deck type as the target,
     * keeping their order; for example, given three containers of which one shares the target's
     * deck type, a list holding just that one is returned. An empty input yields an empty list,
     * and the input list is left unchanged.
     */
    private List<VesselBayJobInstruction> getContainersOnSameSideOfHatchCover(ContainerCoordinate location, List<VesselBayJobInstruction> containers) {
        List<VesselBayJobInstruction> result = new ArrayList<>();
        for (VesselBayJobInstruction container : containers) {
            // Deck types are compared with ==, so they match only when they are the same value or
            // instance.
            if (container.getContainer().getLocation().getDeckType() == location.getDeckType()) {
                result.add(container);
            }
        }
        return result;
    }

}
