package arl.terminal.craneexecutor.common;

import arl.terminal.craneexecutor.common.enums.MoveSearchEnum;
import arl.terminal.craneexecutor.common.service.EmptyInventoryService;
import arl.terminal.craneexecutor.common.service.VesselBayJobService;
import arl.terminal.craneexecutor.models.EmptyInventory;
import arl.terminal.craneexecutor.models.helpers.VesselBayJobInstructionComparator;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstruction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Container Search Helper provides methods to find needed moves and containers by search request or id
 */
public class ContainerSearchHelper {

    private String portCallId;

    /**
     * Every lookup made by this helper is scoped to the port call id given here.
     */
    public ContainerSearchHelper(String portCallId) {
        this.portCallId = portCallId;
    }

    /**
     * Provides search list of moves containers, ignores empty/helpful containers ( to get no empty inventory numbers)
     *
     * @param containerNumber
     * @return list of containers with same search and a non-empty container number
     */
    public List<VesselBayJobInstruction> findAllContainersDistinctWithoutEmptyNumbers(String containerNumber) {
        // A null container number returns a new empty list and no lookup is made.
        if (containerNumber == null) {
            return new ArrayList<VesselBayJobInstruction>();
        } else {
            // ALL joins the planned, confirmed and on-board results and then passes them through
            // replaceWithLastContainers.
            List<VesselBayJobInstruction> allFoundContainers = findContainers(containerNumber, MoveSearchEnum.ALL);
            List<VesselBayJobInstruction> distinctNotEmptyContainers = new ArrayList<VesselBayJobInstruction>();
            for (VesselBayJobInstruction container : allFoundContainers) {
                // Only entries whose container number is an empty string are dropped; the
                // remaining order is kept.
                if (!container.getContainer().getContainerNumber().isEmpty()){
                    distinctNotEmptyContainers.add(container);
                }
            }
            return distinctNotEmptyContainers;
        }
    }

    /**
     * Provides search list of containers to edit or delete
     *
     * @param containerNumber
     * @return sorted search list - planned, assigned for confirmation and on board
     */
    public List<VesselBayJobInstruction> findContainersForEditOrDelete(String containerNumber) {
        if (containerNumber == null) {
            return new ArrayList<VesselBayJobInstruction>();
        }
        // EDIT_DELETE joins the same three sources but skips replaceWithLastContainers, so each
        // source's entries are kept as returned.
        List<VesselBayJobInstruction> allSearchedList = findContainers(containerNumber, MoveSearchEnum.EDIT_DELETE);
        List<VesselBayJobInstruction> distinctNotEmptyContainers = new ArrayList<VesselBayJobInstruction>();
        //skip moves without a container number
        for (VesselBayJobInstruction container : allSearchedList) {
            if (!container.getContainer().getContainerNumber().isEmpty()){
                distinctNotEmptyContainers.add(container);
            }
        }
        // Sorting happens after filtering, so the comparator only sees entries that have a
        // container number.
        Collections.sort(distinctNotEmptyContainers, VesselBayJobInstructionComparator.get());
        return distinctNotEmptyContainers;

    }

    /**
     * Provides search list of moves to assign for update of container data
     *
     * @param id
     * @return  empty list or instructions found by search id
     */
    public List<VesselBayJobInstruction> findContainersById(String id) {
        // The result holds at most one instruction; a null id or no match gives an empty list.
        List<VesselBayJobInstruction> containers = new ArrayList<VesselBayJobInstruction>();
        if (id != null) {
            VesselBayJobInstruction container = VesselBayJobService.findContainerById(portCallId, id);
            if (container != null) {
                containers.add(container);
            }
        }
        return containers;
    }

    /**
     * Provides search list of moves to assign for update of container data
     *
     * @param id
     * @return  empty list or instructions found by search move id
     */
    public List<VesselBayJobInstruction> findContainersByMoveId(String id) {
        List<VesselBayJobInstruction> containers = new ArrayList<VesselBayJobInstruction>();
        if (id != null) {
            VesselBayJobInstruction container = VesselBayJobService.findContainerByMoveId(portCallId, id);
            if (container != null) {
                containers.add(container);
            }
        }
        return containers;
    }

