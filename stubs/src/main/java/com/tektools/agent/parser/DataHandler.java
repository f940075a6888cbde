// Stand-in for the agent's DataHandler: code that works on a callback's parsed data after each
// parse, before the data is handed on.
package com.tektools.agent.parser;

public abstract class DataHandler {

    protected GenericParserModule m_GenericParserModule;
    protected ParserMgr m_ParserMgr;
    protected Parser m_Parser;
    private final String m_Name;

    public DataHandler(GenericParserModule gpm, ParserMgr parserMgr, Callback cb, String name)
        throws ParserNotFoundException {
        m_GenericParserModule = gpm;
        m_ParserMgr = parserMgr;
        m_Name = name;
        m_Parser = cb.getParser();
        if (m_Parser == null) {
            throw new ParserNotFoundException(cb.getFullName() + " has no parser for " + name);
        }
        cb.getDataHandlers().add(this);
    }

    public String getName() {
        return m_Name;
    }

    protected abstract void handleParsedData();
}
