/*
 * Builds a typed-input dialog for one card and passes the entered text to the host
 * OperationActivity when OK is pressed. The constructor inflates the enter-value layout, attaches
 * OK and Cancel buttons, and makes the field numeric for Weight. It then fills the field with the
 * prefix or the presenter's current value, using the card label as hint. Cancel only closes the
 * dialog.
 */
package arl.terminal.craneexecutor.fragments.EnterDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.activities.OperationActivity;
import arl.terminal.craneexecutor.common.interfaces.IEnterValueView;
import arl.terminal.craneexecutor.models.CardTypes;
import arl.terminal.craneexecutor.presenters.EnterValueDialogPresenter;

public class EnterValueDialog implements IEnterValueView {

    EnterValueDialogPresenter presenter;
    private Dialog dialog;
    private Activity parentActivity;
    private CardTypes cardType;
    private String prefixValue;
    private Activity activity;
    private String currentCardLabel;

    /**
     * currentCardLabel may be null for card types without a label, which leaves the field with no
     * hint.
     */
    public EnterValueDialog(String currentCardLabel, Activity activity, EnterValueDialogPresenter presenter, Activity parentActivity, CardTypes cardType, String prefixValue) {
        this.presenter = presenter;
        this.cardType = cardType;
        this.parentActivity = parentActivity;
        this.activity = activity;
        this.prefixValue = prefixValue;
        this.currentCardLabel = currentCardLabel;

        View view = getWindowView();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity)
                .setView(view);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        onOkClick(dialog);
                    }
                }
        ).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //Cancel pressed
            }
        });

        if (cardType == CardTypes.Weight) {
            EditText valueView = getValueView(view);
            // The number input class limits the soft keyboard to digits for weights.
            valueView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        initLabelAndValue(view, cardType);

        dialog = builder.create();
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

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Initialize label and value for dialog
     *
     * @param view     - current dialog view
     * @param cardType - card type
     */
    private void initLabelAndValue(View view, CardTypes cardType) {

        EditText valueView = getValueView(view);
        if (valueView != null) {
            // A non-null prefix takes precedence; only when it is null is the presenter asked for
            // the card's stored value.
            String currentValue = prefixValue;
            if (currentValue == null) {
                currentValue = presenter.getCurrentCardValue(cardType);
            }

            valueView.setText(currentValue);
            // Puts the cursor after the text so typing appends; for an 11-character container
            // number the cursor lands at position 11.
            valueView.setSelection(valueView.getText().length());
            valueView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Whenever the field gains focus, the soft keyboard is forced visible; dialog
                    // is assigned at the end of the constructor, before any focus event, and the
                    // window check guards the call.
                    if (hasFocus && dialog.getWindow() != null) {
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                }
            });

            valueView.setHint(currentCardLabel);
        }
    }

    /**
     * Processes OK button clicks
     *
     * @param dialog - current dialog
     */
    private void onOkClick(DialogInterface dialog) {
        TextView cellView = getValueView(dialog);
        // The text is passed on as typed, with no trimming or validation here.
        String cellValue = String.valueOf(cellView.getText());
        ((OperationActivity) parentActivity).onCardValueChange(cardType, cellValue, false);
    }

    /**
     * Find View for value
     *
     * @param dialog - current dialog
     * @return cellView
     */
    private EditText getValueView(DialogInterface dialog) {
        // Looks the field up in the built dialog at OK time, while the View overload below works
        // on the inflated layout before the dialog exists.
        EditText cellView = (EditText) ((AlertDialog) dialog).findViewById(R.id.tile_value);
        return cellView;
    }

    private EditText getValueView(View view) {
        EditText cellView = (EditText) view.findViewById(R.id.tile_value);
        return cellView;
    }
}
