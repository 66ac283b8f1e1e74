/*
 * Base panel for operation screens. Subclasses inflate a layout and call onCreate(view). That call
 * decides availability through areCardsEnabled, copies it into DataContext flags, updates the
 * confirmation card and wires the container card. It then queues a child card fragment for each
 * field through addCardsIntoTransaction, which subclasses extend. Card values are read from the
 * current work's container in DataContext. addCard skips container ids that already hold a
 * fragment. The host activity must be an OperationActivity.
 */
package arl.terminal.craneexecutor.fragments;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.activities.OperationActivity;
import arl.terminal.craneexecutor.common.service.VesselBayJobService;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.db.CraneTable;
import arl.terminal.craneexecutor.models.CardTypes;
import arl.terminal.craneexecutor.models.Crane;
import arl.terminal.craneexecutor.models.MoveTypeEnum;
import arl.terminal.craneexecutor.models.OperationType;
import arl.terminal.craneexecutor.models.container.ContainerCoordinate;
import arl.terminal.craneexecutor.models.helpers.LocationToStringFormatter;

public class OperationPanelFragment extends Fragment {

    /**
     * An overload with a View, not Fragment.onCreate(Bundle); subclasses call it from
     * onCreateView. setCardsAvailability must run before initializeCommonCards, because every add
     * method reads getAreCardsEnabled. The confirmation card is updated with the disabled flag.
     */
    public void onCreate(View view) {

        boolean areCardsEnabled = areCardsEnabled();

        setCardsAvailability(areCardsEnabled);
        // A move counts as planned exactly when the cards are disabled.
        DataContext.getInstance().setIsPlannedMove(!areCardsEnabled);

        ((OperationActivity)getActivity()).updateConfirmationCard(view, !areCardsEnabled);

        initializeCustomCards(view);
        initializeCommonCards(view);
    }

    /**
     * One flag drives three DataContext settings: card editing, the confirm button and the
     * container number card.
     */
    private void setCardsAvailability(boolean areCardsEnabled) {
        DataContext.getInstance().setAreCardsEnabled(areCardsEnabled);
        DataContext.getInstance().setIsConfirmButtonEnabled(areCardsEnabled);
        DataContext.getInstance().setContainerNumberCardEnabled(areCardsEnabled);
    }

    /**
     * Returns true only when no planned moves exist for the current port call and for the move
     * type derived from the operation type. If planned moves exist, it returns false and the cards
     * are locked.
     */
    public boolean areCardsEnabled(){

        String portCallId = DataContext.getInstance().getCurrentPortCallId();
        MoveTypeEnum moveType = MoveTypeEnum.convertFromOperationType(DataContext.getInstance().getOperationType());

        return !VesselBayJobService.arePlannedMovesExist(portCallId, moveType);
    }

    public void initializeCustomCards(View view){
        initContainerCard(view);
    }

