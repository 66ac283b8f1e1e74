/*
 * Lists stowage instructions of one port call for a set of bays and one move type. It starts from
 * the base class's getStowagesForPortCall builder and narrows it by instruction type, move type
 * and container bay.
 */
package arl.terminal.craneexecutor.db.vesselBayJob;

import arl.terminal.craneexecutor.models.MoveTypeEnum;
import arl.terminal.craneexecutor.models.container.ContainerDao;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstruction;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstructionDao;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstructionType;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class StowageTable extends BaseVesselBayJobInstructionTable {

    /**
     * Get stowage list by move type for the given bays
     */
    public static List<VesselBayJobInstruction> getStowageListByMoveTypeForCurrentBay(List<Integer> bays, MoveTypeEnum moveType, String portCallId) throws Exception {

        QueryBuilder<VesselBayJobInstruction> queryBuilder = getStowagesForPortCall(portCallId);
        // The STOWAGE type is added explicitly on top of the base builder, and the move type is
        // compared as the enum value itself.
        appendInstructionConditions(queryBuilder, VesselBayJobInstructionDao.Properties.InstructionType.eq(VesselBayJobInstructionType.STOWAGE), VesselBayJobInstructionDao.Properties.MoveType.eq(moveType));
        // A container matches when its LocationBay is any of bays; for example, [1, 2] returns
        // stowages in bay 1 or bay 2.
        appendContainerConditions(queryBuilder, ContainerDao.Properties.LocationBay.in(bays));
        return queryBuilder.list();
    }
}
