/*
 * Stores work-instruction log entries through DAO sessions obtained from builder objects. A single
 * insert runs as a runnable through DaoRunnableBuilder.execute. The reads and the deleted-flag
 * update take the session's WorkInstructionsLogEntryDao from a DaoCallableBuilder and query it
 * directly. Only single inserts, full or port-call-filtered reads, and flagging a move's entry as
 * deleted are supported; the other repository operations throw UnsupportedOperationException.
 */
package arl.terminal.craneexecutor.data.source.db.repository;

import arl.terminal.craneexecutor.common.enums.SyncMessageTypeEnum;
import arl.terminal.craneexecutor.common.interfaces.repository.ISpecification;
import arl.terminal.craneexecutor.common.interfaces.repository.IWorkInstructionsLogRepository;
import arl.terminal.craneexecutor.data.DaoCallableBuilder;
import arl.terminal.craneexecutor.data.DaoRunnableBuilder;
import arl.terminal.craneexecutor.models.WorkInstructionsLogEntry;
import arl.terminal.craneexecutor.models.WorkInstructionsLogEntryDao;

import java.util.List;

public class WorkInstructionsLogDBRepository implements IWorkInstructionsLogRepository {

    @Override
    public void add(final WorkInstructionsLogEntry item) throws Exception {
        final DaoRunnableBuilder builder = new DaoRunnableBuilder();

        // The runnable fetches the dao from builder.getSession() only when the builder runs it, so
        // the insert uses whatever session the builder supplies during execute.
        builder.setRunnable(() -> {
            final WorkInstructionsLogEntryDao dao = builder.getSession().getWorkInstructionsLogEntryDao();
            dao.insert(item);
        });
        builder.execute();
    }


    @Override
    public void add(final Iterable<WorkInstructionsLogEntry> items) throws Exception {
        throw new UnsupportedOperationException();
    }


    @Override
    public void update(final WorkInstructionsLogEntry item) throws Exception {
        throw new UnsupportedOperationException();
    }

    @Override
    public void delete(final WorkInstructionsLogEntry item) throws Exception {
        throw new UnsupportedOperationException();
    }


    @Override
    public List<WorkInstructionsLogEntry> get(final ISpecification specification) throws Exception {
        throw new UnsupportedOperationException();
    }


    @Override
    public List<WorkInstructionsLogEntry> getAll() throws Exception {

        final DaoCallableBuilder<List<WorkInstructionsLogEntry>> builder = new DaoCallableBuilder<>();

        // Here the builder only supplies a session. No callable is set and execute is not called,
        // so the query runs directly in this method.
        final WorkInstructionsLogEntryDao dao = builder.getSession().getWorkInstructionsLogEntryDao();

        return dao.loadAll();
    }


    @Override
    public List<WorkInstructionsLogEntry> getByPortCallId(final String portCallId) throws Exception {
        final DaoCallableBuilder<List<WorkInstructionsLogEntry>> builder = new DaoCallableBuilder<>();

        final WorkInstructionsLogEntryDao dao = builder.getSession().getWorkInstructionsLogEntryDao();

        // Filters on equality of PortCallId, so only entries logged for that port call are
        // returned.
        return dao.queryBuilder().where(WorkInstructionsLogEntryDao.Properties.PortCallId.eq(portCallId)).list();
    }

    @Override
    public void setIsMoveDeleted(final String moveId) throws Exception {

        final DaoCallableBuilder<List<WorkInstructionsLogEntry>> builder = new DaoCallableBuilder<>();

        final WorkInstructionsLogEntryDao dao = builder.getSession().getWorkInstructionsLogEntryDao();

        // The two where calls are combined with AND: the query matches entries for this move whose
        // sync message type is not CANCEL.
        final List<WorkInstructionsLogEntry> moveLogs = dao.queryBuilder().where(WorkInstructionsLogEntryDao.Properties.MoveId.eq(moveId)).where(WorkInstructionsLogEntryDao.Properties.SyncMessageType.notEq(SyncMessageTypeEnum.CANCEL)).list();

        // Only the first entry returned is flagged, and any further matching entries stay
        // unchanged. If nothing matches, nothing is written.
        final WorkInstructionsLogEntry entry = moveLogs != null && !moveLogs.isEmpty() ? moveLogs.get(0) : null;
        if (entry == null) {
            return;
        }
        entry.setIsMoveDeleted(true);
        dao.update(entry);
    }
}
