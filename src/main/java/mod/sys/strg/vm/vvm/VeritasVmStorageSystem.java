/*
 * Inherits everything from VmStorageSystem, adding only a constructor that forwards its three
 * arguments to the parent.
 */
package mod.sys.strg.vm.vvm;

import com.tektools.agent.parser.GenericParserCallback;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;

import mod.sys.strg.vm.VmStorageSystem;

public class VeritasVmStorageSystem extends VmStorageSystem{
    public VeritasVmStorageSystem(GenericParserCallback gpc, GenericParserModule module, ParserMgr parserMgr) {
        super(gpc, module, parserMgr);
    }
}
