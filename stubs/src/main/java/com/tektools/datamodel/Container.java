// Stand-in for the agent's Container: the data objects of a module, one per class and key, made
// from the transfer object classes its definition lists; on the server it writes rows of its tables.
package com.tektools.datamodel;

import com.tektools.agent.parser.GenericParserModule;
import com.tektools.kernel.Settings;
import com.tektools.utils.DataConnection;
import com.tektools.utils.DataManager;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import org.apache.log4j.Logger;

public class Container implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(Container.class.getName());

    private transient GenericParserModule m_GenericParserModule;
    private Map<Class, Class[]> m_Definition = new LinkedHashMap<>();
    private final Map<Class, Map<String, DataModel>> m_DataObjects = new LinkedHashMap<>();

    /** @param definition data object class to the transfer object classes it is made from */
    public void useDefinition(Map definition) {
        m_Definition = definition;
    }

    /** The data object class made from a transfer object class, or null. */
    public Class getDataObjectClass(Class transferObjectClass) {
        for (Map.Entry<Class, Class[]> entry : m_Definition.entrySet()) {
            for (Class cls : entry.getValue()) {
                if (cls.equals(transferObjectClass)) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    public void handleNewDataObject(DataModel dataObject) {
        m_DataObjects.computeIfAbsent(dataObject.getClass(), c -> new LinkedHashMap<>())
            .put(String.valueOf(dataObject.getKey()), dataObject);
    }

    public <T> List<T> getAllDataObjects(Class<T> cls) {
        List<T> retVal = new ArrayList<>();
        for (Map.Entry<Class, Map<String, DataModel>> entry : m_DataObjects.entrySet()) {
            if (cls.isAssignableFrom(entry.getKey())) {
                retVal.addAll((Collection<T>) entry.getValue().values());
            }
        }
        return retVal;
    }

    public void clearDataObjects() {
        m_DataObjects.clear();
    }

    public void setGenericParserModule(GenericParserModule gpm) {
        m_GenericParserModule = gpm;
    }

    public Settings requestGpmSettings() {
        return m_GenericParserModule.getSettings();
    }

    protected void updateDbInsert(String table, Map fields) {
        updateDb("INSERT", table, fields);
    }

    protected void updateDbReplace(String table, Map fields) {
        updateDb("REPLACE", table, fields);
    }

    /** Writes the fields, column name to value, as a row of the table. */
    private void updateDb(String verb, String table, Map<String, Object> fields) {
        StringJoiner columns = new StringJoiner("`, `", "`", "`");
        StringJoiner marks = new StringJoiner(", ");
        List<Object> values = new ArrayList<>();
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            columns.add(field.getKey());
            marks.add("?");
            // The agent writes the values into the SQL text, so a String is stored as the database
            // reads a quoted literal: each escaping backslash dropped (normalizeSQLString's escapes).
            Object value = field.getValue();
            values.add((value instanceof String) ? ((String) value).replaceAll("\\\\(.)", "$1") : value);
        }
        DataConnection con = null;
        try {
            con = DataManager.getInstance().getConnection();
            con.executeUpdate(verb + " INTO " + table + " (" + columns + ") VALUES (" + marks + ")",
                              values.toArray());
        } catch (SQLException e) {
            LOGGER.error("unable to write a row of " + table + " " + fields, e);
        } finally {
            DataManager.getInstance().releaseConnection(con);
        }
    }
}
