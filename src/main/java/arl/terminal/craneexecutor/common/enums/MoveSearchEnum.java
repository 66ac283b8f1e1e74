/*
 * Move search filters: all moves, loads or discharges by confirmed or planned state, plus
 * on-board, empty-load and edit cases.
 */
package arl.terminal.craneexecutor.common.enums;

public enum MoveSearchEnum {
    ALL,
    LOAD_ALL,
    LOAD_CONFIRM,
    LOAD_PLANNED,
    DISCHARGE_ALL,
    DISCHARGE_CONFIRM,
    DISCHARGE_PLANNED,
    PLANNED_LOAD_EMPTY,
    CONTAINER_ON_BOARD,
    EDIT_DELETE
}
