/*
 * Change kinds for a container record, which Gson reads and writes as the strings "0" to "3".
 */
package arl.terminal.craneexecutor.models.container;

import com.google.gson.annotations.SerializedName;

public enum ChangedTypeEnum {
    @SerializedName("0")    NONE,
    @SerializedName("1")    INSERT,
    @SerializedName("2")    UPDATE,
    @SerializedName("3")    DELETE
}