    /**
     * Provides planned by vessel plan moves to discharge
     * requires for not shifted yet list
     *
     * @param containerNumber
     * @return search list
     */
    public List<VesselBayJobInstruction> findPlannedDischargeContainers(String containerNumber) {
        // DISCHARGE_PLANNED asks for shifted replacement, unlike the planned part of
        // DISCHARGE_ALL.
        return containerNumber == null ? new ArrayList<VesselBayJobInstruction>() : findContainers(containerNumber, MoveSearchEnum.DISCHARGE_PLANNED);
    }

    /**
     * Provides container moves assigned for confirmation to discharge
     *
     * @param containerNumber
     * @return search list
     */
    public List<VesselBayJobInstruction> findConfirmDischargeContainers(String containerNumber) {
        return containerNumber == null ? new ArrayList<VesselBayJobInstruction>() : findContainers(containerNumber, MoveSearchEnum.DISCHARGE_CONFIRM);
    }

    /**
     * Provides container moves - planned, assigned for confirmation to discharge but not shifted version by vessel plan
     *
     * @param containerNumber
     * @return search list
     */
    public List<VesselBayJobInstruction> findAllDischargeContainers(String containerNumber) {
        // Combines planned discharge moves without shifted replacement, the last confirmed moves
        // not yet discharged and on-board moves not deleted, then applies
        // replaceWithLastContainers.
        return  containerNumber == null ? new ArrayList<VesselBayJobInstruction>() : findContainers(containerNumber, MoveSearchEnum.DISCHARGE_ALL);
    }

    /**
     * Provides container moves planned to load
     *
     * @param containerNumber
     * @return search list
     */
    public List<VesselBayJobInstruction> findPlannedLoadContainers(String containerNumber) {
        return containerNumber == null ? new ArrayList<VesselBayJobInstruction>() : findContainers(containerNumber, MoveSearchEnum.LOAD_PLANNED);
    }

    /**
     * Provides empty inventory entries matching the container number
     *
     * @param containerNumber
     * @return
     *
     * List - empty inventory
     */
    public List<EmptyInventory> findContainersInEmptyInventory(String containerNumber) {
        return containerNumber == null ? new ArrayList<EmptyInventory>() : EmptyInventoryService.getByContainerNumber(portCallId, containerNumber);
    }


    /**
     * Provides search list of instructions by instruction id
     *
     * @param vesselBayJobInstructionId
     * @return
     *
     * List of instructions with id matched vesselBayInstructionId
     */
    public List<VesselBayJobInstruction> findInstructions(Long vesselBayJobInstructionId) {
        // The id is passed on unchecked, with no null guard as the other finders have.
        return  VesselBayJobService.getById(vesselBayJobInstructionId);
    }

    /**
     * Provides search moves list of containers  by search request and desired type of search move
     *
     * @param containerNumber
     * @param moveSearchType
     * @return search list
     */
    private List<VesselBayJobInstruction> findContainers(String containerNumber, MoveSearchEnum moveSearchType) {
        // Composite searches add results in the order planned, confirmed, on-board, and that is
        // the order seen by replaceWithLastContainers.
        List<VesselBayJobInstruction> findContainers = new ArrayList<VesselBayJobInstruction>();
        // There is no default branch; a search type not listed returns the initial empty list.
        switch (moveSearchType) {
            case ALL:
            case DISCHARGE_ALL:
            case EDIT_DELETE: {
                findContainers.addAll(findContainersInPlannedList(containerNumber, moveSearchType, false));
                findContainers.addAll(findContainersInConfirmedList(containerNumber, moveSearchType));
                findContainers.addAll(findReadyOnBoardContainers(containerNumber, moveSearchType));
                // Only ALL and DISCHARGE_ALL reach this replacement.
                if (moveSearchType != MoveSearchEnum.EDIT_DELETE) {
                    findContainers = VesselBayJobService.replaceWithLastContainers(findContainers);
                }
                break;
            }
            case DISCHARGE_PLANNED: {
                findContainers = findContainersInPlannedList(containerNumber, moveSearchType, true);
                break;
            }
            case DISCHARGE_CONFIRM: {
                findContainers = findContainersInConfirmedList(containerNumber, moveSearchType);
                break;
            }
            case LOAD_PLANNED: {
                findContainers = findContainersInPlannedList(containerNumber, moveSearchType, true);
                break;
            }
            case CONTAINER_ON_BOARD: {
                findContainers = findReadyOnBoardContainers(containerNumber, moveSearchType);
                break;
            }
            case PLANNED_LOAD_EMPTY: {
                findContainers = findContainersInPlannedList(containerNumber, moveSearchType, true);
                break;
            }
        }
        return findContainers;
    }

