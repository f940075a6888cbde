/*
 * Adds nothing to VmStorageSystem beyond a pass-through constructor, so it inherits null inventory
 * parsers and empty callbacks.
 */
package mod.sys.strg.vm.aix;

import com.tektools.agent.parser.GenericParserCallback;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;

import mod.sys.strg.vm.VmStorageSystem;

public class AixVmStorageSystem extends VmStorageSystem{
    public AixVmStorageSystem(GenericParserCallback gpc, GenericParserModule module, ParserMgr parserMgr) {
        super(gpc, module, parserMgr);
    }
}
