/*
 * Static service layer between callers and the vessel bay job tables, scoped by a port call id.
 * update flattens a received VesselBayJob's planned, confirmed, on-board and stowage lists into
 * one instruction list and syncs it, then syncs the vessel structure. The getters pick a move,
 * instruction or container by trying identifiers in a fixed priority order and delegating to the
 * matching table. Many finders catch every exception, log it and return an empty list, null or
 * false, so failure looks like "nothing found"; the rest declare throws Exception and pass errors
 * up. Position queries first expand a bay into its paired logical bays through
 * getLogicalBaysForCurrentBay.
 */
package arl.terminal.craneexecutor.common.service;

import arl.terminal.craneexecutor.common.GUID;
import arl.terminal.craneexecutor.db.CraneTable;
import arl.terminal.craneexecutor.db.vesselBayJob.ConfirmedMovesTable;
import arl.terminal.craneexecutor.db.vesselBayJob.OnBoardContainersTable;
import arl.terminal.craneexecutor.db.vesselBayJob.PlannedMovesTable;
import arl.terminal.craneexecutor.db.vesselBayJob.StowageTable;
import arl.terminal.craneexecutor.db.vesselBayJob.VesselBayJobInstructionTable;
import arl.terminal.craneexecutor.db.vesselBayJob.VesselStructureTable;
import arl.terminal.craneexecutor.models.Crane;
import arl.terminal.craneexecutor.models.MoveTypeEnum;
import arl.terminal.craneexecutor.models.WorkInstructionViewModel;
import arl.terminal.craneexecutor.models.container.ContainerCoordinate;
import arl.terminal.craneexecutor.models.helpers.VesselBayJobInstructionComparator;
import arl.terminal.craneexecutor.models.vessel.ContainerConverter;
import arl.terminal.craneexecutor.models.vessel.VesselBayJob;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstruction;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstructionType;
import arl.terminal.craneexecutor.models.vessel.VesselStructure;
import arl.terminal.craneexecutor.utils.InstructionsGrouper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no instance state: every member is static and all persistence goes through the static
 * table classes, so the class is used without being instantiated.
 */
public class VesselBayJobService {

    private static final Logger logger = LoggerFactory.getLogger(VesselBayJobService.class);

    /**
     * Returns true only if all four conversions and both syncs finish; any exception is logged and
     * yields false. If the structure sync fails after the instruction sync, this method does not
     * undo the instruction sync.
     */
    public static boolean update(VesselBayJob vesselBayJob, String portCallId) {
        try {
            List<VesselBayJobInstruction> vesselBayJobInstructions =
                    ContainerConverter.transformPlannedToVesselBayJobInstruction(vesselBayJob.plannedWorkList, portCallId);
            // addAll needs the list returned by the planned conversion to be modifiable; otherwise
            // the exception is caught and update returns false.
            vesselBayJobInstructions.addAll(
                ContainerConverter.transformConfirmedToVesselBayJobInstruction(vesselBayJob.confirmedWorkList, portCallId)
            );
            vesselBayJobInstructions.addAll(
                ContainerConverter.transformOnBoardToVesselBayJobInstruction(vesselBayJob.onBoardList, portCallId)
            );
            vesselBayJobInstructions.addAll(
                ContainerConverter.transformStowageToVesselBayJobInstruction(vesselBayJob.stowagePlanList, portCallId)
            );
            // All four instruction kinds go to the table in one call, in the order planned,
            // confirmed, on-board, stowage, and both syncs are limited to this port call.
            VesselBayJobInstructionTable.syncWith(vesselBayJobInstructions, portCallId);
            VesselStructureTable.syncWith(vesselBayJob.vesselBay, portCallId);
        } catch (Exception ex) {
            logger.error("Error in update:", ex);
            return false;
        }
        return true;
    }

    /**
     * Returns a list even though it looks up a single id; no exception handling, unlike most
     * finders here.
     */
    public static List<VesselBayJobInstruction> getById(Long vesselBayJobInstructionId) {
        return VesselBayJobInstructionTable.getById(vesselBayJobInstructionId);
    }

