/*
 * Sets up log4j on Android to write only to a rolling file on external storage. The root logger
 * and the org.apache loggers are held at ERROR level. configure() applies everything in one call,
 * so it belongs at startup.
 */
package arl.terminal.craneexecutor.common;

import android.os.Environment;

import java.io.File;

import org.apache.log4j.Level;

/**
 *  LogConfigurator is responsible for configuring log file settings
 */
public class LogConfigurator {

	private static final String companyFolder = "ShippingCo";
    private static final String logFileName = "CraneExecutor.log";

	public static void configure() {
			  
	  final de.mindpipe.android.logging.log4j.LogConfigurator logConfigurator = new de.mindpipe.android.logging.log4j.LogConfigurator();
			  
	  logConfigurator.setUseLogCatAppender(false);
	  logConfigurator.setUseFileAppender(true);
      // Builds <external storage>/ShippingCo/CraneExecutor.log, reusing argument 2 as the
      // separator in both places.
      logConfigurator.setFileName(String.format("%1$s%2$s%3$s%2$s%4$s", Environment
              .getExternalStorageDirectory(), File.separator, companyFolder, logFileName));
      logConfigurator.setRootLevel(Level.ERROR);
	  logConfigurator.setFilePattern("%d [%-5p] [%t] [%c] - %m%n");
	  logConfigurator.setLogCatPattern("%d [%-5p] [%t] - %m%n");
	  // The file rolls over at 512 KiB (1024 * 512 bytes) and at most 3 backups are kept.
	  logConfigurator.setMaxBackupSize(3);
	  logConfigurator.setMaxFileSize(1024 * 512);
	  logConfigurator.setLevel("org.apache", Level.ERROR);
	  logConfigurator.configure();
    }
}
