// Stand-in for the agent that loads the storage module: it reads the module's settings from the
// folder given (the module folder), creates the module, runs the passes the settings ask for,
// hands on what the last pass left to the archive and answers the server's remote request. Then it
// plays the server's part: it asks StrgArchiveProcessor whether the archive may go into the
// database; the licence check always refuses, and nothing is inserted.
package launcher;

import com.tektools.utils.Collectible;

import mod.sys.strg.Storage;

import parse.sys.strg.StrgArchiveProcessor;

public class StorageLauncher {

    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            System.setProperty("module.path", args[0]);
        }
        Storage storage = new Storage();
        storage.startGenericParserModule();
        storage.persistRepository();
        System.out.println("REMOTE_getFileSystemIDs: " + storage.REMOTE_getFileSystemIDs());

        Collectible host = new Collectible(0, System.getProperty("agent.os", System.getProperty("os.name")));
        if (!new StrgArchiveProcessor().isLicensed(host, storage)) {
            System.out.println("server: the server licence is refused, so the archive is not inserted");
        }
    }
}