    /**
     * Types with no on-board source get an empty list, so composite searches can always add the
     * result.
     */
    private List<VesselBayJobInstruction> findReadyOnBoardContainers(String containerNumber, MoveSearchEnum moveSearchType) {
        List<VesselBayJobInstruction> onBoardContainers;
        switch (moveSearchType) {
            case ALL:
            case EDIT_DELETE: {
                onBoardContainers = VesselBayJobService.findOnBoardContainersByContainerNumber(portCallId, containerNumber);
                break;
            }
            case CONTAINER_ON_BOARD:
            case DISCHARGE_ALL: {
                onBoardContainers = VesselBayJobService.findOnBoardNotDeletedListByContainerNumber(portCallId, containerNumber);
                break;
            }
            default: {
                onBoardContainers = new ArrayList<VesselBayJobInstruction>();
                break;
            }
        }
        return onBoardContainers;
    }

    /**
     * Types with no confirmed source get an empty list rather than null.
     */
    private List<VesselBayJobInstruction> findContainersInConfirmedList(String containerNumber, MoveSearchEnum moveSearchType) {
        List<VesselBayJobInstruction> confirmedContainers;
        switch (moveSearchType) {
            case ALL:
            case EDIT_DELETE: {
                confirmedContainers = VesselBayJobService.findConfirmContainersByContainerNumber(portCallId, containerNumber);
                break;
            }
            case DISCHARGE_ALL: {
                confirmedContainers = VesselBayJobService.findLastConfirmNotDischargedContainersByContainerNumber(portCallId, containerNumber);
                break;
            }
            case DISCHARGE_CONFIRM: {
                confirmedContainers = VesselBayJobService.findDischargedConfirmedContainersByContainerNumber(portCallId, containerNumber);
                break;
            }
            default: {
                confirmedContainers = new ArrayList<VesselBayJobInstruction>();
                break;
            }
        }
        return confirmedContainers;
    }


    /**
     * The shift flag only affects the discharge branch; the load and empty-load branches ignore
     * it.
     */
    private List<VesselBayJobInstruction> findContainersInPlannedList(String containerNumber, MoveSearchEnum moveSearchType, boolean isReplaceWithShiftNeeded) {
        List<VesselBayJobInstruction> plannedContainers;
        switch (moveSearchType) {
            case ALL:
            case EDIT_DELETE: {
                plannedContainers = VesselBayJobService.findPlannedMovesByContainerNumber(portCallId, containerNumber);
                break;
            }
            case DISCHARGE_ALL:
            case DISCHARGE_PLANNED:{
                plannedContainers = VesselBayJobService.getPlannedDischargeMovesByContainerNumber(portCallId, containerNumber);
                if (isReplaceWithShiftNeeded){
                    plannedContainers = VesselBayJobService.replaceWithShiftedContainers(portCallId, plannedContainers);
                }
                break;
            }
            case LOAD_PLANNED: {
                plannedContainers = VesselBayJobService.getPlannedLoadMovesByContainerNumber(portCallId, containerNumber);
                break;
            }
            case PLANNED_LOAD_EMPTY: {
               plannedContainers = VesselBayJobService.getPlannedEmptyLoadMovesByContainerNumber(portCallId, containerNumber);
                break;
            }
            default: {
                plannedContainers = new ArrayList<VesselBayJobInstruction>();
                break;
            }
        }
        return plannedContainers;
    }

}
