/*
 * Stores empty container inventory per port call. syncWith hands a callable to DaoCallableBuilder
 * that reads the port call's rows first. It then inserts or updates each incoming item by id and
 * deletes what CollectionsHelper.subtractArrays returns from the incoming list and that earlier
 * snapshot. getVersion and get query the builder's session directly, without execute. getVersion
 * returns the newest create date of a port call. get searches its containers by the end of the
 * container number.
 */
package arl.terminal.craneexecutor.db;

import arl.terminal.craneexecutor.data.DaoCallableBuilder;
import arl.terminal.craneexecutor.models.EmptyInventory;
import arl.terminal.craneexecutor.models.EmptyInventoryDao;
import arl.terminal.craneexecutor.utils.CollectionsHelper;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Empty inventory database access is done here.
 */
public class EmptyInventoryTable {

    /**
     *
     * @param emptyInventories EmptyInventories to sync
     * @param portCallId portCallId for which the syncing will be done
     * @return true on success
     */
    public static Boolean syncWith(final List<EmptyInventory> emptyInventories, final String portCallId) throws Exception {

        DaoCallableBuilder<Boolean> builder = new DaoCallableBuilder<>();
        builder.setCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {

                EmptyInventoryDao dao = builder.getSession().getEmptyInventoryDao();

                // Snapshot taken before the upsert loop; the removal step compares against these
                // pre-sync rows.
                List<EmptyInventory> emptyInventoriesForPortCall = dao.queryBuilder().
                        where(EmptyInventoryDao.Properties.PortCallId.eq(portCallId)).list();

                for (EmptyInventory inventory : emptyInventories) {

                    // Existence is checked by id alone, unlike the snapshot above, so an incoming
                    // row with a known id is updated whatever its port call.
                    List<EmptyInventory> repetition = dao.queryBuilder().
                            where(EmptyInventoryDao.Properties.Id.eq(inventory.getId())).list();

                    if (repetition == null || repetition.isEmpty()) {
                        dao.insert(inventory);
                    }
                    else {
                        dao.update(inventory);
                    }
                }

                Collection<EmptyInventory> inventoriesToRemove = CollectionsHelper.subtractArrays(emptyInventories, emptyInventoriesForPortCall,
                        new Comparator<EmptyInventory>() {
                            @Override
                            public int compare(EmptyInventory lhs, EmptyInventory rhs) {
                                // Equality test only: 0 when ids match ignoring case, otherwise
                                // -1.
                                return lhs.getId().equalsIgnoreCase(rhs.getId()) ? 0 : -1;
                            }
                        }
                );

                dao.deleteInTx(inventoriesToRemove);

                return true;
            }
        });

        return builder.execute();
    }

    /**
     * @param portCallId
     * @return create date of the latest empty inventory, or "" if there is none
     */
    public static String getVersion(String portCallId) throws Exception {

        DaoCallableBuilder<String> builder = new DaoCallableBuilder<>();
        EmptyInventoryDao dao = builder.getSession().getEmptyInventoryDao();

        // The subquery takes MAX over the port call's own rows.
        List<EmptyInventory> latestEmptyInventoryList = dao.queryBuilder().where(new WhereCondition.StringCondition(
                EmptyInventoryDao.Properties.CreateDate.columnName + "=(SELECT MAX (" +
                                    EmptyInventoryDao.Properties.CreateDate.columnName + ")FROM EmptyInventoryList WHERE " +
                                    EmptyInventoryDao.Properties.PortCallId.columnName + "=?)", portCallId),
                                    EmptyInventoryDao.Properties.PortCallId.eq(portCallId)).list();
        if (latestEmptyInventoryList != null && latestEmptyInventoryList.isEmpty() == false) {
            return latestEmptyInventoryList.get(0).getCreateDate();
        }
        else {
            return "";
        }
    }

    /**
     * containerNumber LIKE is used for partial empty container searching.
     *
     * @param portCallId
     * @param containerNumber
     * @return
     */
    public static List<EmptyInventory> get(String portCallId, String containerNumber) throws Exception {

        DaoCallableBuilder<List<EmptyInventory>> builder = new DaoCallableBuilder<>();
        EmptyInventoryDao dao = builder.getSession().getEmptyInventoryDao();

        // The pattern has a leading % only, so it matches numbers that end with the given text:
        // "1234" finds a stored "ABCU0001234" but not "1234ABC".
        return dao.queryBuilder().where(EmptyInventoryDao.Properties.PortCallId.eq(portCallId),
                EmptyInventoryDao.Properties.ContainerNumber.like("%" + containerNumber)).list();
    }

}
