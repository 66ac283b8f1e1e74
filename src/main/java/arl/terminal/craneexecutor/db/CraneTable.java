/*
 * Keeps the stored cranes of one port call in step with an incoming list, and looks up a single
 * crane. syncWith hands a callable to DaoCallableBuilder, whose session supplies the CraneDao. The
 * callable reads the port call's current rows, then inserts or updates each incoming crane keyed
 * by server crane id plus port call id. Last, it deletes in one transaction the collection that
 * CollectionsHelper.subtractArrays returns. getCrane queries the builder's session directly,
 * without calling execute.
 */
package arl.terminal.craneexecutor.db;

import arl.terminal.craneexecutor.common.GUID;
import arl.terminal.craneexecutor.data.DaoCallableBuilder;
import arl.terminal.craneexecutor.models.Crane;
import arl.terminal.craneexecutor.models.CraneDao;
import arl.terminal.craneexecutor.utils.CollectionsHelper;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Cranes database access is done here.
 */
public class CraneTable {

    /**
     *
     * @param cranes cranes to sync
     * @param portCallId portCallId for which the syncing will be done
     * @return true on success
     */
    public static Boolean syncWith(final List<Crane> cranes, final String portCallId) throws Exception {

        DaoCallableBuilder<Boolean> builder = new DaoCallableBuilder<>();
        builder.setCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {

                CraneDao dao = builder.getSession().getCraneDao();

                // Read before the upsert loop, so this is the port call's rows as they stood
                // before this sync; the removal step compares against this list, not against rows
                // inserted below.
                List<Crane> assignedToPortCallCranes = dao.queryBuilder().
                        where(CraneDao.Properties.PortCallId.eq(portCallId)).list();

                for (Crane crane : cranes) {

                    // Matches on the crane's own port call id, not on the portCallId argument, so
                    // a crane tagged with another port call is upserted under that one.
                    List<Crane> repetition = dao.queryBuilder().
                            where(CraneDao.Properties.ServerCraneId.eq(crane.getServerCraneId()), CraneDao.Properties.PortCallId.eq(crane.getPortCallId())).list();

                    if (repetition == null || repetition.isEmpty()) {
                        dao.insert(crane);
                    }
                    else {
                        // Copies the stored row's local primary key onto the incoming crane, so
                        // update overwrites that row; with duplicates the first one returned is
                        // taken.
                        crane.setId(repetition.get(0).getId());
                        dao.update(crane);
                    }
                }

                Collection<Crane> cranesToRemove = CollectionsHelper.subtractArrays(cranes, assignedToPortCallCranes,
                        new Comparator<Crane>() {
                            @Override
                            public int compare(Crane lhs, Crane rhs) {
                                // Works only as an equality test: 0 when both port call id and
                                // server crane id match ignoring case, otherwise -1, so it never
                                // orders anything.
                                return lhs.getPortCallId().equalsIgnoreCase(rhs.getPortCallId()) &&
                                        lhs.getServerCraneId().equalsIgnoreCase(rhs.getServerCraneId()) ? 0 : -1;
                            }
                        }
                );

                dao.deleteInTx(cranesToRemove);

                return true;
            }
        });

        return builder.execute();
    }

    /**
     *
     * @param serverCraneId
     * @param portCallId
     * @return Crane for the queried fields
     */
    public static Crane getCrane(String serverCraneId, String portCallId) {

        // Returns null before any database access when GUID.isNullOrEmpty reports either key.
        if (GUID.isNullOrEmpty(serverCraneId) || GUID.isNullOrEmpty(portCallId)) {
            return null;
        }

        DaoCallableBuilder<Crane> builder = new DaoCallableBuilder<>();
        CraneDao dao = builder.getSession().getCraneDao();
        List<Crane> storedCranes = dao.queryBuilder().where(CraneDao.Properties.PortCallId.eq(portCallId),
                CraneDao.Properties.ServerCraneId.eq(serverCraneId)).list();
        if (storedCranes != null && storedCranes.isEmpty() == false) {
            return storedCranes.get(0);
        }
        return null;
    }
}
