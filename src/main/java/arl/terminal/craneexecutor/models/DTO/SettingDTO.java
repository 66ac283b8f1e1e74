/*
 * Receives settings whose three timing values are period text and turns them into a Setting
 * entity.
 */
package arl.terminal.craneexecutor.models.DTO;

import arl.terminal.craneexecutor.domain.entities.Setting;

import com.zaldalor.shipping.general.tools.PeriodFormatter;

public class SettingDTO {
	public String gpsDataExpirationInterval;
	public String gpsSyncFrequency;
	public String dataSyncFrequency;
	public int logChunkSize;
	public String version;

	/**
	 * Builds a new Setting on each call. The three period strings go through
	 * PeriodFormatter.parse, and dataSyncFrequency becomes the server sync frequency. logChunkSize
	 * and version are copied unchanged.
	 */
	public Setting getSettingsFromDTO() {
		Setting settings = new Setting();
		settings.setGpsDataExpirationInterval(PeriodFormatter.parse(gpsDataExpirationInterval));
		settings.setGpsSyncFrequency(PeriodFormatter.parse(gpsSyncFrequency));
		settings.setServerSyncFrequency(PeriodFormatter.parse(dataSyncFrequency));
		settings.setLogChunkSize(logChunkSize);
		settings.setVersion(version);
		return settings;
	}
}
