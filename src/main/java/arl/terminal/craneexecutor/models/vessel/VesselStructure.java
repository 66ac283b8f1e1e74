/*
 * Persists one vessel's identity, current port call, voyage and two container coordinates, and
 * reaches the vessel's bays. VesselStructureDao writes these fields to table rows and reads them
 * back. The DAO also attaches each entity it handles by calling __setDaoSession, which stores the
 * session and this entity's own DAO. getBayList, delete, refresh and update depend on that
 * attachment and throw DaoException on an entity built with new and never inserted or loaded. The
 * bay list is loaded lazily and cached until resetBayList clears it.
 */
package arl.terminal.craneexecutor.models.vessel;

import arl.terminal.craneexecutor.domain.entities.DaoSession;
import arl.terminal.craneexecutor.models.container.ContainerCoordinate;
import arl.terminal.craneexecutor.models.vessel.bay.BayStructure;
import arl.terminal.craneexecutor.models.vessel.bay.BayStructureDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class VesselStructure {

    /**
     * Primary key. It is null until the first insert, when VesselStructureDao.updateKeyAfterInsert
     * writes the new row id back here. The DAO's hasKey treats null as not yet stored.
     */
    private Long id;

    private String lineOperator;
    private String vesselClass;
    private String vesselName;
    private String currentPort;
    private String currentPortId;
    private String currentPortCallId;

    /**
     * Stored as a TEXT column through ContainerCoordinateConverter. A null value is written as SQL
     * NULL and read back as null.
     */
    private ContainerCoordinate maxAboveContainerCoordinate;

    private ContainerCoordinate maxBelowContainerCoordinate;

    private String voyage;

    /**
     * Cache for the bays of this vessel, with no column of its own. Null means not yet loaded or
     * cleared by resetBayList.
     */
    private List<BayStructure> bayList;

    /**
     * Parameter order matches column order 0 to 9, which is the order readEntity in the DAO passes
     * cursor values. The DAO session and bayList are not set here.
     */
    public VesselStructure(Long id,
            String lineOperator,
            String vesselClass,
            String vesselName,
            String currentPort,
            String currentPortId,
            String currentPortCallId,
            ContainerCoordinate maxAboveContainerCoordinate,
            ContainerCoordinate maxBelowContainerCoordinate,
            String voyage) {
        this.id = id;
        this.lineOperator = lineOperator;
        this.vesselClass = vesselClass;
        this.vesselName = vesselName;
        this.currentPort = currentPort;
        this.currentPortId = currentPortId;
        this.currentPortCallId = currentPortCallId;
        this.maxAboveContainerCoordinate = maxAboveContainerCoordinate;
        this.maxBelowContainerCoordinate = maxBelowContainerCoordinate;
        this.voyage = voyage;
    }

    /**
     * Leaves every field null, including id, so a later insert gets a generated key.
     */
    public VesselStructure() {
    }

    public String getLineOperator() {
        return this.lineOperator;
    }

    public void setLineOperator(String lineOperator) {
        this.lineOperator = lineOperator;
    }

    public String getVesselClass() {
        return this.vesselClass;
    }

    public void setVesselClass(String vesselClass) {
        this.vesselClass = vesselClass;
    }

    public String getVesselName() {
        return this.vesselName;
    }

    public void setVesselName(String vesselName) {
        this.vesselName = vesselName;
    }

    public String getCurrentPort() {
        return this.currentPort;
    }

    public void setCurrentPort(String currentPort) {
        this.currentPort = currentPort;
    }

    public String getCurrentPortId() {
        return this.currentPortId;
    }

    public void setCurrentPortId(String currentPortId) {
        this.currentPortId = currentPortId;
    }

    public String getCurrentPortCallId() {
        return this.currentPortCallId;
    }

    public void setCurrentPortCallId(String currentPortCallId) {
        this.currentPortCallId = currentPortCallId;
    }

    public ContainerCoordinate getMaxAboveContainerCoordinate() {
        return this.maxAboveContainerCoordinate;
    }

    public void setMaxAboveContainerCoordinate(
            ContainerCoordinate maxAboveContainerCoordinate) {
        this.maxAboveContainerCoordinate = maxAboveContainerCoordinate;
    }

    public ContainerCoordinate getMaxBelowContainerCoordinate() {
        return this.maxBelowContainerCoordinate;
    }

    public void setMaxBelowContainerCoordinate(
            ContainerCoordinate maxBelowContainerCoordinate) {
        this.maxBelowContainerCoordinate = maxBelowContainerCoordinate;
    }

    public String getVoyage() {
        return this.voyage;
    }

    public void setVoyage(String voyage) {
        this.voyage = voyage;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<BayStructure> getBayList() {
        // Double-checked loading: the query runs outside the lock, and the result is stored only
        // if no other thread stored one first. If two threads both see null, both query, but the
        // first assignment wins and both return that same list.
        if (bayList == null) {
            // Copied to a local so that a concurrent __setDaoSession cannot swap the session
            // between the null check and its use.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Bays are looked up by this entity's id, so the list reflects rows whose reference
            // matches the current key.
            BayStructureDao targetDao = daoSession.getBayStructureDao();
            List<BayStructure> bayListNew = targetDao
                    ._queryVesselStructure_BayList(id);
            // Locks on this, the same monitor as the synchronized resetBayList, so a reset cannot
            // interleave with the assignment.
            synchronized (this) {
                if (bayList == null) {
                    bayList = bayListNew;
                }
            }
        }
        return bayList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetBayList() {
        // After this, the next getBayList queries again and therefore needs an attached session at
        // that time.
        bayList = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity. myDao then becomes null as well, and delete, refresh
        // and update throw until the entity is attached again.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getVesselStructureDao() : null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Removes the row for this entity's key. The object itself and its cached bay list are
        // left unchanged.
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads every column for this id into this object through the DAO, overwriting unsaved
        // field changes.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes all ten columns for this id, including nulls, so fields cleared in memory are
        // cleared in the row.
        myDao.update(this);
    }

    /**
     * Both session fields are transient, which keeps them out of Java serialization. They are set
     * only through __setDaoSession.
     */
    private transient VesselStructureDao myDao;
    private transient DaoSession daoSession;

}
