package arl.terminal.craneexecutor.models.net;

import com.google.gson.annotations.SerializedName;

/**
 * An enumeration of response codes which may be returned from the server.
 */
public enum ResponseStatus {
    @SerializedName("0")
    NotOk,

    @SerializedName("1")
    Ok
}
