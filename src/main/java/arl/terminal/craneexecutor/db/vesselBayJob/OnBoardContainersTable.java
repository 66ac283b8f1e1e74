/*
 * Looks up ONBOARD instructions for a port call, either a single row by container id or lists of
 * unconfirmed rows by container number. Each method starts from getOnBoardInstructionsForPortCall
 * and narrows it with instruction conditions or joined container conditions.
 */
package arl.terminal.craneexecutor.db.vesselBayJob;

import arl.terminal.craneexecutor.models.container.ChangedTypeEnum;
import arl.terminal.craneexecutor.models.container.ContainerDao;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstruction;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstructionDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class OnBoardContainersTable extends BaseVesselBayJobInstructionTable {

    public static VesselBayJobInstruction getFirstOrDefaultByContainerId(String containerId, String portCallId) throws Exception {
        QueryBuilder<VesselBayJobInstruction> qb = getOnBoardInstructionsForPortCall(portCallId);
        // Filters on the instruction's own ContainerId column with no join; the first row is
        // returned without any ordering, or null when none match.
        appendInstructionConditions(qb, VesselBayJobInstructionDao.Properties.ContainerId.eq(containerId));

        List<VesselBayJobInstruction> instructions = qb.list();
        return instructions != null && !instructions.isEmpty() ? instructions.get(0) : null;
    }

    public static VesselBayJobInstruction getFirstOrDefaultByServerContainerId(String containerId, String portCallId) throws Exception {
        QueryBuilder<VesselBayJobInstruction> qb = getOnBoardInstructionsForPortCall(portCallId);
        // Unlike the method above, the id is matched against the joined container's server id.
        appendContainerConditions(qb, ContainerDao.Properties.ServerContainerId.eq(containerId));

        List<VesselBayJobInstruction> instructions = qb.list();
        return instructions != null && !instructions.isEmpty() ? instructions.get(0) : null;
    }

    public static List<VesselBayJobInstruction> getNotConfirmedByContainerNumber(String portCallId, String containerNumber) throws Exception {
        QueryBuilder<VesselBayJobInstruction> qb = getOnBoardInstructionsForPortCall(portCallId);
        appendInstructionConditions(qb, VesselBayJobInstructionDao.Properties.IsConfirmed.eq(false));
        // The leading wildcard accepts any container number ending in the given text.
        appendContainerConditions(qb, ContainerDao.Properties.ContainerNumber.like("%"+containerNumber));

        return qb.list();
    }

    public static List<VesselBayJobInstruction> getNotConfirmedNotDeletedByContainerNumber(String portCallId, String containerNumber) throws Exception {
        QueryBuilder<VesselBayJobInstruction> qb = getOnBoardInstructionsForPortCall(portCallId);
        appendInstructionConditions(qb, VesselBayJobInstructionDao.Properties.IsConfirmed.eq(false));
        // Both container conditions share one join, so the same container must match the number
        // suffix and not be marked DELETE.
        appendContainerConditions(qb, ContainerDao.Properties.ContainerNumber.like("%"+containerNumber), ContainerDao.Properties.ChangedType.notEq(ChangedTypeEnum.DELETE));

        return qb.list();
    }
}
