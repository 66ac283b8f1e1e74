/*
 * Checks a work instruction for an unplanned load move through three validation sequences, added
 * in a fixed order. The first is a chain of mandatory-field and format checks that reports errors.
 * The second reports a warning when the container is already among the port call's discharge
 * containers, or when its number fails the ISO 6346 check. The third reports slot warnings against
 * the containers already in the target stack. The port call id is read from the DataContext
 * singleton once, in the constructor. That same id drives both the search helper and the stack
 * lookup.
 */
package arl.terminal.craneexecutor.common.validation.load;

import arl.terminal.craneexecutor.common.ContainerISOCodesParser;
import arl.terminal.craneexecutor.common.ContainerSearchHelper;
import arl.terminal.craneexecutor.common.service.VesselBayJobService;
import arl.terminal.craneexecutor.common.validation.MoveValidationError;
import arl.terminal.craneexecutor.common.validation.MoveValidationResult;
import arl.terminal.craneexecutor.common.validation.ValidationStrategy;
import arl.terminal.craneexecutor.common.validation.blocks.DeliveryPortValidation;
import arl.terminal.craneexecutor.common.validation.blocks.DischargePortValidation;
import arl.terminal.craneexecutor.common.validation.blocks.Is20FootInOddBayValidation;
import arl.terminal.craneexecutor.common.validation.blocks.Is40FootInEvenBayValidation;
import arl.terminal.craneexecutor.common.validation.blocks.Iso6346ContainerNumberValidation;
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

public class UnplannedLoadMoveValidationStrategy extends ValidationStrategy {

    /**
     * Supplies the crane speed-dial setting, which decides whether a crane code is mandatory in
     * the first sequence.
     */
    private LoadMoveValidationContext context;
    /**
     * Fixed at construction. Later changes to the current port call in DataContext do not reach
     * this instance.
     */
    private String portCallId;
    /**
     * Built for the same port call id. The second sequence uses it to find discharge containers
     * with the same number.
     */
    private ContainerSearchHelper containerSearchHelper;

    public UnplannedLoadMoveValidationStrategy(LoadMoveValidationContext context, ValidationListener callback) {
        super(callback);

        this.context = context;
        // Read before the search helper is created, because the helper's constructor takes this
        // id.
        this.portCallId = DataContext.getInstance().getCurrentPortCallId();
        this.containerSearchHelper = new ContainerSearchHelper(this.portCallId);
    }

