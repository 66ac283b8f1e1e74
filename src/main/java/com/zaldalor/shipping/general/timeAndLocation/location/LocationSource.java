/*
 * Identifies where a location came from, giving each value a fixed integer code so it can be
 * stored and read back.
 */
package com.zaldalor.shipping.general.timeAndLocation.location;

public enum LocationSource {
    Fused(0),
    GPS(1),
    Undefined(2);

    private int value;

    LocationSource(int value) {
        this.value = value;
    }

    /**
     * Maps a stored code back to a value; 2 and any unknown code, such as -1, give Undefined.
     */
    public static LocationSource resolve(int value) {
        switch (value) {
            case 0: return Fused;
            case 1: return GPS;
            default: return Undefined;
        }
    }

    public int getValue() {
        return value;
    }
}
