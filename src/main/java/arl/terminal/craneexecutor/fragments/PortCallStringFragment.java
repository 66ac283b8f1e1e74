/*
 * Shows the current port call's vessel name and voyage in a small header view, read once from
 * DataContext when the view is created.
 */
package arl.terminal.craneexecutor.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.models.PortCall;

public class PortCallStringFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false; the framework adds the returned view to container itself.
        View view = inflater.inflate(R.layout.fragment_port_call_string, container, false);
        setVesselName(view);

        return view;
    }

    private void setVesselName(View view) {
        PortCall selectedPortCall = DataContext.getInstance().getCurrentPortCall();

        // With no current port call, both fields keep their layout text.
        if (selectedPortCall != null) {
            TextView vesselName = (TextView) view.findViewById(R.id.item_vessel_name);
            vesselName.setText(selectedPortCall.getVesselName());

            TextView voyage = (TextView) view.findViewById(R.id.item_voyage);
            // Voyage is shown as in-out, so voyage in "012" and out "013" become "012-013".
            voyage.setText(String.format("%s-%s", selectedPortCall.getVoyageIn(), selectedPortCall.getVoyageOut()));
        }
    }

}