    /**
     * All cards go into one child transaction that is committed once, after subclasses have added
     * theirs.
     */
    public void initializeCommonCards(View view) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        addCardsIntoTransaction(fragmentTransaction, view);
        fragmentTransaction.commit();
    }

    /**
     * Cards are queued in this order within the transaction. Subclass overrides call this first
     * and append their own cards.
     */
    public void addCardsIntoTransaction(FragmentTransaction fragmentTransaction, View v){
        addSlotCard(fragmentTransaction);
        addIsoCard(fragmentTransaction);
        addFullCard(fragmentTransaction);
        addOperatorCard(fragmentTransaction);
        addWeightCard(fragmentTransaction);
        addDeliveryPortCard(fragmentTransaction);
    }

    private void addFullCard(FragmentTransaction fragmentTransaction){
        boolean isEnabled = DataContext.getInstance().getAreCardsEnabled();
        String cardValue = DataContext.getInstance().getCurrentWork().getContainer().getIsEmptyString();
        addCard(R.id.card_full, CardTypes.IsFull, isEnabled, cardValue, fragmentTransaction);
    }

    private void addIsoCard(FragmentTransaction fragmentTransaction){
        boolean isEnabled = DataContext.getInstance().getAreCardsEnabled();
        String cardValue = DataContext.getInstance().getCurrentWork().getContainer().getIsoCode();
        addCard(R.id.card_iso, CardTypes.IsoCode, isEnabled, cardValue, fragmentTransaction);
    }

    private void addOperatorCard(FragmentTransaction fragmentTransaction){
        boolean isEnabled = DataContext.getInstance().getAreCardsEnabled();
        String cardValue = DataContext.getInstance().getCurrentWork().getContainer().getContainerOperator();
        addCard(R.id.card_operator, CardTypes.Operator, isEnabled, cardValue, fragmentTransaction);
    }

    private void addWeightCard(FragmentTransaction fragmentTransaction){
        boolean isEnabled = DataContext.getInstance().getAreCardsEnabled();
        String cardValue = DataContext.getInstance().getCurrentWork().getContainer().getWeightString();
        addCard(R.id.card_weight, CardTypes.Weight, isEnabled, cardValue, fragmentTransaction);
    }

    /**
     * The container's location is turned into slot text by LocationToStringFormatter before it
     * becomes the card value.
     */
    public void addSlotCard(FragmentTransaction fragmentTransaction){
        boolean isEnabled = DataContext.getInstance().getAreCardsEnabled();
        ContainerCoordinate containerCoordinate = DataContext.getInstance().getCurrentWork().getContainer().getLocation();
        String slot = LocationToStringFormatter.toUIString(containerCoordinate);
        addCard(R.id.card_slot, CardTypes.Slot, isEnabled, slot, fragmentTransaction);
    }

    private void addDeliveryPortCard(FragmentTransaction fragmentTransaction){
        boolean isEnabled = DataContext.getInstance().getAreCardsEnabled();
        String cardValue = DataContext.getInstance().getCurrentWork().getContainer().getPortOfDelivery();
        addCard(R.id.card_delivery_port, CardTypes.DeliveryPort, isEnabled, cardValue, fragmentTransaction);
    }

    public void addDischargePortCard(FragmentTransaction fragmentTransaction){
        boolean isEnabled = DataContext.getInstance().getAreCardsEnabled();
        String cardValue = DataContext.getInstance().getCurrentWork().getContainer().getPortOfDischarge();
        addCard(R.id.card_discharge_port, CardTypes.DischargePort, isEnabled, cardValue, fragmentTransaction);
    }

    /**
     * The crane card is skipped when the activity hides it, unless the operation is EDIT. It is
     * added disabled for DELETE and enabled otherwise, ignoring the shared flag. For example,
     * hidden with EDIT is added enabled, hidden with DELETE is skipped, and shown with DELETE is
     * added disabled.
     */
    public void addCraneCard(FragmentTransaction fragmentTransaction){

        boolean isCraneCardHidden = ((OperationActivity)getActivity()).isCraneCardHidden();
        boolean isCraneCardDisabled;

        OperationType operationType = DataContext.getInstance().getOperationType();

        if (isCraneCardHidden && operationType != OperationType.EDIT)
            return;

        isCraneCardDisabled = (operationType == OperationType.DELETE);

        String cardValue = getCraneCode();

        addCard(R.id.card_crane, CardTypes.Crane, !isCraneCardDisabled, cardValue, fragmentTransaction);
    }

    /**
     * Looks up the crane by the work's server crane id and the current port call. It returns null
     * when either id is null or no crane is found.
     */
    private String getCraneCode(){

        String craneCode = null;

        String craneServerId = DataContext.getInstance().getCurrentWork().getServerCraneId();
        String portCallId = DataContext.getInstance().getCurrentPortCallId();

        if (craneServerId!=null && portCallId!=null){
            Crane crane = CraneTable.getCrane(craneServerId, portCallId);
            if (crane != null)
                craneCode = crane.getCode();
        }

        return craneCode;
    }

    /**
     * Each card is hosted in the layout slot with this id and tagged with the type name. The
     * bundle marks the type with true and carries the enabled flag and value, which
     * OperationCardFragment reads back.
     */
    protected void addCard(Integer fieldId,
                           final CardTypes type,
                           boolean isEnabled,
                           String value,
                           FragmentTransaction fragmentTransaction){

        Fragment cardFragment;
        Bundle cardParameters;
        // If the slot already holds a fragment, nothing is added and its old arguments stay in
        // place.
        Boolean isFragmentAlreadyExist = getChildFragmentManager().findFragmentById(fieldId) != null;

        if (!isFragmentAlreadyExist){
            cardFragment = new OperationCardFragment();

            cardParameters = new Bundle(2);

            cardParameters.putBoolean(type.toString(), true);
            cardParameters.putBoolean(OperationCardFragment.isEnabledExtra, isEnabled );
            cardParameters.putString(OperationCardFragment.cardValueExtra, value );
            cardFragment.setArguments(cardParameters);

            fragmentTransaction.add(fieldId, cardFragment, type.toString());
        }
    }

    /**
     * The container card is part of the panel layout itself, not a child fragment, so it is wired
     * directly and then refreshed through updateContainerCard with the whole panel view.
     */
    private void initContainerCard(View currentView){

        View viewContainer = currentView.findViewById(R.id.card_container);

        if(viewContainer != null){
            viewContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ((OperationActivity) getActivity()).onLongClickCard(CardTypes.ContainerNumber);
                    // The long press is not consumed, so a click can follow it.
                    return false;
                }
            });

            viewContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OperationActivity) getActivity()).onClickCard(CardTypes.ContainerNumber);
                }
            });

            TextView textContainer = (TextView) viewContainer.findViewById(R.id.card_label);
            if(textContainer != null){
                textContainer.setText(getResources().getString(R.string.container_label));
            }
        }

        ((OperationActivity)getActivity()).updateContainerCard(currentView);
    }
}
