/*
 * Shows confirmed container moves in an expandable list. A MovesHistoryPresenter backed by
 * WorkInstructionsLogDBRepository supplies the moves. The presenter is restored from
 * PresenterManager when saved state exists, otherwise created new, and it is attached to this
 * fragment as its IMovesHistoryView. refreshConfirmationHistory re-reads the moves into the
 * adapter. The presenter is attached again on resume, detached and destroyed in onDestroy, and
 * stored into the bundle in onSaveInstanceState.
 */
package arl.terminal.craneexecutor.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.adapters.MovesHistoryAdapter;
import arl.terminal.craneexecutor.common.interfaces.IMovesHistoryView;
import arl.terminal.craneexecutor.data.source.db.repository.WorkInstructionsLogDBRepository;
import arl.terminal.craneexecutor.presenters.MovesHistoryPresenter;
import arl.terminal.craneexecutor.presenters.PresenterManager;

public class MovesHistoryFragment extends Fragment implements IMovesHistoryView {

    /**
     * Stays null until onCreateView runs, which makes refreshConfirmationHistory a no-op before
     * then.
     */
    private MovesHistoryAdapter adapter;
    MovesHistoryPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_moves_history, container, false);

        initPresenter(savedInstanceState);

        // The group indicator is pinned to the right edge, from width minus the expander width up
        // to width. For example, a 1080 px screen with a 48 px expander gives bounds 1032 to 1080.
        int  width  = getResources().getDisplayMetrics().widthPixels;

        getExpandableListView(view).setIndicatorBoundsRelative(width -
                                                                getExpanderWidthInPixel(),
                                                                width);
        adapter = new MovesHistoryAdapter(getActivity(), presenter.getConfirmedContainerMoves());
        getExpandableListView(view).setAdapter(adapter);

        return view;
    }

    private void initPresenter(Bundle savedInstanceState) {
        // The field is reset so that a presenter left from an earlier view is never reused. It is
        // either restored from the bundle or created new.
        presenter = null;
        if (savedInstanceState != null) {
            presenter = (MovesHistoryPresenter) PresenterManager.getInstance().restorePresenter(savedInstanceState);
        }

        if (presenter == null) {
            presenter = new MovesHistoryPresenter(new WorkInstructionsLogDBRepository());
        }

        presenter.attachView(this);
    }

    /**
     * Both dimensions are read in pixels. Their difference is truncated toward zero by the int
     * cast, so 47.6 px becomes 47.
     */
    private Integer getExpanderWidthInPixel(){
        // The margin is removed so the indicator sits inside the card's horizontal margin; both
        // dimensions are already in pixels.
        float expandableDimension = getResources().getDimension(R.dimen.moves_history_expander_width) -
                                    getResources().getDimension(R.dimen.activity_with_card_horizontal_margin);

        return (int) expandableDimension;
    }

    public ExpandableListView getExpandableListView(View view){
        return (ExpandableListView) view.findViewById(R.id.moves_history_listview);
    }

    /**
     * Replaces the adapter's data with a new list from the presenter and redraws the list.
     */
    public void refreshConfirmationHistory(){
        if (adapter != null) {
            adapter.refreshWith(presenter.getConfirmedContainerMoves());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display, attachView runs twice: once in initPresenter and again here.
        presenter.attachView(this);
        presenter.resume();
    }

    @Override
    public void onDestroy() {
        // The view is detached before the presenter is destroyed.
        presenter.detachView();
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the presenter so initPresenter can restore the same instance when the fragment is
        // recreated.
        PresenterManager.getInstance().savePresenter(presenter, outState);
    }

}
