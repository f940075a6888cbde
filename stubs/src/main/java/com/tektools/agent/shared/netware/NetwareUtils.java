// Stand-in for the agent's NetwareUtils: the NRM category configs the module ships
// (netware/<category>.properties) and the cleaning of NRM sizes.
package com.tektools.agent.shared.netware;

import com.tektools.agent.parser.mock.MockParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

public class NetwareUtils {

    private static final Logger LOGGER = Logger.getLogger(NetwareUtils.class.getName());

    /** The category's config; null when it has none. */
    public static NetwareXmlConfig parseXmlConfig(String category) {
        try (InputStream in = NetwareUtils.class.getResourceAsStream("/netware/" + category + ".properties")) {
            if (in == null) {
                return null;
            }
            Properties p = new Properties();
            p.load(in);
            return new NetwareXmlConfig(category, p);
        } catch (IOException e) {
            LOGGER.error("unable to read the config of " + category, e);
            return null;
        }
    }

    /** Adds the records that the categories feed, with their object definitions. */
    public static void addNewRecordAndObjectDefToParser(List categories, MockParser parser) {
        for (Object category : categories) {
            NetwareXmlConfig config = parseXmlConfig((String) category);
            if (config != null) {
                for (Map.Entry<String, String[]> record : config.getRecords().entrySet()) {
                    parser.addRecord(record.getKey());
                    parser.setObjectDefinitionForRecord(record.getKey(), record.getValue()[1]);
                }
            }
        }
    }

    /** The digits and decimal point of an NRM size, e.g. "1,024 KB" gives "1024"; null stays null. */
    public static String removeExtraChars(String s) {
        return (s == null) ? null : s.replaceAll("[^0-9.]", "");
    }
}
