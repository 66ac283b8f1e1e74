package arl.terminal.craneexecutor.common.validation.blocks;

import arl.terminal.craneexecutor.models.container.ContainerCoordinate;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstruction;

import java.util.Collection;

public class Place20NotOn40Validation {

	private Collection<VesselBayJobInstruction> onboardContainers;
	
	/**
	 * The collection is kept as given, so later changes to it show up in validate.
	 */
	public Place20NotOn40Validation(Collection<VesselBayJobInstruction> onboardContainers) 
	{
		this.onboardContainers = onboardContainers;
	}
	
	public boolean validate(ContainerCoordinate location) {
		
		return !is20on40Found(location, onboardContainers);
	}

	/*
	 * This check is applicable only for inserting a 20 (odd bay) on top of a 40
	 * in the even bay/ pair
	 */
	private boolean is20on40Found(ContainerCoordinate location, Collection<VesselBayJobInstruction> containersSameSideOfHatchCover) {
		//check only 20' on 40'

		boolean found = false;

		// need only to check for a 40' under the 20': slot equal to "20'
		// container slot number -2"
		if (location.getBay() % 2 != 0) {
			// Only bay parity and the slot two below are compared; stack is not, so the caller
			// must pass containers from the same stack.
			for (VesselBayJobInstruction container : containersSameSideOfHatchCover) {
				if (container.getContainer().getLocation().getBay() % 2 == 0 //even bay/ pair holds a 40'
						&& container.getContainer().getLocation().getSlot() == location.getSlot() - 2) { 										//different slot (downward from current 20)
					found = true;
					break;
				}
			}
		}

		return found;
	}
}
