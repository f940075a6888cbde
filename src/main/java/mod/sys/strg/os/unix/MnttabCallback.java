/*
 * A log callback that passes its parser callback and category name to LogCallback and then, in the
 * same constructor, registers itself with the given ParserMgr.
 */
package mod.sys.strg.os.unix;

import com.tektools.agent.parser.GenericParserCallback;
import com.tektools.agent.parser.ParserMgr;
import com.tektools.agent.parser.log.LogCallback;

public class MnttabCallback extends LogCallback
{
    //----------------------------------------------------------------------------------------------
    public MnttabCallback(GenericParserCallback gpc, ParserMgr parserMgr, String categoryName)
    {
        super(gpc, categoryName);
        parserMgr.registerCallback(this);
    }
}
