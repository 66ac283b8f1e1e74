/*
 * Holds one flag, fixed at construction, that tells the edit strategy whether confirmed moves must
 * carry a crane code.
 */
package arl.terminal.craneexecutor.common.validation.edit;

public class EditContainerMoveValidationContext {

    private boolean isCraneSpeedDialEnabled = false;

    public EditContainerMoveValidationContext(boolean isCraneSpeedDialEnabled) {
        this.isCraneSpeedDialEnabled = isCraneSpeedDialEnabled;
    }

    public boolean isCraneSpeedDialEnabled() {
        return this.isCraneSpeedDialEnabled;
    }
}
