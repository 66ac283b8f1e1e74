/*
 * Trust levels with stable int codes; resolve turns 0 and 1 back into levels and maps every other
 * int to UNDEFINED.
 */
package com.zaldalor.shipping.general.timeAndLocation;

public enum Trustworthiness {
	UNTRUSTED(0),
	TRUSTED(1),
	UNDEFINED(2);

	private int value;

	Trustworthiness(int i) {
		value = i;
	}

	public static Trustworthiness resolve(int i) {
		switch (i) {
			case 0:
				return UNTRUSTED;

			case 1:
				return TRUSTED;

			default:
				return UNDEFINED;
		}
	}

	public int getValue() {
		return value;
	}
}
