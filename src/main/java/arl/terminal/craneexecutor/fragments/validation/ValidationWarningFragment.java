/*
 * Shows a validation warning the user can confirm, carrying the context needed to continue
 * afterwards. Its arguments must hold a ValidationWarningFragmentParameters, which adds a
 * continuation index and a work instruction to the base message and type. onAttach reads the
 * parameters after the base class has done so, then resolves the listener from the target fragment
 * or the activity. Confirm hands both extra values to onValidationWarningConfirm, and Cancel only
 * closes the dialog.
 */
package arl.terminal.craneexecutor.fragments.validation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import arl.terminal.craneexecutor.models.WorkInstructionViewModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ValidationWarningFragment extends ValidationFragment {

    private static final Logger logger = LoggerFactory.getLogger(ValidationWarningFragment.class);

    /*====================================================================================================================
                                                Public Types
    ====================================================================================================================*/
    public interface onValidationWarningConfirmListener {
        /**
         * Receives the index and work instruction unchanged from the parameters this dialog was
         * given.
         */
        void onValidationWarningConfirm(int validationContinuationIndex, WorkInstructionViewModel workInstructionViewModel);
    }

    /*====================================================================================================================
                                                Private Properties
    ====================================================================================================================*/
    private onValidationWarningConfirmListener callback;
    /**
     * Kept apart from the base class's field, which refers to the same object under the wider
     * type; onAttach sets both.
     */
    private ValidationWarningFragmentParameters parameters;

    /*====================================================================================================================
                                                Protected Methods
    ====================================================================================================================*/

    @Override
    protected ValidationWarningFragmentParameters getParameters(){
       // This covariant override also serves the base class: its message and icon setup calls
       // getParameters and so reads this field, not its own.
       return this.parameters;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The base onAttach has already accepted any ValidationFragmentParameters; this
            // narrower cast throws if the argument is only the base type.
            this.parameters = (ValidationWarningFragmentParameters) getArguments().getSerializable("parameters");
        } catch (ClassCastException ex) {
            String message = "The caller object must provide ValidationWarningFragmentParameters type via 'parameters' argument."; //TODO: move to resources
            logger.error(message, ex);
            throw new ClassCastException(message);
        }

        Object caller = getTargetFragment();
        if (caller == null) {
            caller = activity;
        }
        try {
            this.callback = (onValidationWarningConfirmListener) caller;
        } catch (ClassCastException ex) {
            String message = "The caller object must implement onValidationWarningConfirmListener"; //TODO: move to resources
            logger.error(message, ex);
            throw new ClassCastException(message);
        }
    }

    @Override
    protected void onBuildDialog(AlertDialog.Builder builder) {
        builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {  //TODO: move captions to resource
            public void onClick(DialogInterface dialog, int id) {
                // Both values are read from the parameters when the button is clicked, not when
                // the dialog is built.
                callback.onValidationWarningConfirm(getParameters().getValidationContinuationIndex(), getParameters().getValidationWorkInstructionViewModel());
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
    }
}
