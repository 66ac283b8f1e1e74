package arl.terminal.craneexecutor.fragments.validation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.activities.BasicActivity;
import arl.terminal.craneexecutor.common.validation.ValidationImageHelper;
import arl.terminal.craneexecutor.common.validation.ValidationMessageType;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.models.OperationType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base dialog fragment showing a validation message together with its icon.
 */
public abstract class ValidationFragment extends DialogFragment {

    private static final Logger logger = LoggerFactory.getLogger(ValidationFragment.class);

    /*====================================================================================================================
                                                Private Properties
    ====================================================================================================================*/
    private ValidationFragmentParameters parameters;

    /*====================================================================================================================
                                               Protected Methods
    ====================================================================================================================*/
    /**
     * Provides customization of alert dialog besides build() operation.
     *
     * @param alertDialogBuilder Alert dialog builder instance.
     */
    protected abstract void onBuildDialog(AlertDialog.Builder alertDialogBuilder);

    /**
     * Gets parameters instance
     *
     * @return parameters
     */
    protected ValidationFragmentParameters getParameters() {
        return this.parameters;
    }

    /**
     * Arguments must be set before the fragment is attached; if getArguments() returns null this
     * throws a NullPointerException, which the catch does not handle.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A missing "parameters" entry yields null without an exception, so later
            // getParameters() calls would fail when the dialog is built.
            this.parameters = (ValidationFragmentParameters) getArguments().getSerializable("parameters");
        } catch (ClassCastException ex) {
            String message = "The caller object must provide ValidationFragmentParameters or descendant type via 'parameters' argument."; //TODO: move to resources
            logger.error(message, ex);
            throw new ClassCastException(message);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base result is discarded; it is called only for its side effects and the AlertDialog
        // below is returned instead.
        super.onCreateDialog(savedInstanceState);

        //inflate view from layout
        View windowView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_validation_message, null);

        //setup image icon and validation message for specific ValidationMessageType
        setValidationImageAndText(windowView);

        //create dialog builder and set its main View
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(windowView);

        //allow any customization of dialog besides build() operation
        onBuildDialog(builder);

        // Subclass buttons must be added in onBuildDialog before create(), because the builder has
        // no effect on the dialog once it has been created.
        AlertDialog alert = builder.create();
        //setup buttons text size of whole dialog according to large_text_size dimension defined in XML (size flexible)
        setButtonsTextSize(alert);
        return alert;
    }

    /**
     * Sets validation image icon and text message according to ValidationImageType within parameter passed to fragment
     * @param windowView
     */
    private void setValidationImageAndText(View windowView) {
        TextView messageField = (TextView) windowView.findViewById(R.id.validation_message);
        if (messageField != null) {
            // getParameters() is overridable, so subclasses may supply their own parameters object
            // here.
            messageField.setText(getParameters().getMessage());
        }

        ValidationMessageType validationMessageType = getParameters().getMessageType();

        //determines operation type from present data context
        OperationType operationType = DataContext.getInstance().getOperationType();

        ImageView validationImageView = (ImageView) windowView.findViewById(R.id.card_discharge_picture);
        if (validationImageView != null) {
            Bitmap validationBitmap = ValidationImageHelper.getValidationIcon(validationMessageType, operationType, getActivity().getResources());

            // A missing bitmap only raises a toast and leaves the image view as the layout defines
            // it; this cast assumes the host is a BasicActivity.
            if (validationBitmap == null) {
                ((BasicActivity)getActivity()).showToast( getResources().getString(R.string.get_bitmap_error));
            } else {
                validationImageView.setImageBitmap(validationBitmap);
            }
        }
    }

    /**
     * Sets buttons text size of whole dialog according to large_text_size dimension defined in XML (size flexible)
     * @param alert
     */
    private void setButtonsTextSize(final AlertDialog alert){
        // Replaces any show listener set earlier on this dialog, since a dialog holds only one.
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button btnPositive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                if (btnPositive != null) {
                    // COMPLEX_UNIT_PX is used because getDimension already converts the resource
                    // to pixels; passing SP would scale it twice.
                    btnPositive.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_text_size));
                }
                Button btnNegative = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (btnNegative != null) {
                    btnNegative.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_text_size));
                }
            }
        });
    }
}