    /**
     * Adds three sequences to the list in order: mandatory and format errors, container-number
     * warnings, then slot warnings. Each sequence builds its own fresh MoveValidationResult.
     */
    @Override
    protected void onCreateValidationSteps(List<ValidationSequence> steps) {

        steps.add(new ValidationSequence() {
            @Override
            public MoveValidationResult onValidate(WorkInstructionViewModel wi) {
                // The if/else nesting reports at most one error, the first check that fails, and
                // skips every later check. For example, a blank container number together with a
                // missing ISO code yields only ContainerNoMandatory.
                MoveValidationResult result = new MoveValidationResult();
                MandatoryGenericStringValidation isContainerNumberSet = new MandatoryGenericStringValidation();

                if (!isContainerNumberSet.validate(wi.getContainer().getContainerNumber()))
                    result.getErrors().add(MoveValidationError.ContainerNoMandatory);
                else {
                    MandatoryGenericStringValidation isIsoCodeSet = new MandatoryGenericStringValidation();
                    if (!isIsoCodeSet.validate(wi.getContainer().getIsoCode()))
                        result.getErrors().add(MoveValidationError.IsoCodeMandatory);
                    else {

                        MandatoryFullValidation isFullSet = new MandatoryFullValidation();
                        // The empty/full flag is what is checked here, so an unset flag gives
                        // FullMandatory even when every other field is filled.
                        if (!isFullSet.validate(wi.getContainer().getIsEmpty()))
                            result.getErrors().add(MoveValidationError.FullMandatory);
                        else {

                            MandatoryGenericStringValidation isOperatorSet = new MandatoryGenericStringValidation();
                            if (!isOperatorSet.validate(wi.getContainer().getContainerOperator()))
                                result.getErrors().add(MoveValidationError.OperatorMandatory);
                            else {

                                MandatoryLocationValidation isLocationComplete = new MandatoryLocationValidation();
                                if (!isLocationComplete.validate(wi.getContainer().getLocation()))
                                    result.getErrors().add(MoveValidationError.SlotMandatory);
                                else {

                                    MandatoryGenericStringValidation isDischargePortSet = new MandatoryGenericStringValidation();
                                    if (!isDischargePortSet.validate(wi.getContainer().getPortOfDischarge()))
                                        result.getErrors().add(MoveValidationError.DischargePortMandatory);
                                    else {



                                        // The crane code is required only when speed dial is
                                        // enabled. The early return has the same effect as the
                                        // else nesting around it: no format check runs after a
                                        // missing crane.
                                        if( context.isCraneSpeedDialEnabled()) {
                                            MandatoryGenericStringValidation isMandatoryCraneSet = new MandatoryGenericStringValidation();
                                            if (!isMandatoryCraneSet.validate(wi.getCraneCode())) {
                                                result.getErrors().add(MoveValidationError.CraneMandatory);
                                                return result;
                                            }
                                        }

                                        // Format checks start only once all mandatory fields are
                                        // present. Mandatory problems therefore always take
                                        // precedence over invalid values.
                                        IsoCodeValidation isIsoCodeValid = new IsoCodeValidation();
                                        if (!isIsoCodeValid.validate(wi.getContainer().getIsoCode()))
                                            result.getErrors().add(MoveValidationError.IsoCodeInvalid);
                                        else {

                                            DischargePortValidation isDischargePortCodeValid = new DischargePortValidation();
                                            if (!isDischargePortCodeValid.validate(wi.getContainer().getPortOfDischarge()))
                                                result.getErrors().add(MoveValidationError.DischargePortInvalid);
                                            else {

                                                DeliveryPortValidation isDeliveryPortCodeValid = new DeliveryPortValidation();
                                                if (!isDeliveryPortCodeValid.validate(wi.getContainer().getPortOfDelivery()))
                                                    result.getErrors().add(MoveValidationError.DeliveryPortInvalid);
                                                else {

                                                    // Weight is checked only after all three code
                                                    // formats have passed.
                                                    MinWeightValidation isMinWeightValid = new MinWeightValidation();
                                                    if (!isMinWeightValid.validate(wi.getContainer().getWeight()))
                                                        result.getErrors().add(MoveValidationError.WeightTooLow);
                                                    else {

                                                        // A complete location, already confirmed by the
                                                        // mandatory check above, must also fall within range
                                                        // before the bay can be used below.
                                                        LocationWithinRangeValidation isLocationValid = new LocationWithinRangeValidation();
                                                        if (!isLocationValid.validate(wi.getContainer().getLocation()))
                                                            result.getErrors().add(MoveValidationError.SlotInvalid);
                                                        else {

                                                            ContainerISOCodesParser containerIsoParser = new ContainerISOCodesParser();

                                                            // Reached only after IsoCodeValidation has accepted
                                                            // the code, so the parser always receives a code
                                                            // that passed that check.
                                                            double containerSize = containerIsoParser.getContainerSize(wi.getContainer().getIsoCode());

                                                            Is20FootInOddBayValidation is20FootInOddBay = new Is20FootInOddBayValidation();
                                                            // The size and bay rules are also chained. The
                                                            // even-bay check for 40-foot containers runs only
                                                            // when the odd-bay check for 20-foot containers
                                                            // passes, so at most one of the two errors appears.
                                                            if (!is20FootInOddBay.validate(containerSize, wi.getContainer().getLocation().getBay()))
                                                                result.getErrors().add(MoveValidationError.InvalidContainerSizeForOddBay);
                                                            else {
                                                                Is40FootInEvenBayValidation is40FootInEvenBay = new Is40FootInEvenBayValidation();
                                                                if (!is40FootInEvenBay.validate(containerSize, wi.getContainer().getLocation().getBay()))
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


        // Everything found here is a warning, never an error. If any discharge container of this
        // port call carries the same number, OnBoard is added and the ISO 6346 number check is
        // skipped.
        steps.add(new ValidationSequence() {
            @Override
            public MoveValidationResult onValidate(WorkInstructionViewModel wi) {
                MoveValidationResult result = new MoveValidationResult();
                String containerNumber = wi.getContainer().getContainerNumber();
                List<VesselBayJobInstruction> onboard = containerSearchHelper.findAllDischargeContainers(containerNumber);

                // A single match is enough. For example, a number found once in the discharge list
                // gives OnBoard and no ContainerNoInvalid, even if its check digit is wrong.
                if (onboard.size() > 0)
                    result.getWarnings().add(MoveValidationError.OnBoard);
                else {
                    // Reached only when the container is not found onboard for discharge.
                    Iso6346ContainerNumberValidation isContainerNumberValid = new Iso6346ContainerNumberValidation();
                    if (!isContainerNumberValid.validate(containerNumber))
                        result.getWarnings().add(MoveValidationError.ContainerNoInvalid);
                }
                return result;
            }
        });

        // All slot checks depend on the bay. When the bay is null the sequence returns an empty
        // result with no warnings.
        steps.add(new ValidationSequence() {
            @Override
            public MoveValidationResult onValidate(WorkInstructionViewModel wi) {
                MoveValidationResult result = new MoveValidationResult();
                ContainerCoordinate location = wi.getContainer().getLocation();
                if (location.getBay() != null) {
                    // One stack lookup, for this location and port call, is shared by all four
                    // slot checks that follow.
                    List<VesselBayJobInstruction> onboardContainersForLocationTo = VesselBayJobService.findContainerListInStackForEvenAndOdd(location, portCallId);
                    // The blocked-slot check uses the whole stack list, not the filtered one.
                    // Containers on the other side of the hatch cover can still count as blocking.
                    SlotNotBlockedValidation slotFromHasAccess = new SlotNotBlockedValidation(onboardContainersForLocationTo);
                    if (!slotFromHasAccess.validate(location))
                        result.getWarnings().add(MoveValidationError.SlotBlocked);

                    // The occupied, 20-on-40 and in-air checks only consider containers with the
                    // same deck type as the target slot. All four checks run independently, so one
                    // location can collect several warnings at once.
                    List<VesselBayJobInstruction> containersOnSameSideOfHatchCoverForLocationTo = getContainersOnSameSideOfHatchCover(location, onboardContainersForLocationTo);
                    SlotNotOccupiedValidation isSlotToFree = new SlotNotOccupiedValidation(containersOnSameSideOfHatchCoverForLocationTo);
                    if (!isSlotToFree.validate(location))
                        result.getWarnings().add(MoveValidationError.SlotOccupied);

                    Place20NotOn40Validation is20PlacedOn40 = new Place20NotOn40Validation(containersOnSameSideOfHatchCoverForLocationTo);
                    if (!is20PlacedOn40.validate(location)) {
                        result.getWarnings().add(MoveValidationError.Slot20On40);
                    }

                    SlotNotInAirValidation slotInAir = new SlotNotInAirValidation(containersOnSameSideOfHatchCoverForLocationTo);
                    if (!slotInAir.validate(location)) {
                        result.getWarnings().add(MoveValidationError.SlotInAir);
                    }
                }
                return result;
            }
        });
    }



    /**
     * Keeps the containers whose location deck type equals the target's, compared with ==, and
     * preserves their input order. An empty input list gives an empty result.
     */
    private List<VesselBayJobInstruction> getContainersOnSameSideOfHatchCover(ContainerCoordinate location, List<VesselBayJobInstruction> containers) {
        List<VesselBayJobInstruction> result = new ArrayList<>();

        for (VesselBayJobInstruction container : containers) {
            if (container.getContainer().getLocation().getDeckType() == location.getDeckType())  // must be on the same side of the hatch cover
                result.add(container);
        }

        return result;
    }


}
