// Stand-in for the agent's NetwareXmlConfig: the config of one NRM category (see NetwareUtils).
package com.tektools.agent.shared.netware;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

public class NetwareXmlConfig {

    private final String m_Category;
    private final Properties m_Properties;

    public NetwareXmlConfig(String category, Properties properties) {
        m_Category = category;
        m_Properties = properties;
    }

    public String getCategory() {
        return m_Category;
    }

    /** Where the NRM reply comes from: a URL, or a file of the module folder. */
    public String getSource() {
        return m_Properties.getProperty("source");
    }

    /** The reply's root element and the class of its bean. */
    public String[] getReply() {
        return m_Properties.getProperty("reply").split("\\s+");
    }

    /** Element pattern to the class of its bean and the method its parent takes it with. */
    public Map<String, String[]> getObjects() {
        return entries("object.");
    }

    /** Record name to the bean path from the reply and the object definition. */
    public Map<String, String[]> getRecords() {
        return entries("record.");
    }

    private Map<String, String[]> entries(String prefix) {
        Map<String, String[]> retVal = new LinkedHashMap<>();
        for (String key : new TreeSet<>(m_Properties.stringPropertyNames())) {
            if (key.startsWith(prefix)) {
                retVal.put(key.substring(prefix.length()), m_Properties.getProperty(key).trim().split("\\s+"));
            }
        }
        return retVal;
    }
}
