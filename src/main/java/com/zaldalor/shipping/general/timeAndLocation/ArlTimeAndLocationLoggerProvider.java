/*
 * Hands out loggers that write to the time-and-location log file under a path set by initialize,
 * with "ARL" used for null or before initialize runs.
 */
package com.zaldalor.shipping.general.timeAndLocation;

import com.zaldalor.shipping.general.tools.logging.LogFactory;

import org.slf4j.Logger;

public class ArlTimeAndLocationLoggerProvider {
	private static final String LOG_FILE_NAME = "timeAndLocation.log";
	private static String path = "ARL";

	public static void initialize(String appName) {
		ArlTimeAndLocationLoggerProvider.path = appName == null ? "ARL" : appName;
	}

	public static <TClass> Logger get(Class<TClass> forClass) {
		return LogFactory.create(path, LOG_FILE_NAME, forClass, true);
	}
}