    /**
     * Tries the move id first and uses the container id only when the move id is null or empty; if
     * both are empty the result is null. getContainer() is only dereferenced on that fallback
     * path, so it must be non-null when there is no move id. Example: moveId empty and container
     * id set means the on-board lookup by container id is used.
     */
    public static VesselBayJobInstruction getContainerForMove(WorkInstructionViewModel workInstructionViewModel, String portCallId)
            throws Exception {
        return !GUID.isNullOrEmpty(workInstructionViewModel.getMoveId())
                ? VesselBayJobInstructionTable.getFirstOrDefaultByMoveIdInOnBoardWI(workInstructionViewModel.getMoveId(), portCallId)
                : !GUID.isNullOrEmpty(workInstructionViewModel.getContainer().getId())
                        ? VesselBayJobInstructionTable.getFirstOrDefaultByContainerIdInOnBoardWI(workInstructionViewModel.getContainer().getId(), portCallId)
                        : null;
    }

    /**
     * Picks the source table from the move type. An on-board move with a container id reads the
     * on-board table. A discharge with an instruction id that is not yet confirmed reads the
     * unconfirmed planned move. Anything else with a move id reads the confirmed moves, and
     * otherwise the result is null. Example: a DISCHARGE already confirmed and carrying a move id
     * skips the planned branch and comes from ConfirmedMovesTable.
     */
    public static VesselBayJobInstruction getMoveForEdit(WorkInstructionViewModel workInstructionViewModel, String portCallId)
            throws Exception {
        return workInstructionViewModel.getMoveType() == MoveTypeEnum.VESSEL_CONTAINER_ON_BOARD
                && !GUID.isNullOrEmpty(workInstructionViewModel.getContainer().getId())
                ? OnBoardContainersTable.getFirstOrDefaultByContainerId(workInstructionViewModel.getContainer().getId(), portCallId)
                : workInstructionViewModel.getMoveType() == MoveTypeEnum.DISCHARGE
                        && !GUID.isNullOrEmpty(workInstructionViewModel.getInstructionId())
                        && !workInstructionViewModel.getIsConfirmed()
                                ? PlannedMovesTable.getNotConfirmedFirstOrDefaultByInstructionId(workInstructionViewModel.getInstructionId(), portCallId)
                                : !GUID.isNullOrEmpty(workInstructionViewModel.getMoveId())
                                        ? ConfirmedMovesTable.getFirstOrDefaultByMoveId(workInstructionViewModel.getMoveId(), portCallId)
                                        : null;
    }

    /**
     * Always reads confirmed moves by move id; the id is passed through without an emptiness
     * check.
     */
    public static VesselBayJobInstruction getMoveForDelete(WorkInstructionViewModel workInstructionViewModel, String portCallId)
            throws Exception {
        return ConfirmedMovesTable.getFirstOrDefaultByMoveId(workInstructionViewModel.getMoveId(), portCallId);
    }

    /**
     * Priority is instruction id, then move id, then container id, and all three look only among
     * on-board work instructions; null when none is set.
     */
    public static VesselBayJobInstruction getInstructionForUnplannedDischarge(WorkInstructionViewModel workInstructionViewModel, String portCallId)
            throws Exception {
        return !GUID.isNullOrEmpty(workInstructionViewModel.getInstructionId())
                ? VesselBayJobInstructionTable.getFirstOrDefaultByInstructionIdOnBoardWI(workInstructionViewModel.getInstructionId(), portCallId)
                : !GUID.isNullOrEmpty(workInstructionViewModel.getMoveId())
                        ? VesselBayJobInstructionTable.getFirstOrDefaultByMoveIdInOnBoardWI(workInstructionViewModel.getMoveId(), portCallId)
                        : !GUID.isNullOrEmpty(workInstructionViewModel.getContainer().getId())
                                ? VesselBayJobInstructionTable.getFirstOrDefaultByContainerIdInOnBoardWI(workInstructionViewModel.getContainer().getId(), portCallId)
                                : null;
    }

    /**
     * A crane not found for the server crane id does not stop the insert: the instruction is
     * stored with a null crane id. Returns the same object passed to add, or null if lookup,
     * construction or insert throws.
     */
    public static VesselBayJobInstruction addConfirmedWorkInstruction(WorkInstructionViewModel workInstructionViewModel, String portCallId) {
        try {
            Crane crane = CraneTable.getCrane(workInstructionViewModel.getServerCraneId(), portCallId);
            VesselBayJobInstruction instruction = new VesselBayJobInstruction(workInstructionViewModel, crane == null ? null : crane.getId(), portCallId, VesselBayJobInstructionType.CONFIRMED);
            VesselBayJobInstructionTable.add(instruction);
            return instruction;
        } catch (Exception ex) {
            logger.error("Error in addConfirmedWorkInstruction:", ex);
            return null;
        }
    }

