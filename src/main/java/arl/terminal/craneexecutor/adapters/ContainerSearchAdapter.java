/*
 * Backs a container-number search list. It keeps a full master copy of the search items and a
 * displayed list, and a case-insensitive substring filter rebuilds the displayed list from that
 * copy. Callers keep both lists in step through the add, remove and replace methods, which match
 * items by vessel bay job instruction id. Each displayed row shows the container number, ISO code,
 * location, an icon for the move type and, except for vessel on-board moves, a confirmed or
 * planned badge. Choosing a suggestion yields its container number as text.
 */
package arl.terminal.craneexecutor.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.models.MoveTypeEnum;
import arl.terminal.craneexecutor.models.SearchItem;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContainerSearchAdapter extends ArrayAdapter<SearchItem> {

    private static final Logger logger = LoggerFactory.getLogger(ContainerSearchAdapter.class);
    private Context context;
    /**
     * The same list handed to super, so the adapter's add, remove and clear calls change it, and
     * getView reads the rows currently shown from it.
     */
    private List<SearchItem> currentSuggestions;
    /**
     * Unfiltered master list. The filter always searches this one, so any edit must reach it too
     * or the item drops out of later searches.
     */
    private List<SearchItem> allSuggestions;

    public ContainerSearchAdapter(Context context, int resource, int textViewResourceId, List<SearchItem> suggestions) {
        super(context, resource, textViewResourceId, suggestions);
        this.context = context;
        currentSuggestions = suggestions;
        allSuggestions = new ArrayList<>(suggestions);
    }

    /**
     * Swaps the master entry in place, but in the displayed list it removes the old item and
     * appends the new one at the end, so the row can change position. Nothing happens when no
     * master item has the same id.
     */
    public void replaceItemInSearchSuggestions(SearchItem itemToReplace) {
        if (itemToReplace != null) {
            SearchItem old = getExistingItemByVesselBayJobInstructionId(itemToReplace.getVesselBayJobInstructionId());
            int positionOld = allSuggestions.indexOf(old);
            if (positionOld >= 0) {
                allSuggestions.set(positionOld, itemToReplace);
                remove(old);
                add(itemToReplace);
            }
        }
    }

    /**
     * Removes the master item with the same id, not the passed object itself, from both lists.
     */
    public void removeItemFromSearchSuggestions(SearchItem itemToRemove) {
        if (itemToRemove != null) {
            SearchItem old = getExistingItemByVesselBayJobInstructionId(itemToRemove.getVesselBayJobInstructionId());
            allSuggestions.remove(old);
            remove(old);
        }
    }

    /**
     * Appended to both lists even when the current filter text would not match it, and no check is
     * made for an item with the same id.
     */
    public void addItemToSearchSuggestions(SearchItem itemToAdd) {
        if (itemToAdd != null) {
            allSuggestions.add(itemToAdd);
            add(itemToAdd);
        }
    }

    /**
     * Linear search that returns the first master item with an equal id, or null if there is none.
     * Each item's id must be non-null, since equals is called on it.
     */
    private SearchItem getExistingItemByVesselBayJobInstructionId(Long vesselBayJobInstructionId) {
        SearchItem existingItem = null;
        for (SearchItem item : allSuggestions) {
            if (item.getVesselBayJobInstructionId().equals(vesselBayJobInstructionId)) {
                existingItem = item;
                break;
            }
        }
        return existingItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflates only when there is no recycled row to reuse.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_search_suggestion_layout, parent, false);
        }

        SearchItem item = currentSuggestions.get(position);
        if (item != null) {
            assignDataToControls(item, view);
        }
        return view;
    }

    private void assignDataToControls(SearchItem item, View view) {
        TextView containerTextView = (TextView) view.findViewById(R.id.item_search_container_label);
        TextView isoCodeTextView = (TextView) view.findViewById(R.id.item_search_iso_label);
        TextView locationTextView = (TextView) view.findViewById(R.id.item_search_location_label);
        ImageView moveTypeImageView = (ImageView) view.findViewById(R.id.item_search_move_type_image);
        ImageView confirmedPlannedImageView = (ImageView) view.findViewById(R.id.item_search_confirmed_planned_image);

        containerTextView.setText(item.getContainerNumber());
        isoCodeTextView.setText(item.getIsoCode());
        locationTextView.setText(item.getLocation());
        moveTypeImageView.setImageDrawable(getMoveTypeImage(item.getMoveTypeEnum()));
        confirmedPlannedImageView.setImageDrawable(getConfirmedPlannedImage(item.isConfirmed(), item.getMoveTypeEnum()));
    }

    /**
     * Groups the move types into four icons: load, discharge, shift and on-board. Any other type
     * is logged and gives a null drawable, and a null type throws in the switch.
     */
    private Drawable getMoveTypeImage(MoveTypeEnum moveTypeEnum) {
        Integer moveTypeImageId = null;
        switch (moveTypeEnum) {
            case LOAD_STOWAGE:
            case LOAD:
            case RAIL_LOAD:
                moveTypeImageId = R.drawable.ic_log_load;
                break;
            case DISCHARGE_STOWAGE:
            case DISCHARGE:
            case RAIL_DISCHARGE:
                moveTypeImageId = R.drawable.ic_log_discharge;
                break;
            case SHIFT_STOWAGE:
            case SHIFT:
            case SHIFT_CONTAINER_ON_BOARD:
                moveTypeImageId = R.drawable.ic_log_shift;
                break;
            case VESSEL_CONTAINER_ON_BOARD:
            case YARD_CONTAINER_ON_BOARD:
                moveTypeImageId = R.drawable.ic_log_onboard;
                break;
            default:
                logger.error("Unexpected move type enum. Cannot define move image id.");
                break;
        }
        return (moveTypeImageId == null) ? null : context.getResources().getDrawable(moveTypeImageId);
    }

    private Drawable getConfirmedPlannedImage(Boolean isConfirmed, MoveTypeEnum moveTypeEnum) {
        Drawable confirmedPlannedImage = null;
        // Vessel on-board items get no badge. For every other type, a null isConfirmed would throw
        // on unboxing.
        if (moveTypeEnum != MoveTypeEnum.VESSEL_CONTAINER_ON_BOARD) {
            confirmedPlannedImage = isConfirmed ? context.getResources().getDrawable(R.drawable.ic_log_confirmed)
                    : context.getResources().getDrawable(R.drawable.ic_log_planned);
        }

        return confirmedPlannedImage;
    }

    private Filter containerFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults;
            List<SearchItem> tmpSuggestions = new ArrayList<>();
            if (constraint != null) {
                tmpSuggestions.clear();
                String filterPattern = constraint.toString().toLowerCase();
                for (SearchItem item: allSuggestions) {
                    if (item.getContainerNumber().toLowerCase().contains(filterPattern)) {
                        tmpSuggestions.add(item);
                    }
                }
                filterResults = new FilterResults();
                filterResults.values = tmpSuggestions;
                filterResults.count = tmpSuggestions.size();
            } else {
                filterResults = new FilterResults();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // A count of 0, whether from no matches or a null constraint, leaves the previously
            // shown list in place rather than clearing it.
            if (results != null && results.count != 0) {
                List<SearchItem> filterList = (ArrayList<SearchItem>) results.values;
                clear();
                for (SearchItem item : filterList) {
                    add(item);
                    notifyDataSetChanged();
                }
            }
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return super.convertResultToString(((SearchItem) (resultValue)).getContainerNumber());
        }
    };

    @Override
    public Filter getFilter() {
        return containerFilter;
    }
}
