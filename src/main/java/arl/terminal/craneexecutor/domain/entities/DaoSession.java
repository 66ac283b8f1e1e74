/*
 * Builds one greenDAO session over a database by preparing a data-access object for each of its
 * eleven entity types. For each type it clones the shared configuration from the supplied map,
 * gives the clone an identity scope of the requested kind, creates the matching DAO with this
 * session as its owner, and registers that DAO under its entity class. After construction, callers
 * reach the DAOs through the getters. clear() empties every identity scope, so later loads no
 * longer hand back previously cached entity objects.
 */
package arl.terminal.craneexecutor.domain.entities;

import arl.terminal.craneexecutor.models.Crane;
import arl.terminal.craneexecutor.models.CraneDao;
import arl.terminal.craneexecutor.models.DefaultSetting;
import arl.terminal.craneexecutor.models.DefaultSettingDao;
import arl.terminal.craneexecutor.models.EmptyInventory;
import arl.terminal.craneexecutor.models.EmptyInventoryDao;
import arl.terminal.craneexecutor.models.PortCall;
import arl.terminal.craneexecutor.models.PortCallDao;
import arl.terminal.craneexecutor.models.WorkInstructionsLogEntry;
import arl.terminal.craneexecutor.models.WorkInstructionsLogEntryDao;
import arl.terminal.craneexecutor.models.container.Container;
import arl.terminal.craneexecutor.models.container.ContainerDao;
import arl.terminal.craneexecutor.models.dbMappings.UserModel;
import arl.terminal.craneexecutor.models.dbMappings.UserModelDao;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstruction;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstructionDao;
import arl.terminal.craneexecutor.models.vessel.VesselStructure;
import arl.terminal.craneexecutor.models.vessel.VesselStructureDao;
import arl.terminal.craneexecutor.models.vessel.bay.BayStructure;
import arl.terminal.craneexecutor.models.vessel.bay.BayStructureDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
	Il DaoSession è la classe in cui sono memorizzati i riferimenti a tutte le tabelle del db e su cui vengono chiamati i metodi per il db.
	C'è una DAO per ogni entità corrispondente quindi una per model.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These configs are per-session clones. Identity-scope state kept in them is therefore not
     * shared with other sessions built from the same map.
     */
    private final DaoConfig settingDaoConfig;
    private final DaoConfig containerDaoConfig;
    private final DaoConfig craneDaoConfig;
    private final DaoConfig userModelDaoConfig;
    private final DaoConfig defaultSettingDaoConfig;
    private final DaoConfig emptyInventoryDaoConfig;
    private final DaoConfig portCallDaoConfig;
    private final DaoConfig bayStructureDaoConfig;
    private final DaoConfig vesselBayJobInstructionDaoConfig;
    private final DaoConfig vesselStructureDaoConfig;
    private final DaoConfig workInstructionsLogEntryDaoConfig;

    /**
     * There is one DAO per entity, each built on the config of the same name above. Because the
     * fields are final, the getters return the same instance for the whole life of the session.
     */
    private final SettingDao settingDao;
    private final ContainerDao containerDao;
    private final CraneDao craneDao;
    private final UserModelDao userModelDao;
    private final DefaultSettingDao defaultSettingDao;
    private final EmptyInventoryDao emptyInventoryDao;
    private final PortCallDao portCallDao;
    private final BayStructureDao bayStructureDao;
    private final VesselBayJobInstructionDao vesselBayJobInstructionDao;
    private final VesselStructureDao vesselStructureDao;
    private final WorkInstructionsLogEntryDao workInstructionsLogEntryDao;

    /**
     * The map must contain an entry for each of the eleven DAO classes. A missing key makes get
     * return null, and the following clone call then throws a NullPointerException, so the session
     * is never built. The type argument decides what kind of identity scope every config receives,
     * for example IdentityScopeType.Session or IdentityScopeType.None.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned before initIdentityScope is called so the template in the map is
        // left untouched. A second session created from the same map therefore starts with its own
        // empty scope.
        settingDaoConfig = daoConfigMap.get(SettingDao.class).clone();
        settingDaoConfig.initIdentityScope(type);

        containerDaoConfig = daoConfigMap.get(ContainerDao.class).clone();
        containerDaoConfig.initIdentityScope(type);

        craneDaoConfig = daoConfigMap.get(CraneDao.class).clone();
        craneDaoConfig.initIdentityScope(type);

        userModelDaoConfig = daoConfigMap.get(UserModelDao.class).clone();
        userModelDaoConfig.initIdentityScope(type);

        defaultSettingDaoConfig = daoConfigMap.get(DefaultSettingDao.class).clone();
        defaultSettingDaoConfig.initIdentityScope(type);

        emptyInventoryDaoConfig = daoConfigMap.get(EmptyInventoryDao.class).clone();
        emptyInventoryDaoConfig.initIdentityScope(type);

        portCallDaoConfig = daoConfigMap.get(PortCallDao.class).clone();
        portCallDaoConfig.initIdentityScope(type);

        bayStructureDaoConfig = daoConfigMap.get(BayStructureDao.class).clone();
        bayStructureDaoConfig.initIdentityScope(type);

        vesselBayJobInstructionDaoConfig = daoConfigMap.get(VesselBayJobInstructionDao.class).clone();
        vesselBayJobInstructionDaoConfig.initIdentityScope(type);

        vesselStructureDaoConfig = daoConfigMap.get(VesselStructureDao.class).clone();
        vesselStructureDaoConfig.initIdentityScope(type);

        workInstructionsLogEntryDaoConfig = daoConfigMap.get(WorkInstructionsLogEntryDao.class).clone();
        workInstructionsLogEntryDaoConfig.initIdentityScope(type);

        // The DAOs are created only after all eleven configs have their identity scope set. This
        // lets each DAO take a fully prepared config, and each one also receives this session as
        // its owner.
        settingDao = new SettingDao(settingDaoConfig, this);
        containerDao = new ContainerDao(containerDaoConfig, this);
        craneDao = new CraneDao(craneDaoConfig, this);
        userModelDao = new UserModelDao(userModelDaoConfig, this);
        defaultSettingDao = new DefaultSettingDao(defaultSettingDaoConfig, this);
        emptyInventoryDao = new EmptyInventoryDao(emptyInventoryDaoConfig, this);
        portCallDao = new PortCallDao(portCallDaoConfig, this);
        bayStructureDao = new BayStructureDao(bayStructureDaoConfig, this);
        vesselBayJobInstructionDao = new VesselBayJobInstructionDao(vesselBayJobInstructionDaoConfig, this);
        vesselStructureDao = new VesselStructureDao(vesselStructureDaoConfig, this);
        workInstructionsLogEntryDao = new WorkInstructionsLogEntryDao(workInstructionsLogEntryDaoConfig, this);

        // registerDao links each entity class to its DAO. AbstractDaoSession's generic entity
        // methods rely on this link to pick the right DAO from an object's class, so an
        // unregistered entity type could not go through them. Setting comes from this package,
        // while the other ten entity classes are imported from the models packages.
        registerDao(Setting.class, settingDao);
        registerDao(Container.class, containerDao);
        registerDao(Crane.class, craneDao);
        registerDao(UserModel.class, userModelDao);
        registerDao(DefaultSetting.class, defaultSettingDao);
        registerDao(EmptyInventory.class, emptyInventoryDao);
        registerDao(PortCall.class, portCallDao);
        registerDao(BayStructure.class, bayStructureDao);
        registerDao(VesselBayJobInstruction.class, vesselBayJobInstructionDao);
        registerDao(VesselStructure.class, vesselStructureDao);
        registerDao(WorkInstructionsLogEntry.class, workInstructionsLogEntryDao);
    }
    
    /**
     * Clears the cached entities of every DAO in the same set the constructor built. Rows in the
     * database are not touched. Objects that callers already hold stay as they are but are no
     * longer returned from the scope. Any new DAO added to the constructor needs a matching line
     * here, or its cache would survive a clear.
     */
    public void clear() {
        settingDaoConfig.clearIdentityScope();
        containerDaoConfig.clearIdentityScope();
        craneDaoConfig.clearIdentityScope();
        userModelDaoConfig.clearIdentityScope();
        defaultSettingDaoConfig.clearIdentityScope();
        emptyInventoryDaoConfig.clearIdentityScope();
        portCallDaoConfig.clearIdentityScope();
        bayStructureDaoConfig.clearIdentityScope();
        vesselBayJobInstructionDaoConfig.clearIdentityScope();
        vesselStructureDaoConfig.clearIdentityScope();
        workInstructionsLogEntryDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO for Setting rows. The settings repository and SettingsService presumably
     * reach the table through it.
     */
    public SettingDao getSettingDao() {
        return settingDao;
    }

    public ContainerDao getContainerDao() {
        return containerDao;
    }

    public CraneDao getCraneDao() {
        return craneDao;
    }

    public UserModelDao getUserModelDao() {
        return userModelDao;
    }

    public DefaultSettingDao getDefaultSettingDao() {
        return defaultSettingDao;
    }

    public EmptyInventoryDao getEmptyInventoryDao() {
        return emptyInventoryDao;
    }

    public PortCallDao getPortCallDao() {
        return portCallDao;
    }

    public BayStructureDao getBayStructureDao() {
        return bayStructureDao;
    }

    public VesselBayJobInstructionDao getVesselBayJobInstructionDao() {
        return vesselBayJobInstructionDao;
    }

    public VesselStructureDao getVesselStructureDao() {
        return vesselStructureDao;
    }

    public WorkInstructionsLogEntryDao getWorkInstructionsLogEntryDao() {
        return workInstructionsLogEntryDao;
    }

}
