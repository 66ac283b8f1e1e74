/*
 * Stores default settings. syncWith hands a callable to DaoCallableBuilder that first loads every
 * stored row. It then passes each incoming setting to insertOrUpdate, which runs its own
 * DaoRunnableBuilder per item. Last, it deletes whatever CollectionsHelper.subtractArrays returns
 * from the incoming list and that earlier snapshot. An exception during the upserts is logged and
 * ends the sync with false before any deletion happens.
 */
package arl.terminal.craneexecutor.db;

import arl.terminal.craneexecutor.data.DaoCallableBuilder;
import arl.terminal.craneexecutor.data.DaoRunnableBuilder;
import arl.terminal.craneexecutor.models.DefaultSetting;
import arl.terminal.craneexecutor.models.DefaultSettingDao;
import arl.terminal.craneexecutor.utils.CollectionsHelper;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DefaultSettingDao insert, update and sync params are here
 */
public class DefaultSettingTable {

    private static final Logger logger = LoggerFactory.getLogger(DefaultSettingTable.class);

    private static void insertOrUpdate(final DefaultSetting defaultSetting) throws Exception {

        DaoRunnableBuilder builder = new DaoRunnableBuilder();
        builder.setRunnable(new Runnable() {
            @Override
            public void run() {

                DefaultSettingDao dao = builder.getSession().getDefaultSettingDao();
                // Looks for rows whose SpeedDialId equals the setting's id; any hit means update,
                // none means insert.
                List<DefaultSetting> existentDefaultSetting = dao.queryBuilder().
                        where(DefaultSettingDao.Properties.SpeedDialId.eq(defaultSetting.getId())).list();

                if (existentDefaultSetting == null || existentDefaultSetting.isEmpty() == true) {
                    dao.insert(defaultSetting);
                }
                else {
                    dao.update(defaultSetting);
                }
            }
        });

        builder.execute();
    }

    /**
     *
     * @param newDefaultSettings defaultSettings to sync
     * @return yes/no on is the sync successful
     */
    public static Boolean syncWith(final List<DefaultSetting> newDefaultSettings) throws Exception {

        DaoCallableBuilder<Boolean> builder = new DaoCallableBuilder<>();
        builder.setCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {

                DefaultSettingDao dao = builder.getSession().getDefaultSettingDao();
                // Loaded before the upserts, so it reflects the table as it was before this sync.
                List<DefaultSetting> existentDefaultSettings = dao.loadAll();
                try {
                    for (DefaultSetting defaultSetting : newDefaultSettings) {
                        insertOrUpdate(defaultSetting);
                    }
                }
                catch (Exception e) {
                    logger.error("Error in syncWith()", e);
                    // Returning here skips the deletion step, so rows written before the failure
                    // stay and nothing is removed.
                    return false;
                }

                Collection<DefaultSetting> defaultSettingsToRemove = CollectionsHelper.subtractArrays(newDefaultSettings, existentDefaultSettings,
                        new Comparator<DefaultSetting>() {
                            @Override
                            public int compare(DefaultSetting lhs, DefaultSetting rhs) {
                                // Equality test only: 0 when ids match ignoring case, otherwise
                                // -1.
                                return lhs.getId().equalsIgnoreCase(rhs.getId()) ? 0 : -1;
                            }
                        }
                );

                dao.deleteInTx(defaultSettingsToRemove);

                return true;
            }
        });

        return builder.execute();
    }
}
