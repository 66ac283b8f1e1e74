/*
 * Keeps the port call table in step with an incoming list and reads port calls back. syncWith
 * hands a callable to DaoCallableBuilder that loads every stored port call. It then passes each
 * incoming one to insertOrUpdate, which runs in its own DaoRunnableBuilder. Last, it deletes what
 * CollectionsHelper.subtractArrays returns. Upserts are keyed by the portCallId string. selectAll
 * and selectSingle query the builder's session directly, without execute.
 */
package arl.terminal.craneexecutor.db;

import arl.terminal.craneexecutor.data.DaoCallableBuilder;
import arl.terminal.craneexecutor.data.DaoRunnableBuilder;
import arl.terminal.craneexecutor.models.PortCall;
import arl.terminal.craneexecutor.models.PortCallDao;
import arl.terminal.craneexecutor.utils.CollectionsHelper;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * PortCallDao insert, update and sync params are here
 */
public class PortCallTable {

    private static final Logger logger = LoggerFactory.getLogger(PortCallTable.class);

    /**
     *
     * @param newPortCalls portCalls to sync
     * @return yes/no is the sync successful
     */
    public static Boolean syncWith(final List<PortCall> newPortCalls) throws Exception {

        DaoCallableBuilder<Boolean> builder = new DaoCallableBuilder<>();
        builder.setCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {

                PortCallDao dao = builder.getSession().getPortCallDao();
                // Loaded before the upserts, so the removal step compares the incoming list
                // against the table as it stood before this sync.
                List<PortCall> allPortCalls = dao.loadAll();
                try {
                    for (PortCall portCall : newPortCalls) {
                        insertOrUpdate(portCall);
                    }
                }
                catch (Exception e) {
                    logger.error("Error in syncWith()", e);
                    // Returning false here skips the deletion step; port calls already upserted in
                    // this loop stay written.
                    return false;
                }

                Collection<PortCall> portCallsToRemove = CollectionsHelper.subtractArrays(newPortCalls, allPortCalls,
                        new Comparator<PortCall>() {
                            @Override
                            public int compare(PortCall lhs, PortCall rhs) {
                                // Equality test only: 0 when portCallId matches ignoring case,
                                // otherwise -1.
                                return lhs.getPortCallId().equalsIgnoreCase(rhs.getPortCallId()) ? 0 : -1;
                            }
                        }
                );

                dao.deleteInTx(portCallsToRemove);

                return true;
            }
        });

        return builder.execute();
    }

    /**
     *
     * @param portCall
     */
    public static void insertOrUpdate(final PortCall portCall) throws Exception {

        DaoRunnableBuilder builder = new DaoRunnableBuilder();
        builder.setRunnable(new Runnable() {
                    @Override
                    public void run() {
                        PortCallDao dao = builder.getSession().getPortCallDao();
                        // Keyed by the portCallId string, not the local primary key; update on an
                        // existing match relies on the incoming object carrying the key that
                        // identifies the row.
                        List<PortCall> existentPortCall = dao.queryBuilder().
                                where(PortCallDao.Properties.PortCallId.eq(portCall.getPortCallId())).list();

                        if (existentPortCall == null || existentPortCall.isEmpty() == true) {
                            dao.insert(portCall);
                        }
                        else {
                            dao.update(portCall);
                        }
                    }
                }

        );
        builder.execute();
    }

    /**
     *
     * @return All portCalls
     */
    public static List<PortCall> selectAll() throws Exception {

        DaoCallableBuilder<List<PortCall>> builder = new DaoCallableBuilder<>();
        PortCallDao dao = builder.getSession().getPortCallDao();
        // Orders by IsClosed first, then by ArrivalDate within each group, both ascending.
        return dao.queryBuilder().orderAsc(PortCallDao.Properties.IsClosed, PortCallDao.Properties.ArrivalDate).list();
    }

    /**
     *
     * @param portCallId
     * @return a portCall for a portCallId
     */
    public static PortCall selectSingle(String portCallId) {

        // Null or empty ids return null without a query.
        if (portCallId == null || portCallId.isEmpty()) {
            return null;
        }

        try {
            DaoCallableBuilder<PortCall> builder = new DaoCallableBuilder<>();
            PortCallDao dao = builder.getSession().getPortCallDao();
            List<PortCall> portCalls = dao.queryBuilder().where(PortCallDao.Properties.PortCallId.eq(portCallId)).list();
            return portCalls == null || portCalls.isEmpty() ? null : portCalls.get(0);
        }
        catch (Exception e) {
            // Query errors are logged and reported as null, so callers cannot tell a failure from
            // a missing port call.
            logger.error("PortCalls selectSingle error", e);
            return null;
        }
    }
}
