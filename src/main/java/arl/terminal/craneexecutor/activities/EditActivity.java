package arl.terminal.craneexecutor.activities;

import android.os.Bundle;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.common.validation.ValidationStrategy;
import arl.terminal.craneexecutor.common.validation.edit.EditContainerMoveValidationContext;
import arl.terminal.craneexecutor.common.validation.edit.EditContainerMoveValidationStrategy;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.models.OperationType;
import arl.terminal.craneexecutor.models.WorkInstructionViewModel;

/**
 * Edit screen: a confirmed move is changed.
 */
public class EditActivity extends OperationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (DataContext.getInstance().getOperationType() != OperationType.EDIT) {
            DataContext.getInstance().setOperationType(OperationType.EDIT);
            DataContext.getInstance().setCurrentWork(new WorkInstructionViewModel());
        }

        setContentView(R.layout.activity_edit);
        initOrientationElements();
    }

    /**
     * Fills the screen with the move handed on from the moves history.
     */
    public void fillEditOperationScreen() {
        searchHandedOnMove();
    }

    @Override
    protected ValidationStrategy getValidationStrategy() {
        EditContainerMoveValidationContext validationContext =
                new EditContainerMoveValidationContext(!DataContext.getInstance().getCraneSpeedDial().isEmpty());
        return new EditContainerMoveValidationStrategy(validationContext, this);
    }

    @Override
    protected String getValidationQuestion() {
        return getResources().getString(R.string.validation_message_warning_message_for_confirm_edit);
    }
}
