package arl.terminal.craneexecutor.models.vessel;

import arl.terminal.craneexecutor.db.converters.TrustworthinessConverter;
import arl.terminal.craneexecutor.domain.entities.DaoSession;
import arl.terminal.craneexecutor.models.Crane;
import arl.terminal.craneexecutor.models.CraneDao;
import arl.terminal.craneexecutor.models.DTO.WorkInstructionDTO;
import arl.terminal.craneexecutor.models.MoveTypeEnum;
import arl.terminal.craneexecutor.models.WorkInstructionViewModel;
import arl.terminal.craneexecutor.models.container.Container;
import arl.terminal.craneexecutor.models.container.ContainerCoordinate;
import arl.terminal.craneexecutor.models.container.ContainerDao;

import com.zaldalor.shipping.general.timeAndLocation.Trustworthiness;

import java.util.Date;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.ToOne;
import org.joda.time.Duration;

@Entity
public class VesselBayJobInstruction {
    @Id(autoincrement = true)
    private Long id;
    @Property
    private VesselBayJobInstructionType instructionType;
    @Property
    private String containerId;
    @Property
    private String portCallId;
    @Property
    private float sequence;
    @Property
    private MoveTypeEnum moveType;
    @Property
    private String carryChe;
    @Property
    private Boolean isConfirmed;
    @Property(nameInDb = "moveId")
    private String moveId;
    @Property
    private String instructionId;
    @Property
    private ContainerCoordinate locationFrom;
    @Property
    private ContainerCoordinate locationTo;

    @Property
    private Date actionTime;
    @Property
    private Trustworthiness moveTimeTrustworthiness;
    @Property
    private Float locationTrustworthyAccuracyBound;
    @Property
    private Trustworthiness locationTrustworthiness;
    @Property
    private Double locationLongitude;
    @Property
    private Double locationLatitude;
    @Property
    private Duration locationExpirationInterval;
    @Property
    private Float locationAccuracy;
    @Property
    private String actionBy;

    @ToOne(joinProperty = "containerId")
    private Container container;

    /**
     * Used to resolve relations
     */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    @Generated(hash = 1436699819)
    private transient VesselBayJobInstructionDao myDao;


    @Generated(hash = 1469047006)
    private transient String container__resolvedKey;

    private transient Long crane__resolvedKey;

    @Property(nameInDb = "craneId")
    private Long craneId;

    @ToOne(joinProperty = "craneId")
    private Crane crane;

    public VesselBayJobInstruction(WorkInstructionViewModel workInstruction, Long craneId, String portCallId, VesselBayJobInstructionType instructionType) {
        workInstruction.getContainer().setPortCallId(portCallId);
        setContainer(workInstruction.getContainer());
        this.portCallId = portCallId;
        this.sequence = workInstruction.getSequence();
        this.moveType = workInstruction.getMoveType();
        this.carryChe = workInstruction.getCarryChe();
        this.isConfirmed = workInstruction.getIsConfirmed();
        this.moveId = workInstruction.getMoveId();
        this.instructionId = workInstruction.getInstructionId();
        this.locationFrom = workInstruction.getLocationFrom();
        this.locationTo = workInstruction.getLocationTo();
        this.actionTime = workInstruction.getActionTime();
        this.moveTimeTrustworthiness = new TrustworthinessConverter().convertToEntityProperty(workInstruction.getMoveTimeTrustworthiness());
        this.locationTrustworthyAccuracyBound = workInstruction.getLocationTrustworthyAccuracyBound();
        this.locationTrustworthiness = new TrustworthinessConverter().convertToEntityProperty(workInstruction.getLocationTrustworthiness());
        this.locationLongitude = workInstruction.getLocationLongitude();
        this.locationLatitude = workInstruction.getLocationLatitude();
        this.locationExpirationInterval = workInstruction.getLocationExpirationInterval();
        this.locationAccuracy = workInstruction.getLocationAccuracy();
        this.actionBy = workInstruction.getActionBy();
        setCraneId(craneId);
        this.instructionType = instructionType;
    }

