/*
 * Holds app-wide state in one lazily created instance: current user and port call, the work
 * instruction being edited, operation type, sync flags, UI enable flags and speed-dial lists. Most
 * speed-dial getters pick the DefaultSetting whose shipping line matches the current port call,
 * reloaded from PortCallTable on every lookup. Location access depends on the operation type:
 * shift moves read and write the destination, other operations the container's own location. The
 * class is Serializable, and Init copies a chosen subset of fields from another instance into the
 * singleton.
 */
package arl.terminal.craneexecutor.data;

import arl.terminal.craneexecutor.common.StowageHelper;
import arl.terminal.craneexecutor.db.PortCallTable;
import arl.terminal.craneexecutor.models.Crane;
import arl.terminal.craneexecutor.models.DefaultSetting;
import arl.terminal.craneexecutor.models.OperationType;
import arl.terminal.craneexecutor.models.PortCall;
import arl.terminal.craneexecutor.models.WorkInstructionViewModel;
import arl.terminal.craneexecutor.models.container.ContainerCoordinate;
import arl.terminal.craneexecutor.models.container.TwinBayLocation;
import arl.terminal.craneexecutor.models.dbMappings.UserModel;
import arl.terminal.craneexecutor.models.sync.SyncState;
import arl.terminal.craneexecutor.models.vessel.VesselModel;
import arl.terminal.craneexecutor.models.vessel.bay.DeckTypeEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataContext implements Serializable {

    /**
     * Created on the first getInstance call; nothing in this class replaces it afterwards, so
     * every caller shares one object.
     */
    private static DataContext instance = null;

    private DataContext() {
    }

    private String currentPortCallId;

    private UserModel currentUser;

    private boolean isPlannedMove;

    private List<DefaultSetting> defaultSettings = new ArrayList<>();

    private WorkInstructionViewModel currentWork = null;

    private WorkInstructionViewModel lastFoundInstruction = null;

    private String lastCraneId = null;

    private OperationType operationType;

    // Shows the current status of VesselModel synchronization
    private SyncState syncStatus = SyncState.not_synced;
    // Keeps the vessel models that should be synchronized
    private ArrayList<VesselModel> vesselModelSyncList = new ArrayList<>();

    private boolean isFullSyncInProgress = false;

    private boolean isSyncAllowed = false;

    private ArrayList<String> fullSpeedDial;
    private List<TwinBayLocation> stowageLocationsSpeedDial;
    private ArrayList<String> slotSpeedDial;

    /**
     * Starts at (0, 0, 0), so getCurrentDeck and getCurrentBay report values derived from that
     * coordinate until setCurrentCoordinate runs.
     */
    private ContainerCoordinate currentCoordinate = new ContainerCoordinate(0, 0, 0);

    private Boolean areCardsEnabled = true;
    private Boolean isConfirmButtonEnabled = true;
    private Boolean isContainerNumberCardEnabled = true;
    private Boolean isGPSReceiveNeeded = false;

    /**
     * synchronized ensures only one instance is created even with concurrent first callers. The
     * fields themselves have no locking, so later reads and writes are not coordinated by it.
     */
    public synchronized static DataContext getInstance() {
        if (instance == null) {
            instance = new DataContext();
        }

        return instance;
    }

    /**
     * Copies user, port call id, default settings, sync status, sync list, GPS flag and
     * sync-allowed flag from dataContext; the two lists are shared by reference. currentWork,
     * operation type, planned-move flag and the UI flags keep their present values. The stowage
     * speed dial is reset to a new empty list.
     */
    public void Init(DataContext dataContext) {
        this.currentUser = dataContext.getCurrentUser();
        this.currentPortCallId = dataContext.getCurrentPortCallId();
        this.defaultSettings = dataContext.defaultSettings;
        this.syncStatus = dataContext.getSyncStatus();
        this.vesselModelSyncList = dataContext.vesselModelSyncList;
        this.isGPSReceiveNeeded = dataContext.isGPSReceiveNeeded;
        this.isSyncAllowed = dataContext.getSyncAllowed();
        this.stowageLocationsSpeedDial = new ArrayList<>();
    }

    public UserModel getCurrentUser() {
        return this.currentUser;
    }

    public void setCurrentUser(UserModel currentUser) {
        this.currentUser = currentUser;
    }

    public boolean getIsPlannedMove() {
        return this.isPlannedMove;
    }

    public void setIsPlannedMove(boolean value) {
        this.isPlannedMove = value;
    }

    public String getCurrentPortCallId() {
        return this.currentPortCallId;
    }

    public void setCurrentPortCallId(String id) {
        this.currentPortCallId = id;
    }

    /**
     * Queries PortCallTable with the stored id on every call; nothing is cached here.
     */
    public PortCall getCurrentPortCall() {
        return PortCallTable.selectSingle(this.currentPortCallId);
    }

    /**
     * Never returns null: an empty instance is created and stored on first access and reused
     * afterwards.
     */
    public WorkInstructionViewModel getCurrentWork() {
        if (currentWork == null) {
            this.currentWork = new WorkInstructionViewModel();
        }
        return this.currentWork;
    }

    public void setCurrentWork(WorkInstructionViewModel work) {
        this.currentWork = work;
    }

    public ContainerCoordinate getCurrentLocation() {
        // Reads the field directly rather than through getCurrentWork, so currentWork must already
        // be set or created. SHIFT returns the destination; any other type, including null,
        // returns the container's own location.
        return getOperationType() == OperationType.SHIFT ? currentWork.getLocationTo() : currentWork.getContainer().getLocation();
    }

    /**
     * Mirrors getCurrentLocation: under SHIFT the destination is replaced, otherwise the
     * container's location is.
     */
    public void setCurrentLocation(ContainerCoordinate location) {
        if (getOperationType() == OperationType.SHIFT) {
            currentWork.setLocationTo(location);
        } else {
            currentWork.getContainer().setLocation(location);
        }
    }

    public WorkInstructionViewModel getLastFoundInstruction() {
        if (lastFoundInstruction == null) {
            lastFoundInstruction = new WorkInstructionViewModel();
        }

        return this.lastFoundInstruction;
    }

    public void setLastFoundInstruction(WorkInstructionViewModel lastFoundInstruction) {
        this.lastFoundInstruction = lastFoundInstruction;
    }

    public String getLastCraneId() {
        return this.lastCraneId;
    }

    public void setLastCraneId(String lastCraneId) {
        this.lastCraneId = lastCraneId;
    }

    public void setSpeedDial(List<DefaultSetting> defaultSettings) {
        this.defaultSettings = defaultSettings;
    }

    public List<String> getContainerSpeedDial() {
        // Returns the list of the first setting whose shipping line name equals the current port
        // call's, reloading the port call on each iteration. With no match, or no settings at all,
        // the result is a new empty list. The ISO, weight, operator and discharge-delivery getters
        // below use the same lookup.
        for (DefaultSetting setting : defaultSettings) {
            if (setting.getShippingLineName().equals(getCurrentPortCall().getShippingLineName()))
                return setting.getContainerPrefixList();
        }
        return new ArrayList<>();
    }

    public List<String> getISOSpeedDial() {
        for (DefaultSetting setting : defaultSettings) {
            if (setting.getShippingLineName().equals(getCurrentPortCall().getShippingLineName()))
                return setting.getIsoList();
        }
        return new ArrayList<>();
    }

    /**
     * Same lookup, but a missing match yields null rather than a default weight, so callers must
     * handle null.
     */
    public Float getEmpty20Weight() {
        for (DefaultSetting setting : defaultSettings) {
            if (setting.getShippingLineName().equals(getCurrentPortCall().getShippingLineName()))
                return setting.getEmpty20Weight();
        }
        return null;
    }

    public Float getEmpty40Weight() {
        for (DefaultSetting setting : defaultSettings) {
            if (setting.getShippingLineName().equals(getCurrentPortCall().getShippingLineName()))
                return setting.getEmpty40Weight();
        }
        return null;
    }

    public List<String> getOperatorSpeedDial() {
        for (DefaultSetting setting : defaultSettings) {
            if (setting.getShippingLineName().equals(getCurrentPortCall().getShippingLineName()))
                return setting.getOperatorList();
        }
        return new ArrayList<>();
    }

    public List<String> getFullDischargeDeliverySpeedDial() {
        for (DefaultSetting setting : defaultSettings) {
            if (setting.getShippingLineName().equals(getCurrentPortCall().getShippingLineName()))
                return setting.getFullDischargeDeliveryList();
        }
        return new ArrayList<>();
    }

    public List<String> getEmptyDischargeDeliverySpeedDial() {
        for (DefaultSetting setting : defaultSettings) {
            if (setting.getShippingLineName().equals(getCurrentPortCall().getShippingLineName()))
                return setting.getEmptyDischargeDeliveryList();
        }
        return new ArrayList<>();
    }

    /**
     * null gives an empty list, true the empty-container list and false the full-container list.
     * For example, passing false returns the matching setting's full discharge delivery list.
     */
    public List<String> getDischargeDeliverySpeedDial(Boolean isEmpty) {
        if (isEmpty == null) {
            return new ArrayList<>();
        } else {
            return isEmpty ? getEmptyDischargeDeliverySpeedDial() : getFullDischargeDeliverySpeedDial();
        }
    }

    public ArrayList<String> getSlotSpeedDial() {
        // A new empty list stands in while slotSpeedDial is null.
        return slotSpeedDial != null ? slotSpeedDial : new ArrayList<String>();
    }

    public List<Crane> getCranes() {
        return getCurrentPortCall().getAssignedCranes();
    }

    /**
     * Collects the code of each crane assigned to the current port call, in the order
     * getAssignedCranes returns them.
     */
    public ArrayList<String> getCraneSpeedDial() {
        ArrayList<String> craneSpeedDial = new ArrayList<>();
        for (Crane crane : getInstance().getCranes()) {
            craneSpeedDial.add(crane.getCode());
        }
        return craneSpeedDial;
    }

    private void setFullSpeedDial() {
        fullSpeedDial = new ArrayList<>();
        fullSpeedDial.add("FULL");
        fullSpeedDial.add("EMPTY");
    }

    /**
     * Built once, lazily, with the two entries FULL and EMPTY. Later calls return that same list
     * object, so changes a caller makes to it persist.
     */
    public ArrayList<String> getFullSpeedDial() {
        if (fullSpeedDial == null) {
            setFullSpeedDial();
        }
        return fullSpeedDial;
    }

    public void setStowageLocationsSpeedDial(List<TwinBayLocation> locations) {
        this.stowageLocationsSpeedDial = locations;
    }

    /**
     * stowageLocationsSpeedDial starts null and becomes an empty list after Init, or the given
     * list after setStowageLocationsSpeedDial; it is passed to StowageHelper as it stands.
     */
    public ArrayList<String> getStowageBaysSpeedDial() {
        return StowageHelper.getStowageBays(stowageLocationsSpeedDial);
    }

    public ArrayList<String> getStowageSlotsSpeedDial(Integer bay) {
        return StowageHelper.getStowageSlots(bay, stowageLocationsSpeedDial);
    }

    public SyncState getSyncStatus() {
        return this.syncStatus;
    }

    public void setSyncStatus(SyncState status) {
        this.syncStatus = status;
    }

    public boolean getIsFullSyncInProgress() {
        return this.isFullSyncInProgress;
    }

    public void setIsFullSyncInProgress(boolean inProgress) {
        this.isFullSyncInProgress = inProgress;
    }

    public boolean getSyncAllowed() {
        return this.isSyncAllowed;
    }

    public void setSyncAllowed(boolean allow) {
        this.isSyncAllowed = allow;
    }

    /**
     * True only while the status is not_synced, which is also the initial value, so a fresh
     * context reports that a sync is needed.
     */
    public boolean isSyncNeeded() {
        return syncStatus == SyncState.not_synced;
    }

    /**
     * Returns the live list, so a caller's changes alter the queued vessel models directly.
     */
    public ArrayList<VesselModel> getVesselModelSyncList() {
        return vesselModelSyncList;
    }

    public DeckTypeEnum getCurrentDeck() {
        return currentCoordinate.getDeckType();
    }

    public Integer getCurrentBay() {
        return currentCoordinate.getBay();
    }

    public void setCurrentCoordinate(ContainerCoordinate containerCoordinate) {
        this.currentCoordinate = containerCoordinate;
    }

    public Boolean getAreCardsEnabled() {
        return areCardsEnabled;
    }

    public void setAreCardsEnabled(Boolean areCardsEnabled) {
        this.areCardsEnabled = areCardsEnabled;
    }

    public Boolean getIsConfirmButtonEnabled() {
        return isConfirmButtonEnabled;
    }

    public void setIsConfirmButtonEnabled(Boolean confirmButtonEnabled) {
        isConfirmButtonEnabled = confirmButtonEnabled;
    }

    public Boolean getContainerNumberCardEnabled() {
        return isContainerNumberCardEnabled;
    }

    public void setContainerNumberCardEnabled(Boolean containerNumberCardEnabled) {
        isContainerNumberCardEnabled = containerNumberCardEnabled;
    }

    public void setGPSReceiveNeeded(Boolean GPSReceiveNeeded) {
        this.isGPSReceiveNeeded = GPSReceiveNeeded;
    }

    public Boolean getGPSReceiveNeeded() {
        return isGPSReceiveNeeded;
    }

    public OperationType getOperationType() {
        return operationType;
    }

    public void setOperationType(OperationType operationType) {
        this.operationType = operationType;
    }
}
