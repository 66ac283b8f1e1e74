/*
 * Downloads the default settings for a port call and turns each DTO into a DefaultSetting with
 * trimmed string lists. The result goes first to DataContext as speed-dial data, then to the
 * settings table. Only after both does the subclass's onSuccess run. Trimming happens before both
 * stores, so the in-memory speed dials and the table hold the same strings. A null body, a
 * conversion or storage error, or a transport failure each broadcast an error instead.
 */
package arl.terminal.craneexecutor.sync;

import android.content.Context;

import arl.terminal.craneexecutor.CraneExecutorApplication;
import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.db.DefaultSettingTable;
import arl.terminal.craneexecutor.models.DTO.DefaultSettingDTO;
import arl.terminal.craneexecutor.models.DefaultSetting;
import arl.terminal.craneexecutor.models.net.BaseResponseContainer;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class DefaultSettingsSync extends BaseSync implements ISync {
    private static final Logger logger = LoggerFactory.getLogger(DefaultSettingsSync.class);
    private String portCallId;

    public DefaultSettingsSync( Context context, String portCallId ) {
        super( context );
        this.portCallId = portCallId;
    }

    @Override
    public void startSync() {
        receiveSpeedDials();
    }

    private void receiveSpeedDials() {
        // The context must be the application object for this cast to succeed.
        Call<BaseResponseContainer<List<DefaultSettingDTO>>> call = ((CraneExecutorApplication) getContext()).getApiService()
		                                                                     .getDefaultSettings( portCallId );
        call.enqueue( new Callback <BaseResponseContainer<List<DefaultSettingDTO>>>() {
            @Override
            public void onResponse(Call <BaseResponseContainer<List<DefaultSettingDTO>>> call,
                                   Response <BaseResponseContainer<List<DefaultSettingDTO>>> response) {
                try {
                    // A null body, such as a non-2xx reply, is reported as an error.
                    if (response.body() == null) {
                        sendError( R.string.load_default_settings_error );
                    } else {
                        // The inner try covers result reading, conversion, trimming, both stores
                        // and onSuccess. Failures there are reported with the save message, while
                        // the outer catch keeps the load message.
                        try {
                            List<DefaultSetting> defaultSettings = getDefaultSettingsFromDTOs( response.body().getResult() );
                            trimAll( defaultSettings );
                            // DataContext is updated before the table. If the table sync then
                            // throws, the new speed dials stay in memory while an error is
                            // broadcast.
                            DataContext.getInstance().setSpeedDial( defaultSettings );
                            DefaultSettingTable.syncWith( defaultSettings );
                            onSuccess();
                        } catch (Exception e) {
                            logger.error("Save port calls to db or read server response error.", e);
                            sendError( R.string.save_port_calls_error );
                        }
                    }
                } catch (Exception e) {
                    logger.error("Read server response for default settings error.", e);
                    sendError( R.string.load_default_settings_error );
                }
            }

            @Override
            public void onFailure(Call <BaseResponseContainer<List<DefaultSettingDTO>>> call, Throwable t) {
                logger.error("Error in getting default settings", t);
                sendError( R.string.service_read_error );
            }
        });
    }

    /**
     * Each listed field is replaced with a trimmed copy, built by trimStringsArray.
     */
    private void trimAll( List<DefaultSetting> defaultSettings ) {
        for (DefaultSetting setting : defaultSettings) {
            setting.setContainerPrefixList(trimStringsArray( setting.getContainerPrefixList() ));
            setting.setIsoList(trimStringsArray( setting.getIsoList() ));
            setting.setEmptyDischargeDeliveryList(trimStringsArray( setting.getEmptyDischargeDeliveryList() ));
            setting.setFullDischargeDeliveryList(trimStringsArray( setting.getFullDischargeDeliveryList() ));
            setting.setOperatorList(trimStringsArray( setting.getOperatorList() ));
            setting.setContainerPrefixList(trimStringsArray( setting.getContainerPrefixList() ));
        }
    }

    /**
     * Null elements become empty strings rather than being dropped, so the list length is kept.
     * For example, [" MSC ", null] becomes ["MSC", ""]. A null input list throws, and the inner
     * catch reports it.
     */
    private ArrayList<String> trimStringsArray( List<String> input ) {
        ArrayList<String> result = new ArrayList <>();
        for (String elem : input)
            result.add( elem == null ? "" : elem.trim() );
        return result;
    }

    /**
     * Builds one DefaultSetting per DTO, in the same order. A null list throws, and the inner
     * catch reports it.
     */
    private List<DefaultSetting> getDefaultSettingsFromDTOs(List<DefaultSettingDTO> dtos) {
        List<DefaultSetting> result = new ArrayList <>();
        for (DefaultSettingDTO dto : dtos) {
            result.add( new DefaultSetting( dto ) );
        }
        return result;
    }
}
