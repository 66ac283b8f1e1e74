/*
 * Supplies the enter-value dialog with the current value of a card and with its speed-dial pick
 * lists. All data is read from the DataContext singleton, mostly from the container of the current
 * work. Card types are first mapped to default-value types. getByType then resolves each
 * default-value type to a list, and isSpeedDialEnabled, getSpeedDials and getSlotSpeedDials all go
 * through it. Current work, its container and, for stack slots, the current location must be set
 * before these methods are called, since none of them is null-checked.
 */
package arl.terminal.craneexecutor.presenters;

import arl.terminal.craneexecutor.common.interfaces.IEnterValueView;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.fragments.EnterDialog.SpeedDialButtonTypeEnum;
import arl.terminal.craneexecutor.models.CardTypes;
import arl.terminal.craneexecutor.models.DefaultValuesTypes;
import arl.terminal.craneexecutor.models.container.ContainerCoordinate;

import java.util.ArrayList;
import java.util.List;

public class EnterValueDialogPresenter extends BasePresenter<IEnterValueView> {


    /**
     * Each card type reads one field of the current work's container, except Crane, which reads
     * the work's own crane code. Card types with no case here, such as IsFull and Slot, fall
     * through and return null.
     */
    public String getCurrentCardValue(CardTypes cardType) {
		switch (cardType) {
			case ContainerNumber:
				return DataContext
						.getInstance()
						.getCurrentWork()
						.getContainer()
						.getContainerNumber();
			case IsoCode:
				return DataContext
						.getInstance()
						.getCurrentWork()
						.getContainer()
						.getIsoCode();
			case Operator:
				return DataContext
						.getInstance()
						.getCurrentWork()
						.getContainer()
						.getContainerOperator();
			case Weight:
				return DataContext
						.getInstance()
						.getCurrentWork()
						.getContainer()
						.getWeightString();
			case DeliveryPort:
				return DataContext
						.getInstance()
						.getCurrentWork()
						.getContainer()
						.getPortOfDelivery();
			case DischargePort:
				return DataContext
						.getInstance()
						.getCurrentWork()
						.getContainer()
						.getPortOfDischarge();
			case Crane:
				return DataContext
						.getInstance()
						.getCurrentWork()
						.getCraneCode();
		}
		return null;
	}

	/**
	 * A card's speed dial is enabled only when its list has at least one entry. The list is
	 * fetched again on every call rather than cached. Delivery and discharge ports share one list.
	 * Weight has no case, so it always stays disabled.
	 */
	public Boolean isSpeedDialEnabled(CardTypes cardType) {
		boolean enabled = false;
		switch (cardType) {
			case ContainerNumber:
				// getByType never returns null from its default branch, but the DataContext
				// getters it calls are used as returned, so a null list there would throw here.
				enabled =getByType(DefaultValuesTypes.containerPrefix).size() > 0;
				break;
			case IsoCode:
				enabled =getByType(DefaultValuesTypes.isoCode).size() > 0;
				break;
			case Operator:
				enabled =getByType(DefaultValuesTypes.operator).size() > 0;
				break;
			case DeliveryPort:
            case DischargePort:
				enabled =getByType(DefaultValuesTypes.dischargeDeliveryPort).size() > 0;
				break;
			case Crane:
				enabled =getByType(DefaultValuesTypes.crane).size() > 0;
				break;
			case IsFull:
				enabled =getByType(DefaultValuesTypes.isFull).size() > 0;
				break;
			// Slot is enabled by the bay list alone, even though slot buttons can also ask for
			// stack slots.
			case Slot:
				enabled =getByType(DefaultValuesTypes.bay).size() > 0;
				break;
		}
		return enabled;
	}

	private List<String> getByType(DefaultValuesTypes type) {
		List<String> items;
		switch (type) {
			case containerPrefix:
				items = DataContext.getInstance().getContainerSpeedDial();
				break;
			case operator:
				items= DataContext.getInstance().getOperatorSpeedDial();
				break;
			case isoCode:
				items= DataContext.getInstance().getISOSpeedDial();
				break;
			case dischargeDeliveryPort:
				// The port list depends on whether the current container is empty. Toggling that
				// flag changes which list both the port cards see.
				Boolean isEmpty = DataContext.getInstance().getCurrentWork().getContainer().getIsEmpty();
				items= DataContext.getInstance().getDischargeDeliverySpeedDial(isEmpty);
				break;
			case crane:
				items= DataContext.getInstance().getCraneSpeedDial();
				break;
			case isFull:
				items = DataContext.getInstance().getFullSpeedDial();
				break;
			case bay:
				items = DataContext.getInstance().getStowageBaysSpeedDial();
				break;
			case stackSlot:
				// Stack slots are looked up for the bay of the current location, so that location
				// must already be set.
				ContainerCoordinate currentLocation = DataContext.getInstance().getCurrentLocation();
				items = DataContext.getInstance().getStowageSlotsSpeedDial(currentLocation.getBay());
				break;
			default:
				// Any default-value type without a case gets a fresh empty list, so callers can
				// call size() safely.
				items = new ArrayList<>();
				break;
		}
		return items;
	}

	/**
	 * This returns null for card types with no case here, such as Weight and Slot. Slot lists are
	 * served by getSlotSpeedDials instead.
	 */
	public List<String> getSpeedDials(CardTypes cardType) {
		switch (cardType) {
			case ContainerNumber:
				return getByType(DefaultValuesTypes.containerPrefix);
			case IsoCode:
				return getByType(DefaultValuesTypes.isoCode);
			case Operator:
				return getByType(DefaultValuesTypes.operator);
			case DeliveryPort:
			case DischargePort:
				return getByType(DefaultValuesTypes.dischargeDeliveryPort);
			case Crane:
				return getByType(DefaultValuesTypes.crane);
			case IsFull:
				return getByType(DefaultValuesTypes.isFull);
		}
		return null;
	}

	/**
	 * Serves the bay and stack-slot buttons of the slot card. Any other button type yields null.
	 */
	public List<String> getSlotSpeedDials(SpeedDialButtonTypeEnum slotType) {
		switch (slotType) {
			case BAY:
				return getByType(DefaultValuesTypes.bay);
			case STACK_SLOT:
				return getByType(DefaultValuesTypes.stackSlot);
		}
		return null;
	}

}
