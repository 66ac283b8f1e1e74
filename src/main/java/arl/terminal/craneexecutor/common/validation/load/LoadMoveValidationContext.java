/*
 * Holds one flag, fixed at construction, that tells the planned-load strategy whether every load
 * needs a crane code.
 */
package arl.terminal.craneexecutor.common.validation.load;

public class LoadMoveValidationContext {

    private boolean isCraneSpeedDialEnabled = false;

    public LoadMoveValidationContext(boolean isCraneSpeedDialEnabled) {
        this.isCraneSpeedDialEnabled = isCraneSpeedDialEnabled;
    }

    public boolean isCraneSpeedDialEnabled() {
        return this.isCraneSpeedDialEnabled;
    }
}
