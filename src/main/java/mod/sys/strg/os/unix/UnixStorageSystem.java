/*
 * Abstract base for the Unix storage systems, sitting between OsStorageSystem and the AIX and
 * HP-UX subclasses. Its constructor only forwards its arguments to OsStorageSystem. It supplies a
 * default handleErrorData that logs each stderr line a callback reads as a warning, tagged with
 * the callback's name; subclasses can override this, as the AIX one does.
 */
package mod.sys.strg.os.unix;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.GenericParserCallback;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;

import mod.sys.strg.os.OsStorageSystem;

import org.apache.log4j.Logger;

public abstract class UnixStorageSystem extends OsStorageSystem
{
    //----------------------------------------------------------------------------------------------
    private static final String CN = "UnixStorageSystem";
    private Logger m_Logger = Logger.getLogger(UnixStorageSystem.class.getName());

    //----------------------------------------------------------------------------------------------
    public UnixStorageSystem(GenericParserCallback gpc, GenericParserModule module, ParserMgr parserMgr)
    {
        super(gpc, module, parserMgr);
    }

    //----------------------------------------------------------------------------------------------
    public void handleErrorData(Callback cb, String line, Exception e)
    {
        m_Logger.warn(CN + " read stderr for callback (" + cb.getName() + "), line-->" + line);
    }
}
