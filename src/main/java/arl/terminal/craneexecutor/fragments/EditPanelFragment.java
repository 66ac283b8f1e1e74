/*
 * Builds the edit-operation panel. It inflates its own layout and runs the shared setup from
 * OperationPanelFragment. It then adds crane, discharge port, reefer, OOG and IMO cards after the
 * common ones. Because areCardsEnabled returns false here, the base setup stores every card as
 * disabled in DataContext and marks the move as planned. The extra card values come from the
 * current work's container and are left null while that container has no number. The host activity
 * must be an EditActivity.
 */
package arl.terminal.craneexecutor.fragments;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.activities.EditActivity;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.models.CardTypes;
import arl.terminal.craneexecutor.models.container.OOGTypeEnum;
import arl.terminal.craneexecutor.models.helpers.BooleanToStringFormatter;
import arl.terminal.craneexecutor.models.helpers.IMOToUIStingFormatter;

public class EditPanelFragment extends OperationPanelFragment {

    /**
     * Asks the EditActivity to refill the edit screen each time the fragment comes back to the
     * foreground, not only when it is first created.
     */
    @Override
    public void onResume(){
        super.onResume();
        ((EditActivity)getActivity()).fillEditOperationScreen();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_panel, container, false);

        // This is the base class's view-taking setup, not Fragment.onCreate. It must run before
        // the view is returned so that the child card fragments are queued. The crane card is then
        // refreshed with false.
        super.onCreate(view);

        ((EditActivity)getActivity()).updateCraneCard(view, false);

        return view;
    }

    /**
     * The base call queues the six common cards first, and the edit-only cards follow in the same
     * transaction. initializeCommonCards commits them all at once.
     */
    @Override
    public void addCardsIntoTransaction(FragmentTransaction fragmentTransaction, View v){
        super.addCardsIntoTransaction(fragmentTransaction, v);

        addCraneCard(fragmentTransaction);
        addDischargePortCard(fragmentTransaction);
        addReeferCard(fragmentTransaction);
        addOOGCard(fragmentTransaction);
        addIMOCard(fragmentTransaction);
    }

    /**
     * Forcing false disables the cards, the confirm button and the container number card, and
     * makes the base setup record the move as planned.
     */
    @Override
    public boolean areCardsEnabled() {
        return false;
    }

    private void addReeferCard(FragmentTransaction fragmentTransaction){
        boolean isEnabled = DataContext.getInstance().getAreCardsEnabled();
        Boolean cardValue = DataContext.getInstance().getCurrentWork().getContainer().getIsReefer();

        String containerNumber = DataContext.getInstance().getCurrentWork().getContainer().getContainerNumber();
        // An empty or null container number means there is no work instruction. The card value is
        // then null instead of a formatted reefer flag.
        boolean isWorkInstructionEmpty = containerNumber==null || containerNumber.isEmpty();

        String cardValueString = isWorkInstructionEmpty ? null : BooleanToStringFormatter.format(cardValue);

        addCard(R.id.card_reefer, CardTypes.Reefer, isEnabled, cardValueString, fragmentTransaction);
    }

    private void addIMOCard(FragmentTransaction fragmentTransaction){
        boolean isEnabled = DataContext.getInstance().getAreCardsEnabled();

        String cardValue = DataContext.getInstance().getCurrentWork().getContainer().getDangerousHazardCode();

        String containerNumber = DataContext.getInstance().getCurrentWork().getContainer().getContainerNumber();
        boolean isWorkInstructionEmpty = containerNumber==null || containerNumber.isEmpty();

        // The same empty-container rule as the reefer card applies. Otherwise the hazard code is
        // turned into display text by IMOToUIStingFormatter.
        String cardValueString = isWorkInstructionEmpty ? null : IMOToUIStingFormatter.format(cardValue);

        addCard(R.id.card_IMO, CardTypes.IMO, isEnabled, cardValueString, fragmentTransaction);
    }


    private void addOOGCard(FragmentTransaction fragmentTransaction){
        boolean isEnabled = DataContext.getInstance().getAreCardsEnabled();

        OOGTypeEnum cardValue = DataContext.getInstance().getCurrentWork().getContainer().getOogType();

        String containerNumber = DataContext.getInstance().getCurrentWork().getContainer().getContainerNumber();
        boolean isWorkInstructionEmpty = containerNumber==null || containerNumber.isEmpty();

        // A null OOG type also yields null, because toUIString cannot be called on it.
        String cardValueString = cardValue==null || isWorkInstructionEmpty ? null : cardValue.toUIString();

        addCard(R.id.card_OOG, CardTypes.OOG, isEnabled, cardValueString, fragmentTransaction);
    }

}
