/*
 * Asks the API service for settings, sending the locally stored settings version, and stores any
 * returned Setting through SettingsService. The constructor wires that service to a
 * SettingsDBRepository, and startSync enqueues the request. The callback hands the result to
 * onSuccessResponse, which saves it and then calls the onSuccess supplied by the subclass. A
 * missing body, a throw while reading, a transport failure or a save failure each ends in
 * sendError, and onSuccess is then not reached.
 */
package arl.terminal.craneexecutor.sync;

import android.content.Context;

import arl.terminal.craneexecutor.CraneExecutorApplication;
import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.db.SettingsDBRepository;
import arl.terminal.craneexecutor.domain.entities.Setting;
import arl.terminal.craneexecutor.domain.services.SettingsService;
import arl.terminal.craneexecutor.models.DTO.SettingDTO;
import arl.terminal.craneexecutor.models.net.BaseResponseContainer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class SettingsSync extends BaseSync implements ISync {
    private static final Logger logger = LoggerFactory.getLogger(SettingsSync.class);
    private SettingsService settingsService;

    public SettingsSync(Context context) {
        super(context);
        settingsService = new SettingsService(new SettingsDBRepository());
    }

    @Override
    public void startSync() {
        syncSettings();
    }

    private void syncSettings() {
        String version = settingsService.getVersion();
        // A stored version of null is sent as an empty string, so the request never carries a null
        // version.
        if (version == null) version = "";
        Call<BaseResponseContainer<SettingDTO>> call = ((CraneExecutorApplication)getContext()).getApiService().getSettings(version);
        call.enqueue(new Callback<BaseResponseContainer<SettingDTO>>() {
            @Override
            public void onResponse(Call<BaseResponseContainer<SettingDTO>> call, Response<BaseResponseContainer<SettingDTO>> response) {
                try {
                    // An empty body, such as a non-2xx reply, is reported as an error.
                    if(response.body() != null) {
                        onSuccessResponse(response.body().getResult());
                    } else {
                        sendError(R.string.load_settings_error);
                    }
                }catch (Exception exc) {
                    logger.error("Read server response for settings error.", exc);
                    sendError(R.string.load_settings_error);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseContainer<SettingDTO>> call, Throwable t) {
                logger.error("Error in getting settings",t);
                sendError(R.string.service_read_error);
            }
        });
    }

    private void onSuccessResponse(SettingDTO dto) {
        try {
            // A null result is treated as nothing to save rather than as an error, and onSuccess
            // still runs. Only a throw from conversion or from saving reports save_settings_error.
            if (dto != null) {
                Setting setting = dto.getSettingsFromDTO();
                settingsService.add(setting);
            }
            onSuccess();
        } catch (Exception ex) {
            logger.error("Save settings error.", ex);
            sendError(R.string.save_settings_error);
        }
    }
}
