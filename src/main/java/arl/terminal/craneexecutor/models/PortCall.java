/*
 * Holds one port call's vessel, voyage, port and upload state. PortCallDao.attachEntity fills its
 * session fields through __setDaoSession. Once attached, getAssignedCranes queries cranes for this
 * portCallId through the session's CraneDao, and delete, refresh and update forward to
 * PortCallDao. An instance the DAO has not attached throws DaoException from those calls. The
 * picture bitmap can be filled on demand from the vessel name when a Context is supplied.
 */
package arl.terminal.craneexecutor.models;

import android.content.Context;
import android.graphics.Bitmap;

import arl.terminal.craneexecutor.domain.entities.DaoSession;
import arl.terminal.craneexecutor.models.helpers.PortCallHelper;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class PortCall {

    private String portCallId;
    private String vesselName;
    private String voyageIn;
    private String voyageOut;
    private String portCode;
    private Date arrivalDate;
    private String shippingLineName;
    private Integer movesNotUploaded;
    private Boolean isClosed;

    /**
     * PortCallDao stores this in the image column; it stays null until set, read from the database
     * or loaded by getPictureBitmap(Context).
     */
    private Bitmap pictureBitmap;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PortCallDao myDao;

    /**
     * Cached crane query result; null means not loaded yet, or reset.
     */
    private List<Crane> assignedCranes;

    public PortCall(){}
    /**
     * isClosed comes before movesNotUploaded, matching the order in which PortCallDao.readEntity
     * reads columns 7 and 8.
     */
    public PortCall(
            String portCallId, String vesselName, String voyageIn, String voyageOut,
            String portCode, Date arrivalDate, String shippingLineName, Boolean isClosed,
            Integer movesNotUploaded, Bitmap pictureBitmap){
        this.portCallId = portCallId;
        this.vesselName = vesselName;
        this.voyageIn = voyageIn;
        this.voyageOut = voyageOut;
        this.portCode = portCode;
        this.arrivalDate = arrivalDate;
        this.shippingLineName = shippingLineName;
        this.isClosed = isClosed;
        this.movesNotUploaded = movesNotUploaded;
        this.pictureBitmap = pictureBitmap;
    }

    public String getPortCallId() {
        return this.portCallId;
    }

    public void setPortCallId(String portCallId) {
        this.portCallId = portCallId;
    }

    public String getVesselName() {
        return this.vesselName;
    }

    public void setVesselName(String name) {
        this.vesselName = name;
    }

    /**
     * Returns only the cached bitmap and never loads one; PortCallDao binds this value.
     */
    public Bitmap getPictureBitmap() {
        return this.pictureBitmap;
    }

    /**
     * Loads the picture by vesselName once and caches it; if the helper returns null, the field
     * stays null and the next call tries again.
     */
    public Bitmap getPictureBitmap(Context context){
        if(this.pictureBitmap == null){
            this.pictureBitmap = PortCallHelper.getPictureBitmapByVesselName(context, this.vesselName);
        }

        return this.pictureBitmap;
    }

    public void setPictureBitmap(Bitmap picture) {
        this.pictureBitmap = picture;
    }

    public String getVoyageIn() {
        return voyageIn;
    }

    public void setVoyageIn(String voyageIn) {
        this.voyageIn = voyageIn;
    }

    public String getVoyageOut() {
        return voyageOut;
    }

    public void setVoyageOut(String voyageOut) {
        this.voyageOut = voyageOut;
    }

    /**
     * For example, voyageIn "012E" and voyageOut "013W" give "012E - 013W"; a null side prints as
     * "null".
     */
    public String getFormatVoyage() {
        return String.format("%s - %s", this.voyageIn, this.voyageOut);
    }

    public Date getArrivalDate() {
        return this.arrivalDate;
    }

    public void setArrivalDate(Date arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getPortCode() {
        return this.portCode;
    }

    public void setPortCode(String portCode) {
        this.portCode = portCode;
    }

    public String getShippingLineName() {
        return shippingLineName;
    }

    public void setShippingLineName(String shippingLineName) {
        this.shippingLineName = shippingLineName;
    }

    public Integer getMovesNotUploaded() {
        // A null count reads as 0, so callers never receive null from this getter.
        return this.movesNotUploaded == null ? 0 : this.movesNotUploaded;
    }

    public void setMovesNotUploaded(Integer movesNotUploaded) {
        this.movesNotUploaded = movesNotUploaded;
    }

    public Boolean getIsClosed() {
        return this.isClosed;
    }

    public void setIsClosed(Boolean isClosed) {
        this.isClosed = isClosed;
    }

    /** To-many relationship, resolved on first access (and after reset).
   Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Crane> getAssignedCranes() {
        // Checks without the lock, runs the query unlocked, then stores the result only if no
        // other thread stored one meanwhile. Two threads may both query, but callers get back the
        // first list stored.
        if (this.assignedCranes == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CraneDao targetDao = daoSession.getCraneDao();
            List<Crane> assignedCranesNew = targetDao._queryPortCall_AssignedCranes(portCallId);
            synchronized (this) {
                if(this.assignedCranes == null) {
                    this.assignedCranes = assignedCranesNew;
                }
            }
        }
        return assignedCranes;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAssignedCranes() {
        assignedCranes = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity; delete, refresh, update and an uncached
        // getAssignedCranes then throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPortCallDao() : null;
    }
}
