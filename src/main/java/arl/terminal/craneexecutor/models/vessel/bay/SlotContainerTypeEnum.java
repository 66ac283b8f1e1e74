/*
 * Container types for a slot. Gson reads and writes each constant as the string in its
 * SerializedName annotation rather than by name or ordinal. For example, JSON "8" maps to SIZE_40
 * and SIZE_10 writes as "1024".
 */
package arl.terminal.craneexecutor.models.vessel.bay;

import com.google.gson.annotations.SerializedName;

public enum SlotContainerTypeEnum {
    @SerializedName("0")
    UNDEFINED,
    @SerializedName("1")
    SIZE_20,
    @SerializedName("2")
    SIZE_23,
    @SerializedName("4")
    SIZE_35,
    @SerializedName("8")
    SIZE_40,
    @SerializedName("16")
    SIZE_45,
    @SerializedName("32")
    SIZE_48,
    @SerializedName("64")
    SIZE_53,
    @SerializedName("128")
    REEFER,
    @SerializedName("256")
    RESTRICTED_USE,
    @SerializedName("512")
    SOME_TYPE,
    @SerializedName("1024")
    SIZE_10,
    @SerializedName("2048")
    SIZE_30
}
