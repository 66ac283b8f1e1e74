/*
 * Enumerates five operation kinds; MoveTypeEnum maps only the first three to moves.
 */
package arl.terminal.craneexecutor.models;

public enum  OperationType {
    DISCHARGE,
    LOAD,
    SHIFT,
    EDIT,
    DELETE
}
