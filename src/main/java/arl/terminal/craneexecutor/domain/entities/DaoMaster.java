/*
 * greenDAO entry point that binds an open database to the app's eleven DAO classes and hands out
 * sessions built from them. Both constructors end in the Database form, which registers each DAO's
 * configuration into daoConfigMap. newSession passes that map on to a DaoSession, so a DAO has to
 * be registered here before a session can provide it.
 */
package arl.terminal.craneexecutor.domain.entities;

import android.database.sqlite.SQLiteDatabase;

import arl.terminal.craneexecutor.data.source.db.DatabaseHelper;
import arl.terminal.craneexecutor.models.CraneDao;
import arl.terminal.craneexecutor.models.DefaultSettingDao;
import arl.terminal.craneexecutor.models.EmptyInventoryDao;
import arl.terminal.craneexecutor.models.PortCallDao;
import arl.terminal.craneexecutor.models.WorkInstructionsLogEntryDao;
import arl.terminal.craneexecutor.models.container.ContainerDao;
import arl.terminal.craneexecutor.models.dbMappings.UserModelDao;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstructionDao;
import arl.terminal.craneexecutor.models.vessel.VesselStructureDao;
import arl.terminal.craneexecutor.models.vessel.bay.BayStructureDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version {@link DatabaseHelper#DATABASE_VERSION}): knows all DAOs. The schema
 * itself comes from the migrations run by {@link DatabaseHelper}.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Tied to the helper's version, so greenDAO sees the same number that the migrations brought
     * the database file to.
     */
    public static final int SCHEMA_VERSION = DatabaseHelper.DATABASE_VERSION;

    /**
     * Wraps the raw Android database in greenDAO's StandardDatabase, so both constructors share
     * one setup path.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(SettingDao.class);
        registerDaoClass(ContainerDao.class);
        registerDaoClass(CraneDao.class);
        registerDaoClass(UserModelDao.class);
        registerDaoClass(DefaultSettingDao.class);
        registerDaoClass(EmptyInventoryDao.class);
        registerDaoClass(PortCallDao.class);
        registerDaoClass(BayStructureDao.class);
        registerDaoClass(VesselBayJobInstructionDao.class);
        registerDaoClass(VesselStructureDao.class);
        registerDaoClass(WorkInstructionsLogEntryDao.class);
    }

    /**
     * Uses the session identity scope: within one session, loading the same key twice returns the
     * same cached entity object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * For callers that need a different scope, such as IdentityScopeType.None, which skips that
     * cache.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
