/*
 * Abstract base for storage submodules that hands the module and parser manager to
 * GenericParserSubModule and offers inventory-parser hooks for subclasses to override.
 */
package mod.sys.strg;

import com.tektools.agent.parser.GenericParserCallback;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.GenericParserSubModule;
import com.tektools.agent.parser.Parser;
import com.tektools.agent.parser.ParserMgr;

import data.sys.strg.StrgModuleConstants;

public abstract class StorageSystem extends GenericParserSubModule implements StrgModuleConstants {
   public StorageSystem(GenericParserCallback gpc, GenericParserModule gpm, ParserMgr parserMgr) {
      super(gpm, parserMgr);
   }

   /** The inventory parsers of a volume manager; none by default. */
   protected Parser getVolumeGroupInventory() { return null; }
   /**
    * Returning null means there is no disk inventory parser; a subclass overrides this to supply
    * one.
    */
   protected Parser getDiskInventory() { return null; }
   protected Parser getFileSystemInventory() { return null; }
}
