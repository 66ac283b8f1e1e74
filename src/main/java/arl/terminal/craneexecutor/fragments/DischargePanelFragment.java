/*
 * Builds the card panel for the discharge screen from its own layout, adding only the crane card
 * after the base class's cards.
 */
package arl.terminal.craneexecutor.fragments;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import arl.terminal.craneexecutor.R;

/**
 * SERVES TO RENDER CARDS
 * Discharge panel hierarchy to create assigned cards
 */
public class DischargePanelFragment extends OperationPanelFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_discharge_panel, container, false);
        // The inflated view goes through the inherited onCreate(View) before it is returned.
        onCreate(view);
        return view;
    }

    @Override
    public void addCardsIntoTransaction(FragmentTransaction transaction, View view) {
        super.addCardsIntoTransaction(transaction, view);
        addCraneCard(transaction);
    }

}
