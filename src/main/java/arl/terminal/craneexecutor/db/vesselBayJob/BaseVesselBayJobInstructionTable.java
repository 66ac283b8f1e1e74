/*
 * Builds greenDAO queries over vessel bay job instructions, each scoped to one port call. Each of
 * the five factory methods starts a new query builder on the instruction DAO and filters on the
 * port call id. All but the first also filter on instruction type, confirmation state, or both.
 * The two append helpers let subclasses AND further conditions onto the instruction columns or
 * onto a joined container table. Builders are returned unexecuted, so callers can keep adding
 * conditions and ordering before calling list().
 */
package arl.terminal.craneexecutor.db.vesselBayJob;

import arl.terminal.craneexecutor.data.DaoCallableBuilder;
import arl.terminal.craneexecutor.models.container.Container;
import arl.terminal.craneexecutor.models.container.ContainerDao;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstruction;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstructionDao;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstructionType;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Package-private and made of static members only; subclasses in this package call the factories
 * and helpers unqualified.
 */
class BaseVesselBayJobInstructionTable {
    static QueryBuilder<VesselBayJobInstruction> getAllInstructionsForPortCall(String portCallId) {
        QueryBuilder<VesselBayJobInstruction> qb = new DaoCallableBuilder<VesselBayJobInstruction>().getSession().getVesselBayJobInstructionDao().queryBuilder();
        appendInstructionConditions(qb, VesselBayJobInstructionDao.Properties.PortCallId.eq(portCallId));
        return qb;
    }

    static QueryBuilder<VesselBayJobInstruction> getPlannedNotConfirmedInstructionsForPortCall(String portCallId) {
        QueryBuilder<VesselBayJobInstruction> qb = new DaoCallableBuilder<VesselBayJobInstruction>().getSession().getVesselBayJobInstructionDao().queryBuilder();
        // Planned rows must also be unconfirmed; all three conditions are ANDed.
        appendInstructionConditions(qb,
                VesselBayJobInstructionDao.Properties.IsConfirmed.eq(false),
                VesselBayJobInstructionDao.Properties.PortCallId.eq(portCallId),
                VesselBayJobInstructionDao.Properties.InstructionType.eq(VesselBayJobInstructionType.PLANNED));
        return qb;
    }

    static QueryBuilder<VesselBayJobInstruction> getOnBoardInstructionsForPortCall(String portCallId) {
        QueryBuilder<VesselBayJobInstruction> qb = new DaoCallableBuilder<VesselBayJobInstruction>().getSession().getVesselBayJobInstructionDao().queryBuilder();
        appendInstructionConditions(qb,
                VesselBayJobInstructionDao.Properties.PortCallId.eq(portCallId),
                VesselBayJobInstructionDao.Properties.InstructionType.eq(VesselBayJobInstructionType.ONBOARD));
        return qb;
    }

    static QueryBuilder<VesselBayJobInstruction> getConfirmedInstructionsForPortCall(String portCallId) {
        QueryBuilder<VesselBayJobInstruction> qb = new DaoCallableBuilder<VesselBayJobInstruction>().getSession().getVesselBayJobInstructionDao().queryBuilder();
        // A confirmed move must carry both the CONFIRMED type and a true IsConfirmed flag, so a
        // row with only one of them is excluded.
        appendInstructionConditions(qb,
                VesselBayJobInstructionDao.Properties.PortCallId.eq(portCallId),
                VesselBayJobInstructionDao.Properties.InstructionType.eq(VesselBayJobInstructionType.CONFIRMED),
                VesselBayJobInstructionDao.Properties.IsConfirmed.eq(true));
        return qb;
    }

    static QueryBuilder<VesselBayJobInstruction> getStowagesForPortCall(String portCallId) {
        QueryBuilder<VesselBayJobInstruction> qb = new DaoCallableBuilder<VesselBayJobInstruction>().getSession().getVesselBayJobInstructionDao().queryBuilder();
        appendInstructionConditions(qb,
                VesselBayJobInstructionDao.Properties.PortCallId.eq(portCallId),
                VesselBayJobInstructionDao.Properties.InstructionType.eq(VesselBayJobInstructionType.STOWAGE));
        return qb;
    }

    static void appendInstructionConditions(QueryBuilder qb, WhereCondition condition, WhereCondition... conditions){
        // The varargs array is null only when a caller passes null explicitly; a call with just
        // one condition gets an empty array and takes the else branch, which applies only that
        // condition.
        if(conditions == null){
            qb.where(condition);
        }
        else {
            // where() adds to the builder's existing conditions, so repeated calls on one builder
            // AND every condition together.
            qb.where(condition, conditions);
        }
    }

    // Joins the instruction to its container and filters on container columns
    static void appendContainerConditions(QueryBuilder qb, WhereCondition condition, WhereCondition... conditions){
        // Each call adds a new join, so two calls on one builder produce two joins to the
        // container table, each filtered by its own conditions; rows are linked by instruction
        // ContainerId to container Id.
        Join joinToContainers = qb.join(VesselBayJobInstructionDao.Properties.ContainerId, Container.class, ContainerDao.Properties.Id);
        // Same null rule as appendInstructionConditions, but these conditions apply to container
        // columns inside the join.
        if(conditions == null) {
            joinToContainers.where(condition);
        } else{
            joinToContainers.where(condition, conditions);
        }
    }
}
