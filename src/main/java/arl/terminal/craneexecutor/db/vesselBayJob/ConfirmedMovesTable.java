/*
 * Queries confirmed crane moves for one port call, returning either the newest single move or
 * lists reduced to each container's latest move. Every method starts from
 * getConfirmedInstructionsForPortCall. It then adds instruction filters such as move type, move id
 * or action time, and container filters, through a join, on number, client id, server id, bay,
 * stack, slot or changed type. Most list results pass through removeNotLastMoves. Single results
 * come from a descending ActionTime order or simply the first row. getNonDischargeLastMovesForBay
 * hands back a builder so the position query can add a stack filter before running it.
 */
package arl.terminal.craneexecutor.db.vesselBayJob;

import arl.terminal.craneexecutor.common.service.VesselBayJobService;
import arl.terminal.craneexecutor.db.converters.DateConverter;
import arl.terminal.craneexecutor.models.MoveTypeEnum;
import arl.terminal.craneexecutor.models.container.ChangedTypeEnum;
import arl.terminal.craneexecutor.models.container.ContainerDao;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstruction;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstructionDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ConfirmedMovesTable extends BaseVesselBayJobInstructionTable {

    public static VesselBayJobInstruction findLastMove(String portCallId, String clientContainerId) throws Exception {
        QueryBuilder<VesselBayJobInstruction> qb = getConfirmedInstructionsForPortCall(portCallId);
        // Matches the client container id exactly; ordering by ActionTime descending makes the
        // first row the latest move, and null is returned when nothing matches.
        appendContainerConditions(qb, ContainerDao.Properties.ClientContainerId.eq(clientContainerId));

        List<VesselBayJobInstruction> movesForContainer = qb
                .orderDesc(VesselBayJobInstructionDao.Properties.ActionTime)
                .list();

        return movesForContainer != null && !movesForContainer.isEmpty() ? movesForContainer.get(0) : null;
    }

    public static VesselBayJobInstruction findLastMoveByContainerNumber(String portCallId, String containerNumber) throws Exception {
        QueryBuilder<VesselBayJobInstruction> qb = getConfirmedInstructionsForPortCall(portCallId);
        // Same as findLastMove, but the container number must match exactly.
        appendContainerConditions(qb, ContainerDao.Properties.ContainerNumber.eq(containerNumber));

        List<VesselBayJobInstruction> movesForContainer = qb
                .orderDesc(VesselBayJobInstructionDao.Properties.ActionTime)
                .list();

        return movesForContainer != null && !movesForContainer.isEmpty() ? movesForContainer.get(0) : null;
    }

    public static List<VesselBayJobInstruction> findLastShiftedContainerByContainerNumber(String portCallId, String containerNumber) throws Exception {
        QueryBuilder<VesselBayJobInstruction> qb = getConfirmedInstructionsForPortCall(portCallId);
        // Only SHIFT moves are considered, and the result is a list reduced by removeNotLastMoves
        // rather than a single row.
        appendInstructionConditions(qb, VesselBayJobInstructionDao.Properties.MoveType.eq(MoveTypeEnum.SHIFT));
        appendContainerConditions(qb, ContainerDao.Properties.ContainerNumber.eq(containerNumber));

        List<VesselBayJobInstruction> shiftedContainers = qb
                .orderDesc(VesselBayJobInstructionDao.Properties.ActionTime)
                .list();

        return removeNotLastMoves(shiftedContainers);
    }

    public static List<VesselBayJobInstruction> findLastShiftedContainerByClientContainerId(String portCallId, String clientContainerId) throws Exception {
        QueryBuilder<VesselBayJobInstruction> qb = getConfirmedInstructionsForPortCall(portCallId);
        appendInstructionConditions(qb, VesselBayJobInstructionDao.Properties.MoveType.eq(MoveTypeEnum.SHIFT));
        appendContainerConditions(qb, ContainerDao.Properties.ClientContainerId.eq(clientContainerId));

        List<VesselBayJobInstruction> shiftedContainers = qb
                .orderDesc(VesselBayJobInstructionDao.Properties.ActionTime)
                .list();

        return removeNotLastMoves(shiftedContainers);
    }

    public static List<VesselBayJobInstruction> getByContainerNumber(String portCallId, String containerNumber) throws Exception {
        QueryBuilder<VesselBayJobInstruction> qb = getConfirmedInstructionsForPortCall(portCallId);
        // The leading wildcard matches any container number ending in the given text: "1234"
        // matches "ABCU0001234", so several containers can come back, with no latest-move
        // reduction.
        appendContainerConditions(qb, ContainerDao.Properties.ContainerNumber.like("%"+containerNumber));

        return qb.list();
    }

    public static List<VesselBayJobInstruction> getByClientContainerId(String portCallId, String clientContainerId) throws Exception {
        QueryBuilder<VesselBayJobInstruction> qb = getConfirmedInstructionsForPortCall(portCallId);
        appendContainerConditions(qb, ContainerDao.Properties.ClientContainerId.eq(clientContainerId));

        return qb.list();
    }

    public static List<VesselBayJobInstruction> getDischargedByContainerNumber(String portCallId, String containerNumber) throws Exception {
        QueryBuilder<VesselBayJobInstruction> qb = getConfirmedInstructionsForPortCall(portCallId);
        // Discharge moves only, with the same suffix match as getByContainerNumber and no
        // reduction, so a container appears once per confirmed discharge.
        appendInstructionConditions(qb, VesselBayJobInstructionDao.Properties.MoveType.eq(MoveTypeEnum.DISCHARGE));
        appendContainerConditions(qb, ContainerDao.Properties.ContainerNumber.like("%"+containerNumber));

        return qb.list();
    }

    public static List<VesselBayJobInstruction> getNonDischargeLastMovesByContainerNumber(String portCallId, String containerNumber) throws Exception {
        List<VesselBayJobInstruction> allMovesForContainer = getByContainerNumber(portCallId, containerNumber);
        // The suffix matches are reduced to latest moves first and discharges are dropped
        // afterwards, so a container whose latest confirmed move is a discharge is left out
        // entirely rather than reported by an earlier move.
        List<VesselBayJobInstruction> lastMovesForContainer = removeNotLastMoves(allMovesForContainer);
        List<VesselBayJobInstruction> result = new ArrayList<>();
        for (VesselBayJobInstruction instruction: lastMovesForContainer) {
            if(instruction.getMoveType() != MoveTypeEnum.DISCHARGE) {
                result.add(instruction);
            }
        }

        return result;
    }

    public static VesselBayJobInstruction getFirstOrDefaultByMoveId(String moveId, String portCallId) throws Exception {
        QueryBuilder<VesselBayJobInstruction> qb = getConfirmedInstructionsForPortCall(portCallId);

        appendInstructionConditions(qb, VesselBayJobInstructionDao.Properties.MoveId.eq(moveId));
        // No ordering is applied, so if several confirmed rows share the move id, which one comes
        // first is left to the database.
        List<VesselBayJobInstruction> result = qb.list();

        return result != null && !result.isEmpty() ? result.get(0) : null;
    }

    public static VesselBayJobInstruction getFirstOrDefaultConfirmedInstruction(String containerId, Date actionTime, String portCallId) throws Exception {
        // ActionTime is compared as a database string, so the cutoff is converted by DateConverter
        // first; the comparison is strict, so a move stamped exactly at actionTime is excluded.
        String actionTimeString = new DateConverter().convertToDatabaseValue(actionTime);

        QueryBuilder<VesselBayJobInstruction> qb = getConfirmedInstructionsForPortCall(portCallId);

        appendInstructionConditions(qb, VesselBayJobInstructionDao.Properties.ActionTime.lt(actionTimeString));
        // Matches on the joined container's server id, not on the instruction's own ContainerId
        // column.
        appendContainerConditions(qb, ContainerDao.Properties.ServerContainerId.eq(containerId));
        // Newest first, so among several earlier moves the latest is returned.
        List<VesselBayJobInstruction> result = qb.orderDesc(VesselBayJobInstructionDao.Properties.ActionTime).list();

        return  result != null && !result.isEmpty() ? result.get(0) : null;
    }

    static List<VesselBayJobInstruction> getNonDischargeLastMovesCustom(String portCallId, WhereCondition instructionsCondition) throws Exception {
        QueryBuilder<VesselBayJobInstruction> qb = getConfirmedInstructionsForPortCall(portCallId);
        // Unlike getNonDischargeLastMovesByContainerNumber, discharges are removed in the query,
        // before the latest-move reduction; containers whose changed type is DELETE are also
        // excluded.
        appendInstructionConditions(qb, VesselBayJobInstructionDao.Properties.MoveType.notEq(MoveTypeEnum.DISCHARGE));
        appendContainerConditions(qb, ContainerDao.Properties.ChangedType.notEq(ChangedTypeEnum.DELETE));

        // A null extra condition is skipped; otherwise it is ANDed onto the instruction columns.
        if(instructionsCondition != null){
            qb.where(instructionsCondition);
        }

        List<VesselBayJobInstruction> preResult = qb.list();
        return removeNotLastMoves(preResult);
    }

    static List<VesselBayJobInstruction> getNonDischargeLastMovesByPosition(String portCallId, List<Integer> baysToCheck, Integer stack) throws Exception {
        // Starts from the unexecuted bay query and adds the stack filter through another container
        // join.
        QueryBuilder<VesselBayJobInstruction> qb = getNonDischargeLastMovesForBay(portCallId, baysToCheck);
        appendContainerConditions(qb, ContainerDao.Properties.LocationStack.eq(stack));

        List<VesselBayJobInstruction> nonDischargeMovesInPosition = qb.list();
        return removeNotLastMoves(nonDischargeMovesInPosition);
    }

    static List<VesselBayJobInstruction> getNonDischargeLastMovesByBay(String portCallId, List<Integer> baysToCheck) throws Exception {
        QueryBuilder<VesselBayJobInstruction> qb = getNonDischargeLastMovesForBay(portCallId,baysToCheck);

        List<VesselBayJobInstruction> nonDischargeMovesInPosition = qb.list();
        return removeNotLastMoves(nonDischargeMovesInPosition);
    }

    static QueryBuilder<VesselBayJobInstruction> getNonDischargeLastMovesForBay(String portCallId, List<Integer> baysToCheck){
        // Returned unexecuted so callers can add more conditions; the changed-type and bay filters
        // each go through their own container join, and a container passes only if its bay is one
        // of baysToCheck.
        QueryBuilder<VesselBayJobInstruction> qb = getConfirmedInstructionsForPortCall(portCallId);
        appendInstructionConditions(qb, VesselBayJobInstructionDao.Properties.MoveType.notEq(MoveTypeEnum.DISCHARGE));
        appendContainerConditions(qb, ContainerDao.Properties.ChangedType.notEq(ChangedTypeEnum.DELETE));
        appendContainerConditions(qb, ContainerDao.Properties.LocationBay.in(baysToCheck));

        return qb;
    }

    public static List<VesselBayJobInstruction> getDischargeLastMovesByPosition(String portCallId, List<Integer> baysToCheck, Integer stack, Integer slot) throws Exception {
        QueryBuilder<VesselBayJobInstruction> qb = getConfirmedInstructionsForPortCall(portCallId);
        appendInstructionConditions(qb, VesselBayJobInstructionDao.Properties.MoveType.eq(MoveTypeEnum.DISCHARGE));
        // Bay, stack and slot are ANDed in one join, so only a container at that exact stack and
        // slot, in any of the listed bays, matches.
        appendContainerConditions(qb,
                ContainerDao.Properties.LocationBay.in(baysToCheck),
                ContainerDao.Properties.LocationStack.eq(stack),
                ContainerDao.Properties.LocationSlot.eq(slot));

        List<VesselBayJobInstruction> dischargeMovesInPosition = qb.list();
        return removeNotLastMoves(dischargeMovesInPosition);
    }

    // Keeps only the latest move of each container
    private static List<VesselBayJobInstruction> removeNotLastMoves(List<VesselBayJobInstruction> instructions) {
        return VesselBayJobService.replaceWithLastContainers(instructions);
    }
}
