/*
 * Holds the one setting the discharge strategies read: whether the crane speed dial is on, which
 * decides if a crane code is required.
 */
package arl.terminal.craneexecutor.common.validation.discharge;

public class DischargeMoveValidationContext {

    private boolean isCraneSpeedDialEnabled;


    public DischargeMoveValidationContext(boolean isCraneSpeedDialEnabled) {
        this.isCraneSpeedDialEnabled = isCraneSpeedDialEnabled;
    }

    public boolean isCraneSpeedDialEnabled() {
        return isCraneSpeedDialEnabled;
    }

}
