/*
 * Renders each port call as one row of a list. getView takes the port call at the row's position
 * and either reuses a recycled row or inflates the port-call layout. It then passes the row's
 * cached views and the port call to assignDataToControls, which writes the vessel, voyage, arrival
 * time, shipping line, port, picture and count of moves not uploaded. A ViewHolder is built once
 * per inflated row and stored as the row's tag, so recycled rows skip the view lookups.
 */
package arl.terminal.craneexecutor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.models.PortCall;
import arl.terminal.craneexecutor.utils.DateHelper;

import java.util.List;
import java.util.Locale;

/**
 * An array adapter for "list of port calls"
 */
public class PortCallItemsAdapter extends ArrayAdapter<PortCall>
{
    private final Context context;
    /**
     * getView reads positions from this list. It is the same list reference handed to the
     * ArrayAdapter superclass, so the rows bound here and the items the superclass holds come from
     * one list.
     */
    private final List<PortCall> portCallArrayList;

    public PortCallItemsAdapter(Context context, List<PortCall> portCallArrayList) {
        super(context, R.layout.item_list_port_call, portCallArrayList);
        this.context = context;
        this.portCallArrayList = portCallArrayList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final PortCall portCall = portCallArrayList.get(position);
        View rowView = null;
        ViewHolder viewHolder = null;

        // A null convertView means no row is free for reuse. A recycled row already carries the
        // ViewHolder attached to its tag when it was first inflated.
        if (convertView == null) {

            // The inflater comes from getSystemService, which works with any kind of Context, not
            // just an Activity.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.item_list_port_call, parent, false);
            viewHolder = getViewHolder(rowView);
            rowView.setTag(viewHolder);
        } else {
            rowView = convertView;
            viewHolder = (ViewHolder) rowView.getTag();
        }

        // This runs on both paths, so a recycled row is fully overwritten with this position's
        // data and keeps nothing from the port call it showed before.
        assignDataToControls(viewHolder, portCall);

        return rowView;
    }

    private void assignDataToControls(ViewHolder viewHolder, PortCall portCall) {

        viewHolder.vesselTitle.setText(portCall.getVesselName());
        viewHolder.voyageTitle.setText(portCall.getFormatVoyage());
        // The arrival date is first converted to local presentation time and only then formatted
        // without seconds.
        viewHolder.ETATitle.setText(DateHelper.dateToStringWithoutSeconds(DateHelper.getLocalPresentationDateTime(portCall.getArrivalDate())));
        viewHolder.shippingLineTitle.setText(portCall.getShippingLineName());
        viewHolder.portCodeTitle.setText(portCall.getPortCode());
        viewHolder.vesselPicture.setImageBitmap(portCall.getPictureBitmap(context));

        // Locale.ENGLISH keeps the count in ASCII digits whatever the device locale, so a count of
        // 3 always shows as "3".
        viewHolder.notSyncedMoves.setText(String.format(Locale.ENGLISH, "%d", portCall.getMovesNotUploaded()));
    }

    private ViewHolder getViewHolder(View rowView) {

        ViewHolder viewHolder = new ViewHolder();

        viewHolder.vesselTitle = (TextView) rowView.findViewById(R.id.item_vessel_name);
        viewHolder.voyageTitle = (TextView) rowView.findViewById(R.id.item_voyage);
        viewHolder.ETATitle = (TextView) rowView.findViewById(R.id.item_ETA);
        viewHolder.portCodeTitle = (TextView) rowView.findViewById(R.id.item_port);
        viewHolder.shippingLineTitle = (TextView) rowView.findViewById(R.id.item_shipping_line);
        viewHolder.vesselPicture = (ImageView) rowView.findViewById(R.id.item_picture);
        viewHolder.photoIcon = (ImageView) rowView.findViewById(R.id.icon_photo);
        viewHolder.notSyncedMoves = (TextView) rowView.findViewById(R.id.item_not_synced_moves);

        return viewHolder;
    }

    /**
     * Caches the child views looked up once in getViewHolder, so binding a recycled row needs no
     * further findViewById calls.
     */
    private class ViewHolder {

        TextView vesselTitle;
        TextView voyageTitle;
        TextView ETATitle;
        TextView notSyncedMoves;
        TextView shippingLineTitle;
        TextView portCodeTitle;
        ImageView vesselPicture;
        ImageView photoIcon;
    }
}
