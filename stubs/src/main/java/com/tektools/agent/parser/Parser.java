// Stand-in for the agent's Parser: records by (record name, primary key), values by data key.
// Its definition (a category's entries in the platform's parser definitions, the category name
// left off) gives:
//   pattern.<n>  a regular expression a line is matched with, n = 1, 2, ...; the first that matches wins
//   keys.<n>     record:key1,key2,... the data keys of its groups; the key marked * is the primary key,
//                without one the values go to the record's last primary key (at first the record name);
//                a group that matched nothing gives no value
//   object.<record>  the class of the transfer objects the record becomes
package com.tektools.agent.parser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Parser {

    protected final Properties m_Definition;
    private final List<Pattern> m_Patterns = new ArrayList<>();
    private final List<String> m_Keys = new ArrayList<>();
    private final Map<String, String> m_CurrentPrimaryKeys = new HashMap<>();
    /** record name to primary key to data key to value */
    private final Map<String, Map<String, Map<String, DataPath>>> m_Records = new LinkedHashMap<>();
    private final Map<String, String> m_ObjectDefinitions = new HashMap<>();
    private final ConfigParserSettings m_ConfigParserSettings = new ConfigParserSettings();
    private boolean m_IsParserFinished = true;

    public Parser(Properties definition) {
        m_Definition = definition;
        for (int n = 1; definition.getProperty("pattern." + n) != null; n++) {
            m_Patterns.add(Pattern.compile(definition.getProperty("pattern." + n)));
            m_Keys.add(definition.getProperty("keys." + n));
        }
        for (String key : definition.stringPropertyNames()) {
            if (key.startsWith("object.")) {
                m_ObjectDefinitions.put(key.substring("object.".length()), definition.getProperty(key));
            }
        }
    }

    /** Adds the values of the first pattern that matches the line. */
    void parseLine(String line) {
        for (int n = 0; n < m_Patterns.size(); n++) {
            Matcher m = m_Patterns.get(n).matcher(line);
            if (m.find()) {
                String[] recordAndKeys = m_Keys.get(n).split(":", 2);
                String record = recordAndKeys[0];
                String[] keys = recordAndKeys[1].split(",");
                String[] values = new String[keys.length];
                for (int g = 0; g < keys.length; g++) {
                    values[g] = (m.group(g + 1) == null) ? "" : m.group(g + 1).trim();
                    if (keys[g].startsWith("*") && !values[g].isEmpty()) {
                        m_CurrentPrimaryKeys.put(record, values[g]);
                    }
                }
                String pk = m_CurrentPrimaryKeys.getOrDefault(record, record);
                for (int g = 0; g < keys.length; g++) {
                    if (!values[g].isEmpty()) {
                        addValue(record, pk, keys[g].replace("*", ""), values[g], false);
                    }
                }
                return;
            }
        }
    }

    public DataPath getValue(String record, String pk, String key) {
        Map<String, DataPath> values = m_Records.getOrDefault(record, new HashMap<>()).get(pk);
        return (values == null) ? null : values.get(key);
    }

    /** The first value of the key in any record. */
    public DataPath getValue(String key) {
        DataPath[] dps = getValueForAllRecords(key);
        return (dps.length == 0) ? null : dps[0];
    }

    /** The first value of the key that is not null, in the record or, when it is null, in any. */
    public DataPath getValueOfFirstNonNull(String record, String key) {
        for (DataPath dp : getValueForAllRecords(key)) {
            if (dp.getValue() != null && (record == null || record.equals(dp.getRecordName()))) {
                return dp;
            }
        }
        return null;
    }

    /** The values of the key in every record, in the order they were parsed. */
    public DataPath[] getValueForAllRecords(String key) {
        List<DataPath> retVal = new ArrayList<>();
        for (DataPath dp : getAllValues()) {
            if (dp.getDataKeyName().equals(key)) {
                retVal.add(dp);
            }
        }
        return retVal.toArray(new DataPath[0]);
    }

    public List<DataPath> getAllValues() {
        List<DataPath> retVal = new ArrayList<>();
        for (Map<String, Map<String, DataPath>> pks : m_Records.values()) {
            for (Map<String, DataPath> values : pks.values()) {
                retVal.addAll(values.values());
            }
        }
        return retVal;
    }

    /** The records: record name to primary key to data key to value. */
    public Map<String, Map<String, Map<String, DataPath>>> getRecords() {
        return m_Records;
    }

    public void addValue(String record, String pk, String key, String value, boolean isNumeric) {
        addValue(record, pk, key, value, isNumeric, false);
    }

    /** Rollup is not done here; the flags only say how the agent would treat the value. */
    public void addValue(String record, String pk, String key, String value, boolean isNumeric,
                         boolean isRollupValue) {
        addRecord(record);
        m_Records.get(record).computeIfAbsent(pk, k -> new LinkedHashMap<>())
            .put(key, new DataPath(record, pk, key, value));
    }

    public void addRecord(String record) {
        m_Records.computeIfAbsent(record, k -> new LinkedHashMap<>());
    }

    /** Adds all of p's records. */
    public void addParserData(Parser p) {
        for (DataPath dp : p.getAllValues()) {
            addValue(dp.getRecordName(), dp.getPrimaryKeyName(), dp.getDataKeyName(), dp.getValue(), false);
        }
    }

    /** Adds all of p's values into the record of dp. */
    public void addParserData(Parser p, DataPath dp) {
        for (DataPath value : p.getAllValues()) {
            addValue(dp.getRecordName(), dp.getPrimaryKeyName(), value.getDataKeyName(), value.getValue(), false);
        }
    }

    public void setObjectDefinitionForRecord(String record, String className) {
        m_ObjectDefinitions.put(record, className);
    }

    public String getObjectDefinitionForRecord(String record) {
        return m_ObjectDefinitions.get(record);
    }

    /** Removes the values; the records' object definitions stay. */
    public void removeAllData() {
        m_Records.clear();
        m_CurrentPrimaryKeys.clear();
    }

    public boolean isParserFinished() {
        return m_IsParserFinished;
    }

    public void setIsParserFinished(boolean isParserFinished) {
        m_IsParserFinished = isParserFinished;
    }

    public ConfigParserSettings getConfigParserSettings() {
        return m_ConfigParserSettings;
    }
}
