/*
 * A pass-through constructor is its sole member; null inventory parsers and empty callbacks come
 * from VmStorageSystem.
 */
package mod.sys.strg.vm.sunvm;

import com.tektools.agent.parser.GenericParserCallback;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;

import mod.sys.strg.vm.VmStorageSystem;

public class SunVmStorageSystem extends VmStorageSystem{
    public SunVmStorageSystem(GenericParserCallback gpc, GenericParserModule module, ParserMgr parserMgr) {
        super(gpc, module, parserMgr);
    }
}
