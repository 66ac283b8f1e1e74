/*
 * Rejects a location whose slot is already held by a listed container with a different container
 * number. Only slots are compared, so the collection given to the constructor sets the bay and
 * stack scope, and an empty collection always passes.
 */
package arl.terminal.craneexecutor.common.validation.blocks;

import arl.terminal.craneexecutor.models.container.ContainerCoordinate;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstruction;

import java.util.Collection;

public class SlotNotOccupiedByAnotherContainerValidation {

	private Collection<VesselBayJobInstruction> onboardContainers;
	
	public SlotNotOccupiedByAnotherContainerValidation(Collection<VesselBayJobInstruction> onboardContainers) {
		this.onboardContainers = onboardContainers;
	}
	
	public boolean validate(ContainerCoordinate location, String currentContainerNumber) {
		
		return !isSlotOccupied(location, onboardContainers, currentContainerNumber);
	}

private boolean isSlotOccupied(ContainerCoordinate location,
		Collection<VesselBayJobInstruction> containersInPairedBaySameStack, String currentContainerNumber) {

	boolean isOccupied = false;
	for (VesselBayJobInstruction container : containersInPairedBaySameStack) {

		// Records carrying the current container number are skipped, so the container's own entry
		// never counts as occupying its slot; with a null current number, String.equals(null) is
		// false and every same-slot container counts.
		if (container.getContainer().getLocation().getSlot().equals(location.getSlot())
				&& !container.getContainer().getContainerNumber().equals(currentContainerNumber)) { //we check if there is another container in the same slot
			isOccupied = true;
			break;
		}
	}

	return isOccupied;
}	
}
