package arl.terminal.craneexecutor.fragments.EnterDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.activities.OperationActivity;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.models.container.ContainerCoordinate;
import arl.terminal.craneexecutor.models.helpers.LocationToStringFormatter;

import java.util.Locale;

/**
 * Manual bay, stack and tier entry; the parent activity must be an OperationActivity.
 */
public class EnterSlotDialog {

    /* Private fields */
    private Dialog dialog;
    private Activity parentActivity;
    private Activity activity;

    /**
     * Constructor that initializes Dialog components
     *
     * @param activity - current application context (i.e. current activity)
     */
    public EnterSlotDialog(Activity activity, Activity parentActivity) {
        this.parentActivity = parentActivity;
        this.activity = activity;

        View view = getWindowView();
        // Prefills fields from DataContext's current location, which must not be null here.
        initValue(view, DataContext.getInstance().getCurrentLocation());

        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity)
                .setView(view);

        // OK writes the parsed coordinate to DataContext and refreshes the slot card; Cancel
        // changes nothing.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        onOkClick(dialog);
                    }
                }
        ).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        dialog = builder.create();
    }

    /**
     * Processes OK button clicks (for bay, stack and slot)
     *
     * @param dialog - current dialog
     */
    private void onOkClick(DialogInterface dialog) {
        TextView bayView = getBayValueView(dialog);
        // The tier field is passed to parseCoordinates as the third value, and initValue fills it
        // from getSlot.
        String bayValue = bayView.getText().toString();

        TextView stackView = getStackValueView(dialog);
        String stackValue = stackView.getText().toString();

        TextView tierView = getTierValueView(dialog);
        String tierValue = tierView.getText().toString();

        ContainerCoordinate coordinate = LocationToStringFormatter.parseCoordinates(bayValue, stackValue, tierValue);
        DataContext.getInstance().setCurrentLocation(coordinate);

        ((OperationActivity) parentActivity).updateSlotCard(false);
    }

    /**
     * Find View for Bay value
     *
     * @param dialog - current dialog
     * @return bayView
     */
    private TextView getBayValueView(DialogInterface dialog) {
        TextView bayView = (TextView) ((AlertDialog) dialog).findViewById(R.id.tile_bay);
        return bayView;
    }

    /**
     * Find View for Stack value
     *
     * @param dialog - current dialog
     * @return stackView
     */
    private TextView getStackValueView(DialogInterface dialog) {
        TextView stackView = (TextView) ((AlertDialog) dialog).findViewById(R.id.tile_stack);
        return stackView;
    }

    /**
     * Find View for Tier value
     *
     * @param dialog - current dialog
     * @return tierView
     */
    private TextView getTierValueView(DialogInterface dialog) {
        TextView tierView = (TextView) ((AlertDialog) dialog).findViewById(R.id.tile_tier);
        return tierView;
    }

    /**
     * Get initialized dialog
     *
     * @return - initialized dialog
     */
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Get current layout
     *
     * @return - layout view
     */
    private View getWindowView() {
        View windowView = LayoutInflater.from(activity).inflate(R.layout.fragment_dialog_enter_slot, null);
        return windowView;
    }

    /**
     * Initialize bay, stack and tier fields from the given coordinate
     *
     * @param view       - dialog view
     * @param coordinate - current location
     */
    private void initValue(View view, ContainerCoordinate coordinate) {
        // Values are zero-padded to two digits, e.g. bay 7 shows "07"; English locale keeps the
        // digits ASCII.
        EditText bayField = (EditText) view.findViewById(R.id.tile_bay);
        if (coordinate.getBay() != null) {
            bayField.setText(String.format(Locale.ENGLISH, "%02d", coordinate.getBay()));
        }
        // Cursor goes to the end so typing appends; a null part leaves its field empty.
        bayField.setSelection(bayField.length());

        EditText stackField = (EditText) view.findViewById(R.id.tile_stack);
        if (coordinate.getStack() != null) {
            stackField.setText(String.format(Locale.ENGLISH, "%02d", coordinate.getStack()));
        }
        stackField.setSelection(stackField.length());

        EditText tierField = (EditText) view.findViewById(R.id.tile_tier);
        if (coordinate.getSlot() != null) {
            tierField.setText(String.format(Locale.ENGLISH, "%02d", coordinate.getSlot()));
        }
        tierField.setSelection(tierField.length());
    }
}
