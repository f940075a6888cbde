/*
 * Storage-system variant whose constructor passes its three collaborators to StorageSystem
 * unchanged, while each inventory hook returns null and the start, stop and parsed-data callbacks
 * have empty bodies.
 */
package mod.sys.strg.vm;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.GenericParserCallback;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.Parser;
import com.tektools.agent.parser.ParserMgr;

import mod.sys.strg.StorageSystem;

public class VmStorageSystem extends StorageSystem{

    public VmStorageSystem(GenericParserCallback gpc, GenericParserModule module, ParserMgr parserMgr) {
        super(gpc, module, parserMgr);
    }

    @Override
    protected Parser getVolumeGroupInventory() {
        return null;
    }

    @Override
    protected Parser getDiskInventory() {
        return null;
    }

    @Override
    protected Parser getFileSystemInventory() {
        return null;
    }

    @Override
    public void startSubModule() {
    }

    @Override
    public void stopSubModule() {
    }

    /**
     * The token array and the moreDataAvail flag are discarded without being read.
     */
    @Override
    public void handleParsedData(Callback cb, String[] tokens, boolean moreDataAvail) {
    }
}
