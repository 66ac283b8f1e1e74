/*
 * Renders a single operation card. Its arguments bundle, built by OperationPanelFragment.addCard,
 * holds true under the card type's name, plus an enabled flag and a display value. onCreateView
 * tests the type keys in a fixed order, and the first match picks the init method. Each init
 * method sets the label from a string resource and routes click and long-click to
 * OperationActivity. It then hands the value and the disabled flag to updateCard. The slot card
 * uses its own slot-specific callbacks. The host activity must be an OperationActivity.
 */
package arl.terminal.craneexecutor.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.activities.OperationActivity;
import arl.terminal.craneexecutor.models.CardTypes;

public class OperationCardFragment extends Fragment {

    /**
     * These bundle keys are shared with OperationPanelFragment.addCard, which writes them.
     */
    public static final String  isEnabledExtra = "isEnabled";
    public static final String  cardValueExtra = "cardValue";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_operation_panel, container, false);

        // Without arguments, the inflated view is returned as is, with no label, listeners or
        // value.
        if (getArguments() != null) {
            // A missing enabled key reads as false, so the card is treated as disabled. A missing
            // value reads as null.
            boolean isCardEnabled = getArguments().getBoolean(isEnabledExtra);
            String cardValue = getArguments().getString(cardValueExtra);

            // Only one type key is expected per bundle. If several were set, this order decides
            // which one wins. A type with no branch here, such as ContainerNumber, gets no
            // initialisation.
            if (getArguments().getBoolean(CardTypes.Operator.toString())) {
                initOperatorCard(view, isCardEnabled, cardValue);
            }
            else if (getArguments().getBoolean(CardTypes.Weight.toString())) {
                initWeightCard(view, isCardEnabled, cardValue);
            }
            else if (getArguments().getBoolean(CardTypes.IsoCode.toString())) {
                initISOCard(view, isCardEnabled, cardValue);
            }
            else if (getArguments().getBoolean(CardTypes.Slot.toString())) {
                initSlotCard(view, isCardEnabled, cardValue);
            }
            else if (getArguments().getBoolean(CardTypes.DeliveryPort.toString())) {
                initDeliveryPortCard(view, isCardEnabled, cardValue);
            }
            else if (getArguments().getBoolean(CardTypes.DischargePort.toString())) {
                initDischargePortCard(view, isCardEnabled, cardValue);
            }
            else if (getArguments().getBoolean(CardTypes.Crane.toString())) {
                initCraneCard(view, isCardEnabled, cardValue);
            }
            else if (getArguments().getBoolean(CardTypes.IsFull.toString())) {
                initFullCard(view, isCardEnabled, cardValue);
            }
            else if (getArguments().getBoolean(CardTypes.Reefer.toString())) {
                initReeferCard(view, isCardEnabled, cardValue);
            }
            else if (getArguments().getBoolean(CardTypes.IMO.toString())) {
                initIMOCard(view, isCardEnabled, cardValue);
            }
            else if (getArguments().getBoolean(CardTypes.OOG.toString())) {
                initOOGCard(view, isCardEnabled, cardValue);
            }
            else if (getArguments().getBoolean(CardTypes.ActionType.toString())) {
                initActionTypeCard(view, isCardEnabled, cardValue);
            }
        }

        return view;
    }

    /**
     * Each of these init methods differs only in its label resource and the card type passed to
     * initCard.
     */
    private void initOperatorCard(View currentView, boolean isCardEnabled, String cardValue){
        String defaultOperatorText = getResources().getString(R.string.operator_label);
        initCard(CardTypes.Operator, currentView, defaultOperatorText, cardValue, isCardEnabled);
    }

    private void initWeightCard(View currentView, boolean isCardEnabled, String cardValue){
        String defaultWeightText = getResources().getString(R.string.weight_label);
        initCard(CardTypes.Weight, currentView, defaultWeightText, cardValue, isCardEnabled);
    }

    private void initISOCard(View currentView, boolean isCardEnabled, String cardValue){
        String defaultISOText = getResources().getString(R.string.iso_label);
        initCard(CardTypes.IsoCode, currentView, defaultISOText, cardValue, isCardEnabled);
    }

    private void initDeliveryPortCard(View currentView, boolean isCardEnabled, String cardValue){
        String defaultDeliveryPortText = getResources().getString(R.string.delivery_port_label);
        initCard(CardTypes.DeliveryPort, currentView, defaultDeliveryPortText, cardValue, isCardEnabled);
    }

    private void initDischargePortCard(View currentView, boolean isCardEnabled, String cardValue){
        String defaultDischargePortText = getResources().getString(R.string.discharge_port_label);
        initCard(CardTypes.DischargePort, currentView, defaultDischargePortText, cardValue, isCardEnabled);
    }

    private void initCraneCard(View currentView, boolean isCardEnabled, String cardValue){
        String defaultCraneText = getResources().getString(R.string.crane_label);
        initCard(CardTypes.Crane, currentView, defaultCraneText, cardValue, isCardEnabled);
    }

    private void initFullCard(View currentView, boolean isCardEnabled, String cardValue){
        String defaultFullText = getResources().getString(R.string.full_label);
        initCard(CardTypes.IsFull, currentView, defaultFullText, cardValue, isCardEnabled);
    }

    private void initReeferCard(View currentView, boolean isCardEnabled, String cardValue){
        String defaultReeferText = getResources().getString(R.string.reefer_label);
        initCard(CardTypes.Reefer, currentView, defaultReeferText, cardValue, isCardEnabled);
    }

    private void initOOGCard(View currentView, boolean isCardEnabled, String cardValue){
        String defaultOOGText = getResources().getString(R.string.OOG_label);
        initCard(CardTypes.OOG, currentView, defaultOOGText, cardValue, isCardEnabled);
    }

    private void initIMOCard(View currentView, boolean isCardEnabled, String cardValue){
        String defaultIMOText = getResources().getString(R.string.IMO_label);
        initCard(CardTypes.IMO, currentView, defaultIMOText, cardValue, isCardEnabled);
    }

    private void initActionTypeCard(View currentView, boolean isCardEnabled, String cardValue){
        String defaultActionTypeText = getResources().getString(R.string.actionType_label);
        initCard(CardTypes.ActionType, currentView, defaultActionTypeText, cardValue, isCardEnabled);
    }

    /**
     * The listeners capture the card type, so OperationActivity learns which card was touched. The
     * label is set only when both the label view and the text exist. updateCard runs even for a
     * null view and receives the negated flag, meaning "disabled".
     */
    private void initCard(final CardTypes type, View currentView, String defaultText, String cardValue, boolean isCardEnabled ){
        if (currentView != null) {
            currentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ((OperationActivity) getActivity()).onLongClickCard(type);
                    // Returning false leaves the long click unconsumed, so Android still delivers
                    // the normal click when the press is released.
                    return false;
                }
            });

            currentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OperationActivity) getActivity()).onClickCard(type);
                }
            });

            TextView cardLabel = (TextView) currentView.findViewById(R.id.card_label);
            if (cardLabel != null && defaultText != null) {
                cardLabel.setText(defaultText);
            }
        }
        ((OperationActivity)getActivity()).updateCard(currentView, cardValue, !isCardEnabled);
    }

    /**
     * Works like initCard, but calls the slot-specific activity callbacks and always uses the
     * slot_label text.
     */
    private void initSlotCard(View currentView, boolean isCardEnabled, String cardValue){

        if (currentView != null) {
            currentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ((OperationActivity) getActivity()).onLongClickSlotCard();
                    // As with the other cards, the long press is not consumed, so the click
                    // handler can also run.
                    return false;
                }
            });

            currentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OperationActivity) getActivity()).onClickSlotCard();
                }
            });

            TextView cardLabel = (TextView) currentView.findViewById(R.id.card_label);
            if(cardLabel != null){
                cardLabel.setText(getResources().getString(R.string.slot_label));
            }
        }

        ((OperationActivity)getActivity()).updateCard(currentView, cardValue, !isCardEnabled);
    }
}
