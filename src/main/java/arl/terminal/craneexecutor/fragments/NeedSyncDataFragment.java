/*
 * Shows a screen whose cloud image button asks the host activity to sync data. The host is
 * captured in onAttach and must implement SelectPortCallFragment.ISelectPortCallInterface.
 * Otherwise attaching fails with a ClassCastException that names the activity. The click handler
 * calls requestSync on that captured host.
 */
package arl.terminal.craneexecutor.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import arl.terminal.craneexecutor.R;

public class NeedSyncDataFragment extends Fragment {

    private SelectPortCallFragment.ISelectPortCallInterface parentActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_need_sync_data, container, false);

        initControls(view);

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // onAttach runs before onCreateView, so parentActivity is set by the time the click
            // listener can fire.
            parentActivity = (SelectPortCallFragment.ISelectPortCallInterface) activity;
        } catch (ClassCastException e) {
            // The cast failure is rethrown with a message naming the activity and the interface it
            // lacks.
            throw new ClassCastException(activity.toString()
                    + " must implement ISelectPortCallInterface");
        }
    }

    private void initControls(View currentView) {

        ImageButton cloudImage = (ImageButton) currentView.findViewById(R.id.cl_colour_logo);

        cloudImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parentActivity.requestSync();
            }
        });
    }

}
