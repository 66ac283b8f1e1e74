package arl.terminal.craneexecutor.domain.services;

import arl.terminal.craneexecutor.domain.entities.Setting;
import arl.terminal.craneexecutor.domain.repository.IRepository;

import com.zaldalor.shipping.general.timeAndLocation.location.ArlLocationProvider;
import com.zaldalor.shipping.general.timeAndLocation.location.ArlLocationProviderOptions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SettingsService {
    private static final Logger logger = LoggerFactory.getLogger(SettingsService.class);

    private IRepository<Setting> repository;

    public SettingsService(IRepository<Setting> repository) {
        this.repository = repository;
    }

    /** Returns the setting fields defined in the DB.
     *
     * @return the first setting record, or null on error
     */
    public Setting getFirstOrDefault(){
        Setting record;
        try{
            record = repository.getFirstOrDefault();
        }catch(Exception e){
            record = null;
            logger.error("Error in getFirstOrDefault. Cause: " + e.getMessage());
        }
        return record;
    }

    /** Save settings to database. Notice that this function can be used to create the first entry in the settings table, as well as to update an existing database entry.
     *
     * @param setting setting to be saved
     */
    public void add(final Setting setting){
        try {
            repository.addOrUpdate(setting);
            // update from the new settings the expiration interval used by the location provider
            ArlLocationProviderOptions newOptions = ArlLocationProvider.getInstance().getOptions().setExpirationTime(setting.getGpsDataExpirationInterval().toStandardDuration());
            ArlLocationProvider.getInstance().setOptions(newOptions);
        } catch (Exception e) {
            logger.error("Error saving setting to repository. Cause: " + e.getMessage());
        }
    }

    /**
     * Removes every settings row; afterwards getFirstOrDefault returns null and getVersion returns
     * an empty string.
     */
    public void truncate(){
        try {
            repository.deleteAll();
        } catch (Exception e) {
            logger.error("Error deleting all records from setting repository. Cause: " + e.getMessage());
        }
    }

    /**
     * An empty string stands for both a missing record and a read error, so callers never receive
     * null from here unless the stored version itself is null.
     */
    public String getVersion(){
        String version;
        try {
            Setting setting = repository.getFirstOrDefault();
            version = setting == null ? "" : setting.getVersion();
        } catch (Exception e) {
            version = "";
            logger.error("Error getting setting from repository. Cause: " + e.getMessage());
        }
        return version;
    }
}
