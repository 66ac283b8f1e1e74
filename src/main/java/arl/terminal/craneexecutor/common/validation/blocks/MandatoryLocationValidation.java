/*
 * Checks only that a location's bay, stack and tier are present, not their values.
 */
package arl.terminal.craneexecutor.common.validation.blocks;

import arl.terminal.craneexecutor.models.container.ContainerCoordinate;

public class MandatoryLocationValidation {

	public boolean validate(ContainerCoordinate location) {
		
		// A null coordinate fails; otherwise its slot is checked as the tier.
		return location == null ? false : validate(location.getBay(), location.getStack(), location.getSlot());
	}

	public boolean validate(Integer bay, Integer stack, Integer tier) {

		return bay != null && stack != null && tier != null;
	}

}
