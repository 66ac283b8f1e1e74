/*
 * Rejects a target location when any listed onboard container sits in a higher slot. Only slots
 * are compared, so the list passed in decides which bay and stack count; an empty list always
 * passes.
 */
package arl.terminal.craneexecutor.common.validation.blocks;

import arl.terminal.craneexecutor.models.container.ContainerCoordinate;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstruction;

import java.util.List;

public class SlotNotBlockedValidation {

	private List<VesselBayJobInstruction> onboardContainers;
	
	public SlotNotBlockedValidation(List<VesselBayJobInstruction> onboardContainers) {
		this.onboardContainers = onboardContainers;
	}
	
	public boolean validate(ContainerCoordinate location) {
		
		return !isSlotBlocked(location, onboardContainers);
	}

	private boolean isSlotBlocked(ContainerCoordinate location, List<VesselBayJobInstruction> onboardContainers) {
		
		boolean isBlocked = false;
		for (VesselBayJobInstruction container : onboardContainers) {

			// Strictly greater, so a container in the same slot does not block: target 84 is
			// blocked by 86 but not by 84.
			if (container.getContainer().getLocation().getSlot() > location.getSlot()) {
				isBlocked = true;
				break;
			}
		}

		return isBlocked;
	}

}