    /**
     * Errors are only logged, so callers get no signal that the update failed.
     */
    public static void updateVesselBayJobInstruction(VesselBayJobInstruction instruction) {
        try {
            VesselBayJobInstructionTable.update(instruction);
        } catch (Exception ex) {
            logger.error("Error in updateVesselBayJobInstruction:", ex);
        }
    }

    /**
     * Returns on-board instructions in the location's stack across all logical bays paired with
     * its bay. The bay expansion runs outside the try, so an exception from the paired-bay lookup
     * reaches the caller; only the table query falls back to an empty list.
     */
    public static List<VesselBayJobInstruction> findContainerListInStackForEvenAndOdd(ContainerCoordinate location, String portCallId) {
        List<VesselBayJobInstruction> result;
        // get bays to check
        List<Integer> baysToCheck = getLogicalBaysForLocation(location);

        try {
            result = VesselBayJobInstructionTable.getOnBoardWIList(portCallId, baysToCheck, location.getStack());
        } catch (Exception ex) {
            logger.error("Error in findContainerListInStackForEvenAndOdd:", ex);
            result = new ArrayList<>();
        }
        return result;
    }

    /**
     * Narrows the stack result to the requested slot. Example: location bay 5, stack 2, slot 4
     * with bay 5 paired gives bays 5 and 6, stack 2, and keeps only slot 4 entries.
     */
    public static List<VesselBayJobInstruction> findContainerListByLocationForEvenAndOdd(ContainerCoordinate location, String portCallId) {
        List<VesselBayJobInstruction> containerListInStackForEvenAndOdd = findContainerListInStackForEvenAndOdd(location, portCallId);
        List<VesselBayJobInstruction> result = new ArrayList<>();
        for (VesselBayJobInstruction onBoardContainer : containerListInStackForEvenAndOdd) {
            boolean isSlotSame = onBoardContainer.getContainer().getLocation().getSlot().equals(location.getSlot());
            if (isSlotSame) {
                result.add(onBoardContainer);
            }
        }
        return result;
    }

    /**
     * False both when no vessel structure is stored for the port call and when the lookup fails;
     * the two cases are only told apart in the log.
     */
    public static boolean isExecutionSnapshotExists(String portCallId) {
        boolean exists = false;
        try {
            if (VesselStructureTable.getByPortCallId(portCallId) != null) {
                exists = true;
            }
        } catch (Exception ex) {
            logger.error("Error in isExecutionSnapshotExists:", ex);
        }
        return exists;
    }

    /**
     * Null when no structure exists for the port call or the lookup throws.
     */
    public static String getCurrentPort(String portCallId) {
        String currentPort = null;
        try {
            VesselStructure vesselStructure = VesselStructureTable.getByPortCallId(portCallId);
            if (vesselStructure != null) {
                currentPort = vesselStructure.getCurrentPort();
            }
        } catch (Exception ex) {
            logger.error("Error in getCurrentPort:", ex);
        }
        return currentPort;
    }

    /**
     * Confirmed moves for a container number; an empty list on failure.
     */
    public static List<VesselBayJobInstruction> findConfirmContainersByContainerNumber(String portCallId, String containerNumber) {
        List<VesselBayJobInstruction> byContainerNumber;
        try {
            byContainerNumber = ConfirmedMovesTable.getByContainerNumber(portCallId, containerNumber);
        } catch (Exception ex) {
            logger.error("Error in findConfirmContainersByContainerNumber:", ex);
            byContainerNumber = new ArrayList<>();
        }
        return byContainerNumber;
    }

    public static VesselBayJobInstruction getLastMove(String portCallId, String clientContainerId) throws Exception {
        return ConfirmedMovesTable.findLastMove(portCallId, clientContainerId);
    }

    public static VesselBayJobInstruction getLastMoveByContainerNumber(String portCallId, String containerNumber) throws Exception {
        return ConfirmedMovesTable.findLastMoveByContainerNumber(portCallId, containerNumber);
    }

