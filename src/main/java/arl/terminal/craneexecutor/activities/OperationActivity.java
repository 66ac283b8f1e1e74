package arl.terminal.craneexecutor.activities;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.adapters.OperationPagerAdapter;
import arl.terminal.craneexecutor.common.ContainerOperationService;
import arl.terminal.craneexecutor.common.GUID;
import arl.terminal.craneexecutor.common.StowageHelper;
import arl.terminal.craneexecutor.common.validation.MoveValidationError;
import arl.terminal.craneexecutor.common.validation.ValidationMessageResourceIdMap;
import arl.terminal.craneexecutor.common.validation.ValidationMessageTypeMap;
import arl.terminal.craneexecutor.common.validation.ValidationStrategy;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.data.source.db.repository.WorkInstructionsLogDBRepository;
import arl.terminal.craneexecutor.fragments.BayViewFragment;
import arl.terminal.craneexecutor.fragments.ContainerSearchFragment;
import arl.terminal.craneexecutor.fragments.EnterDialog.EnterDialogFragment;
import arl.terminal.craneexecutor.fragments.EnterDialog.SpeedDialButtonTypeEnum;
import arl.terminal.craneexecutor.fragments.MovesHistoryFragment;
import arl.terminal.craneexecutor.fragments.OperationPanelFragment;
import arl.terminal.craneexecutor.fragments.validation.UnplannedMoveWarningFragment;
import arl.terminal.craneexecutor.fragments.validation.ValidationErrorFragment;
import arl.terminal.craneexecutor.fragments.validation.ValidationFragment;
import arl.terminal.craneexecutor.fragments.validation.ValidationFragmentParameters;
import arl.terminal.craneexecutor.fragments.validation.ValidationWarningFragment;
import arl.terminal.craneexecutor.fragments.validation.ValidationWarningFragmentParameters;
import arl.terminal.craneexecutor.models.CardTypes;
import arl.terminal.craneexecutor.models.OperationType;
import arl.terminal.craneexecutor.models.WorkInstructionViewModel;
import arl.terminal.craneexecutor.models.container.Container;
import arl.terminal.craneexecutor.models.container.ContainerCoordinate;
import arl.terminal.craneexecutor.models.container.OOGTypeEnum;
import arl.terminal.craneexecutor.models.helpers.BooleanToStringFormatter;
import arl.terminal.craneexecutor.models.helpers.IMOToUIStingFormatter;
import arl.terminal.craneexecutor.models.helpers.LocationToStringFormatter;
import arl.terminal.craneexecutor.models.helpers.MoveTypeToContainerStatusFormatter;
import arl.terminal.craneexecutor.sync.SyncTypes;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common base of the operation screens: the pager with bay view, input panel and moves history,
 * the cards of the current work and their dialogs, and the validation and saving of a move.
 */
