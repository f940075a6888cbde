// Stand-in for the agent kernel's Settings: the module's settings.properties in its folder.
package com.tektools.kernel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

public class Settings {

    private static final Logger LOGGER = Logger.getLogger(Settings.class.getName());

    private final Properties m_Properties = new Properties();

    public Settings(File file) {
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                m_Properties.load(in);
            } catch (IOException e) {
                LOGGER.error("unable to read settings " + file, e);
            }
        }
    }

    public String getValue(String key) {
        return m_Properties.getProperty(key);
    }

    /** The setting as a number; def when it is absent, no number or outside min..max. */
    public long getLong(long min, long max, long def, String key, boolean log) {
        long retVal = def;
        String value = getValue(key);
        try {
            if (value != null) {
                long l = Long.parseLong(value.trim());
                if (l >= min && l <= max) {
                    retVal = l;
                }
            }
        } catch (NumberFormatException e) {
            // def stays
        }
        if (log) {
            LOGGER.info(key + " (" + value + ") gives " + retVal);
        }
        return retVal;
    }

    /** The settings whose keys begin with the prefix, the prefix left off. */
    public Properties getAll(String prefix) {
        Properties retVal = new Properties();
        for (String key : m_Properties.stringPropertyNames()) {
            if (key.startsWith(prefix)) {
                retVal.setProperty(key.substring(prefix.length()), m_Properties.getProperty(key));
            }
        }
        return retVal;
    }
}
