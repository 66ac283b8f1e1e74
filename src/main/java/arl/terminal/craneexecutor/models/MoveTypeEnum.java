/*
 * Defines the move types, each of which Gson writes as the numeric string in its SerializedName
 * annotation and reads back from that string. It also converts an OperationType into a move type.
 * Only discharge, load and shift have a direct counterpart; every other operation maps to
 * UNDEFINED.
 */
package arl.terminal.craneexecutor.models;

import com.google.gson.annotations.SerializedName;

public enum MoveTypeEnum {

    /**
     * -1 is the fallback from convertFromOperationType, so EDIT or DELETE operations serialize as
     * "-1".
     */
    @SerializedName("-1")
    UNDEFINED,

    @SerializedName("0")
    LOAD,

    @SerializedName("1")
    DISCHARGE,

    @SerializedName("2")
    GATE_IN,

    @SerializedName("3")
    GATE_OUT,

    @SerializedName("4")
    YARD,

    @SerializedName("5")
    VESSEL,

    @SerializedName("6")
    HOUSE_KEEPING,

    @SerializedName("7")
    SHIFT,

    @SerializedName("8")
    RAIL_LOAD,

    @SerializedName("9")
    RAIL_DISCHARGE,

    @SerializedName("10")
    SHIFT_CONTAINER_ON_BOARD,

    @SerializedName("11")
    VESSEL_CONTAINER_ON_BOARD,

    @SerializedName("12")
    YARD_CONTAINER_ON_BOARD,

    @SerializedName("13")
    DISCHARGE_STOWAGE,

    @SerializedName("14")
    LOAD_STOWAGE,

    @SerializedName("15")
    SHIFT_STOWAGE,

    @SerializedName("16")
    RESTOW_STOWAGE,

    @SerializedName("17")
    CHANGE_STOWAGE,

    @SerializedName("18")
    EXCESS_STOWAGE,

    @SerializedName("19")
    BALANCE_STOWAGE,

    @SerializedName("20")
    AVOID_STOWAGE;

    /**
     * operationType must not be null, because a switch on a null enum throws NullPointerException.
     */
    public static MoveTypeEnum convertFromOperationType(OperationType operationType){
        MoveTypeEnum moveType;
        switch (operationType) {
            case DISCHARGE:
                moveType = MoveTypeEnum.DISCHARGE;
                break;
            case LOAD:
                moveType = MoveTypeEnum.LOAD;
                break;
            case SHIFT:
                moveType = MoveTypeEnum.SHIFT;
                break;
            default:
                moveType = MoveTypeEnum.UNDEFINED;
                break;
        }
        return moveType;
    }
}
