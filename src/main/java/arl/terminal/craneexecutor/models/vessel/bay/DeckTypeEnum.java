/*
 * Deck position of a bay, stored as TEXT through DeckTypeConverter.
 */
package arl.terminal.craneexecutor.models.vessel.bay;

public enum DeckTypeEnum {
    UNDEFINED, BELOW, ABOVE,
}
