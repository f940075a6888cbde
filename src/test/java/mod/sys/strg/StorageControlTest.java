/*
 * Runs the module with a df command of the test's choosing, so a pass stays busy inside a real
 * sleep process, then checks stopping and the file system id request during and after gathering.
 * The settings point the mount table at a one-line file for /x and make fdisk the true command.
 * The sleep is found among this process's descendants by its command path.
 */
package mod.sys.strg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Stopping the module, and the server's request for the file system IDs. */
public class StorageControlTest {

    @Rule
    public TemporaryFolder m_Folder = new TemporaryFolder();

    private static Stream<ProcessHandle> sleepCommands() {
        return ProcessHandle.current().descendants().filter(p -> p.info().command().orElse("").endsWith("/sleep"));
    }

    private static boolean isSleepRunning() {
        return sleepCommands().findAny().isPresent();
    }

    private Storage storage(String dfCommand) throws Exception {
        Files.write(m_Folder.newFile("mtab").toPath(), List.of("/dev/x /x ext4 rw 0 0"));
        ModuleRun.useModuleFolder(m_Folder.getRoot(), "mtab.file=mtab", "fdisk.command=true",
                                  "df_local.command=" + dfCommand);
        return new Storage();
    }

    private static void awaitSleepCommand() throws InterruptedException {
        // Polls for at most 200 rounds of 50 ms, ten seconds.
        for (int x = 0; x < 200 && !isSleepRunning(); x++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void stopEndsTheCommandThatRuns() throws Exception {
        Storage storage = storage("sleep 30");
        Thread t = ModuleRun.start(storage);
        awaitSleepCommand();
        assertTrue(isSleepRunning());

        // The test expects stopping to end the running sleep 30, letting the pass reach its own
        // sleep within ten seconds.
        storage.stopGenericParserModule();

        assertTrue(ModuleRun.awaitSleep(t, 10));
        assertTrue(!isSleepRunning());
        t.interrupt();
        t.join();
    }

    @Test
    public void fileSystemIdsAreNullWhileGathering() throws Exception {
        // The df command sleeps first, then prints one line for /x, so the answer changes once the
        // sleep is gone.
        Storage storage = storage("sleep 30; echo '/dev/x 1000 250 750 25% /x'");
        Thread t = ModuleRun.start(storage);
        awaitSleepCommand();

        // While df still runs, the request answers null.
        assertNull(storage.REMOTE_getFileSystemIDs());

        // Destroying the sleep lets the echo run and the pass finish, after which /x is the only
        // id.
        sleepCommands().forEach(ProcessHandle::destroy);
        ModuleRun.awaitSleep(t, 10);
        assertEquals(List.of("/x"), storage.REMOTE_getFileSystemIDs());
        t.interrupt();
        t.join();
    }
}
