/*
 * Shows a confirmation dialog warning about an unplanned move and tells a listener when the user
 * confirms. ValidationFragment builds the message and icon from the 'parameters' argument, and
 * this class only adds the two buttons. The listener is resolved in onAttach, before the dialog is
 * built, so the Confirm click goes to the object found there.
 */
package arl.terminal.craneexecutor.fragments.validation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UnplannedMoveWarningFragment extends ValidationFragment {

    private static final Logger logger = LoggerFactory.getLogger(UnplannedMoveWarningFragment.class);

    /*====================================================================================================================
                                                Public Types
    ====================================================================================================================*/
    public interface onUnplannedMoveConfirmListener {
        void onUnplannedMoveConfirm();
    }

    /*====================================================================================================================
                                                Private Properties
    ====================================================================================================================*/
    private onUnplannedMoveConfirmListener callback;

    /*====================================================================================================================
                                                Protected Methods
    ====================================================================================================================*/

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A target fragment, when one is set, takes priority over the hosting activity, so a
        // fragment that opened this dialog receives the callback instead of its activity.
        Object caller = getTargetFragment();
        if (caller == null) {
            caller = activity;
        }
        try {
            this.callback = (onUnplannedMoveConfirmListener) caller;
        } catch (ClassCastException ex) {
            String message = "The caller object must implement onUnplannedMoveConfirmListener"; //TODO: move to resources
            logger.error(message, ex);
            // Rethrown with a readable message so a host that lacks the interface fails when the
            // dialog attaches rather than later on a click.
            throw new ClassCastException(message);
        }
    }

    @Override
    protected void onBuildDialog(AlertDialog.Builder builder) {
        //TODO: move captions to resource
        builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                callback.onUnplannedMoveConfirm();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            // Cancel calls no listener; the dialog just closes.
            public void onClick(DialogInterface dialog, int id) {
            }
        });
    }
}