    public VesselBayJobInstruction(WorkInstructionDTO workInstructionDTO,  Long craneId, String portCallId, VesselBayJobInstructionType instructionType) {
        if(workInstructionDTO.container != null) {
            Container c =  new Container(workInstructionDTO.container, portCallId);
            setContainer(c);
            this.containerId = c.getId();
        }
        this.portCallId = portCallId;
        this.sequence = workInstructionDTO.sequence;
        this.moveType = workInstructionDTO.moveType;
        this.carryChe = workInstructionDTO.carryChe;
        this.isConfirmed = workInstructionDTO.isConfirmed;
        this.moveId = workInstructionDTO.moveId;
        this.instructionId = workInstructionDTO.instructionId;
        this.locationFrom = workInstructionDTO.locationFrom == null ? null : new ContainerCoordinate(workInstructionDTO.locationFrom);
        this.locationTo = workInstructionDTO.locationTo == null ? null : new ContainerCoordinate(workInstructionDTO.locationTo);
        this.actionTime = workInstructionDTO.actionTime != null ? new Date(workInstructionDTO.actionTime.getTime()) : null;
        this.moveTimeTrustworthiness = new TrustworthinessConverter().convertToEntityProperty(workInstructionDTO.moveTimeTrustworthiness);
        this.locationTrustworthyAccuracyBound = workInstructionDTO.locationTrustworthyAccuracyBound;
        this.locationTrustworthiness = new TrustworthinessConverter().convertToEntityProperty(workInstructionDTO.locationTrustworthiness);
        this.locationLongitude = workInstructionDTO.locationLongitude;
        this.locationLatitude = workInstructionDTO.locationLatitude;
        this.locationExpirationInterval = new Duration(workInstructionDTO.locationExpirationInterval);
        this.locationAccuracy = workInstructionDTO.locationAccuracy;
        this.actionBy = workInstructionDTO.actionBy;
        setCraneId(craneId);
        this.instructionType = instructionType;
    }

    public VesselBayJobInstruction() {
    }

    @Generated(hash = 1612274545)
    public VesselBayJobInstruction(Long id, VesselBayJobInstructionType instructionType, String containerId,
                                   String portCallId, float sequence, MoveTypeEnum moveType, String carryChe, Boolean isConfirmed,
                                   String moveId, String instructionId, ContainerCoordinate locationFrom,
                                   ContainerCoordinate locationTo, Date actionTime, String actionBy, Long craneId,
                                   Double locationLongitude, Double locationLatitude, Float locationAccuracy,
                                   Trustworthiness locationTrustworthiness, Float locationTrustworthyAccuracyBound,
                                   Duration locationExpirationInterval, Trustworthiness moveTimeTrustworthiness) {
        this.id = id;
        this.instructionType = instructionType;
        this.containerId = containerId;
        this.portCallId = portCallId;
        this.sequence = sequence;
        this.moveType = moveType;
        this.carryChe = carryChe;
        this.isConfirmed = isConfirmed;
        this.moveId = moveId;
        this.instructionId = instructionId;
        this.locationFrom = locationFrom;
        this.locationTo = locationTo;
        this.actionTime = actionTime;
        this.actionBy = actionBy;
        this.craneId = craneId;
        this.locationLongitude = locationLongitude;
        this.locationLatitude = locationLatitude;
        this.locationAccuracy = locationAccuracy;
        this.locationTrustworthiness = locationTrustworthiness;
        this.locationTrustworthyAccuracyBound = locationTrustworthyAccuracyBound;
        this.locationExpirationInterval = locationExpirationInterval;
        this.moveTimeTrustworthiness = moveTimeTrustworthiness;
    }

    public float getSequence() {
        return sequence;
    }

    public void setSequence(float sequence) {
        this.sequence = sequence;
    }

    public MoveTypeEnum getMoveType() {
        return moveType;
    }

    public void setMoveType(MoveTypeEnum moveType) {
        this.moveType = moveType;
    }

    public String getCarryChe() {
        return carryChe;
    }

    public void setCarryChe(String carryChe) {
        this.carryChe = carryChe;
    }

    public Boolean getIsConfirmed() {
        return isConfirmed;
    }

    public void setIsConfirmed(Boolean isConfirmed) {
        this.isConfirmed = isConfirmed;
    }

    public String getMoveId() {
        return moveId;
    }

    public void setMoveId(String moveId) {
        this.moveId = moveId;
    }

    public String getInstructionId() {
        return instructionId;
    }

    public void setInstructionId(String instructionId) {
        this.instructionId = instructionId;
    }

