// Stand-in for the agent's GenericParserSubModule: the part of a module that its module hands the
// parsed data on to.
package com.tektools.agent.parser;

import org.apache.log4j.Logger;

public abstract class GenericParserSubModule {

    private static final Logger LOGGER = Logger.getLogger(GenericParserSubModule.class.getName());

    protected GenericParserModule m_GenericParserModule;
    protected ParserMgr m_ParserMgr;

    public GenericParserSubModule(GenericParserModule gpm, ParserMgr parserMgr) {
        m_GenericParserModule = gpm;
        m_ParserMgr = parserMgr;
        gpm.setSubModule(this);
    }

    public abstract void startSubModule();

    public abstract void stopSubModule();

    public abstract void handleParsedData(Callback cb, String[] records, boolean isParserFinished);

    public void handleErrorData(Callback cb, String line, Exception e) {
        LOGGER.warn(cb.getFullName() + " stderr-->" + line, e);
    }
}
