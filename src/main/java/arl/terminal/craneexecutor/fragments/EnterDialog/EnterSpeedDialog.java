/*
 * Shows a grid of preset values for a card and sends the tapped value to the host
 * OperationActivity. Both constructors run init. init inflates the shared enter-value layout,
 * hides its text field, fills the grid from the presenter's lists through SpeedDialItemsAdapter,
 * and wires a click that reports the value and dismisses. When the layout lacks the grid or the
 * field, getDialog returns null so EnterDialogFragment can fall back to typed input.
 */
package arl.terminal.craneexecutor.fragments.EnterDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.activities.OperationActivity;
import arl.terminal.craneexecutor.adapters.SpeedDialItemsAdapter;
import arl.terminal.craneexecutor.common.interfaces.IEnterValueView;
import arl.terminal.craneexecutor.models.CardTypes;
import arl.terminal.craneexecutor.presenters.EnterValueDialogPresenter;

import java.util.ArrayList;
import java.util.List;

class EnterSpeedDialog implements IEnterValueView {

    EnterValueDialogPresenter presenter;
    private CardTypes cardType;
    private SpeedDialButtonTypeEnum speedDialButtonType;
    private Activity parentActivity;
    private Dialog dialog;
    private Activity activity;

    /**
     * Used for Slot cards; the button type is set before init because init reads it to pick the
     * list and the adapter.
     */
    public EnterSpeedDialog(Activity activity, EnterValueDialogPresenter presenter, Activity parentActivity, CardTypes cardType, SpeedDialButtonTypeEnum speedDialButtonType) {
        this.speedDialButtonType = speedDialButtonType;
        init(activity, presenter, parentActivity, cardType);
    }

    /**
     * Leaves speedDialButtonType null, so it suits only non-Slot cards, which is how
     * EnterDialogFragment uses it.
     */
    public EnterSpeedDialog(Activity activity, EnterValueDialogPresenter presenter, Activity parentActivity, CardTypes cardType) {
        init(activity, presenter, parentActivity, cardType);
    }

    private void init(Activity activity, EnterValueDialogPresenter presenter, Activity parentActivity, CardTypes cardType) {
        this.parentActivity = parentActivity;
        this.activity = activity;
        this.cardType = cardType;

        View view = getWindowView();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setView(view);

        GridView grid = getSpeedDialGridView(view);
        EditText valueView = getValueView(view);

        // Both views must exist in the inflated layout; otherwise dialog is set to null to signal
        // the caller.
        if (grid != null && valueView != null) {
            // The typed-input field shares this layout and is hidden so only the grid shows.
            valueView.setVisibility(View.GONE);

            List<String> speedDials = new ArrayList<String>();
            // Slot lists depend on the button type (BAY or STACK_SLOT); other cards get the list
            // for their card type.
            if (CardTypes.Slot == this.cardType) {
                speedDials = presenter.getSlotSpeedDials(this.speedDialButtonType);
            } else {
                speedDials = presenter.getSpeedDials(this.cardType);
            }

            if (cardType == CardTypes.Slot) {
                switch (speedDialButtonType) {
                    case BAY:
                        grid.setAdapter(new SpeedDialItemsAdapter(activity, speedDials, SpeedDialButtonTypeEnum.BAY));
                        break;
                    case STACK_SLOT:
                        grid.setAdapter(new SpeedDialItemsAdapter(activity, speedDials, SpeedDialButtonTypeEnum.STACK_SLOT));
                        break;
                }
            } else {
                grid.setAdapter(new SpeedDialItemsAdapter(activity, speedDials));
            }

            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SpeedDialItemsAdapter speedDialItemsAdapter = (SpeedDialItemsAdapter) parent.getAdapter();
                    // Reads the value from the adapter by position rather than from the clicked
                    // view.
                    String value = speedDialItemsAdapter.getItemValue(position);

                    onSpeedDialButtonClick(value);
                    // The dialog field is already assigned here, since clicks can only arrive
                    // after create() below has run.
                    dialog.dismiss();
                }
            });

            dialog = builder.create();
        } else {
            dialog = null;
        }
    }

    public Dialog getDialog() {
        return dialog;
    }


    /**
     * Get current layout
     *
     * @return - layout view
     */
    private View getWindowView() {
        View windowView = LayoutInflater.from(activity).inflate(R.layout.fragment_dialog_enter_value, null);
        return windowView;
    }

    /**
     * ContainerNumber passes true as the third argument while other plain cards pass false. Slot
     * values go to a separate handler with the button type; for example, a BAY tap calls
     * onCardSlotValueChange(BAY, value).
     */
    private void onSpeedDialButtonClick(String value) {
        switch (cardType) {
            case ContainerNumber:
                ((OperationActivity) parentActivity).onCardValueChange(cardType, value, true);
                break;
            case Slot:
                ((OperationActivity) parentActivity).onCardSlotValueChange(speedDialButtonType, value);
                break;
            default:
                ((OperationActivity) parentActivity).onCardValueChange(cardType, value, false);
                break;
        }
    }

    private GridView getSpeedDialGridView(View view) {
        GridView grid = (GridView) view.findViewById(R.id.speed_dial_grid);
        return grid;
    }

    private EditText getValueView(View view) {
        EditText cellView = (EditText) view.findViewById(R.id.tile_value);
        return cellView;
    }
}
