/*
 * Robolectric tests check two rules: how the stack label and ISO code parser treat missing or
 * malformed input, and how a ValidationStrategy resumes from a continuation index after a warning.
 */
package arl.terminal.craneexecutor.common;

import arl.terminal.craneexecutor.common.validation.MoveValidationError;
import arl.terminal.craneexecutor.common.validation.MoveValidationResult;
import arl.terminal.craneexecutor.common.validation.ValidationStrategy;
import arl.terminal.craneexecutor.models.WorkInstructionViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ContainerRulesTest {

    @Test
    public void aMissingSlotGivesAnEmptyLabelAndAnUnknownIsoCodeNoSize() {
        // A null slot gives an empty label rather than an exception; "42G1" gives 40.0, while the
        // three-character "22G" and "X2G1", which starts with a letter, both give 0.0.
        assertEquals("", ContainerCoordinateHelper.getStackLabel(null).toString());

        ContainerISOCodesParser parser = new ContainerISOCodesParser();
        assertEquals(40.0, parser.getContainerSize("42G1"), 0);
        assertEquals(0.0, parser.getContainerSize("22G"), 0);
        assertEquals(0.0, parser.getContainerSize("X2G1"), 0);
    }

    @Test
    public void aStrategyResumesAfterAConfirmedWarningWithoutWarningAgain() {
        // events records each listener callback in order, so the final assertion checks which
        // callbacks ran and that no second warning came.
        List<String> events = new ArrayList<>();
        ValidationStrategy strategy = new ValidationStrategy(new ValidationStrategy.ValidationListener() {
            @Override
            public void onValidationWarning(List<MoveValidationError> errors, int continuationIndex, WorkInstructionViewModel wi) {
                events.add("warning " + continuationIndex);
            }

            @Override
            public void onValidationError(List<MoveValidationError> errors) {
                events.add("error");
            }

            @Override
            public void onValidationSuccess(WorkInstructionViewModel wi) {
                events.add("success");
            }
        }) {
            @Override
            protected void onCreateValidationSteps(List<ValidationSequence> steps) {
                // The single added step always returns a SlotBlocked warning, so any run that
                // reaches it ends in a warning.
                steps.add(wi -> {
                    MoveValidationResult result = new MoveValidationResult();
                    result.getWarnings().add(MoveValidationError.SlotBlocked);
                    return result;
                });
            }
        };

        // Index 1 is the strategy's own step, after the base check.
        strategy.validate(null, 1);
        strategy.validate(null, 2);
        assertEquals(Arrays.asList("warning 2", "success"), events);
    }
}
