/*
 * Collects the errors and warnings of one validation step in two lists that start empty. The
 * getters return the lists themselves, so callers fill them by adding to them directly.
 */
package arl.terminal.craneexecutor.common.validation;

import java.util.ArrayList;
import java.util.List;

public class MoveValidationResult {
    private List<MoveValidationError> errors;
    private List<MoveValidationError> warnings;

    public MoveValidationResult() {
        this.errors = new ArrayList<>();
        this.warnings = new ArrayList<>();
    }

    public List<MoveValidationError> getErrors() {
        return errors;
    }

    public List<MoveValidationError> getWarnings() {
        return warnings;
    }
}