    /**
     * Same empty-list fallback as the other finders, so a failed query reads as "no such
     * container".
     */
    public static List<VesselBayJobInstruction> findLastConfirmNotDischargedContainersByContainerNumber(String portCallId, String containerNumber) {
        List<VesselBayJobInstruction> nonDischargeLastMovesByContainerNumber;
        try {
            nonDischargeLastMovesByContainerNumber = ConfirmedMovesTable.getNonDischargeLastMovesByContainerNumber(portCallId, containerNumber);
        } catch (Exception ex) {
            logger.error("Error in findLastConfirmNotDischargedContainersByContainerNumber:", ex);
            nonDischargeLastMovesByContainerNumber = new ArrayList<>();
        }
        return nonDischargeLastMovesByContainerNumber;
    }

    public static List<VesselBayJobInstruction> findDischargedConfirmedContainersByContainerNumber(String portCallId, String containerNumber) {
        List<VesselBayJobInstruction> dischargedByContainerNumber;
        try {
            dischargedByContainerNumber = ConfirmedMovesTable.getDischargedByContainerNumber(portCallId, containerNumber);
        } catch (Exception ex) {
            logger.error("Error in findDischargedConfirmedContainersByContainerNumber:", ex);
            dischargedByContainerNumber = new ArrayList<>();
        }
        return dischargedByContainerNumber;
    }

    /**
     * True when at least one discharge last move sits at the same stack and slot in any logical
     * bay paired with the location's bay. As in the stack finder, the bay expansion is outside the
     * try.
     */
    public static boolean doesDischargedContainersInSlotExist(ContainerCoordinate location, String portCallId) {
        boolean exists = false;
        List<Integer> baysToCheck = getLogicalBaysForLocation(location);
        try {
            if (!ConfirmedMovesTable.getDischargeLastMovesByPosition(portCallId, baysToCheck, location.getStack(), location.getSlot()).isEmpty()) {
                exists = true;
            }
        } catch (Exception ex) {
            logger.error("Error in doesDischargedContainersInSlotExist:", ex);
        }
        return exists;
    }

    /**
     * Sorts the given list in place with the shared comparator and returns its first element, so
     * "latest" means whatever that comparator orders first. The list must be non-empty, and the
     * caller sees its new order.
     */
    private static VesselBayJobInstruction getLatest(List<VesselBayJobInstruction> instructions) {
        Collections.sort(instructions, VesselBayJobInstructionComparator.get());
        return instructions.get(0);
    }

