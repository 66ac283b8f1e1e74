/*
 * Supplies the operation screen's three pages in position order: the bay view, an input panel
 * chosen by the current operation type in DataContext, and the moves history. The position
 * constants name the pages for callers and must stay within the range set by getCount.
 */
package arl.terminal.craneexecutor.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.fragments.BayViewFragment;
import arl.terminal.craneexecutor.fragments.DeletePanelFragment;
import arl.terminal.craneexecutor.fragments.DischargePanelFragment;
import arl.terminal.craneexecutor.fragments.EditPanelFragment;
import arl.terminal.craneexecutor.fragments.LoadPanelFragment;
import arl.terminal.craneexecutor.fragments.MovesHistoryFragment;
import arl.terminal.craneexecutor.fragments.ShiftPanelFragment;

public class OperationPagerAdapter extends FragmentPagerAdapter {

    public static final int BayView = 0;
    public static final int InputPanel = 1;
    public static final int StatusAndHistory = 2;

    public OperationPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, so
        // the operation type is read when the input page is first created. An operation type
        // outside the five cases, or a position outside 0 to 2, returns null.
        if (position == OperationPagerAdapter.InputPanel){
            switch (DataContext.getInstance().getOperationType()){

                case DISCHARGE:
                    return new DischargePanelFragment();

                case LOAD:
                    return new LoadPanelFragment();

                case SHIFT:
                    return new ShiftPanelFragment();

                case EDIT:
                    return new EditPanelFragment();

                case DELETE:
                    return new DeletePanelFragment();
            }
        }
        else if (position == OperationPagerAdapter.BayView)
            return new BayViewFragment();
        else if (position == OperationPagerAdapter.StatusAndHistory)
            return new MovesHistoryFragment();

        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
