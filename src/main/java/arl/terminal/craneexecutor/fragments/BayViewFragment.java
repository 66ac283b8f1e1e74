/*
 * Shows the current bay number, the deck name and a navigator image chosen from the operation type
 * and deck, all read from the shared DataContext singleton. onCreateView fills the freshly
 * inflated layout. refreshScreen can be called again later, and with a null view it looks the
 * widgets up through the host activity instead. Each of its three steps quietly skips its widget
 * when the lookup finds nothing.
 */
package arl.terminal.craneexecutor.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.common.ImageHelper;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.models.vessel.bay.DeckTypeEnum;

/**
 * Fragment responsible for appropriate BayView-items appearing and other actions containing bay view
 */
public class BayViewFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bay_view, container, false);

        refreshScreen(view);
        return view;
    }

    /**
     * Refreshes the image, bay number and deck text in that order. Pass the fragment's own view,
     * or null to search the activity's view hierarchy, which needs the fragment to be attached so
     * getActivity is not null.
     */
    public void refreshScreen(View parentView) {
        initBayViewImage(parentView);
        initBayNumber(parentView);
        initDeckType(parentView);
    }

    private void initDeckType(View parentView) {
        TextView deckTypeView;
        if (parentView != null) {
            deckTypeView = (TextView) parentView.findViewById(R.id.item_position);
        } else {
            deckTypeView = (TextView) getActivity().findViewById(R.id.item_position);
        }

        if (deckTypeView != null){
        DeckTypeEnum currentDeck = DataContext.getInstance().getCurrentDeck();
        deckTypeView.setText(currentDeck.toString());}
    }

    private void initBayNumber(View parentView) {
        TextView bayNumberView;
        if (parentView != null) {
            bayNumberView = (TextView) parentView.findViewById(R.id.item_bay_num);
        } else {
            bayNumberView = (TextView)getActivity().findViewById(R.id.item_bay_num);
        }

        if (bayNumberView != null) {
            // The bay number is shown as plain decimal text, for example bay 14 becomes "14".
            int bayNumber = DataContext.getInstance().getCurrentBay();
            bayNumberView.setText(String.valueOf(bayNumber));
        }
    }

    private void initBayViewImage(View parentView) {
        ImageView bayViewImage;
        if(parentView != null) {
            bayViewImage = (ImageView)parentView.findViewById(R.id.bay_view_image);
        } else {
            bayViewImage =(ImageView) getActivity().findViewById(R.id.bay_view_image);
        }
        if (bayViewImage != null) {
            // Only BELOW selects the under-deck drawings; every other deck value uses the
            // above-deck ones.
            boolean isBelow = DataContext.getInstance().getCurrentDeck() == DeckTypeEnum.BELOW;
            int imageId = 0;
            // Picks one of eight drawables by operation type and deck, for example DISCHARGE on
            // deck BELOW gives navigator_under_discharge. EDIT and DELETE share the edit drawings,
            // and any other operation type leaves imageId at 0.
            switch (DataContext.getInstance().getOperationType()) {
                case LOAD:
                    if(isBelow)
                        imageId = R.drawable.navigator_under_load;
                    else
                        imageId = R.drawable.navigator_above_load;
                    break;
                case DISCHARGE:
                    if(isBelow)
                        imageId = R.drawable.navigator_under_discharge;
                    else
                        imageId = R.drawable.navigator_above_discharge;
                    break;
                case SHIFT:
                    if(isBelow)
                        imageId = R.drawable.navigator_under_shift;
                    else
                        imageId = R.drawable.navigator_above_shift;
                    break;
                case EDIT:
                case DELETE:
                    if(isBelow)
                        imageId = R.drawable.navigator_under_edit;
                    else
                        imageId = R.drawable.navigator_above_edit;
                    break;
            }
            // The chosen resource id is turned into a bitmap with this fragment's resources and
            // replaces the image on every refresh.
            bayViewImage.setImageBitmap(ImageHelper.getBitmapIcon(imageId, getResources()));
        }
    }
}