    /**
     * Groups hits per client container id, then replaces each group with the container's last
     * confirmed shift move when one exists; otherwise the group is kept as is. Example: three hits
     * for one container plus one shift move found gives that single shift move in the result.
     * Output order follows HashMap iteration, not input order.
     */
    public static ArrayList<VesselBayJobInstruction> replaceWithShiftedContainers(String portCallId, List<VesselBayJobInstruction> searchResultList) {
        ArrayList<VesselBayJobInstruction> result = new ArrayList<>();
        HashMap<String, List<VesselBayJobInstruction>> groupedInstructions = InstructionsGrouper.groupInstructionsByClientContainerId(searchResultList);
        Iterator<Map.Entry<String, List<VesselBayJobInstruction>>> it = groupedInstructions.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, List<VesselBayJobInstruction>> pair = it.next();
            List<VesselBayJobInstruction> instructionsForContainer = pair.getValue();
            List<VesselBayJobInstruction> list = null;
            // The first entry of the group decides the key: client container id when present,
            // otherwise the container number.
            if (instructionsForContainer.get(0).getContainer().getClientContainerId() != null) {
                list = VesselBayJobService.findConfirmedShiftedMoveForDischargeToPort(portCallId,
                    instructionsForContainer.isEmpty() ? null : instructionsForContainer.get(0).getContainer().getClientContainerId());
            } else {
                list = VesselBayJobService.findConfirmedShiftedMoveForDischargeToPortByContainerNumber(portCallId,
                    instructionsForContainer.isEmpty() ? null : instructionsForContainer.get(0).getContainer().getContainerNumber());
            }
            // The shift lookups return null for an empty key or on failure and may return an empty
            // list, so both cases are checked before replacing.
            if (list != null && !list.isEmpty()) {
                instructionsForContainer = list;
            }
            result.addAll(instructionsForContainer);
            // Removing through the iterator drains the local grouping map as it is consumed; the
            // result list is unaffected.
            it.remove();
        }
        return result;
    }

    /**
     * Keeps one instruction per client container id: a single entry as is, otherwise the first
     * after getLatest sorts the group. Order again follows HashMap iteration.
     */
    public static ArrayList<VesselBayJobInstruction> replaceWithLastContainers(List<VesselBayJobInstruction> searchResultList) {
        ArrayList<VesselBayJobInstruction> result = new ArrayList<>();
        HashMap<String, List<VesselBayJobInstruction>> groupedInstructions = InstructionsGrouper.groupInstructionsByClientContainerId(searchResultList);
        Iterator<Map.Entry<String, List<VesselBayJobInstruction>>> it = groupedInstructions.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, List<VesselBayJobInstruction>> pair = it.next();
            result.add(pair.getValue().size() > 1 ? VesselBayJobService.getLatest(pair.getValue()) : pair.getValue().get(0));
            it.remove();
        }
        return result;
    }

    /**
     * Pass-through to confirmed moves by container id and action time; exceptions propagate.
     */
    public static VesselBayJobInstruction getConfirmedInstruction(String containerId, Date actionTime, String portCallId)
            throws Exception {
        return ConfirmedMovesTable.getFirstOrDefaultConfirmedInstruction(containerId, actionTime, portCallId);
    }

    /**
     * A failed query yields false, the same answer as "no planned moves of this type".
     */
    public static boolean arePlannedMovesExist(String portCallId, MoveTypeEnum currentMoveType) {
        boolean arePlannedContainersExist;
        try {
            arePlannedContainersExist = PlannedMovesTable.arePlannedContainersExist(portCallId, currentMoveType);
        } catch (Exception ex) {
            logger.error("Error in arePlannedMovesExist:", ex);
            arePlannedContainersExist = false;
        }
        return arePlannedContainersExist;
    }

    /**
     * Planned load moves for a container number; an empty list when the query throws.
     */
    public static List<VesselBayJobInstruction> getPlannedLoadMovesByContainerNumber(String portCallId, String containerNumber) {
        List<VesselBayJobInstruction> notDeletedLoadMoves;
        try {
            notDeletedLoadMoves = PlannedMovesTable.getNotDeletedLoadMoves(portCallId, containerNumber);
        } catch (Exception ex) {
            logger.error("Error in getPlannedLoadMovesByContainerNumber:", ex);
            notDeletedLoadMoves = new ArrayList<>();
        }
        return notDeletedLoadMoves;
    }

    public static VesselBayJobInstruction getPlannedInstructionByInstructionId(String instructionId, String portCallId)
            throws Exception {
        // Unlike the next method, this lookup has no "not confirmed" restriction in the table call
        // it uses.
        return PlannedMovesTable.getFirstOrDefaultByInstructionId(instructionId, portCallId);
    }

    public static VesselBayJobInstruction getNotConfirmedPlannedInstructionByInstructionId(String instructionId, String portCallId)
            throws Exception {
        return PlannedMovesTable.getNotConfirmedFirstOrDefaultByInstructionId(instructionId, portCallId);
    }

    /**
     * Same pattern as the load-move lookup, using the empty-load query.
     */
    public static List<VesselBayJobInstruction> getPlannedEmptyLoadMovesByContainerNumber(String portCallId, String containerNumber) {
        List<VesselBayJobInstruction> notDeletedEmptyLoadMoves;
        try {
            notDeletedEmptyLoadMoves = PlannedMovesTable.getNotDeletedEmptyLoadMoves(portCallId, containerNumber);
        } catch (Exception ex) {
            logger.error("Error in getPlannedEmptyLoadMovesByContainerNumber:", ex);
            notDeletedEmptyLoadMoves = new ArrayList<>();
        }
        return notDeletedEmptyLoadMoves;
    }

    /**
     * Planned discharge moves; an empty list when the query throws.
     */
    public static List<VesselBayJobInstruction> getPlannedDischargeMovesByContainerNumber(String portCallId, String containerNumber) {
        List<VesselBayJobInstruction> dischargeMoves;
        try {
            dischargeMoves = PlannedMovesTable.getDischargeMoves(portCallId, containerNumber);
        } catch (Exception ex) {
            logger.error("Error in getPlannedDischargeMovesByContainerNumber:", ex);
            dischargeMoves = new ArrayList<>();
        }
        return dischargeMoves;
    }

    public static List<VesselBayJobInstruction> findPlannedMovesByContainerNumber(String portCallId, String containerNumber) {
        List<VesselBayJobInstruction> byContainerNumber;
        try {
            byContainerNumber = PlannedMovesTable.getByContainerNumber(portCallId, containerNumber);
        } catch (Exception ex) {
            logger.error("Error in findPlannedMovesByContainerNumber:", ex);
            byContainerNumber = new ArrayList<>();
        }
        return byContainerNumber;
    }

    /**
     * Looks up through the table's container-id lookup, the same call getMoveForEdit uses for
     * on-board moves.
     */
    public static VesselBayJobInstruction getOnBoardByClientContainerId(String containerId, String portCallId) throws Exception {
        return OnBoardContainersTable.getFirstOrDefaultByContainerId(containerId, portCallId);
    }

    /**
     * Despite the name, this calls the table's server-container-id lookup, not the lookup used by
     * getOnBoardByClientContainerId.
     */
    public static VesselBayJobInstruction getOnBoardByContainerId(String containerId, String portCallId) throws Exception {
        return OnBoardContainersTable.getFirstOrDefaultByServerContainerId(containerId, portCallId);
    }

    public static List<VesselBayJobInstruction> findOnBoardContainersByContainerNumber(String portCallId, String containerNumber) {
        List<VesselBayJobInstruction> notConfirmedByContainerNumber;
        try {
            notConfirmedByContainerNumber = OnBoardContainersTable.getNotConfirmedByContainerNumber(portCallId, containerNumber);
        } catch (Exception ex) {
            logger.error("Error in findOnBoardContainersByContainerNumber:", ex);
            notConfirmedByContainerNumber = new ArrayList<>();
        }
        return notConfirmedByContainerNumber;
    }

    /**
     * Uses the table's not-confirmed, not-deleted query instead of the not-confirmed one used just
     * above.
     */
    public static List<VesselBayJobInstruction> findOnBoardNotDeletedListByContainerNumber(String portCallId, String containerNumber) {
        List<VesselBayJobInstruction> notConfirmedNotDeletedByContainerNumber;
        try {
            notConfirmedNotDeletedByContainerNumber = OnBoardContainersTable.getNotConfirmedNotDeletedByContainerNumber(portCallId, containerNumber);
        } catch (Exception ex) {
            logger.error("Error in findOnBoardNotDeletedListByContainerNumber:", ex);
            notConfirmedNotDeletedByContainerNumber = new ArrayList<>();
        }
        return notConfirmedNotDeletedByContainerNumber;
    }

    /**
     * The move type is fixed to LOAD_STOWAGE; callers supply the already expanded bay list.
     */
    public static List<VesselBayJobInstruction> getLoadStowageListByMoveType(List<Integer> baysToCheck, String portCallId) {
        List<VesselBayJobInstruction> stowageListByMoveTypeForCurrentBay;
        try {
            stowageListByMoveTypeForCurrentBay = StowageTable.getStowageListByMoveTypeForCurrentBay(baysToCheck, MoveTypeEnum.LOAD_STOWAGE, portCallId);
        } catch (Exception ex) {
            logger.error("Error in getLoadStowageListByMoveType:", ex);
            stowageListByMoveTypeForCurrentBay = new ArrayList<>();
        }
        return stowageListByMoveTypeForCurrentBay;
    }

    /**
     * Same table query as the stack finder but without a stack filter, so it returns every
     * on-board instruction in the given bays.
     */
    public static List<VesselBayJobInstruction> getOnBoardContainersForTwinBays(List<Integer> baysToCheck, String portCallId) {
        List<VesselBayJobInstruction> onBoardWIList;
        try {
            onBoardWIList = VesselBayJobInstructionTable.getOnBoardWIList(portCallId, baysToCheck);
        } catch (Exception ex) {
            logger.error("Error in getOnBoardContainers:", ex);
            onBoardWIList = new ArrayList<>();
        }
        return onBoardWIList;
    }

    /**
     * Null both when nothing matches and when the query throws.
     */
    public static VesselBayJobInstruction findContainerById(String portCallId, String id) {
        VesselBayJobInstruction instruction;
        try {
            instruction = VesselBayJobInstructionTable.findMoveByContainerId(portCallId, id);
        } catch (Exception ex) {
            logger.error("Error in findContainerById:", ex);
            instruction = null;
        }
        return instruction;
    }

    public static VesselBayJobInstruction findContainerByMoveId(String portCallId, String id) {
        VesselBayJobInstruction instruction;
        try {
            instruction = VesselBayJobInstructionTable.findMoveByMoveId(portCallId, id);
        } catch (Exception ex) {
            logger.error("Error in findContainerByMoveId:", ex);
            instruction = null;
        }
        return instruction;
    }

    /**
     * Returns null, not an empty list, when the client container id is null or empty or when the
     * query fails; a successful query may still return an empty list.
     */
    public static List<VesselBayJobInstruction> findConfirmedShiftedMoveForDischargeToPort(String portCallId, String clientContainerId) {
        List<VesselBayJobInstruction> list = null;
        if (clientContainerId != null && !clientContainerId.isEmpty()) {
            try {
                list = ConfirmedMovesTable.findLastShiftedContainerByClientContainerId(portCallId, clientContainerId);
            } catch (Exception ex) {
                logger.error("Error in findConfirmedShiftedMoveForDischargeToPort:", ex);
            }
        }
        return list;
    }

    /**
     * Same contract as the client-id variant, keyed by container number.
     */
    public static List<VesselBayJobInstruction> findConfirmedShiftedMoveForDischargeToPortByContainerNumber(String portCallId, String containerNumber) {
        List<VesselBayJobInstruction> list = null;
        if (containerNumber != null && !containerNumber.isEmpty()) {
            try {
                list = ConfirmedMovesTable.findLastShiftedContainerByContainerNumber(portCallId, containerNumber);
            } catch (Exception ex) {
                logger.error("Error in findConfirmedShiftedMoveForDischargeToPortByContainerNumber:", ex);
            }
        }
        return list;
    }

    /**
     * Convenience overload that never adds the second odd bay.
     */
    private static List<Integer> getLogicalBaysForCurrentBay(Integer bay) {
        return getLogicalBaysForCurrentBay(bay, false);
    }

    /**
     * Non-positive bays give an empty list. Odd bays add their even partner, found through a
     * paired-bay check made by bay number alone, and optionally one more odd bay in the same
     * direction. Even bays add both neighbours. Examples: 5 paired gives [5, 6], or [5, 6, 7] with
     * the flag; 5 unpaired gives [5, 4] or [5, 4, 3]; 6 gives [6, 5, 7]; 1 unpaired gives [1, 0].
     */
    public static List<Integer> getLogicalBaysForCurrentBay(Integer bay, boolean isSecondOddBay) {
        List<Integer> baysToCheck = new ArrayList<>();
        if (bay > 0) {
            baysToCheck.add(bay);
            if (bay % 2 != 0) {
                // odd
                Boolean hasPairedBay = VesselStructureTable.hasContainerPairedBay(bay);
                // The paired-bay flag decides the direction: the next even bay above when paired,
                // otherwise the one below.
                Integer evenBay = (hasPairedBay ? bay + 1 : bay - 1);
                baysToCheck.add(evenBay);
                if (isSecondOddBay) {
                    // Steps one more bay past the even bay in the same direction, giving the odd
                    // bay on its far side.
                    Integer secondOddBay = (hasPairedBay ? evenBay + 1 : evenBay - 1);
                    baysToCheck.add(secondOddBay);
                }
            } else {
                // even: both neighbouring odd bays
                Integer firstOddBay = bay - 1;
                baysToCheck.add(firstOddBay);
                // firstOddBay + 2 equals bay + 1, the odd bay just above the even bay.
                baysToCheck.add(firstOddBay + 2);
            }
        }
        return baysToCheck;
    }

    /**
     * Only the bay of the coordinate is used here; stack and slot filtering is left to the
     * callers.
     */
    private static List<Integer> getLogicalBaysForLocation(ContainerCoordinate locContainer) {
        return getLogicalBaysForCurrentBay(locContainer.getBay());
    }
}
