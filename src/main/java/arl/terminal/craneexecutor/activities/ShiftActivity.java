/*
 * Runs the shift screen, built on OperationActivity, where a container is moved within the vessel.
 * onCreate switches DataContext to the SHIFT operation and starts a fresh work item only when the
 * previous operation type was different; the new item keeps the last crane id. When a search finds
 * an instruction, the destination starts as a copy of the container's current location. The found
 * instruction is stored through the base class, with editing and confirming allowed or blocked by
 * its move type and confirmation state. Validation uses ShiftMoveValidationStrategy, whose context
 * records whether the crane speed dial has any entries.
 */
package arl.terminal.craneexecutor.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.adapters.InfoItemsAdapter;
import arl.terminal.craneexecutor.common.validation.ValidationStrategy;
import arl.terminal.craneexecutor.common.validation.shift.ShiftMoveValidationContext;
import arl.terminal.craneexecutor.common.validation.shift.ShiftMoveValidationStrategy;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.models.MoveTypeEnum;
import arl.terminal.craneexecutor.models.OperationType;
import arl.terminal.craneexecutor.models.WorkInstructionViewModel;
import arl.terminal.craneexecutor.models.container.Container;
import arl.terminal.craneexecutor.models.container.ContainerCoordinate;

import java.util.ArrayList;

public class ShiftActivity extends OperationActivity {

    /**
     * A null view means the controls are looked up in the activity's own layout; otherwise they
     * are looked up inside the given view. Each control is filled only if it is found. The six
     * labels are handed to InfoItemsAdapter in this order.
     */
    public void initControls(Container container, View view) {
        ArrayList<String> infoLabels = new ArrayList<>();
        infoLabels.add(getResources().getString(R.string.full_label));
        infoLabels.add(getResources().getString(R.string.discharge_port_label));
        infoLabels.add(getResources().getString(R.string.delivery_port_label));
        infoLabels.add(getResources().getString(R.string.operator_label));
        infoLabels.add(getResources().getString(R.string.weight_label));
        infoLabels.add(getResources().getString(R.string.slot_label));

        GridView gridView;
        if (view == null) {
            gridView = (GridView) findViewById(R.id.infoGridView);
        }
        else {
            gridView = (GridView) view.findViewById(R.id.infoGridView);
        }
        TextView containerNumberTextView;
        if (view == null) {
            containerNumberTextView = ((TextView) findViewById(R.id.card_container_value));
        }
        else {
            containerNumberTextView = (TextView) view.findViewById(R.id.card_container_value);
        }
        TextView isoCodeTextView;
        if (view == null) {
            isoCodeTextView = (TextView) findViewById(R.id.card_iso_value);
        }
        else {
            isoCodeTextView = (TextView) view.findViewById(R.id.card_iso_value);
        }

        if (gridView != null) {
            gridView.setAdapter(new InfoItemsAdapter(this, infoLabels, container));
        }
        if (containerNumberTextView != null) {
            // A number of 11 or more characters is shown without its last character, while shorter
            // numbers are shown whole. For example, an 11-character number displays its first 10
            // characters. updateCheckDigit still receives the full number.
            containerNumberTextView.setText(container.getContainerNumber().length() < 11 ? container.getContainerNumber() : container.getContainerNumber().substring(0, container.getContainerNumber().length() - 1));
        }
        updateCheckDigit(container.getContainerNumber(), view);

        if (isoCodeTextView != null) {
            isoCodeTextView.setText(container.getIsoCode());
        }
    }

    @Override
    public void updateCards() {
        super.updateCards();
        updateCraneCard(null, false);
    }

    @Override
    public void onContainerFound(WorkInstructionViewModel foundInstruction) {
        if (foundInstruction != null) {
            // The current location and ISO code are saved before the destination is set.
            saveCurrentLocation(foundInstruction.getContainer().getLocation(), foundInstruction.getContainer().getIsoCode());
            ContainerCoordinate locationFrom = foundInstruction.getContainer().getLocation();
            // A new coordinate object with the same bay, stack and slot is used, so later changes
            // to the destination do not change the container's own location object.
            ContainerCoordinate locationTo = new ContainerCoordinate(locationFrom.getBay(),
                    locationFrom.getStack(), locationFrom.getSlot());
            foundInstruction.setLocationTo(locationTo);
            boolean isEnabled = true;
            boolean isConfirmEnable = true;
            boolean isLoadedAndNotConfirmed = (foundInstruction.getMoveType() == MoveTypeEnum.LOAD &&
                    !foundInstruction.getIsConfirmed());
            boolean isDischargedAndConfirmed = (foundInstruction.getMoveType() == MoveTypeEnum.DISCHARGE &&
                    foundInstruction.getIsConfirmed());

            // A LOAD that is not yet confirmed, or a DISCHARGE that is already confirmed, gets
            // both editing and confirming disabled. Every other case, such as a confirmed LOAD,
            // leaves both enabled.
            if (isLoadedAndNotConfirmed || isDischargedAndConfirmed) {
                isEnabled = false;
                isConfirmEnable = false;
            }
            saveSearchResults(foundInstruction, isEnabled, isConfirmEnable);
            updateViewAfterSearch(foundInstruction);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Re-entering the shift screen while SHIFT is already the operation type keeps the current
        // work item.
        if (DataContext.getInstance().getOperationType() != OperationType.SHIFT) {
            DataContext.getInstance().setOperationType(OperationType.SHIFT);

            String lastCraneId = DataContext.getInstance().getLastCraneId();
            WorkInstructionViewModel work = new WorkInstructionViewModel();
            DataContext.getInstance().setCurrentWork(work);

            // Without a last crane id, the new work item gets no server crane id.
            if (lastCraneId != null) {
                work.setServerCraneId(lastCraneId);
            }
        }

        setContentView(R.layout.activity_shift);
        initOrientationElements();
    }

    @Override
    protected ValidationStrategy getValidationStrategy() {
        ShiftMoveValidationContext validationContext =
                new ShiftMoveValidationContext(!DataContext.getInstance().getCraneSpeedDial().isEmpty());
        return new ShiftMoveValidationStrategy(validationContext, this);
    }

    @Override
    protected String getValidationQuestion() {
        // The text asked when the user confirms a shift move.
        return getResources().getString(R.string.validation_message_warning_message_for_confirm_shift);
    }
}
