/*
 * Operation panel variant for the shift screen. It inflates its own layout, lets ShiftActivity
 * fill controls from the current work's container, adds only the Slot and Crane cards with cards
 * disabled, and scrolls to the top once laid out.
 */
package arl.terminal.craneexecutor.fragments;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.activities.ShiftActivity;
import arl.terminal.craneexecutor.data.DataContext;

public class ShiftPanelFragment extends OperationPanelFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shift_panel, container, false);
        // The inherited onCreate(View) runs before ShiftActivity.initControls fills the same view.
        onCreate(view);

        ((ShiftActivity) getActivity()).initControls(DataContext.getInstance().getCurrentWork().getContainer(), view);

        setFocusUpForScroller(view);

        return view;
    }

    @Override
    public void initializeCustomCards(View view) {

    }

    @Override
    public void addCardsIntoTransaction(FragmentTransaction transaction, View view) {
        /* Slot */
        addSlotCard(transaction);
        /* Crane */
        addCraneCard(transaction);
    }

    @Override
    public boolean areCardsEnabled() {
        return false;
    }

    private void setFocusUpForScroller(View view) {
        final  ScrollView scrollview = ((ScrollView) view.findViewById(R.id.shift_scroller));
        // Posting delays the scroll until the view has been laid out, when fullScroll has measured
        // content to work with.
        scrollview.post(new Runnable() {
            @Override
            public void run() {
                scrollview.fullScroll(View.FOCUS_UP);
            }
        });
    }
}
