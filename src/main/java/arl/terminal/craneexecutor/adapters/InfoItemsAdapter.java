/*
 * Shows one container's attributes as label and value rows. Labels come from the supplied list by
 * position, and values are read from the container through a fixed position map. Rows are recycled
 * with a holder tagged on the view, and row 0 carries the full or empty state.
 */
package arl.terminal.craneexecutor.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.models.container.Container;
import arl.terminal.craneexecutor.models.helpers.LocationToStringFormatter;

import java.util.ArrayList;

public class InfoItemsAdapter extends ArrayAdapter<String> {

    /**
     * Replaced by the constructor's argument.
     */
    Container container = new Container();
    private ArrayList<String> labels;
    private Context context;

    public InfoItemsAdapter(Context context, ArrayList<String> labels, Container container) {
        super(context, R.layout.item_list_info, labels);
        this.labels = labels;
        this.container = container;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        ViewHolder viewHolder;

        if (convertView == null) {
            // The cast requires the context to be an Activity.
            rowView = ((Activity)context).getLayoutInflater().inflate(R.layout.item_list_info, parent, false);
            viewHolder = getViewHolder(rowView);
            rowView.setTag(viewHolder);
        } else {
            rowView = convertView;
            viewHolder = (ViewHolder) rowView.getTag();
        }

        assignDataToControls(viewHolder, position);

        // Runs after assignDataToControls has made the label visible, so among the shown rows only
        // row 0 can end up hidden.
        if (position == 0) {
            hideFullLabel(container.getIsEmpty(), rowView);
        }

        return rowView;
    }

    private void assignDataToControls(ViewHolder viewHolder, Integer position) {
        viewHolder.label.setText(labels.get(position));
        // A reused row 0 may have its label hidden.
        viewHolder.label.setVisibility(View.VISIBLE);
        viewHolder.value.setText(getValue(position));
    }

    private String getValue(int position) {
        String value;

        // This map must follow the order of the labels list: 0 full or empty, 1 discharge port, 2
        // delivery port, 3 operator, 4 weight, 5 location. A label at any later position shows an
        // empty value.
        switch(position) {
            case 0:
                value = getFullValue(container.getIsEmpty());
                break;
            case 1:
                value = container.getPortOfDischarge();
                break;
            case 2:
                value = container.getPortOfDelivery();
                break;
            case 3:
                value = container.getContainerOperator();
                break;
            case 4:
                value = container.getWeightString();
                break;
            case 5:
                value = LocationToStringFormatter.toUIString(container.getLocation());
                break;
            default:
                value = "";
                break;
        }
        return value;
    }

    /**
     * Null gives an empty string, true gives "Empty" and false gives "Full".
     */
    private String getFullValue(Boolean isEmptyValue){
        return isEmptyValue==null ? "" :
                isEmptyValue ? "Empty" : "Full";
    }

    private void hideFullLabel(Boolean fullValue, View rowView){
        if (fullValue != null){
            TextView label = (TextView) rowView.findViewById(R.id.item_label);
            // Uses INVISIBLE rather than GONE, so the label still takes up its space in the row.
            label.setVisibility(View.INVISIBLE);
        }
    }

    private ViewHolder getViewHolder(View rootView) {
        ViewHolder holder = new ViewHolder();
        holder.label = (TextView) rootView.findViewById(R.id.item_label);
        holder.value = (TextView) rootView.findViewById(R.id.item_value);
        return holder;
    }

    private class ViewHolder {
        TextView label;
        TextView value;
    }
}
