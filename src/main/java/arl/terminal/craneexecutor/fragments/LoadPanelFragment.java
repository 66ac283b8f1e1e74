/*
 * Load-operation panel. It inflates its own layout, runs the shared OperationPanelFragment setup,
 * and adds crane and discharge port cards after the common ones.
 */
package arl.terminal.craneexecutor.fragments;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import arl.terminal.craneexecutor.R;

public class LoadPanelFragment extends OperationPanelFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_load_panel, container, false);

        // Card availability comes from the inherited areCardsEnabled, so cards are enabled only
        // when no planned moves exist for the current port call and move type.
        super.onCreate(view);

        return view;
    }

    @Override
    public void addCardsIntoTransaction(FragmentTransaction fragmentTransaction, View v){
        super.addCardsIntoTransaction(fragmentTransaction, v);

        addCraneCard(fragmentTransaction);
        addDischargePortCard(fragmentTransaction);
    }

}
