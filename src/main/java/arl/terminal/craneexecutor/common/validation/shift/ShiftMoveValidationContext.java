/*
 * Carries one flag for shift-move validation: whether ShiftMoveValidationStrategy's first step
 * must require a crane code.
 */
package arl.terminal.craneexecutor.common.validation.shift;

public class ShiftMoveValidationContext {
    private boolean isCraneSpeedDialEnabled;

    public ShiftMoveValidationContext(boolean isCraneSpeedDialEnabled) {
        this.isCraneSpeedDialEnabled = isCraneSpeedDialEnabled;
    }

    public boolean isCraneSpeedDialEnabled() {
        return isCraneSpeedDialEnabled;
    }
}
