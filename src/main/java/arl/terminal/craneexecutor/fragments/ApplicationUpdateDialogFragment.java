/*
 * Shows a non-blocking prompt to update the app before syncing. Update opens the app's store page
 * through a market: link and falls back to the web store page, then closes the dialog. Later only
 * closes it.
 */
package arl.terminal.craneexecutor.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import arl.terminal.craneexecutor.R;

public class ApplicationUpdateDialogFragment extends DialogFragment {
    private String appPackageName;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cached in a field so the Update click listener can build both store links from it.
        appPackageName = getActivity().getPackageName();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.AlertDialog_ShouldUpdateAppToSync)
                .setCancelable(false)
                .setPositiveButton(R.string.AlertDialog_Update, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            // This branch runs when nothing on the device can open market: links,
                            // so the same details page is opened as an https address.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                        dismiss();
                    }
                })
                .setNeutralButton(R.string.AlertDialog_Later, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dismiss();
                    }

                })
                .setCancelable(true);

        return builder.create();
    }

}
