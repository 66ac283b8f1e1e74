/*
 * Maps a move type to the status text shown for a container. For discharge and load, whether a
 * move id is present separates the planned state from the completed one.
 */
package arl.terminal.craneexecutor.models.helpers;

import arl.terminal.craneexecutor.common.GUID;
import arl.terminal.craneexecutor.models.MoveTypeEnum;

public class MoveTypeToContainerStatusFormatter {
    public static String getContainerStatus(MoveTypeEnum moveTypeEnum, String moveId) {
        String status = "";
        // Any enum constant not listed here leaves the empty string; a null move type throws
        // NullPointerException at the switch.
        switch (moveTypeEnum) {
            case DISCHARGE:
                status = GUID.isNullOrEmpty(moveId) ? "PLANNED DISCHARGE" : "DISCHARGED";
                break;
            case LOAD:
                status = GUID.isNullOrEmpty(moveId) ? "PLANNED LOAD" : "LOADED";
                break;
            case SHIFT:
            case SHIFT_CONTAINER_ON_BOARD:
                status = "SHIFTED";
                break;
            case VESSEL_CONTAINER_ON_BOARD:
                status = "ONBOARD";
                break;
        }
        return status;
    }
}
