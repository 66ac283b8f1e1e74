/*
 * Rejects a location when any listed container has the same slot number, whatever its container
 * number.
 */
package arl.terminal.craneexecutor.common.validation.blocks;

import arl.terminal.craneexecutor.models.container.ContainerCoordinate;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstruction;

import java.util.Collection;

public class SlotNotOccupiedValidation {

	private Collection<VesselBayJobInstruction> onboardContainers;
	
	public SlotNotOccupiedValidation(Collection<VesselBayJobInstruction> onboardContainers) {
		this.onboardContainers = onboardContainers;
	}
	
	public boolean validate(ContainerCoordinate location) {
		
		return !isSlotOccupied(location, onboardContainers);
	}

	private boolean isSlotOccupied(ContainerCoordinate location,
			Collection<VesselBayJobInstruction> containersInPairedBaySameStack) {

		boolean isOccupied = false;
		for (VesselBayJobInstruction container : containersInPairedBaySameStack) {

			// Bay and stack are not compared, so the collection must already hold only the
			// containers that share the target's stack area: target slot 84 with a listed
			// container at 84 fails.
			if (container.getContainer().getLocation().getSlot().equals(location.getSlot())) {

				isOccupied = true;
				break;
			}
		}

		return isOccupied;
	}
}
