/*
 * Declares only a constructor forwarding to VmStorageSystem, so all inventory and callback
 * behavior is inherited unchanged.
 */
package mod.sys.strg.vm.lvm;

import com.tektools.agent.parser.GenericParserCallback;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;

import mod.sys.strg.vm.VmStorageSystem;

public class LvmStorageSystem extends VmStorageSystem{
    public LvmStorageSystem(GenericParserCallback gpc, GenericParserModule module, ParserMgr parserMgr) {
        super(gpc, module, parserMgr);
    }
}
