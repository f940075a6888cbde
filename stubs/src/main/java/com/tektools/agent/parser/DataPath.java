// Stand-in for the agent's DataPath: one parsed value and where it stands in its parser.
package com.tektools.agent.parser;

public class DataPath {

    private final String m_RecordName;
    private final String m_PrimaryKeyName;
    private final String m_DataKeyName;
    private final String m_Value;

    public DataPath(String recordName, String primaryKeyName, String dataKeyName, String value) {
        m_RecordName = recordName;
        m_PrimaryKeyName = primaryKeyName;
        m_DataKeyName = dataKeyName;
        m_Value = value;
    }

    public String getRecordName() {
        return m_RecordName;
    }

    public String getPrimaryKeyName() {
        return m_PrimaryKeyName;
    }

    public String getDataKeyName() {
        return m_DataKeyName;
    }

    public String getValue() {
        return m_Value;
    }
}
