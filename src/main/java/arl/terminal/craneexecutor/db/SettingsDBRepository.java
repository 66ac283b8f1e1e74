/*
 * Keeps the app's settings as a single Setting row through the IRepository contract. Each
 * operation wraps its DAO work in a DaoCallableBuilder or DaoRunnableBuilder and calls execute.
 * addOrUpdate first calls getFirstOrDefault, then delegates to add or update, so it costs two
 * separate builder runs.
 */
package arl.terminal.craneexecutor.db;

import arl.terminal.craneexecutor.data.DaoCallableBuilder;
import arl.terminal.craneexecutor.data.DaoRunnableBuilder;
import arl.terminal.craneexecutor.domain.entities.Setting;
import arl.terminal.craneexecutor.domain.entities.SettingDao;
import arl.terminal.craneexecutor.domain.repository.IRepository;

import java.util.List;

public class SettingsDBRepository implements IRepository<Setting> {

    @Override
    public Setting getFirstOrDefault() throws Exception {

        DaoCallableBuilder<Setting> builder = new DaoCallableBuilder<>();
        builder.setCallable(() -> {
            SettingDao dao = builder.getSession().getSettingDao();
            List<Setting> allSettings = dao.loadAll();
            // Returns the first loaded row, or null when the table is empty.
            return (allSettings == null || allSettings.isEmpty()) ? null : allSettings.get(0);
        });

        return builder.execute();
    }

    @Override
    public void addOrUpdate(Setting item) throws Exception {
        // A null item goes straight to add, skipping the lookup.
        if (item == null) {
            add(item);
        } else {
            Setting existingItem = getFirstOrDefault();
            if (existingItem == null) {
                add(item);
            } else {
                // Taking the existing row's id makes update overwrite that row, so repeated calls
                // keep one settings row instead of adding more.
                item.setId(existingItem.getId());
                update(item);
            }
        }
    }

    @Override
    public void add(Setting item) throws Exception {

        DaoRunnableBuilder builder = new DaoRunnableBuilder();
        builder.setRunnable(() -> {

            SettingDao dao = builder.getSession().getSettingDao();
            dao.insert(item);
        });

        builder.execute();
    }

    @Override
    public void update(Setting item) throws Exception {

        DaoRunnableBuilder builder = new DaoRunnableBuilder();
        builder.setRunnable(() -> {

            SettingDao dao = builder.getSession().getSettingDao();
            dao.update(item);
        });

        builder.execute();
    }

    @Override
    public void deleteAll() throws Exception {

        DaoRunnableBuilder builder = new DaoRunnableBuilder();
        builder.setRunnable(() -> {

            SettingDao dao = builder.getSession().getSettingDao();
            dao.deleteAll();
        });

        builder.execute();
    }

    @Override
    public void delete(Setting item) throws Exception {
        throw new NoSuchMethodException();
    }
}