    public ContainerCoordinate getLocationFrom() {
        return locationFrom;
    }

    public void setLocationFrom(ContainerCoordinate locationFrom) {
        this.locationFrom = locationFrom;
    }

    public ContainerCoordinate getLocationTo() {
        return locationTo;
    }

    public void setLocationTo(ContainerCoordinate locationTo) {
        this.locationTo = locationTo;
    }

    public Date getActionTime() {
        return actionTime;
    }

    public Double getLocationLongitude() {
        return locationLongitude;
    }

    public Double getLocationLatitude(){
        return locationLatitude;
    }

    public Float getLocationAccuracy() {
        return locationAccuracy;
    }

    public Trustworthiness getLocationTrustworthiness() {
        return locationTrustworthiness == null ? Trustworthiness.UNDEFINED : locationTrustworthiness;
    }

    public Float getLocationTrustworthyAccuracyBound() {
        return locationTrustworthyAccuracyBound;
    }

    public Duration getLocationExpirationIntervals() {
        return locationExpirationInterval;
    }

    public Trustworthiness getMoveTimeTrustworthiness() {
        return moveTimeTrustworthiness == null ? Trustworthiness.UNDEFINED : moveTimeTrustworthiness;
    }


    public String getActionBy() {
        return actionBy;
    }

    public void setActionBy(String actionBy) {
        this.actionBy = actionBy;
    }

    public boolean isEmpty() {
        return getContainer().getContainerNumber().isEmpty();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    /** To-one relationship, resolved on first access. */
    @Generated(hash = 2018466432)
    public Container getContainer() {
        String __key = this.containerId;
        if (container__resolvedKey == null || container__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ContainerDao targetDao = daoSession.getContainerDao();
            Container containerNew = targetDao.load(__key);
            synchronized (this) {
                container = containerNew;
                container__resolvedKey = __key;
            }
        }
        return container;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public String getPortCallId() {
        return portCallId;
    }

    public void setPortCallId(String portCallId) {
        this.portCallId = portCallId;
    }

    public VesselBayJobInstructionType getInstructionType() {
        return instructionType;
    }

    public void setInstructionType(VesselBayJobInstructionType instructionType) {
        this.instructionType = instructionType;
    }

    public Long getCraneId() {
        return this.craneId;
    }

    public void setCraneId(Long craneId) {
        this.craneId = craneId;
    }

    public Crane getCrane() {
        Long __key = this.craneId;
        if (crane__resolvedKey == null || !crane__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CraneDao targetDao = daoSession.getCraneDao();
            Crane craneNew = targetDao.load(__key);
            synchronized (this) {
                crane = craneNew;
                crane__resolvedKey = __key;
            }
        }
        return crane;
    }

    @Generated(hash = 1929710597)
    public void setCrane(Crane crane) {
        synchronized (this) {
            this.crane = crane;
            craneId = crane == null ? null : crane.getId();
            crane__resolvedKey = craneId;
        }
    }

    @Generated(hash = 1392638664)
    public void setContainer(Container container) {
        synchronized (this) {
            this.container = container;
            containerId = container == null ? null : container.getId();
            container__resolvedKey = containerId;
        }
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 1193585438)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getVesselBayJobInstructionDao() : null;
    }

    public void setActionTime(Date actionTime) {
        this.actionTime = actionTime;
    }

    public void setLocationLongitude(Double locationLongitude) {
        this.locationLongitude = locationLongitude;
    }

    public void setLocationLatitude(Double locationLatitude) {
        this.locationLatitude = locationLatitude;
    }

    public void setLocationAccuracy(Float locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public void setLocationTrustworthiness(Trustworthiness locationTrustworthiness) {
        this.locationTrustworthiness = locationTrustworthiness;
    }

    public void setLocationTrustworthyAccuracyBound(Float locationTrustworthyAccuracyBound) {
        this.locationTrustworthyAccuracyBound = locationTrustworthyAccuracyBound;
    }

    public Duration getLocationExpirationInterval() {
        return locationExpirationInterval;
    }

    public void setLocationExpirationInterval(Duration locationExpirationInterval) {
        this.locationExpirationInterval = locationExpirationInterval;
    }

    public void setMoveTimeTrustworthiness(Trustworthiness moveTimeTrustworthiness) {
        this.moveTimeTrustworthiness = moveTimeTrustworthiness;
    }
}
