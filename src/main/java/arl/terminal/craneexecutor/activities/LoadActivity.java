package arl.terminal.craneexecutor.activities;

import android.os.Bundle;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.common.validation.ValidationStrategy;
import arl.terminal.craneexecutor.common.validation.load.LoadMoveValidationContext;
import arl.terminal.craneexecutor.common.validation.load.PlannedLoadMoveValidationStrategy;
import arl.terminal.craneexecutor.common.validation.load.UnplannedLoadMoveValidationStrategy;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.models.OperationType;
import arl.terminal.craneexecutor.models.WorkInstructionViewModel;

/**
 * Load screen: a planned or unplanned container is loaded onto the vessel.
 */
public class LoadActivity extends OperationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Work is reset only when switching from another operation type, so returning to the load
        // screen keeps the move in progress.
        if (DataContext.getInstance().getOperationType() != OperationType.LOAD) {
            DataContext.getInstance().setOperationType(OperationType.LOAD);

            String lastCraneId = DataContext.getInstance().getLastCraneId();
            WorkInstructionViewModel work = new WorkInstructionViewModel();
            DataContext.getInstance().setCurrentWork(work);

            if (lastCraneId != null) {
                work.setServerCraneId(lastCraneId);
            }
        }

        setContentView(R.layout.activity_load);
        initOrientationElements();
    }

    @Override
    protected ValidationStrategy getValidationStrategy() {
        LoadMoveValidationContext validationContext =
                new LoadMoveValidationContext(!DataContext.getInstance().getCraneSpeedDial().isEmpty());
        return DataContext.getInstance().getIsPlannedMove()
                ? new PlannedLoadMoveValidationStrategy(validationContext, this)
                : new UnplannedLoadMoveValidationStrategy(validationContext, this);
    }

    @Override
    protected String getValidationQuestion() {
        return getResources().getString(R.string.validation_message_warning_message_for_confirm_load);
    }
}
