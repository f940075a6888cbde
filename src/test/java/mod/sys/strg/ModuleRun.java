package mod.sys.strg;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Runs the module as the launcher does, and reads what it archived. */
public class ModuleRun {

    /** Writes settings.properties into the folder and makes it the module folder. */
    public static File useModuleFolder(File folder, String... settings) throws IOException {
        if (settings.length > 0) {
            Files.write(new File(folder, "settings.properties").toPath(), List.of(settings));
        }
        System.setProperty("module.path", folder.getPath());
        return folder;
    }

    public static Thread start(Storage storage) {
        Thread t = new Thread(storage::startGenericParserModule);
        t.start();
        return t;
    }

    /** Waits until the pass sleeps, within the seconds given; false when it doesn't. */
    public static boolean awaitSleep(Thread t, int seconds) throws InterruptedException {
        for (int x = 0; x < seconds * 20 && t.getState() != Thread.State.TIMED_WAITING; x++) {
            Thread.sleep(50);
        }
        return t.getState() == Thread.State.TIMED_WAITING;
    }

    /** One pass, ended in its sleep as the agent ends the module, then what the agent archives. */
    public static String runOnePass(Storage storage) throws InterruptedException {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            Thread t = start(storage);
            awaitSleep(t, 60);
            t.interrupt();
            t.join();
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
                for (String prop : line.substring(className.length() + 2, line.lastIndexOf('}')).split(", ")) {
                    props.put(prop.substring(0, prop.indexOf('=')), prop.substring(prop.indexOf('=') + 1));
                }
                retVal.add(props);
            }
        }
        return retVal;
    }

    public static Map<String, String> object(String output, String className, String key) {
        for (Map<String, String> props : objects(output, className)) {
            if (key.equals(props.get("key"))) {
                return props;
            }
        }
        return null;
    }
}
