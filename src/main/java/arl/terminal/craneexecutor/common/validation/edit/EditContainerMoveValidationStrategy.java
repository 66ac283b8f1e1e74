/*
 * Validates an edited container move with one ValidationSequence whose checks are nested, so each
 * runs only when every earlier one passed and a result carries at most one error. Presence checks
 * come first: container number, ISO code, full/empty flag, discharge port, operator and a complete
 * location. Then comes an optional crane-code check driven by the context flag, followed by
 * format, weight and range checks, and finally bay parity against the container size parsed from
 * the ISO code. Each onValidate call builds a fresh MoveValidationResult and fresh validator
 * blocks, and the only instance state is the context.
 */
package arl.terminal.craneexecutor.common.validation.edit;

import arl.terminal.craneexecutor.common.ContainerISOCodesParser;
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
import arl.terminal.craneexecutor.models.WorkInstructionViewModel;

import java.util.List;

/**
 * Edit-flow strategy that requires a container number, asks for a crane code only on confirmed
 * moves, and adds only errors, never warnings.
 */
public class EditContainerMoveValidationStrategy extends ValidationStrategy {

    /**
     * Set once in the constructor and read on every validation to decide whether the crane-code
     * check applies.
     */
    private EditContainerMoveValidationContext context;

    /**
     * The callback goes straight to the base class; the context must be non-null, because
     * onValidate reads it whenever the location check passes.
     */
    public EditContainerMoveValidationStrategy(EditContainerMoveValidationContext context, ValidationListener callback) {
        super(callback);

        this.context = context;
    }

    /**
     * Appends a single sequence, so every edit check lives in it, and the order of the nested ifs
     * is the order in which failures are reported.
     */
    @Override
    protected void onCreateValidationSteps(List<ValidationSequence> steps) {
        steps.add(new ValidationSequence() {
            @Override
            public MoveValidationResult onValidate(WorkInstructionViewModel wi) {
                // Starts empty; a fully valid move returns it with no errors.
                MoveValidationResult result = new MoveValidationResult();

                MandatoryGenericStringValidation isContainerNumberSet = new MandatoryGenericStringValidation();

                // Each else branch guards the next check. For example, a missing container number
                // yields only ContainerNoMandatory, even if the ISO code and port are also
                // missing.
                if (!isContainerNumberSet.validate(wi.getContainer().getContainerNumber())) {
                    result.getErrors().add(MoveValidationError.ContainerNoMandatory);
                } else {
                    MandatoryGenericStringValidation isIsoCodeSet = new MandatoryGenericStringValidation();

                    if (!isIsoCodeSet.validate(wi.getContainer().getIsoCode())) {
                        result.getErrors().add(MoveValidationError.IsoCodeMandatory);
                    } else {
                        MandatoryFullValidation isFullSet = new MandatoryFullValidation();

                        if (!isFullSet.validate(wi.getContainer().getIsEmpty())) {
                            result.getErrors().add(MoveValidationError.FullMandatory);
                        } else {
                            MandatoryGenericStringValidation isDischargePortSet = new MandatoryGenericStringValidation();

                            if (!isDischargePortSet.validate(wi.getContainer().getPortOfDischarge())) {
                                result.getErrors().add(MoveValidationError.DischargePortMandatory);
                            } else {
                                MandatoryGenericStringValidation isOperatorSet = new MandatoryGenericStringValidation();

                                if (!isOperatorSet.validate(wi.getContainer().getContainerOperator())) {
                                    result.getErrors().add(MoveValidationError.OperatorMandatory);
                                } else {
                                    MandatoryLocationValidation isLocationComplete = new MandatoryLocationValidation();

                                    if (!isLocationComplete.validate(wi.getContainer().getLocation())) {
                                        result.getErrors().add(MoveValidationError.SlotMandatory);
                                    } else {
                                        // The crane code is demanded only when the speed-dial flag
                                        // is on and the move is confirmed; with the flag off, or
                                        // with an unconfirmed move, control goes straight to the
                                        // ISO format check.
                                        if (context.isCraneSpeedDialEnabled() && wi.getIsConfirmed()) {
                                            MandatoryGenericStringValidation isMandatoryCraneSet = new MandatoryGenericStringValidation();

                                            if (!isMandatoryCraneSet.validate(wi.getCraneCode())) {
                                                result.getErrors().add(MoveValidationError.CraneMandatory);

                                                // Returning here keeps the one-error rule; without
                                                // it, the ISO, port, weight and slot checks below
                                                // would still run and could add a second error.
                                                return result;
                                            }
                                        }

                                        IsoCodeValidation isIsoCodeValid = new IsoCodeValidation();

                                        if (!isIsoCodeValid.validate(wi.getContainer().getIsoCode())) {
                                            result.getErrors().add(MoveValidationError.IsoCodeInvalid);
                                        } else {
                                            DischargePortValidation isDischargePortCodeValid = new DischargePortValidation();

                                            // Empty means null or zero-length; an empty port skips
                                            // the format check below instead of failing it.
                                            boolean isDischargePortEmpty = wi.getContainer().getPortOfDischarge() == null || wi.getContainer().getPortOfDischarge().isEmpty();

                                            if (!isDischargePortEmpty && !isDischargePortCodeValid.validate(wi.getContainer().getPortOfDischarge())) {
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
                                                            // Reached only when the ISO code has passed both the
                                                            // presence and format checks, so the size is parsed
                                                            // from a code already accepted.
                                                            ContainerISOCodesParser containerIsoParser = new ContainerISOCodesParser();

                                                            // The parsed size is a double, which the two parity
                                                            // blocks below compare against the bay number of the
                                                            // target location.
                                                            double containerSize = containerIsoParser.getContainerSize(wi.getContainer().getIsoCode());
                                                            Is20FootInOddBayValidation is20FootInOddBay = new Is20FootInOddBayValidation();

                                                            // The odd-bay rule is checked first, and a failure
                                                            // there stops before the even-bay rule, so at most
                                                            // one of the two parity errors appears.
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
                }

                // Every path except the crane-code early return exits here, with an error list of
                // zero or one entries.
                return result;
            }
        });
    }

}
