// Stand-in for the agent's ParserMgr: makes each callback's parser from the platform's parser
// definitions (parsers/<platform>.properties, entries "<category>.<key>"; a settings entry of the
// same key overrides one) and runs it: a command ("command") or a file's lines ("file", relative to
// the module folder).
package com.tektools.agent.parser;

import com.tektools.agent.parser.cmd.CommandCallback;
import com.tektools.agent.parser.cmd.CommandParser;
import com.tektools.agent.parser.log.LogCallback;
import com.tektools.agent.parser.mock.MockCallback;
import com.tektools.agent.parser.mock.MockParser;
import com.tektools.kernel.Module;
import com.tektools.utils.os.OSUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;

public class ParserMgr {

    private static final Logger LOGGER = Logger.getLogger(ParserMgr.class.getName());

    private final GenericParserModule m_GenericParserModule;
    private final Properties m_Definitions = new Properties();
    private final List<Process> m_Running = Collections.synchronizedList(new ArrayList<>());

    public ParserMgr(GenericParserModule gpm) {
        m_GenericParserModule = gpm;
        String resource = "/parsers/" + OSUtils.getPlatform() + ".properties";
        try (InputStream in = ParserMgr.class.getResourceAsStream(resource)) {
            if (in != null) {
                m_Definitions.load(in);
            }
        } catch (IOException e) {
            LOGGER.error("unable to read " + resource, e);
        }
    }

    public CommandCallback createCommandCallback(GenericParserCallback gpc, String name) {
        return (CommandCallback) registerCallback(new CommandCallback(gpc, name));
    }

    public LogCallback createLogCallback(GenericParserCallback gpc, String name) {
        return (LogCallback) registerCallback(new LogCallback(gpc, name));
    }

    public MockCallback createMockCallback(GenericParserModule gpm, String name) {
        return (MockCallback) registerCallback(new MockCallback(gpm, name));
    }

    /** Gives the callback a parser made from its category's definition. */
    public Callback registerCallback(Callback cb) {
        String prefix = cb.getName() + ".";
        Properties definition = new Properties();
        for (String key : m_Definitions.stringPropertyNames()) {
            if (key.startsWith(prefix)) {
                definition.setProperty(key.substring(prefix.length()), m_Definitions.getProperty(key));
            }
        }
        definition.putAll(m_GenericParserModule.getSettings().getAll(prefix));
        cb.setParser(cb.createParser(definition));
        return cb;
    }

    public CommandParser getCommandParser(Callback cb) {
        return (CommandParser) cb.getParser();
    }

    public MockParser getMockParser(Callback cb) {
        return (MockParser) cb.getParser();
    }

    /**
     * Runs the callback's command or reads its file, parses the lines, runs its data handlers and
     * hands the data to its GenericParserCallback; stderr lines go to handleErrorData.
     */
    public void startParser(Callback cb) {
        Parser parser = cb.getParser();
        GenericParserCallback gpc = cb.getGenericParserCallback();
        List<String> lines = new ArrayList<>();
        List<String> errors = Collections.synchronizedList(new ArrayList<>());
        cb.stampParse();
        if (!(cb instanceof MockCallback)) {
            // a command's or a file's parser holds only what this run parses
            parser.removeAllData();
        }
        parser.setIsParserFinished(false);
        try {
            if (cb instanceof CommandCallback) {
                runCommand(((CommandParser) parser).getCommandLine(), lines, errors);
            } else if (cb instanceof LogCallback) {
                lines.addAll(Files.readAllLines(
                    Module.getPath().toPath().resolve(parser.m_Definition.getProperty("file", ""))));
            }
        } catch (IOException e) {
            gpc.handleErrorData(cb, e.toString(), e);
        }
        for (String line : errors) {
            gpc.handleErrorData(cb, line, null);
        }
        for (String line : lines) {
            parser.parseLine(line);
        }
        parser.setIsParserFinished(true);
        for (DataHandler dh : cb.getDataHandlers()) {
            dh.handleParsedData();
        }
        gpc.handleParsedData(cb, lines.toArray(new String[0]));
    }

    private void runCommand(List<String> commandLine, List<String> lines, List<String> errors)
        throws IOException {
        LOGGER.info("running " + commandLine);
        Process p = new ProcessBuilder(commandLine).directory(Module.getPath()).start();
        m_Running.add(p);
        Thread stderr = new Thread(() -> readLines(p.getErrorStream(), errors));
        stderr.start();
        try {
            readLines(p.getInputStream(), lines);
            p.waitFor();
            stderr.join();
        } catch (InterruptedException e) {
            destroy(p);
            Thread.currentThread().interrupt();
        } finally {
            m_Running.remove(p);
        }
    }

    private static void readLines(InputStream in, List<String> lines) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                lines.add(line);
            }
        } catch (IOException e) {
            LOGGER.warn("unable to read a command's output", e);
        }
    }

    /** Ends the commands that run. */
    public void stopAllParsers() {
        synchronized (m_Running) {
            for (Process p : m_Running) {
                destroy(p);
            }
        }
    }

    private static void destroy(Process p) {
        p.descendants().forEach(ProcessHandle::destroyForcibly);
        p.destroyForcibly();
    }
}
