/*
 * Feeds an expandable list of work instruction log entries, where each entry is one group with
 * exactly one child. The group row shows a move icon, the container number, the ISO code and a
 * bay-stack-tier slot. Expanding it shows the entry's details and, for entries that are not
 * cancellations, updates or deleted moves, edit and delete buttons. Those buttons cast the context
 * to OperationActivity and ask it to open the operation screen for the entry's move id. The list
 * is held as given and may be null, in which case no groups are shown.
 */
package arl.terminal.craneexecutor.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.activities.OperationActivity;
import arl.terminal.craneexecutor.common.enums.SyncMessageTypeEnum;
import arl.terminal.craneexecutor.models.MoveTypeEnum;
import arl.terminal.craneexecutor.models.OperationType;
import arl.terminal.craneexecutor.models.WorkInstructionsLogEntry;

import java.text.DecimalFormat;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MovesHistoryAdapter extends BaseExpandableListAdapter {

    private static final Logger logger = LoggerFactory.getLogger(MovesHistoryAdapter.class);
    private Activity context;
    /**
     * May be null, and getGroupCount then reports 0.
     */
    private List<WorkInstructionsLogEntry> confirmedWorkInstructionsLogEntries;

    public MovesHistoryAdapter(Activity context, List<WorkInstructionsLogEntry> moveList) {
        this.context = context;
        this.confirmedWorkInstructionsLogEntries = moveList;
    }

    /**
     * Only swaps the reference. Redrawing is left to the caller, for example through
     * notifyDataSetChanged.
     */
    public void refreshWith(List<WorkInstructionsLogEntry> moveList) {
        this.confirmedWorkInstructionsLogEntries = moveList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because each group has a single child, whose data is the
        // group's own entry.
        return confirmedWorkInstructionsLogEntries == null ? null :
                confirmedWorkInstructionsLogEntries.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Always 0, since getChildrenCount is 1.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Stays null only when no entry exists for the group position.
        View childView = null;
        LayoutInflater inflater = context.getLayoutInflater();
        final WorkInstructionsLogEntry currentMove = (WorkInstructionsLogEntry)getChild(groupPosition, childPosition);
        if (currentMove != null) {
            if (convertView == null) {
                // Inflated without a parent, so layout params from the XML root are not applied.
                convertView = inflater.inflate(R.layout.item_move_info, null);
            }
            assignDataToChildView(
                    (WorkInstructionsLogEntry) getChild(groupPosition, childPosition),
                    convertView
            );
            childView = convertView;
        }

        return childView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return confirmedWorkInstructionsLogEntries == null ? null :
                confirmedWorkInstructionsLogEntries.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return confirmedWorkInstructionsLogEntries == null ? 0 : confirmedWorkInstructionsLogEntries.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The entry's own id, so an expanded row stays with its entry when the list is refreshed.
        return confirmedWorkInstructionsLogEntries.get(groupPosition).getId();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_move_info_group, null);
        }

        // Both branches are needed because a recycled group view still carries the previous row's
        // background.
        if (isExpanded) {
            view.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }

        assignDataToGroupView((WorkInstructionsLogEntry)getGroup(groupPosition), view);

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    private void assignDataToGroupView(WorkInstructionsLogEntry move, View convertView) {
        // When no icon can be chosen, the image view is left unchanged, so a recycled row keeps
        // its earlier icon.
        Drawable moveTypeImage = getMoveTypeImage(move.getSyncMessageType(), move.getMoveType(), move.getIsEmpty());
        if (moveTypeImage != null) {
            ImageView moveTypeImageView = getTypeImageView(convertView);
            if (moveTypeImageView != null) {
                moveTypeImageView.setImageDrawable(moveTypeImage);
            }
        }

        TextView containerTextView = getContainerView(convertView);
        if (containerTextView != null) {
            containerTextView.setText(move.getContainerNumber());
        }

        TextView isoCodeTextView = getIsoCodeView(convertView);
        if (isoCodeTextView != null) {
            isoCodeTextView.setText(move.getIsoCode());
        }

        TextView slotTextView = getSlotView(convertView);
        if (slotTextView != null) {
            DecimalFormat df = new DecimalFormat("00");

            // Bay, stack and tier are each zero-padded to at least two digits and joined. For
            // example, bay 3, stack 12 and tier 82 give "031282". A value of 100 or more adds
            // digits, so the string has no fixed length.
            String slotTextViewText = String.format("%s%s%s",
                    df.format(move.getLocationBay()),
                    df.format(move.getLocationStack()),
                    df.format(move.getLocationTier()));

            slotTextView.setText(slotTextViewText);
        }
    }

    private ImageView getTypeImageView(View childView) {
        return (ImageView) childView.findViewById(R.id.moves_log_move_type_image);
    }

    private TextView getContainerView(View childView) {
        return (TextView) childView.findViewById(R.id.moves_log_container_value);
    }

    private TextView getIsoCodeView(View childView) {
        return (TextView) childView.findViewById(R.id.moves_log_iso_code_value);
    }

    private TextView getSlotView(View childView) {
        return (TextView) childView.findViewById(R.id.moves_log_slot_value);
    }

    /**
     * The sync message type picks the icon whenever it is not UNDEFINED, and only otherwise does
     * the move type decide. isEmpty matters only for loads, where it selects the empty-load icon.
     */
    private Drawable getMoveTypeImage(SyncMessageTypeEnum syncMessageType, MoveTypeEnum moveType, boolean isEmpty) {
        Integer moveTypeImageId;
        if (syncMessageType != SyncMessageTypeEnum.UNDEFINED) {
            moveTypeImageId = getMoveTypeImageBySyncMessageType(syncMessageType, isEmpty);
        } else {
            moveTypeImageId = getMoveTypeImageByMoveType(moveType, isEmpty);
        }

        return (moveTypeImageId == null) ? null : context.getResources().getDrawable(moveTypeImageId);
    }

    /**
     * Exception variants share their base move's icon, while cancel and update get the deleted and
     * edited icons. Any other type is logged and gives null.
     */
    private Integer getMoveTypeImageBySyncMessageType(SyncMessageTypeEnum syncMessageType, boolean isEmpty) {
        Integer moveTypeImageId = null;
        switch (syncMessageType) {
            case LOAD:
            case LOAD_EXEPTION:
                moveTypeImageId = isEmpty ? R.drawable.ic_log_load_empty : R.drawable.ic_log_load;
                break;
            case DISCHARGE:
            case DISCHARGE_EXEPTION:
                moveTypeImageId = R.drawable.ic_log_discharge;
                break;
            case SHIFT:
                moveTypeImageId = R.drawable.ic_log_shift;
                break;
            case CANCEL:
                moveTypeImageId = R.drawable.ic_log_deleted;
                break;
            case UPDATE:
                moveTypeImageId = R.drawable.ic_log_edited;
                break;
            default:
                logger.error("Unexpected sync message type. Cannot define move image id.");
                break;
        }
        return moveTypeImageId;
    }

    /**
     * Covers only LOAD, DISCHARGE and SHIFT. Any other move type, such as the stowage or on-board
     * kinds, is logged and gives null, and a null moveType throws in the switch.
     */
    private Integer getMoveTypeImageByMoveType(MoveTypeEnum moveType, boolean isEmpty) {
        Integer moveTypeImageId = null;
        switch (moveType) {
            case LOAD:
                moveTypeImageId = isEmpty ? R.drawable.ic_log_load_empty : R.drawable.ic_log_load;
                break;
            case DISCHARGE:
                moveTypeImageId = R.drawable.ic_log_discharge;
                break;
            case SHIFT:
                moveTypeImageId = R.drawable.ic_log_shift;
                break;
            default:
                logger.error("Unexpected move type. Cannot define move image id.");
                break;
        }
        return moveTypeImageId;
    }

    private void assignDataToChildView(final WorkInstructionsLogEntry move, View convertView) {
        TextView fullTextView = getFullView(convertView);
        if (fullTextView != null) {
            fullTextView.setText(move.getIsEmpty() ? context.getResources().getString(R.string.moves_log_empty_value) :
                    context.getResources().getString(R.string.moves_log_full_value));
        }

        TextView operatorTextView = getOperatorView(convertView);
        if (operatorTextView != null) {
            operatorTextView.setText(move.getContainerOperator());
        }

        TextView dischargePortTextView = getDischargePortView(convertView);
        if (dischargePortTextView != null) {
            dischargePortTextView.setText(move.getPortOfDischarge());
        }

        TextView deliveryPortTextView = getDeliveryPortView(convertView);
        if (deliveryPortTextView != null) {
            deliveryPortTextView.setText(move.getPortOfDelivery());
        }

        TextView weightTextView = getWeightView(convertView);
        if (weightTextView != null) {
            // Prints no grouping separators and no decimals. A fractional weight is rounded
            // half-even, so 12345.5 shows "12346" and 12344.5 shows "12344".
            DecimalFormat weightFormat = new DecimalFormat("#########");
            weightTextView.setText(weightFormat.format(move.getWeight()));
        }

        TextView reeferTextView = getReeferView(convertView);
        if (reeferTextView != null) {
            reeferTextView.setText(move.getIsReefer() ? context.getResources().getString(R.string.moves_log_yes_value) :
                    context.getResources().getString(R.string.moves_log_no_value));
        }

        TextView imoTextView = getImoView(convertView);
        if (imoTextView != null) {
            imoTextView.setText(move.getIsHazardous() ? context.getResources().getString(R.string.moves_log_yes_value) :
                    context.getResources().getString(R.string.moves_log_no_value));
        }

        TextView oogTextView = getOogView(convertView);
        if (oogTextView != null) {
            // Shows the enum constant's name as it stands, and a null OOG type would throw here.
            oogTextView.setText(move.getOOGType().name());
        }

        TextView craneTextView = getCraneView(convertView);
        if (craneTextView != null) {
            craneTextView.setText(move.getCraneCode());
        }

        final RelativeLayout buttonEditLayout = getEditButtonView(convertView);
        final RelativeLayout buttonDeleteLayout = getDeleteButtonView(convertView);
        final LinearLayout buttonHistoryLayout = getButtonLayoutView(convertView);
        // The buttons are handled only when all three views exist in the layout.
        if (buttonEditLayout != null && buttonDeleteLayout != null && buttonHistoryLayout != null) {
            // Edit and delete are offered only for plain moves, not for entries that record a
            // cancellation or update, nor for moves already deleted.
            if (move.getSyncMessageType() != SyncMessageTypeEnum.CANCEL &&
                    move.getSyncMessageType() != SyncMessageTypeEnum.UPDATE &&
                    !move.getIsMoveDeleted()) {

                buttonHistoryLayout.setVisibility(View.VISIBLE);

                // Listeners are set on every bind because the view may be recycled from another
                // entry. The final move captured here ties each click to this entry.
                buttonEditLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((OperationActivity) context).switchToOperationScreenWithFilledMove(move.getMoveId(), OperationType.EDIT);
                    }
                });

                buttonDeleteLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((OperationActivity) context).switchToOperationScreenWithFilledMove(move.getMoveId(), OperationType.DELETE);
                    }
                });

            } else {
                // INVISIBLE keeps the space the buttons take up in the layout.
                buttonHistoryLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    private TextView getFullView(View childView) {
        return (TextView) childView.findViewById(R.id.moves_log_full_value);
    }

    private TextView getOperatorView(View childView) {
        return (TextView) childView.findViewById(R.id.moves_log_operator_value);
    }

    private TextView getDischargePortView(View childView) {
        return (TextView) childView.findViewById(R.id.moves_log_discharge_port_value);
    }

    private TextView getDeliveryPortView(View childView) {
        return (TextView) childView.findViewById(R.id.moves_log_delivery_port_value);
    }

    private TextView getWeightView(View childView) {
        return (TextView) childView.findViewById(R.id.moves_log_weight_value);
    }

    private TextView getReeferView(View childView) {
        return (TextView) childView.findViewById(R.id.moves_log_reefer_value);
    }

    private TextView getImoView(View childView) {
        return (TextView) childView.findViewById(R.id.moves_log_imo_value);
    }

    private TextView getOogView(View childView) {
        return (TextView) childView.findViewById(R.id.moves_log_oog_value);
    }

    private TextView getCraneView(View childView) {
        return (TextView) childView.findViewById(R.id.moves_log_crane_value);
    }

    private RelativeLayout getEditButtonView(View childView) {
        return (RelativeLayout) childView.findViewById(R.id.button_history_layout_edit);
    }

    private RelativeLayout getDeleteButtonView(View childView) {
        return (RelativeLayout) childView.findViewById(R.id.button_history_layout_delete);
    }

    private LinearLayout getButtonLayoutView(View childView) {
        return (LinearLayout) childView.findViewById(R.id.button_history_layout);
    }
}
