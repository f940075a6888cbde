// Stand-in for the agent's GenericParserModule: a module's settings (settings.properties in the
// module folder), its ParserMgr and containers, and the agent's repository: parsed records become
// data objects, and persistRepository prints and clears them where the agent would archive them.
package com.tektools.agent.parser;

import com.tektools.datamodel.Container;
import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;
import com.tektools.kernel.Module;
import com.tektools.kernel.Settings;

import java.beans.PropertyDescriptor;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public abstract class GenericParserModule implements GenericParserCallback {

    private static final Logger LOGGER = Logger.getLogger(GenericParserModule.class.getName());

    protected ParserMgr m_ParserMgr;
    private final Settings m_Settings;
    private final List<Container> m_Containers = new ArrayList<>();
    private GenericParserSubModule m_SubModule;

    public GenericParserModule() {
        m_Settings = new Settings(new File(Module.getPath(), "settings.properties"));
        m_ParserMgr = new ParserMgr(this);
    }

    public abstract void startGenericParserModule();

    public abstract void stopGenericParserModule();

    public Settings getSettings() {
        return m_Settings;
    }

    /** Seconds between inventories: the setting freqInSecs, an hour by default. */
    public long getFreqInSecs(String category) {
        return m_Settings.getLong(0, Long.MAX_VALUE, 3600, "freqInSecs", true);
    }

    /** Passes to run: the setting interval, one by default. */
    public long getInterval(String category) {
        return m_Settings.getLong(0, Long.MAX_VALUE, 1, "interval", true);
    }

    void setSubModule(GenericParserSubModule subModule) {
        m_SubModule = subModule;
    }

    public void registerContainer(Container container) {
        container.setGenericParserModule(this);
        m_Containers.add(container);
    }

    public void handleParsedData(Callback cb, String[] records) {
        m_SubModule.handleParsedData(cb, records, cb.getParser().isParserFinished());
    }

    public void handleErrorData(Callback cb, String line, Exception e) {
        m_SubModule.handleErrorData(cb, line, e);
    }

    public boolean isRollupDataAvailable(Callback cb) {
        return cb.getParser().getConfigParserSettings().isRollupOn();
    }

    /** The agent's threshold evaluation, which this stand-in only logs. */
    public void notifyForEvaluation(Callback cb) {
        LOGGER.info("threshold evaluation of " + cb.getFullName());
    }

    /**
     * Each record of the callback's parser that has an object definition becomes a transfer object
     * of that class; the container that lists the class makes a data object from it.
     */
    public void refreshRepository(Callback cb) {
        Parser parser = cb.getParser();
        long time = (cb.getTime() > 0) ? cb.getTime() : System.currentTimeMillis();
        for (Map.Entry<String, Map<String, Map<String, DataPath>>> record : parser.getRecords().entrySet()) {
            String className = parser.getObjectDefinitionForRecord(record.getKey());
            if (className == null) {
                continue;
            }
            try {
                Class toClass = Class.forName(className);
                for (Map<String, DataPath> values : record.getValue().values()) {
                    Object to = toClass.getDeclaredConstructor().newInstance();
                    setProperties(to, values);
                    if (to instanceof DataModel) {
                        ((DataModel) to).setAggTime(time);
                    }
                    handleTransferObject((TekObject) to);
                }
            } catch (ReflectiveOperationException e) {
                LOGGER.error("unable to make " + className + " objects of " + cb.getFullName(), e);
            }
        }
    }

    private void handleTransferObject(TekObject to) throws ReflectiveOperationException {
        for (Container container : m_Containers) {
            Class doClass = container.getDataObjectClass(to.getClass());
            if (doClass != null) {
                DataModel dataObject = (DataModel) doClass.getDeclaredConstructor().newInstance();
                dataObject.setContainer(container);
                DataModel result = dataObject.populateFrom(to);
                if (result != null) {
                    container.handleNewDataObject(result);
                }
                return;
            }
        }
        LOGGER.warn("no container for " + to.getClass().getName());
    }

    /** Sets each value through the bean setter of its data key, converted to the setter's type. */
    private static void setProperties(Object to, Map<String, DataPath> values) {
        Map<String, PropertyDescriptor> props = DataModel.properties(to.getClass());
        for (DataPath dp : values.values()) {
            PropertyDescriptor pd = props.get(dp.getDataKeyName());
            if (pd == null || pd.getWriteMethod() == null || dp.getValue() == null) {
                continue;
            }
            try {
                pd.getWriteMethod().invoke(to, convert(dp.getValue().trim(), pd.getPropertyType()));
            } catch (ReflectiveOperationException | RuntimeException e) {
                LOGGER.warn("unable to set " + dp.getDataKeyName() + " to " + dp.getValue(), e);
            }
        }
    }

    private static Object convert(String s, Class type) {
        if (type == Long.class || type == long.class) {
            return new BigDecimal(s).longValueExact();
        } else if (type == Integer.class || type == int.class) {
            return new BigDecimal(s).intValueExact();
        } else if (type == Float.class || type == float.class) {
            return Float.valueOf(s);
        } else if (type == Double.class || type == double.class) {
            return Double.valueOf(s);
        } else if (type == Boolean.class || type == boolean.class) {
            return Boolean.valueOf(s);
        }
        return s;
    }

    /** The agent's archive hand-off: prints every data object of the containers, then clears them. */
    public void persistRepository() {
        for (Container container : m_Containers) {
            for (Object dataObject : container.getAllDataObjects(Object.class)) {
                System.out.println(dataObject);
            }
            container.clearDataObjects();
        }
    }
}
