/*
 * Lists eight named kinds of default values as plain constants.
 */
package arl.terminal.craneexecutor.models;

public enum DefaultValuesTypes {
    containerPrefix,
    isoCode,
    dischargeDeliveryPort,
    operator,
    crane,
    isFull,
    bay,
    stackSlot
}
