package arl.terminal.craneexecutor.fragments.validation;

import android.app.AlertDialog;

/**
 * Validation error dialog: the message and one button that closes it.
 */
public class ValidationErrorFragment extends ValidationFragment {

    @Override
    protected void onBuildDialog(AlertDialog.Builder builder) {
        // With a null listener, the button only closes the dialog and triggers nothing else.
        builder.setPositiveButton("OK", null);
    }
}
