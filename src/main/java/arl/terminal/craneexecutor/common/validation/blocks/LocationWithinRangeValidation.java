/*
 * Range-checks a bay, stack and tier position given directly or as a coordinate whose slot is used
 * as the tier.
 */
package arl.terminal.craneexecutor.common.validation.blocks;

import arl.terminal.craneexecutor.models.container.ContainerCoordinate;

public class LocationWithinRangeValidation {

	private final int maxBay;
	private final int maxStack;
	private final int maxBelowTier;
	private final int minAboveTier;
	private final int maxAboveTier;

	/**
	 * The limits are fixed here and cannot be changed by callers.
	 */
	public LocationWithinRangeValidation() {
		maxBay = 99;
		maxStack = 14;
		maxBelowTier = 18;
		minAboveTier = 80;
		maxAboveTier = 96;
	}

	public boolean validate(ContainerCoordinate location) {
		
		// A null coordinate fails here rather than throwing.
		return location == null ? false : validate(location.getBay(), location.getStack(), location.getSlot());
	}

	public boolean validate(Integer bay, Integer stack, Integer tier) {

		// The tier must be even, at least 2, and fall in 2–18 or 80–96, so 82 passes, 20 fails and
		// 81 fails as odd; stack 0 is allowed, and null arguments throw on unboxing.
		return (bay >= 1 && maxBay >= bay) && (stack >= 0 && maxStack >= stack) && (tier >= 2)
				&& ((maxBelowTier >= tier || tier >= minAboveTier) && maxAboveTier >= tier) && tier % 2 == 0;
	}
}
