/*
 * Read-only greenDAO queries over planned vessel bay job instructions for one port call. Most
 * methods start from the base class's getPlannedNotConfirmedInstructionsForPortCall builder. They
 * add instruction conditions, then container conditions, through the base helpers, and run list().
 * The first-or-default lookups take element 0 of that list, or null when it is empty. Container
 * numbers are matched as suffixes with a leading-wildcard LIKE. getNotDeletedDischargeMovesForBay
 * returns its builder unexecuted, so the bay and position variants can add a stack condition
 * before listing. The package-private methods feed the on-board work-instruction lists built in
 * VesselBayJobInstructionTable.
 */
package arl.terminal.craneexecutor.db.vesselBayJob;

import arl.terminal.craneexecutor.data.DaoCallableBuilder;
import arl.terminal.craneexecutor.models.MoveTypeEnum;
import arl.terminal.craneexecutor.models.container.ChangedTypeEnum;
import arl.terminal.craneexecutor.models.container.ContainerDao;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstruction;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstructionDao;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstructionType;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class PlannedMovesTable extends BaseVesselBayJobInstructionTable {

    /**
     * True when at least one instruction of this port call is PLANNED, not confirmed and of the
     * given move type. count() answers without loading rows, and the move type is compared as its
     * toString() text.
     */
    public static boolean arePlannedContainersExist(String portCallId, MoveTypeEnum currentMove) throws Exception {

        // Only the session of this builder is used; nothing is executed through it.
        DaoCallableBuilder<Boolean> daoCallableBuilder = new DaoCallableBuilder<>();

        VesselBayJobInstructionDao instructionDao = daoCallableBuilder.getSession().getVesselBayJobInstructionDao();
        return instructionDao.queryBuilder().where(
                        VesselBayJobInstructionDao.Properties.PortCallId.eq(portCallId),
                        VesselBayJobInstructionDao.Properties.MoveType.eq(currentMove.toString()),
                        VesselBayJobInstructionDao.Properties.IsConfirmed.eq(false),
                        VesselBayJobInstructionDao.Properties.InstructionType.eq(VesselBayJobInstructionType.PLANNED))
                .count() > 0;
    }

    /**
     * Returns unconfirmed planned LOAD moves whose container is not marked DELETE and whose number
     * ends with containerNumber. For example, "1234" matches "ABCU0001234" but not "12340000".
     */
    public static List<VesselBayJobInstruction> getNotDeletedLoadMoves(String portCallId, String containerNumber) throws Exception {

        QueryBuilder<VesselBayJobInstruction> queryBuilder = getPlannedNotConfirmedInstructionsForPortCall(portCallId);
        appendInstructionConditions(queryBuilder, VesselBayJobInstructionDao.Properties.MoveType.eq(MoveTypeEnum.LOAD));
        appendContainerConditions(queryBuilder, ContainerDao.Properties.ChangedType.notEq(ChangedTypeEnum.DELETE),
                ContainerDao.Properties.ContainerNumber.like("%" + containerNumber));
        return queryBuilder.list();
    }

    /**
     * Same as getNotDeletedLoadMoves with one more container condition, IsEmpty true, so only
     * empty containers are returned.
     */
    public static List<VesselBayJobInstruction> getNotDeletedEmptyLoadMoves(String portCallId, String containerNumber) throws Exception {

        QueryBuilder<VesselBayJobInstruction> queryBuilder = getPlannedNotConfirmedInstructionsForPortCall(portCallId);
        appendInstructionConditions(queryBuilder, VesselBayJobInstructionDao.Properties.MoveType.eq(MoveTypeEnum.LOAD));
        appendContainerConditions(queryBuilder, ContainerDao.Properties.ChangedType.notEq(ChangedTypeEnum.DELETE),
                ContainerDao.Properties.ContainerNumber.like("%" + containerNumber), ContainerDao.Properties.IsEmpty.eq(true));
        return queryBuilder.list();
    }

    /**
     * Returns unconfirmed planned DISCHARGE moves by container-number suffix. Unlike the load
     * queries there is no DELETE filter, so containers marked deleted are included.
     */
    public static List<VesselBayJobInstruction> getDischargeMoves(String portCallId, String containerNumber) throws Exception {

        QueryBuilder<VesselBayJobInstruction> queryBuilder = getPlannedNotConfirmedInstructionsForPortCall(portCallId);
        appendInstructionConditions(queryBuilder, VesselBayJobInstructionDao.Properties.MoveType.eq(MoveTypeEnum.DISCHARGE));
        appendContainerConditions(queryBuilder, ContainerDao.Properties.ContainerNumber.like("%" + containerNumber));
        return queryBuilder.list();
    }

    /**
     * Any move type qualifies; only the port-call base query and the container-number suffix
     * filter apply.
     */
    public static List<VesselBayJobInstruction> getByContainerNumber(String portCallId, String containerNumber) throws Exception {

        QueryBuilder<VesselBayJobInstruction> queryBuilder = getPlannedNotConfirmedInstructionsForPortCall(portCallId);
        appendContainerConditions(queryBuilder, ContainerDao.Properties.ContainerNumber.like("%" + containerNumber));
        return queryBuilder.list();
    }


    /**
     * Looks up one unconfirmed planned instruction by its InstructionId. No ordering is set, so if
     * several rows match, whichever the query returns first wins; null comes back when none match.
     */
    public static VesselBayJobInstruction getNotConfirmedFirstOrDefaultByInstructionId(String instructionId, String portCallId) throws Exception {

        QueryBuilder<VesselBayJobInstruction> queryBuilder = getPlannedNotConfirmedInstructionsForPortCall(portCallId);
        appendInstructionConditions(queryBuilder, VesselBayJobInstructionDao.Properties.InstructionId.eq(instructionId));
        List<VesselBayJobInstruction> foundInstructions = queryBuilder.list();
        return foundInstructions != null ? foundInstructions.isEmpty() ? null : foundInstructions.get(0) : null;
    }

    /**
     * Unlike getNotConfirmedFirstOrDefaultByInstructionId, this builds its own query filtered only
     * by port call, PLANNED type and InstructionId. Planned instructions that are already
     * confirmed are therefore found too.
     */
    public static VesselBayJobInstruction getFirstOrDefaultByInstructionId(String instructionId, String portCallId) throws Exception {

        DaoCallableBuilder<List<VesselBayJobInstruction>> callableBuilder = new DaoCallableBuilder<>();
        QueryBuilder<VesselBayJobInstruction> queryBuilder = callableBuilder.getSession().getVesselBayJobInstructionDao().queryBuilder();
        appendInstructionConditions(queryBuilder, VesselBayJobInstructionDao.Properties.PortCallId.eq(portCallId),
                VesselBayJobInstructionDao.Properties.InstructionType.eq(VesselBayJobInstructionType.PLANNED));
        appendInstructionConditions(queryBuilder, VesselBayJobInstructionDao.Properties.InstructionId.eq(instructionId));
        List<VesselBayJobInstruction> foundInstructions = queryBuilder.list();
        return foundInstructions != null ? foundInstructions.isEmpty() ? null : foundInstructions.get(0) : null;
    }

    /**
     * Get not deleted discharge moves matching the given instruction condition in specified port call
     */
    static List<VesselBayJobInstruction> getNotDeleteDischargeMoves(String portCallId, WhereCondition instructionsCondition) throws Exception {

        QueryBuilder<VesselBayJobInstruction> queryBuilder = getPlannedNotConfirmedInstructionsForPortCall(portCallId);
        appendInstructionConditions(queryBuilder, VesselBayJobInstructionDao.Properties.MoveType.eq(MoveTypeEnum.DISCHARGE));
        // A null condition is skipped, leaving all not-deleted unconfirmed discharge moves of the
        // port call. Otherwise it narrows the result, for example to one MoveId as passed by
        // VesselBayJobInstructionTable's on-board lookups.
        if (instructionsCondition != null) appendInstructionConditions(queryBuilder, instructionsCondition);
        appendContainerConditions(queryBuilder, ContainerDao.Properties.ChangedType.notEq(ChangedTypeEnum.DELETE));
        return queryBuilder.list();
    }

    /**
     * Get not deleted discharge moves by bay and stack number in specified port call
     */
    static List<VesselBayJobInstruction> getNotDeletedDischargeMovesByPosition(String portCallId, List<Integer> bays, Integer stack) throws Exception {
        // Reuses the bay query and adds the container's stack, so only moves in one of the bays
        // and at exactly this stack are listed.
        QueryBuilder<VesselBayJobInstruction> queryBuilder = getNotDeletedDischargeMovesForBay(portCallId, bays);
        appendContainerConditions(queryBuilder, ContainerDao.Properties.LocationStack.eq(stack));
        return queryBuilder.list();
    }

    /**
     * Get not deleted discharge moves by bay in specified port call
     */
    static List<VesselBayJobInstruction> getNotDeletedDischargeMovesByBay(String portCallId, List<Integer> bays) throws Exception {
        QueryBuilder<VesselBayJobInstruction> queryBuilder = getNotDeletedDischargeMovesForBay(portCallId, bays);
        return queryBuilder.list();
    }

    /**
     * Returns the builder unexecuted so callers can add conditions, such as the stack in
     * getNotDeletedDischargeMovesByPosition, before calling list(). A container matches when its
     * LocationBay is any value in bays; for example, bays [13, 14] covers both bays.
     */
    static QueryBuilder<VesselBayJobInstruction> getNotDeletedDischargeMovesForBay(String portCallId, List<Integer> bays) {
        QueryBuilder<VesselBayJobInstruction> queryBuilder = getPlannedNotConfirmedInstructionsForPortCall(portCallId);
        appendInstructionConditions(queryBuilder, VesselBayJobInstructionDao.Properties.MoveType.eq(MoveTypeEnum.DISCHARGE));
        appendContainerConditions(queryBuilder, ContainerDao.Properties.ChangedType.notEq(ChangedTypeEnum.DELETE), ContainerDao.Properties.LocationBay.in(bays));
        return queryBuilder;
    }
}
