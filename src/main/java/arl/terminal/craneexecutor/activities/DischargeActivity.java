package arl.terminal.craneexecutor.activities;

import android.os.Bundle;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.common.validation.ValidationStrategy;
import arl.terminal.craneexecutor.common.validation.discharge.DischargeMoveValidationContext;
import arl.terminal.craneexecutor.common.validation.discharge.PlannedDischargeMoveValidationStrategy;
import arl.terminal.craneexecutor.common.validation.discharge.UnplannedDischargeMoveValidationStrategy;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.models.OperationType;
import arl.terminal.craneexecutor.models.WorkInstructionViewModel;

/**
 * Discharge screen: a planned or unplanned container is discharged from the vessel.
 */
public class DischargeActivity extends OperationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Work is reset only when switching from another operation type, so returning to the discharge
        // screen keeps the move in progress.
        if (DataContext.getInstance().getOperationType() != OperationType.DISCHARGE) {
            DataContext.getInstance().setOperationType(OperationType.DISCHARGE);

            String lastCraneId = DataContext.getInstance().getLastCraneId();
            WorkInstructionViewModel work = new WorkInstructionViewModel();
            DataContext.getInstance().setCurrentWork(work);

            if (lastCraneId != null) {
                work.setServerCraneId(lastCraneId);
            }
        }

        setContentView(R.layout.activity_discharge);
        initOrientationElements();
    }

    @Override
    protected ValidationStrategy getValidationStrategy() {
        DischargeMoveValidationContext validationContext =
                new DischargeMoveValidationContext(!DataContext.getInstance().getCraneSpeedDial().isEmpty());
        return DataContext.getInstance().getIsPlannedMove()
                ? new PlannedDischargeMoveValidationStrategy(validationContext, this)
                : new UnplannedDischargeMoveValidationStrategy(validationContext, this);
    }

    @Override
    protected String getValidationQuestion() {
        return getResources().getString(R.string.validation_message_warning_message_for_confirm_discharge);
    }
}
