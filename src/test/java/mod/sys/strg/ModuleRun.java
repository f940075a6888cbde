package mod.sys.strg;

import com.tektools.agent.parser.GenericParserModule;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Runs the module as the launcher does, and reads what it archived. */
public class ModuleRun {

    /** Writes settings.properties into the folder and makes it the module folder. */
    public static File useModuleFolder(File folder, String... settings) throws IOException {
        // Written only when settings are given, so a prepared folder such as stubs/tries keeps its
        // own file.
        if (settings.length > 0) {
            Files.write(new File(folder, "settings.properties").toPath(), List.of(settings));
        }
        // A system property lasts for the whole JVM, so each test sets its own folder before
        // building the module.
        System.setProperty("module.path", folder.getPath());
        return folder;
    }

    /** A module that gathers nothing itself, for the parts a test joins on its own. */
    public static GenericParserModule module() {
        return new GenericParserModule() {
            public void startGenericParserModule() { }
            public void stopGenericParserModule() { }
        };
    }

    /** One pass of a try in stubs/tries, the platform played as the os name given. */
    public static String runTry(String platform, String osName) throws Exception {
        // agent.os also stays set for tests that run after this one.
        System.setProperty("agent.os", osName);
        useModuleFolder(new File("stubs/tries/" + platform));
        return runOnePass(new Storage());
    }

    /** The file system's sizes and used percent agree with the 1K blocks given. */
    public static void assertFileSystem(String output, String className, String id, float total, float used,
                                        float avail) {
        Map<String, String> fs = object(output, className, id);
        assertNotNull(output, fs);
        // 1K blocks to MB: blocks × 1024 / 1048576, e.g. 1000 blocks ≈ 0.977 MB. Free bytes may be
        // off by 0.1 % of the available blocks.
        assertEquals(total * 1024 / 1048576, Float.parseFloat(fs.get("cmn_fs_size_in_mb")), 0.01);
        assertEquals(used * 1024 / 1048576, Float.parseFloat(fs.get("cmn_fs_used_in_mb")), 0.01);
        assertEquals(avail * 1024, Float.parseFloat(fs.get("cmn_fs_free_in_bytes")), avail / 1000);
        assertEquals(used / total * 100, Float.parseFloat(fs.get("cmn_fs_used_percent")), 0.01);
    }

    public static Thread start(Storage storage) {
        // The module's loop runs on its own thread so a test can watch its state and interrupt it.
        Thread t = new Thread(storage::startGenericParserModule);
        t.start();
        return t;
    }

    /** Waits until the pass sleeps, within the seconds given; false when it doesn't. */
    public static boolean awaitSleep(Thread t, int seconds) throws InterruptedException {
        // Polls every 50 ms, 20 times a second; any timed wait of the thread is taken as the
        // pass's sleep.
        for (int x = 0; x < seconds * 20 && t.getState() != Thread.State.TIMED_WAITING; x++) {
            Thread.sleep(50);
        }
        return t.getState() == Thread.State.TIMED_WAITING;
    }

    /** One pass, ended in its sleep as the agent ends the module, then what the agent archives. */
    public static String runOnePass(Storage storage) throws InterruptedException {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Archived objects are printed, so stdout is captured; it is restored in finally even if
        // the run fails.
        System.setOut(new PrintStream(bytes, true));
        try {
            Thread t = start(storage);
            // The result is ignored: after 60 s the thread is interrupted whether asleep or not.
            awaitSleep(t, 60);
            t.interrupt();
            t.join();
            // Persisting after join means the captured output holds everything the pass gathered.
            storage.persistRepository();
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }

    /** The printed data objects of the class, each as its properties. */
    public static List<Map<String, String>> objects(String output, String className) {
        List<Map<String, String>> retVal = new ArrayList<>();
        for (String line : output.split("\n")) {
            if (line.startsWith(className + " {")) {
                Map<String, String> props = new LinkedHashMap<>();
                // Lines look like "Class {k=v, k=v}". The split is only at ", " before a "word=",
                // so commas inside a value stay, and each property splits at its first "=".
                for (String prop : line.substring(className.length() + 2, line.lastIndexOf('}')).split(", (?=\\w+=)")) {
                    props.put(prop.substring(0, prop.indexOf('=')), prop.substring(prop.indexOf('=') + 1));
                }
                retVal.add(props);
            }
        }
        return retVal;
    }

    /**
     * The first object whose "key" property equals key, or null when there is none.
     */
    public static Map<String, String> object(String output, String className, String key) {
        for (Map<String, String> props : objects(output, className)) {
            if (key.equals(props.get("key"))) {
                return props;
            }
        }
        return null;
    }
}
