// Stand-in for the agent that loads the storage module: it reads the module's settings from the
// folder given (the module folder), creates the module, runs the passes the settings ask for,
// hands on what the last pass left to the archive and answers the server's remote request.
package launcher;

import mod.sys.strg.Storage;

public class StorageLauncher {

    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            System.setProperty("module.path", args[0]);
        }
        Storage storage = new Storage();
        storage.startGenericParserModule();
        storage.persistRepository();
        System.out.println("REMOTE_getFileSystemIDs: " + storage.REMOTE_getFileSystemIDs());
    }
}
