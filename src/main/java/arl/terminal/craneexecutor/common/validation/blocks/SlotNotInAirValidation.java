package arl.terminal.craneexecutor.common.validation.blocks;

import arl.terminal.craneexecutor.models.container.ContainerCoordinate;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstruction;

import java.util.ArrayList;
import java.util.Collection;

public class SlotNotInAirValidation {

	private Collection<VesselBayJobInstruction> onboardContainers;

	public SlotNotInAirValidation(Collection<VesselBayJobInstruction> onboardContainers) {
		this.onboardContainers = onboardContainers;
	}

	public boolean validate(ContainerCoordinate location) {

		return !isSlotInAir(location, onboardContainers);
	}

	private boolean isSlotInAir(ContainerCoordinate location,
			Collection<VesselBayJobInstruction> containersSameSideOfHatchCover) {

		// Only coordinates are needed, so the job instructions are reduced to their locations
		// first.
		Collection<ContainerCoordinate> locationsSameSideOfHatchCover = new ArrayList<ContainerCoordinate>(); //change the model from container instructions to container location coordinates
		for (VesselBayJobInstruction wi : containersSameSideOfHatchCover) {
			locationsSameSideOfHatchCover.add(wi.getContainer().getLocation());
		}

		Collection<ContainerCoordinate> allLocationsAsTeus = splitLocationsAsTeus(locationsSameSideOfHatchCover); //collections of locations is splitted to teu "pieces" of container
		// A 40 in an even bay is checked as the two odd bays it covers, and fails if either half
		// is in the air.
		Collection<ContainerCoordinate> locationAsTeus = splitLocationsAsTeus(location);						   //each teu piece of the location is checked separately
		boolean isInAir = false;
		for (ContainerCoordinate teuLocation : locationAsTeus) {									
			if (isTeuSlotInAir(teuLocation, allLocationsAsTeus)) {
				isInAir = true;
				break;
			}
		}

		return isInAir;
	}

	/**
	 * A slot with nothing below it at all counts as resting on the floor, not in the air.
	 */
	private boolean isTeuSlotInAir(ContainerCoordinate teuLocation, Collection<ContainerCoordinate> teuContainers) {

		boolean hasContainerUnder = false;
		// Stack is not compared, so the caller must pass containers from the same stack.
		boolean hasContainerRightUnder = false;
		for (ContainerCoordinate teuContainer : teuContainers) {
			if (teuContainer.getBay().equals(teuLocation.getBay())
					&& teuContainer.getSlot() < teuLocation.getSlot()) {

				hasContainerUnder = true;

				// Slots step by 2, so a container exactly 2 below gives support. The loop stops
				// early because support settles the result.
				if (teuContainer.getSlot().equals(teuLocation.getSlot() - 2)) {
					hasContainerRightUnder = true;
					break;
				}
			}
		}

		return hasContainerUnder && !hasContainerRightUnder;
	}

	//either it is one container or set of container locations, splitting to teu locations primarily based on bay
	private Collection<ContainerCoordinate> splitLocationsAsTeus(ContainerCoordinate location) {
		Collection<ContainerCoordinate> locations = new ArrayList<ContainerCoordinate>();
		locations.add(location); //wraps location into arrayList
		return splitLocationsAsTeus(locations); //split even locations to temporary "20" before and after it
	}

	private Collection<ContainerCoordinate> splitLocationsAsTeus(Collection<ContainerCoordinate> locations) {

		Collection<ContainerCoordinate> result = new ArrayList<ContainerCoordinate>();
		for (ContainerCoordinate location : locations) {

			// Example: bay 6 slot 84 becomes bay 5 and bay 7, both at slot 84.
			if (location.getBay() % 2 == 0) { //even bay: split it into the two odd bays it covers
				ContainerCoordinate previousOddLocation = new ContainerCoordinate(location.getBay() - 1,
						location.getStack(), location.getSlot());
				result.add(previousOddLocation);

				ContainerCoordinate nextOddLocation = new ContainerCoordinate(location.getBay() + 1, location.getStack(),
						location.getSlot());
				result.add(nextOddLocation);
			} else {
				result.add(location);
			}
		}

		return result;
	}

}
