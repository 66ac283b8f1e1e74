/*
 * Holds one synchronization record for a port call: who acted, when, what kind of data object and
 * sync message it carries, and the data object itself as a string. Gson reads and writes it, and
 * the @SerializedName values fix the JSON keys, so renaming a Java field leaves the wire format
 * unchanged. Most members plainly store and return a field. setActionTime is the exception: it
 * derives two fields from one ArlTime argument, and it is the only code here that sets
 * timeTrustworthiness.
 */
package arl.terminal.craneexecutor.models.vessel;

import arl.terminal.craneexecutor.common.enums.DataObjectTypeEnum;
import arl.terminal.craneexecutor.common.enums.SyncMessageTypeEnum;
import arl.terminal.craneexecutor.utils.DateHelper;

import com.zaldalor.shipping.general.timeAndLocation.Trustworthiness;
import com.zaldalor.shipping.general.timeAndLocation.time.ArlTime;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class VesselModel {

    @SerializedName("portCallId")
    private String portCallId;

    @SerializedName("syncServerTimeUTC")
    private Date syncServerTimeUTC;

    /**
     * Holds the int value of a Trustworthiness constant. Only setActionTime writes it and no
     * getter reads it, so Gson serialization is the only way it leaves the object. Both
     * constructors leave it at 0.
     */
    @SerializedName("timeTrustworthiness")
    private int timeTrustworthiness;

    @SerializedName("actionTime")
    private Date actionTime;

    @SerializedName("user")
    private String user;

    @SerializedName("dataObjectType")
    private DataObjectTypeEnum dataObjectType;

    @SerializedName("syncMessageType")
    private SyncMessageTypeEnum syncMessageType;

    @SerializedName("dataObject")
    private String dataObject;

    @SerializedName("userName")
    private String userName;

    public VesselModel() {
    }

    /**
     * Sets every field except timeTrustworthiness, which stays 0. actionTime is stored as the
     * given Date as is, without the ArlTime conversion or trust level that setActionTime adds.
     */
    public VesselModel(Date syncServerTimeUTC, Date actionTime,
                       String portCallId, String user, DataObjectTypeEnum dataObjectType,
                       SyncMessageTypeEnum syncMessageType, String dataObject, String userName) {
        this.syncServerTimeUTC = syncServerTimeUTC;
        this.actionTime = actionTime;
        this.portCallId = portCallId;
        this.user = user;
        this.dataObjectType = dataObjectType;
        this.syncMessageType = syncMessageType;
        this.dataObject = dataObject;
        this.userName = userName;
    }

    public Date getSyncServerTimeUTC() {
        return syncServerTimeUTC;
    }

    public void setSyncServerTimeUTC(Date syncServerTimeUTC) {
        this.syncServerTimeUTC = syncServerTimeUTC;
    }


    public DataObjectTypeEnum getDataObjectType() {
        return dataObjectType;
    }

    public void setDataObjectType(DataObjectTypeEnum dataObjectType) {
        this.dataObjectType = dataObjectType;
    }

    public Date getActionTime() {
        return actionTime;
    }

    /**
     * Takes an ArlTime while getActionTime returns a Date, so a value read from this object cannot
     * be passed straight back in.
     */
    public void setActionTime(ArlTime actionTime) {
        if (actionTime != null) {
            this.actionTime = DateHelper.ArlTimeToDate(actionTime);
            // An ArlTime with no trust level is recorded as UNDEFINED rather than left at 0.
            this.timeTrustworthiness = actionTime.getTrustworthiness() == null ? Trustworthiness.UNDEFINED.getValue() : actionTime.getTrustworthiness().getValue();
        }
        else {
            // A null argument still produces a timestamp: the moment of this call, marked
            // UNTRUSTED. As a result actionTime is never left null by this setter.
            this.actionTime = new Date();
            this.timeTrustworthiness = Trustworthiness.UNTRUSTED.getValue();
        }

    }

    public String getDataObject() {
        return dataObject;
    }

    public void setDataObject(String dataObject) {
        this.dataObject = dataObject;
    }

    public String getPortCallId() {
        return portCallId;
    }

    public void setPortCallId(String portCallId) {
        this.portCallId = portCallId;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return this.userName;
    }

    public SyncMessageTypeEnum getSyncMessageType() {
        return syncMessageType;
    }

    public void setSyncMessageType(SyncMessageTypeEnum syncMessageType) {
        this.syncMessageType = syncMessageType;
    }
}
