/*
 * Builds the value-entry dialog for one card of the operation screen, choosing between a speed
 * dial grid and a typed-input dialog. onCreateDialog reads the card type and flags from the
 * arguments, gets a presenter, and then delegates to EnterSpeedDialog, EnterValueDialog or
 * EnterSlotDialog. Each of those builds its own AlertDialog and reports results straight to the
 * host activity. The presenter survives recreation: onSaveInstanceState saves it through
 * PresenterManager, and the next onCreateDialog restores it from that state. onResume and
 * onDestroy attach, resume, detach and destroy it.
 */
package arl.terminal.craneexecutor.fragments.EnterDialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.common.interfaces.IEnterValueView;
import arl.terminal.craneexecutor.models.CardTypes;
import arl.terminal.craneexecutor.presenters.EnterValueDialogPresenter;
import arl.terminal.craneexecutor.presenters.PresenterManager;

public class EnterDialogFragment extends DialogFragment implements IEnterValueView {
    EnterValueDialogPresenter presenter;
    private CardTypes cardType;
    private Activity parentActivity;
    /**
     * Set by one of the two create methods; the speed path may leave it null, which triggers the
     * typed-input fallback.
     */
    private Dialog dialog;
    private String currentCardLabel;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments there is no card type to read, so no dialog is built and null is
        // returned.
        if (getArguments() == null) {
            return null;
        }

        // valueOf needs the exact constant name; a missing or unknown "CardType" string makes it
        // throw.
        cardType = CardTypes.valueOf(getArguments().getString("CardType"));
        currentCardLabel = getCurrentCardLabel(cardType);

        initPresenter(savedInstanceState);

        // Speed dial needs both the caller's flag and the presenter's setting for this card type;
        // either one being false turns it off.
        Boolean isSpeedDialEnabled = getArguments().getBoolean("IsSpeedDialEnabled") && presenter.isSpeedDialEnabled(cardType);
        /* IsFull and Crane values are always chosen from the speed dial panel */
        Boolean isCardPreventManualInput = cardType == CardTypes.IsFull || cardType == CardTypes.Crane;

        // Example: Weight with speed dial off goes to the typed dialog, while Crane or IsFull go
        // to the speed dial even when it is off.
        if (!isSpeedDialEnabled && !isCardPreventManualInput) {
            CreateManualInputDialog();
        } else {
            CreateSpeedInputDialog();

            // EnterSpeedDialog yields no dialog when its layout lacks the grid or the value field,
            // so the typed dialog is built instead.
            if (dialog == null) CreateManualInputDialog();
        }

        return dialog;
    }

    private void CreateSpeedInputDialog() {
        if (cardType == CardTypes.Slot) {
            dialog = new EnterSpeedDialog(getActivity(), presenter, parentActivity, cardType, getSlotTypeValueFromBundle()).getDialog();
        } else {
            dialog = new EnterSpeedDialog(getActivity(), presenter, parentActivity, cardType).getDialog();
        }
    }

    private void CreateManualInputDialog() {
        if (cardType == CardTypes.Slot) {
            dialog = new EnterSlotDialog(getActivity(), parentActivity).getDialog();
        } else {
            dialog = new EnterValueDialog(currentCardLabel, getActivity(), presenter, parentActivity, cardType, getPrefixValueFromBundle()).getDialog();
        }
    }

    /**
     * Must run before isSpeedDialEnabled and the dialog builders, which all use the presenter.
     */
    private void initPresenter(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            presenter = new EnterValueDialogPresenter();
        } else {
            presenter = (EnterValueDialogPresenter) PresenterManager.getInstance().restorePresenter(savedInstanceState);
        }

        presenter.attachView(this);
    }

    private String getPrefixValueFromBundle() {
        return getArguments().getString("PrefixValue");
    }

    /**
     * "speedDialButtonType" holds the enum ordinal: 0 SIMPLE, 1 BAY, 2 STACK_SLOT; a missing key
     * reads as 0, and any other number throws ArrayIndexOutOfBoundsException.
     */
    private SpeedDialButtonTypeEnum getSlotTypeValueFromBundle() {
        Integer speedDialButtonTypeValue = getArguments().getInt("speedDialButtonType");
        SpeedDialButtonTypeEnum speedDialButtonType = SpeedDialButtonTypeEnum.values()[speedDialButtonTypeValue];
        return speedDialButtonType;
    }

    /**
     * Get current card label
     *
     * @param cardTypes - card identifier
     * @return Card label, or null for card types without a label
     */
    public String getCurrentCardLabel(CardTypes cardTypes) {
        // Slot, IsFull, Crane and every other unlisted type fall through with null, which the
        // typed dialog then uses as its hint.
        String result = null;

        switch (cardTypes) {
            case ContainerNumber:
                result = getResources().getString(R.string.container_label);
                break;
            case IsoCode:
                result = getResources().getString(R.string.iso_label);
                break;
            case Operator:
                result = getResources().getString(R.string.operator_label);
                break;
            case Weight:
                result = getResources().getString(R.string.weight_label);
                break;
            case DeliveryPort:
                result = getResources().getString(R.string.delivery_port_label);
                break;
            case DischargePort:
                result = getResources().getString(R.string.discharge_port_label);
                break;
        }

        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView(this);
        presenter.resume();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the presenter so initPresenter can restore the same instance after recreation
        // instead of creating a new one.
        PresenterManager.getInstance().savePresenter(this.presenter, outState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The stored activity is handed to the dialogs, which cast it to OperationActivity to
            // deliver entered values.
            parentActivity = activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString());
        }
    }
}
