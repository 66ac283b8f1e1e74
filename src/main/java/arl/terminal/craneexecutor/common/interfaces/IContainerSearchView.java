/*
 * View for a container search. It is told when input is invalid, when a container is found, when
 * matches are not unique, or when confirming an unplanned move needs a warning.
 */
package arl.terminal.craneexecutor.common.interfaces;

import arl.terminal.craneexecutor.models.WorkInstructionViewModel;

public interface IContainerSearchView extends IView {
    void showSearchInvalidError();
    void onContainerFound(WorkInstructionViewModel workInstruction);
    void showNotUniqueWarning();
    void showConfirmUnplannedWarning();
}
