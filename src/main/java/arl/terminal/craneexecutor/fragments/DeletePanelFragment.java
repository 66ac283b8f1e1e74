/*
 * Builds the card panel for the delete screen from the current work instruction in DataContext.
 * After the base cards it adds crane, discharge port, reefer, OOG, IMO and action type cards, and
 * areCardsEnabled reports false here. The reefer, IMO and OOG values are null when the instruction
 * has no container number. On resume the host DeleteActivity fills the rest of its screen.
 */
package arl.terminal.craneexecutor.fragments;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.activities.DeleteActivity;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.models.CardTypes;
import arl.terminal.craneexecutor.models.WorkInstructionViewModel;
import arl.terminal.craneexecutor.models.container.OOGTypeEnum;
import arl.terminal.craneexecutor.models.helpers.BooleanToStringFormatter;
import arl.terminal.craneexecutor.models.helpers.IMOToUIStingFormatter;
import arl.terminal.craneexecutor.models.helpers.MoveTypeToContainerStatusFormatter;

/**
 * SERVES TO RENDER CARDS
 * Delete panel hierarchy to create assigned cards
 */
public class DeletePanelFragment extends OperationPanelFragment {

    @Override
    public void onResume() {
        // The host must be a DeleteActivity; its screen is refilled on every resume, after the
        // base class's resume.
        super.onResume();
        ((DeleteActivity)getActivity()).fillDeleteOperationScreen();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_delete_panel, container, false);
        // Hands the inflated view to the inherited onCreate(View) before returning it.
        onCreate(view);
        return view;
    }

    @Override
    public void addCardsIntoTransaction(FragmentTransaction transaction, View view) {
        // Base cards go first, then the six cards below in this order, each added into the
        // container named by its own card id.
        super.addCardsIntoTransaction(transaction, view);
        addCraneCard(transaction);
        addDischargePortCard(transaction);
        addReeferCard(transaction);
        addOOGCard(transaction);
        addIMOCard(transaction);
        addActionTypeCard(transaction);
    }

    @Override
    public boolean areCardsEnabled()
    {
        //Cards are always disabled in delete panel
        return false;
    }
    /**
     * SERVES TO INITIALIZE REEFER CARD DYNAMICALLY
     *
     * @param transaction transaction
     */
    private void addReeferCard(FragmentTransaction transaction) {
        boolean isEnabled = DataContext.getInstance().getAreCardsEnabled();
        Boolean isReefer = DataContext.getInstance().getCurrentWork().getContainer().getIsReefer();
        String containerNumber = DataContext.getInstance().getCurrentWork().getContainer().getContainerNumber();
        // A null or empty container number counts as an empty instruction, so the card gets a null
        // value instead of the formatted reefer flag.
        boolean isWorkInstructionEmpty = containerNumber == null || containerNumber.isEmpty();
        String cardValueString = isWorkInstructionEmpty ? null :BooleanToStringFormatter.format(isReefer);
        addCard(R.id.card_reefer, CardTypes.Reefer, isEnabled, cardValueString, transaction);
    }

    /**
     * SERVES TO INITIALIZE IMO CARD DYNAMICALLY
     *
     * @param transaction transaction
     */

    private void addIMOCard(FragmentTransaction transaction) {
        boolean isEnabled = DataContext.getInstance().getAreCardsEnabled();
        String IMO = DataContext.getInstance().getCurrentWork().getContainer().getDangerousHazardCode();
        String containerNumber = DataContext.getInstance().getCurrentWork().getContainer().getContainerNumber();
        boolean isWorkInstructionEmpty = containerNumber == null || containerNumber.isEmpty();
        // The hazard code goes through IMOToUIStingFormatter only for a non-empty instruction;
        // otherwise the value is null.
        String cardValueString = isWorkInstructionEmpty ? null :IMOToUIStingFormatter.format(IMO);
        addCard(R.id.card_IMO, CardTypes.IMO, isEnabled, cardValueString, transaction);
    }

    /**
     * SERVES TO INITIALIZE OOG CARD DYNAMICALLY
     *
     * @param transaction transaction
     */

    private void addOOGCard(FragmentTransaction transaction) {
        boolean isEnabled = DataContext.getInstance().getAreCardsEnabled();
        OOGTypeEnum oogType = DataContext.getInstance().getCurrentWork().getContainer().getOogType();
        String containerNumber = DataContext.getInstance().getCurrentWork().getContainer().getContainerNumber();
        boolean isWorkInstructionEmpty = containerNumber == null || containerNumber.isEmpty();
        // || binds tighter than ?:, so the value is null when either the OOG type is null or the
        // instruction is empty. For example, a container with its number set but no OOG type still
        // gets null.
        String cardValueString = oogType == null || isWorkInstructionEmpty ? null : oogType.toUIString();
        addCard(R.id.card_OOG, CardTypes.OOG, isEnabled, cardValueString, transaction);
    }

    /**
     * SERVES TO INITIALIZE ACTIONTYPE CARD DYNAMICALLY
     * @param transaction transaction
     */
    private void addActionTypeCard(FragmentTransaction transaction) {
        boolean isEnabled = DataContext.getInstance().getAreCardsEnabled();
        WorkInstructionViewModel workInstructionViewModel = DataContext.getInstance().getCurrentWork();
        // Unlike the reefer, IMO and OOG cards, there is no empty-instruction check; the status
        // text is built from the move type and move id alone, even when no container number is
        // set.
        String actionType = MoveTypeToContainerStatusFormatter.getContainerStatus(workInstructionViewModel.getMoveType(), workInstructionViewModel.getMoveId());
        addCard(R.id.card_action_type, CardTypes.ActionType, isEnabled, actionType, transaction);
    }
}
