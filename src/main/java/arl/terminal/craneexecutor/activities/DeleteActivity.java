package arl.terminal.craneexecutor.activities;

import android.os.Bundle;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.common.validation.ValidationStrategy;
import arl.terminal.craneexecutor.common.validation.delete.DeleteContainerMoveValidationStrategy;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.models.OperationType;
import arl.terminal.craneexecutor.models.WorkInstructionViewModel;

/**
 * Delete screen: a confirmed move is cancelled; its cards are shown read only.
 */
public class DeleteActivity extends OperationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (DataContext.getInstance().getOperationType() != OperationType.DELETE) {
            DataContext.getInstance().setOperationType(OperationType.DELETE);
            DataContext.getInstance().setCurrentWork(new WorkInstructionViewModel());
        }

        setContentView(R.layout.activity_delete);
        initOrientationElements();
    }

    /**
     * Fills the screen with the move handed on from the moves history.
     */
    public void fillDeleteOperationScreen() {
        searchHandedOnMove();
    }

    @Override
    public void onContainerFound(WorkInstructionViewModel foundInstruction) {
        if (foundInstruction != null) {
            saveCurrentLocation(foundInstruction.getContainer().getLocation(), foundInstruction.getContainer().getIsoCode());
            saveSearchResults(foundInstruction, false, true);
            updateViewAfterSearch(foundInstruction);
        }
    }

    @Override
    protected ValidationStrategy getValidationStrategy() {
        return new DeleteContainerMoveValidationStrategy(this);
    }

    @Override
    protected String getValidationQuestion() {
        return getResources().getString(R.string.validation_message_warning_message_for_confirm_delete);
    }
}
