package arl.terminal.craneexecutor;

import android.app.Application;

import arl.terminal.craneexecutor.api.CraneExecutorApiInterface;
import arl.terminal.craneexecutor.api.CraneExecutorApiServiceCreator;
import arl.terminal.craneexecutor.common.FlavorSettings;
import arl.terminal.craneexecutor.common.Settings;
import arl.terminal.craneexecutor.data.source.db.DatabaseManager;

import com.zaldalor.shipping.general.timeAndLocation.location.ArlLocationProvider;
import com.zaldalor.shipping.general.timeAndLocation.time.ArlTimeProvider;

/**
 * The application: opens the database and starts the trusted time and location providers.
 */
public class CraneExecutorApplication extends Application {

    /**
     * Broadcast when the server refuses the client's API version.
     */
    public static final String INTENT_API_VERSION_UPDATE = CraneExecutorApplication.class.getName() + ".API_VERSION_UPDATE";

    private CraneExecutorApiInterface apiService;

    @Override
    public void onCreate() {
        super.onCreate();
        DatabaseManager.initializeInstance(this);

        ArlTimeProvider.create(this)
                .timeServerUrl(FlavorSettings.getArlTimeServerUrl())
                .start();
        ArlLocationProvider.create(this)
                .expirationTime(Settings.getGpsDataExpirationInterval().toStandardDuration())
                .start();
    }

    public CraneExecutorApiInterface getApiService() {
        if (apiService == null) {
            apiService = CraneExecutorApiServiceCreator.create(this);
        }
        return apiService;
    }
}
