/*
 * Fills a list of buttons from a list of strings, labelling each button by the button type chosen
 * at construction. The default type shows the raw string, while STACK_SLOT and BAY pass it through
 * ContainerCoordinateHelper for a styled stack label or a padded bay label. getView recycles rows
 * through a one-field holder kept in the row's tag. getItemValue returns the raw string behind a
 * position, so callers get the value rather than the formatted label.
 */
package arl.terminal.craneexecutor.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.common.ContainerCoordinateHelper;
import arl.terminal.craneexecutor.fragments.EnterDialog.SpeedDialButtonTypeEnum;

import java.util.List;

/**
 * Represents an array adapter for SpeedDial elements
 */
public class SpeedDialItemsAdapter extends ArrayAdapter<String>
{
    private List<String> values;
    private Context context;
    /**
     * This stays SIMPLE when the two-argument constructor is used. Any type other than STACK_SLOT
     * or BAY falls to the default branch and shows the plain string.
     */
    private SpeedDialButtonTypeEnum speedDialButtonType = SpeedDialButtonTypeEnum.SIMPLE;

    public SpeedDialItemsAdapter(Context context, List<String> values)
    {
        super(context, R.layout.item_list_speed_dial, values);
        this.values = values;
        this.context = context;
    }

    public SpeedDialItemsAdapter(Context context, List<String> values, SpeedDialButtonTypeEnum type)
    {
        super(context, R.layout.item_list_speed_dial, values);
        this.values = values;
        this.context = context;
        this.speedDialButtonType = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View rowView = convertView;
        ViewHolderItem viewHolder;

        if (rowView == null) {
            viewHolder = new ViewHolderItem();

            // The context is cast to Activity to get its inflater, so this adapter must be built
            // with an Activity context; any other Context kind throws ClassCastException here.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            rowView = inflater.inflate(R.layout.item_list_speed_dial, parent, false);
            viewHolder.buttonItem = (Button) rowView.findViewById(R.id.speed_dial_item_view);

            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) rowView.getTag();
        }

        // Runs for new and recycled rows alike, so a reused button always gets this position's
        // label.
        setText(viewHolder, position);

        return rowView;
    }

    /**
     * The id is treated as an index into values, and the method returns the unformatted string,
     * for example "7" rather than its bay label.
     */
    public String getItemValue(int id){
        return values.get(id);
    }

    private class ViewHolderItem
    {
        Button buttonItem;
    }

    private void setText(ViewHolderItem viewHolder, int position)
    {
        String value = values.get(position);

        switch (speedDialButtonType) {
            default:
                viewHolder.buttonItem.setText(values.get(position));
                break;

            case STACK_SLOT:
                viewHolder.buttonItem.setText(ContainerCoordinateHelper.getStackLabel(value));
                break;

            case BAY:
                viewHolder.buttonItem.setText(ContainerCoordinateHelper.getBayLabel(value));
                break;

        }
    }


}
