/*
 * Writes and reads vessel bay job instructions together with their containers. The writes run
 * inside DaoRunnableBuilder runnables, which do nothing until execute() is called. syncWith
 * replaces all of a port call's containers and instructions, while add and update handle one
 * instruction and its container; each of them writes the container before the instruction. The
 * lookups return the first row or null. The on-board work-instruction lists join three sources in
 * a fixed order: unconfirmed planned discharge moves from PlannedMovesTable, last non-discharge
 * moves from ConfirmedMovesTable, then ONBOARD instructions whose container has no confirmed move.
 */
package arl.terminal.craneexecutor.db.vesselBayJob;

import arl.terminal.craneexecutor.data.DaoCallableBuilder;
import arl.terminal.craneexecutor.data.DaoRunnableBuilder;
import arl.terminal.craneexecutor.models.container.Container;
import arl.terminal.craneexecutor.models.container.ContainerDao;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstruction;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstructionDao;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstructionType;

import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class VesselBayJobInstructionTable extends BaseVesselBayJobInstructionTable {

    /**
     * Replaces the port call's data: it deletes the containers, inserts each instruction's
     * container one at a time, then bulk-inserts the instructions, so containers exist before the
     * rows that refer to them. Unlike add, no ids are assigned here, so each instruction must
     * already carry a container id matching its container.
     */
    public static void syncWith(final List<VesselBayJobInstruction> instructions, final String portCallId) throws Exception{
        final DaoRunnableBuilder builder = new DaoRunnableBuilder();
        builder.setRunnable(new Runnable() {
            @Override
            public void run() {
                ContainerDao containerDao = builder.getSession().getContainerDao();
                VesselBayJobInstructionDao instructionDao = builder.getSession().getVesselBayJobInstructionDao();
                // Only containers are cleared here; the schema's ON DELETE CASCADE removes the
                // instruction rows that refer to them.
                List<Container> containersForPortCall = containerDao.queryBuilder().where(ContainerDao.Properties.PortCallId.eq(portCallId)).list();
                containerDao.deleteInTx(containersForPortCall);

                for (VesselBayJobInstruction instruction : instructions)
                    containerDao.insert(instruction.getContainer());

                instructionDao.insertInTx(instructions);
            }
        });
        // The runnable above only runs here.
        builder.execute();
    }

    public static void add(final VesselBayJobInstruction instruction) throws Exception {
        final DaoRunnableBuilder builder = new DaoRunnableBuilder();
        builder.setRunnable(new Runnable() {
            @Override
            public void run() {
                // Each add gets a fresh random UUID string as container id, overwriting any id
                // already set. Calling add twice with the same object therefore inserts a second
                // container.
                instruction.getContainer().setId(UUID.randomUUID().toString());
                ContainerDao containerDao = new DaoCallableBuilder<Container>().getSession().getContainerDao();
                containerDao.insert(instruction.getContainer());
                // The instruction is linked to its container only after the id is generated. It is
                // inserted last so that it refers to an existing container row.
                instruction.setContainerId(instruction.getContainer().getId());
                VesselBayJobInstructionDao dao = builder.getSession().getVesselBayJobInstructionDao();
                dao.insert(instruction);
            }
        });
        builder.execute();
    }

    public static void update(final VesselBayJobInstruction instruction) throws Exception {
        final DaoRunnableBuilder builder = new DaoRunnableBuilder();
        builder.setRunnable(new Runnable() {
            @Override
            public void run() {
                // Updates by key, so the container and the instruction must already be stored with
                // their ids set; the container goes first, as in add.
                ContainerDao containerDao = new DaoCallableBuilder<Container>().getSession().getContainerDao();
                containerDao.update(instruction.getContainer());
                VesselBayJobInstructionDao dao = builder.getSession().getVesselBayJobInstructionDao();
                dao.update(instruction);
            }
        });
        builder.execute();
    }

    /**
     * Returns a list rather than one row; it is empty when no instruction has this Id. The builder
     * is used only for its session.
     */
    public static List<VesselBayJobInstruction> getById(Long vesselBayJobInstructionId){

        QueryBuilder queryBuilder = new DaoCallableBuilder().getSession().getVesselBayJobInstructionDao().queryBuilder();
        return queryBuilder.where(VesselBayJobInstructionDao.Properties.Id.eq(vesselBayJobInstructionId)).list();
    }

     /**
      * Searches every instruction of the port call through the base getAllInstructionsForPortCall
      * builder, filtered on the container's Id. With no ordering, the first returned row wins, or
      * null comes back if none match.
      */
     public static VesselBayJobInstruction findMoveByContainerId(String portCallId, String containerId) throws Exception {

         QueryBuilder<VesselBayJobInstruction> queryBuilder = getAllInstructionsForPortCall(portCallId);
         appendContainerConditions(queryBuilder, ContainerDao.Properties.Id.eq(containerId));
         List<VesselBayJobInstruction> movesForContainer = queryBuilder.list();
         return movesForContainer != null ? movesForContainer.isEmpty() ? null : movesForContainer.get(0) : null;
     }

    /**
     * Same lookup as findMoveByContainerId, keyed on the instruction's MoveId instead of the
     * container's Id.
     */
    public static VesselBayJobInstruction findMoveByMoveId(String portCallId, String moveId) throws Exception {

        QueryBuilder<VesselBayJobInstruction> queryBuilder = getAllInstructionsForPortCall(portCallId);
        appendInstructionConditions(queryBuilder, VesselBayJobInstructionDao.Properties.MoveId.eq(moveId));
        List<VesselBayJobInstruction> movesForContainer = queryBuilder.list();
        return movesForContainer != null ? movesForContainer.isEmpty() ? null : movesForContainer.get(0) : null;
    }

    /**
     * Runs the MoveId condition through the private getOnBoardWIList, so it applies to all three
     * sources. Planned discharge moves are added first, so a planned match is returned before a
     * confirmed or on-board one.
     */
    public static VesselBayJobInstruction getFirstOrDefaultByMoveIdInOnBoardWI(String moveId, String portCallId) throws Exception {

        WhereCondition findByMoveId = VesselBayJobInstructionDao.Properties.MoveId.eq(moveId);
        List<VesselBayJobInstruction> instructions = getOnBoardWIList(portCallId, findByMoveId);
        return instructions != null ? instructions.isEmpty() ? null : instructions.get(0) : null;
    }

    /**
     * Same as the MoveId variant, matching the instruction's ContainerId column.
     */
    public static VesselBayJobInstruction getFirstOrDefaultByContainerIdInOnBoardWI(String containerId, String portCallId) throws Exception {

        WhereCondition findByContainerId = VesselBayJobInstructionDao.Properties.ContainerId.eq(containerId);
        List<VesselBayJobInstruction> instructions = getOnBoardWIList(portCallId, findByContainerId);
        return instructions != null ? instructions.isEmpty() ? null : instructions.get(0) : null;
    }

    /**
     * Same as the MoveId variant, matching InstructionId.
     */
    public static VesselBayJobInstruction getFirstOrDefaultByInstructionIdOnBoardWI(String instructionId, String portCallId) throws Exception {

        WhereCondition findByInstructionId = VesselBayJobInstructionDao.Properties.InstructionId.eq(instructionId);
        List<VesselBayJobInstruction> instructions = getOnBoardWIList(portCallId, findByInstructionId);
        return instructions != null ? instructions.isEmpty() ? null : instructions.get(0) : null;
    }

    /**
     * Get on-board work instructions for the given bays: planned discharge moves,
     * last non-discharge confirmed moves and dischargeable on-board instructions
     */
    public static List<VesselBayJobInstruction> getOnBoardWIList(String portCallId, List<Integer> bays) throws Exception {

        // The planned list is the object extended below, so the result is that list with the other
        // two appended in turn.
        List<VesselBayJobInstruction> dischargableWIList = PlannedMovesTable.getNotDeletedDischargeMovesByBay(portCallId, bays);

        List<VesselBayJobInstruction> nonDischargedLastContainers = ConfirmedMovesTable.getNonDischargeLastMovesByBay(portCallId, bays);

        List<VesselBayJobInstruction> dischargableOnBoardList = dischargableOnBoardList(portCallId, bays);
        // This order decides what the first-or-default lookups return: planned discharges, then
        // confirmed last moves, then on-board rows.
        dischargableWIList.addAll(nonDischargedLastContainers);
        dischargableWIList.addAll(dischargableOnBoardList);
        return dischargableWIList;
    }

    /**
     * Get on-board work instructions for the given bays and stack: planned discharge moves,
     * last non-discharge confirmed moves and dischargeable on-board instructions
     */
    public static List<VesselBayJobInstruction> getOnBoardWIList(String portCallId, List<Integer> bays, Integer stack) throws Exception {

        // Uses the same three sources as the bay-only overload, each also restricted to the given
        // container stack.
        List<VesselBayJobInstruction> dischargableWIList = PlannedMovesTable.getNotDeletedDischargeMovesByPosition(portCallId, bays, stack);
        List<VesselBayJobInstruction> nonDischargedLastContainers = ConfirmedMovesTable.getNonDischargeLastMovesByPosition(portCallId, bays, stack);
        List<VesselBayJobInstruction> dischargableOnBoardList = dischargableOnBoardList(portCallId, bays, stack);
        dischargableWIList.addAll(nonDischargedLastContainers);
        dischargableWIList.addAll(dischargableOnBoardList);
        return dischargableWIList;
    }

    /**
     * Get on-board work instructions matching the given instruction condition: planned discharge moves,
     * last non-discharge confirmed moves and dischargeable on-board instructions
     */
    private static List<VesselBayJobInstruction> getOnBoardWIList(String portCallId, WhereCondition instructionsCondition) throws Exception {

        // A null condition passes through; PlannedMovesTable and dischargableOnBoardList both skip
        // it and cover the whole port call.
        List<VesselBayJobInstruction> dischargableWIList = PlannedMovesTable.getNotDeleteDischargeMoves(portCallId, instructionsCondition);

        List<VesselBayJobInstruction> nonDischargedLastContainers = ConfirmedMovesTable.getNonDischargeLastMovesCustom(portCallId, instructionsCondition);

        List<VesselBayJobInstruction> dischargableOnBoardList = dischargableOnBoardList(portCallId, instructionsCondition);
        dischargableWIList.addAll(nonDischargedLastContainers);
        dischargableWIList.addAll(dischargableOnBoardList);
        return dischargableWIList;
    }

    /**
     * On-board instructions of the port call whose containers have no confirmed move yet
     */
    private static QueryBuilder<VesselBayJobInstruction> getDischargableOnBoard(String portCallId) throws Exception {

        // Only the session of this builder is used.
        DaoCallableBuilder<List<VesselBayJobInstruction>> builder = new DaoCallableBuilder<>();

        QueryBuilder<VesselBayJobInstruction> queryBuilder = builder.getSession().getVesselBayJobInstructionDao().queryBuilder();
        // Raw SQL that keeps ONBOARD instructions whose ContainerId is absent from the container
        // ids having a CONFIRMED instruction with IsConfirmed stored as 1. The subquery is not
        // limited to the port call, so a confirmed move in any port call removes the container.
        // Types are compared as enum name() text and the table name is written literally, so both
        // must match the stored schema. Example: container C1 with an ONBOARD row and a confirmed
        // CONFIRMED row is dropped; if that row has IsConfirmed 0, C1 stays.
        WhereCondition onBoardInstruction = new WhereCondition.StringCondition(VesselBayJobInstructionDao.Properties.ContainerId.columnName + " NOT IN"
                + " (SELECT DISTINCT " + VesselBayJobInstructionDao.Properties.ContainerId.columnName
                + " FROM VesselBayJobInstructions"
                + " WHERE " + VesselBayJobInstructionDao.Properties.InstructionType.columnName + "='" + VesselBayJobInstructionType.CONFIRMED.name() + "'"
                + " AND " + VesselBayJobInstructionDao.Properties.IsConfirmed.columnName + "=1"
                + " ORDER BY " + VesselBayJobInstructionDao.Properties.ActionTime.columnName + " DESC)"
                + " AND " + VesselBayJobInstructionDao.Properties.InstructionType.columnName + "='" + VesselBayJobInstructionType.ONBOARD.name() + "'");

        // The port-call filter is added beside the raw condition. The builder is returned
        // unexecuted so the bay, stack or custom conditions can be added.
        queryBuilder.where(onBoardInstruction, VesselBayJobInstructionDao.Properties.PortCallId.eq(portCallId));
        return queryBuilder;
    }

    /**
     * Get dischargeable on board list
     */
    private static List<VesselBayJobInstruction> dischargableOnBoardList(String portCallId, WhereCondition instructionsCondition) throws Exception {
        QueryBuilder<VesselBayJobInstruction> queryBuilder = getDischargableOnBoard(portCallId);
        // A null condition is skipped, returning every dischargeable on-board instruction of the
        // port call.
        if (instructionsCondition != null) queryBuilder.where(instructionsCondition);
        return queryBuilder.list();
    }

    /**
     * Get dischargeable on board list from specified bay and particular stack
     */
    private static List<VesselBayJobInstruction> dischargableOnBoardList(String portCallId, List<Integer> bays, Integer stack) throws Exception {
        QueryBuilder<VesselBayJobInstruction> queryBuilder = getDischargableOnBoard(portCallId);
        // The container must be in one of the bays and at exactly this stack.
        appendContainerConditions(queryBuilder, ContainerDao.Properties.LocationBay.in(bays), ContainerDao.Properties.LocationStack.eq(stack));
        return queryBuilder.list();
    }

    private static List<VesselBayJobInstruction> dischargableOnBoardList(String portCallId, List<Integer> bays) throws Exception {
        QueryBuilder<VesselBayJobInstruction> queryBuilder = getDischargableOnBoard(portCallId);
        // Bay-only variant: any stack in the listed bays qualifies.
        appendContainerConditions(queryBuilder, ContainerDao.Properties.LocationBay.in(bays));
        return queryBuilder.list();
    }


}
