/*
 * Attaches log4j output for a class and returns the matching SLF4J logger. The output goes to a
 * file on external storage and also to Logcat. The two shorter create overloads forward with
 * additivity set to true. Appenders are added only the first time a class is seen, which is
 * detected through the named file appender. Later calls keep the first file path, but still reset
 * the level to DEBUG and set additivity again.
 */
package com.zaldalor.shipping.general.tools.logging;

import android.os.Environment;

import de.mindpipe.android.logging.log4j.LogCatAppender;

import java.io.File;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.PatternLayout;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogFactory {
    private static final String DYNAMIC_APPENDER_NAME = "DynamicFileAppender";

    public static <TClass> Logger create(String fileName, Class<TClass> clazz) {
        return create(null, fileName, clazz, true);
    }

    public static <TClass> Logger create(String relativeDir, String fileName, Class<TClass> clazz) {
        return create(relativeDir, fileName, clazz, true);
    }

    @SuppressWarnings("SameParameterValue")
    public static <TClass> Logger create(String relativeDir, String fileName, Class<TClass> clazz, boolean isAdditivity) {
        org.apache.log4j.Logger log4j = LogManager.getLogger(clazz);
        FileAppender dynaFileAppender;
        if (log4j.getAppender(DYNAMIC_APPENDER_NAME) == null) {
            dynaFileAppender = new FileAppender();
            dynaFileAppender.setName(DYNAMIC_APPENDER_NAME);
            // For example, relativeDir "logs" and fileName "a.log" give <storage root>/logs/a.log.
            // A null relativeDir puts the file directly under the storage root.
            dynaFileAppender.setFile(formatPath(relativeDir, fileName));
            dynaFileAppender.setLayout(new PatternLayout("%d %-5p [%c{1}] %m%n"));
            dynaFileAppender.setAppend(true);
            // activateOptions opens the file using the settings above, so it must come after
            // setFile and setLayout.
            dynaFileAppender.activateOptions();
            log4j.addAppender(dynaFileAppender);

            LogCatAppender catAppender = new LogCatAppender();
            // The Logcat appender is added alongside the file appender, so each event is written
            // to both.
            log4j.addAppender(catAppender);
        }

        log4j.setLevel(Level.DEBUG);
        //noinspection ConstantConditions
        log4j.setAdditivity(isAdditivity);
        return LoggerFactory.getLogger(clazz);
    }

    private static String formatPath(String relativeDir, String fileName) {
        String navigationPath;
        if (relativeDir == null)
            navigationPath = Environment.getExternalStorageDirectory() + File.separator + fileName;
        else {
            navigationPath = Environment.getExternalStorageDirectory() + File.separator + relativeDir + File.separator + fileName;
        }
        return navigationPath;
    }
}
