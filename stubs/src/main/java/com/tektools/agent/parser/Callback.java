// Stand-in for the agent's Callback: one category of parsed data, its parser, the data handlers
// made on it and what its data is handed to.
package com.tektools.agent.parser;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public abstract class Callback {

    private final GenericParserCallback m_Gpc;
    private final String m_Name;
    private final List<DataHandler> m_DataHandlers = new ArrayList<>();
    private Parser m_Parser;
    private long m_Time;
    private boolean m_IsTimeGiven;

    protected Callback(GenericParserCallback gpc, String name) {
        m_Gpc = gpc;
        m_Name = name;
    }

    /** A parser for the category's definition. */
    protected abstract Parser createParser(Properties definition);

    public String getName() {
        return m_Name;
    }

    public String getFullName() {
        return getClass().getSimpleName() + "." + m_Name;
    }

    /** The time the data of the next parse is stamped with. */
    public void setTime(long time) {
        m_Time = time;
        m_IsTimeGiven = true;
    }

    public long getTime() {
        return m_Time;
    }

    /** Stamps a parse with the time given since the last one, or with now. */
    void stampParse() {
        if (!m_IsTimeGiven) {
            m_Time = System.currentTimeMillis();
        }
        m_IsTimeGiven = false;
    }

    GenericParserCallback getGenericParserCallback() {
        return m_Gpc;
    }

    Parser getParser() {
        return m_Parser;
    }

    void setParser(Parser parser) {
        m_Parser = parser;
    }

    List<DataHandler> getDataHandlers() {
        return m_DataHandlers;
    }
}
