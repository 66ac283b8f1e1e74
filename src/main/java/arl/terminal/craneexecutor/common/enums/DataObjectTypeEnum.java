/*
 * Kinds of data object the app tells apart, with NONE for none.
 */
package arl.terminal.craneexecutor.common.enums;

public enum DataObjectTypeEnum {
    NONE,
    VESSEL_BAY_JOB,
    WORK_INSTRUCTION,
    CONTAINER_ON_BOARD,
    DASHBOARD_STATISTICS,
    CRANE_LIST;
}
