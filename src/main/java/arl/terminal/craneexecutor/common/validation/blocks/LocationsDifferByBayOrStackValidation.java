/*
 * Passes when bay or stack differ, and also whenever both slots are equal.
 */
package arl.terminal.craneexecutor.common.validation.blocks;

import arl.terminal.craneexecutor.models.container.ContainerCoordinate;

public class LocationsDifferByBayOrStackValidation {

	public boolean validate(ContainerCoordinate fromLocation, ContainerCoordinate toLocation) {
		
		// Same bay and stack with slot 82 to 84 fails, but 82 to 82 passes.
		return !fromLocation.getBay().equals(toLocation.getBay()) || !fromLocation.getStack().equals(toLocation.getStack()) || fromLocation.getSlot().equals(toLocation.getSlot());
	}
}