public abstract class OperationActivity extends BasicActivity implements ValidationStrategy.ValidationListener,
        UnplannedMoveWarningFragment.onUnplannedMoveConfirmListener,
        ValidationWarningFragment.onValidationWarningConfirmListener {

    private static final Logger logger = LoggerFactory.getLogger(OperationActivity.class);

    private static final String ENTER_DIALOG_TAG = "enterDialog";

    private ViewPager viewPager;

    protected abstract ValidationStrategy getValidationStrategy();

    protected abstract String getValidationQuestion();

    /**
     * Sets up the pager with its three pages, opened on the input panel, and the page indicator.
     */
    public void initOrientationElements() {
        viewPager = (ViewPager) findViewById(R.id.operationViewPager);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new OperationPagerAdapter(getFragmentManager()));
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabIndicator(position);
            }
        });
        viewPager.setCurrentItem(OperationPagerAdapter.InputPanel);
        updateTabIndicator(OperationPagerAdapter.InputPanel);
    }

    private void updateTabIndicator(int position) {
        ImageView indicator = (ImageView) findViewById(R.id.tab_indicator);
        if (indicator != null) {
            indicator.setImageResource(position == OperationPagerAdapter.BayView ? R.drawable.ic_tab_dot_100
                    : position == OperationPagerAdapter.InputPanel ? R.drawable.ic_tab_dot_010 : R.drawable.ic_tab_dot_001);
        }
    }

    private Fragment getPage(int position) {
        return viewPager == null ? null
                : getFragmentManager().findFragmentByTag(FragmentPagerAdapter.makeFragmentName(viewPager.getId(), position));
    }

    protected ContainerSearchFragment getSearchFragment() {
        return (ContainerSearchFragment) getFragmentManager().findFragmentById(R.id.search_control);
    }

    /*
     * Cards
     */

    /**
     * Shows a card's value; a disabled card is dimmed.
     */
    public void updateCard(View cardView, String value, boolean isDisabled) {
        if (cardView != null) {
            TextView valueView = (TextView) cardView.findViewById(R.id.card_value);
            if (valueView != null) {
                valueView.setText(value == null ? "" : value);
            }
            cardView.setEnabled(!isDisabled);
            cardView.setAlpha(isDisabled ? 0.5f : 1f);
        }
    }

    private void updateCard(int cardId, String value, boolean isDisabled) {
        updateCard(findCard(null, cardId), value, isDisabled);
    }

    /**
     * The card fragment's view in the given card slot of the panel (or of the whole screen).
     */
    private View findCard(View parentView, int cardId) {
        View slot = parentView == null ? findViewById(cardId) : parentView.findViewById(cardId);
        return slot instanceof ViewGroup && ((ViewGroup) slot).getChildCount() > 0 ? ((ViewGroup) slot).getChildAt(0) : null;
    }

    /**
     * The container card shows the number without its check digit, which has a field of its own.
     */
    public void updateContainerCard(View parentView) {
        View card = parentView == null ? findViewById(R.id.card_container) : parentView.findViewById(R.id.card_container);
        String containerNumber = DataContext.getInstance().getCurrentWork().getContainer().getContainerNumber();
        if (card != null) {
            TextView valueView = (TextView) card.findViewById(R.id.card_container_value);
            if (valueView != null) {
                valueView.setText(containerNumber.length() < 11 ? containerNumber : containerNumber.substring(0, containerNumber.length() - 1));
            }
            boolean isDisabled = !DataContext.getInstance().getContainerNumberCardEnabled();
            card.setEnabled(!isDisabled);
            card.setAlpha(isDisabled ? 0.5f : 1f);
        }
        updateCheckDigit(containerNumber, parentView);
    }

    public void updateCheckDigit(String containerNumber, View parentView) {
        TextView checkDigitView = (TextView) (parentView == null ? findViewById(R.id.card_container_check_digit)
                : parentView.findViewById(R.id.card_container_check_digit));
        if (checkDigitView != null) {
            boolean hasCheckDigit = containerNumber != null && containerNumber.length() >= 11;
            checkDigitView.setText(hasCheckDigit ? containerNumber.substring(containerNumber.length() - 1) : "");
        }
    }

    /**
     * The confirm button confirms the current work; it is disabled while there is nothing to
     * confirm.
     */
    public void updateConfirmationCard(View parentView, boolean isDisabled) {
        View button = parentView == null ? findViewById(R.id.button_confirm) : parentView.findViewById(R.id.button_confirm);
        if (button != null) {
            button.setEnabled(!isDisabled);
            button.setAlpha(isDisabled ? 0.5f : 1f);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onConfirmClick();
                }
            });
        }
    }

    /**
     * Without cranes for the port call there is nothing to choose, so the crane card is hidden.
     */
    public boolean isCraneCardHidden() {
        return DataContext.getInstance().getCraneSpeedDial().isEmpty();
    }

    public void updateCraneCard(View parentView, boolean isDisabled) {
        updateCard(findCard(parentView, R.id.card_crane), DataContext.getInstance().getCurrentWork().getCraneCode(), isDisabled);
    }

    public void updateSlotCard(boolean isDisabled) {
        updateCard(R.id.card_slot, LocationToStringFormatter.toUIString(DataContext.getInstance().getCurrentLocation()), isDisabled);
        refreshBayView();
    }

    /**
     * Shows the current work on every card of the panel.
     */
    public void updateCards() {
        WorkInstructionViewModel work = DataContext.getInstance().getCurrentWork();
        Container container = work.getContainer();
        boolean isDisabled = !DataContext.getInstance().getAreCardsEnabled();
        boolean isWorkEmpty = container.getContainerNumber().isEmpty();
        OOGTypeEnum oogType = container.getOogType();

        updateContainerCard(null);
        updateSlotCard(isDisabled);
        updateCard(R.id.card_iso, container.getIsoCode(), isDisabled);
        updateCard(R.id.card_full, container.getIsEmptyString(), isDisabled);
        updateCard(R.id.card_operator, container.getContainerOperator(), isDisabled);
        updateCard(R.id.card_weight, container.getWeightString(), isDisabled);
        updateCard(R.id.card_delivery_port, container.getPortOfDelivery(), isDisabled);
        updateCard(R.id.card_discharge_port, container.getPortOfDischarge(), isDisabled);
        updateCard(R.id.card_reefer, isWorkEmpty ? null : BooleanToStringFormatter.format(container.getIsReefer()), isDisabled);
        updateCard(R.id.card_IMO, isWorkEmpty ? null : IMOToUIStingFormatter.format(container.getDangerousHazardCode()), isDisabled);
        updateCard(R.id.card_OOG, isWorkEmpty || oogType == null ? null : oogType.toUIString(), isDisabled);
        updateCard(R.id.card_action_type, MoveTypeToContainerStatusFormatter.getContainerStatus(work.getMoveType(), work.getMoveId()), isDisabled);
        updateCraneCard(null, DataContext.getInstance().getOperationType() == OperationType.DELETE);
        updateConfirmationCard(null, !DataContext.getInstance().getIsConfirmButtonEnabled());
    }

    private boolean isCardEnabled(CardTypes type) {
        switch (type) {
            case Crane:
                return DataContext.getInstance().getOperationType() != OperationType.DELETE;
            case ContainerNumber:
                return DataContext.getInstance().getContainerNumberCardEnabled();
            default:
                return DataContext.getInstance().getAreCardsEnabled();
        }
    }

    /**
     * A click offers the card's speed dial (manual input where there is none).
     */
    public void onClickCard(CardTypes type) {
        showEnterDialog(type, true, null, SpeedDialButtonTypeEnum.SIMPLE);
    }

    /**
     * A long click always opens manual input.
     */
    public void onLongClickCard(CardTypes type) {
        showEnterDialog(type, false, null, SpeedDialButtonTypeEnum.SIMPLE);
    }

    public void onClickSlotCard() {
        showEnterDialog(CardTypes.Slot, true, null, SpeedDialButtonTypeEnum.BAY);
    }

    public void onLongClickSlotCard() {
        showEnterDialog(CardTypes.Slot, false, null, SpeedDialButtonTypeEnum.BAY);
    }

    private void showEnterDialog(CardTypes type, boolean isSpeedDialEnabled, String prefixValue, SpeedDialButtonTypeEnum slotButtonType) {
        if (!isCardEnabled(type)) {
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putString("CardType", type.name());
        arguments.putBoolean("IsSpeedDialEnabled", isSpeedDialEnabled);
        arguments.putString("PrefixValue", prefixValue);
        arguments.putInt("speedDialButtonType", slotButtonType.ordinal());
        EnterDialogFragment dialog = new EnterDialogFragment();
        dialog.setArguments(arguments);
        dialog.show(getFragmentManager(), ENTER_DIALOG_TAG);
    }

    /**
     * A value chosen for a card goes into the current work. A container prefix chosen from the
     * speed dial opens manual input to complete the number.
     */
    public void onCardValueChange(CardTypes type, String value, boolean isPrefix) {
        if (isPrefix) {
            showEnterDialog(type, false, value, SpeedDialButtonTypeEnum.SIMPLE);
            return;
        }
        WorkInstructionViewModel work = DataContext.getInstance().getCurrentWork();
        Container container = work.getContainer();
        switch (type) {
            case ContainerNumber:
                container.setContainerNumber(value);
                break;
            case IsoCode:
                container.setIsoCode(value);
                break;
            case Operator:
                container.setContainerOperator(value);
                break;
            case Weight:
                container.setWeight(value);
                break;
            case DeliveryPort:
                container.setPortOfDelivery(value);
                break;
            case DischargePort:
                container.setPortOfDischarge(value);
                break;
            case IsFull:
                container.setIsEmptyByString(value);
                break;
            case Crane:
                work.setCraneByCode(value);
                DataContext.getInstance().setLastCraneId(work.getServerCraneId());
                break;
            default:
                break;
        }
        updateCards();
    }

    /**
     * The slot speed dial first offers the bays, then the stacks and tiers of the chosen bay.
     */
    public void onCardSlotValueChange(SpeedDialButtonTypeEnum type, String value) {
        if (type == SpeedDialButtonTypeEnum.BAY) {
            DataContext.getInstance().setCurrentLocation(LocationToStringFormatter.parseCoordinates(value, null, null));
            updateSlotCard(false);
            showEnterDialog(CardTypes.Slot, true, null, SpeedDialButtonTypeEnum.STACK_SLOT);
        } else {
            String[] parts = value.trim().split("\\s+");
            if (parts.length == 3) {
                DataContext.getInstance().setCurrentLocation(LocationToStringFormatter.parseCoordinates(parts[0], parts[1], parts[2]));
            }
            updateSlotCard(false);
        }
    }

    /*
     * Search
     */

    public void onContainerFound(WorkInstructionViewModel foundInstruction) {
        if (foundInstruction != null) {
            saveCurrentLocation(foundInstruction.getContainer().getLocation(), foundInstruction.getContainer().getIsoCode());
            saveSearchResults(foundInstruction, true, true);
            updateViewAfterSearch(foundInstruction);
        }
    }

    /**
     * The location of the found container is the bay shown, and the stowage places of that bay
     * are offered by the slot speed dial.
     */
    public void saveCurrentLocation(ContainerCoordinate location, String isoCode) {
        if (location != null && location.getBay() != null) {
            DataContext.getInstance().setCurrentCoordinate(location);
            DataContext.getInstance().setStowageLocationsSpeedDial(
                    StowageHelper.getAvailableStowageLocationList(DataContext.getInstance().getCurrentPortCallId(), location.getBay()));
        }
    }

    /**
     * The found instruction becomes the current work. A load or discharge is planned when it
     * comes with an instruction.
     */
    public void saveSearchResults(WorkInstructionViewModel foundInstruction, boolean isEnabled, boolean isConfirmEnabled) {
        String lastCraneId = DataContext.getInstance().getLastCraneId();
        if (GUID.isNullOrEmpty(foundInstruction.getServerCraneId()) && lastCraneId != null) {
            foundInstruction.setServerCraneId(lastCraneId);
        }
        DataContext.getInstance().setCurrentWork(foundInstruction);
        DataContext.getInstance().setAreCardsEnabled(isEnabled);
        DataContext.getInstance().setIsConfirmButtonEnabled(isConfirmEnabled);
        DataContext.getInstance().setContainerNumberCardEnabled(false);
        OperationType operationType = DataContext.getInstance().getOperationType();
        if (operationType == OperationType.LOAD || operationType == OperationType.DISCHARGE) {
            DataContext.getInstance().setIsPlannedMove(!GUID.isNullOrEmpty(foundInstruction.getInstructionId()));
        }
    }

    public void updateViewAfterSearch(WorkInstructionViewModel foundInstruction) {
        if (this instanceof ShiftActivity) {
            ((ShiftActivity) this).initControls(foundInstruction.getContainer(), null);
        }
        updateCards();
        refreshBayView();
    }

    /**
     * Searches the move handed on from the moves history, once.
     */
    protected void searchHandedOnMove() {
        String moveId = getIntent().getStringExtra(getString(R.string.move_id_extra));
        if (moveId != null) {
            getIntent().removeExtra(getString(R.string.move_id_extra));
            getSearchFragment().searchByMoveId(moveId);
        }
    }

    private void refreshBayView() {
        Fragment bayView = getPage(OperationPagerAdapter.BayView);
        if (bayView instanceof BayViewFragment && bayView.getView() != null) {
            ((BayViewFragment) bayView).refreshScreen(bayView.getView());
        }
    }

    /**
     * A container that is not found is moved unplanned, with the searched number and cards to
     * fill.
     */
    @Override
    public void onUnplannedMoveConfirm() {
        WorkInstructionViewModel work = new WorkInstructionViewModel();
        AutoCompleteTextView searchView = (AutoCompleteTextView) findViewById(R.id.item_search);
        if (searchView != null) {
            work.getContainer().setContainerNumber(searchView.getText().toString().trim().toUpperCase());
        }
        saveSearchResults(work, true, true);
        DataContext.getInstance().setContainerNumberCardEnabled(true);
        DataContext.getInstance().setIsPlannedMove(false);
        updateViewAfterSearch(work);
    }

    /*
     * Confirmation
     */

    private void onConfirmClick() {
        if (DataContext.getInstance().getIsConfirmButtonEnabled()) {
            getValidationStrategy().validate(DataContext.getInstance().getCurrentWork());
        }
    }

    @Override
    public void onValidationError(List<MoveValidationError> errors) {
        try {
            showValidationFragment(new ValidationErrorFragment(),
                    new ValidationFragmentParameters(getMessages(errors), ValidationMessageTypeMap.map(errors)));
        } catch (Exception e) {
            logger.error("Validation error can't be shown", e);
        }
    }

    /**
     * The warnings are shown with the operation's question; confirming goes on with the next
     * validation step.
     */
    @Override
    public void onValidationWarning(List<MoveValidationError> errors, int continuationIndex, WorkInstructionViewModel wi) {
        try {
            String message = getMessages(errors);
            if (!message.contains(getValidationQuestion())) {
                message = message + "\n" + getValidationQuestion();
            }
            showValidationFragment(new ValidationWarningFragment(),
                    new ValidationWarningFragmentParameters(message, ValidationMessageTypeMap.map(errors), continuationIndex, wi));
        } catch (Exception e) {
            logger.error("Validation warning can't be shown", e);
        }
    }

    @Override
    public void onValidationWarningConfirm(int validationContinuationIndex, WorkInstructionViewModel workInstructionViewModel) {
        getValidationStrategy().validate(workInstructionViewModel, validationContinuationIndex);
    }

    @Override
    public void onValidationSuccess(WorkInstructionViewModel wi) {
        saveMove(wi);
    }

    private String getMessages(List<MoveValidationError> errors) throws Exception {
        StringBuilder message = new StringBuilder();
        for (Integer resourceId : ValidationMessageResourceIdMap.map(errors)) {
            message.append(message.length() == 0 ? "" : "\n").append(getString(resourceId));
        }
        return message.toString();
    }

    private void showValidationFragment(ValidationFragment fragment, ValidationFragmentParameters parameters) {
        Bundle bundle = new Bundle(1);
        bundle.putSerializable("parameters", parameters);
        fragment.setArguments(bundle);
        fragment.show(getFragmentManager(), "validation");
    }

    /**
     * Saves the move by operation type, then refreshes the search suggestions and the history,
     * starts new work and sends the move to the server.
     */
    private void saveMove(WorkInstructionViewModel wi) {
        OperationType operationType = DataContext.getInstance().getOperationType();
        boolean isPlanned = DataContext.getInstance().getIsPlannedMove();
        ContainerOperationService service = new ContainerOperationService(new WorkInstructionsLogDBRepository());
        ContainerOperationService.SaveOperationResult result;
        switch (operationType) {
            case LOAD:
                result = isPlanned ? service.loadPlannedContainer(wi) : service.loadUnplannedContainer(wi);
                break;
            case DISCHARGE:
                result = isPlanned ? service.dischargePlannedContainer(wi) : service.dischargeUnplannedContainer(wi);
                break;
            case SHIFT:
                result = service.moveContainer(wi, wi.getLocationTo());
                break;
            case EDIT:
                result = service.editContainer(wi);
                break;
            default:
                result = service.deleteContainerMove(wi);
                break;
        }

        if (!result.isSuccess) {
            showToast(getString(R.string.save_move_error));
            return;
        }

        ContainerSearchFragment searchFragment = getSearchFragment();
        if (searchFragment != null) {
            searchFragment.updateSearchSuggestions(result.changedInstruction, result.newInstruction, operationType);
        }
        Fragment history = getPage(OperationPagerAdapter.StatusAndHistory);
        if (history instanceof MovesHistoryFragment) {
            ((MovesHistoryFragment) history).refreshConfirmationHistory();
        }

        WorkInstructionViewModel newWork = new WorkInstructionViewModel();
        if (DataContext.getInstance().getLastCraneId() != null) {
            newWork.setServerCraneId(DataContext.getInstance().getLastCraneId());
        }
        DataContext.getInstance().setCurrentWork(newWork);
        Fragment panel = getPage(OperationPagerAdapter.InputPanel);
        boolean areCardsEnabled = panel instanceof OperationPanelFragment && ((OperationPanelFragment) panel).areCardsEnabled();
        DataContext.getInstance().setAreCardsEnabled(areCardsEnabled);
        DataContext.getInstance().setIsConfirmButtonEnabled(areCardsEnabled);
        DataContext.getInstance().setContainerNumberCardEnabled(areCardsEnabled);
        DataContext.getInstance().setIsPlannedMove(!areCardsEnabled);
        updateCards();

        onSync(SyncTypes.SendConfirmedMovesOnly);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case R.id.action_sync_cloud:
                // Here the sync sends the confirmed moves, as after each confirm.
                onSync(SyncTypes.SendConfirmedMovesOnly);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Opens the edit or delete screen for a confirmed move of the history.
     */
    public void switchToOperationScreenWithFilledMove(String moveId, OperationType operationType) {
        Intent intent = new Intent(this, operationType == OperationType.EDIT ? EditActivity.class : DeleteActivity.class);
        intent.putExtra(getString(R.string.move_id_extra), moveId);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }
}
