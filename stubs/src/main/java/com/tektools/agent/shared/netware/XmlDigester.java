// Stand-in for the agent's XmlDigester: reads each category's NRM reply (the setting
// <category>.source overrides the config's), digests it with Commons Digester into the module's reply
// beans, and puts the beans that the config's records name into the mock parser.
package com.tektools.agent.shared.netware;

import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.mock.MockCallback;
import com.tektools.agent.parser.mock.MockParser;
import com.tektools.datamodel.DataModel;
import com.tektools.kernel.Module;

import java.beans.PropertyDescriptor;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.SetNestedPropertiesRule;
import org.apache.log4j.Logger;

public class XmlDigester {

    private static final Logger LOGGER = Logger.getLogger(XmlDigester.class.getName());

    private final GenericParserModule m_GenericParserModule;
    private final MockParser m_MockParser;
    private Map m_NetwareXmlConfigMap;

    public XmlDigester(GenericParserModule gpm, MockParser parser, MockCallback callback) {
        m_GenericParserModule = gpm;
        m_MockParser = parser;
    }

    public void setNetwareXmlConfigMap(Map configMap) {
        m_NetwareXmlConfigMap = configMap;
    }

    public void runNewDigester(List categories) {
        for (Object category : categories) {
            NetwareXmlConfig config = (NetwareXmlConfig) m_NetwareXmlConfigMap.get(category);
            try {
                Object reply = digest(config);
                for (Map.Entry<String, String[]> record : config.getRecords().entrySet()) {
                    addRecords(record.getKey(), reply, record.getValue()[0].split("\\."), 0, new LinkedHashMap<>());
                }
            } catch (Exception e) {
                LOGGER.error("unable to digest the NRM reply of " + category, e);
            }
        }
    }

    private Object digest(NetwareXmlConfig config) throws Exception {
        String source = m_GenericParserModule.getSettings().getValue(config.getCategory() + ".source");
        source = (source != null) ? source : config.getSource();
        Digester digester = new Digester();
        digester.addObjectCreate(config.getReply()[0], config.getReply()[1]);
        Map<String, String[]> objects = config.getObjects();
        for (Map.Entry<String, String[]> object : objects.entrySet()) {
            digester.addObjectCreate(object.getKey(), object.getValue()[0]);
        }
        for (String pattern : objects.keySet()) {
            addPropertiesRule(digester, pattern, objects);
        }
        addPropertiesRule(digester, config.getReply()[0], objects);
        for (Map.Entry<String, String[]> object : objects.entrySet()) {
            digester.addSetNext(object.getKey(), object.getValue()[1]);
        }
        try (InputStream in = source.contains("://") ? new URL(source).openStream()
                : Files.newInputStream(Module.getPath().toPath().resolve(source))) {
            return digester.parse(in);
        }
    }

    /** The child elements of the pattern set its bean's properties, but for the beans of their own. */
    private static void addPropertiesRule(Digester digester, String pattern, Map<String, String[]> objects) {
        SetNestedPropertiesRule rule = new SetNestedPropertiesRule();
        rule.setAllowUnknownChildElements(true);
        for (String other : objects.keySet()) {
            if (other.startsWith(pattern + "/") && other.indexOf('/', pattern.length() + 1) < 0) {
                rule.addAlias(other.substring(pattern.length() + 1), null);
            }
        }
        digester.addRule(pattern, rule);
    }

    /**
     * Follows the bean path from the object; each bean it ends at (each element where it ends at a
     * list) becomes a record of its text properties and those of the beans above it that it lacks.
     */
    private void addRecords(String record, Object object, String[] path, int depth, Map<String, String> above)
        throws ReflectiveOperationException {
        if (object instanceof List) {
            for (Object element : (List) object) {
                addRecords(record, element, path, depth, above);
            }
            return;
        }
        if (object == null) {
            return;
        }
        Map<String, String> values = new LinkedHashMap<>(above);
        Map<String, PropertyDescriptor> properties = DataModel.properties(object.getClass());
        for (PropertyDescriptor pd : properties.values()) {
            Object value = (pd.getReadMethod() == null) ? null : pd.getReadMethod().invoke(object);
            if (value instanceof String) {
                values.put(pd.getName(), (String) value);
            }
        }
        if (depth < path.length) {
            PropertyDescriptor next = properties.get(path[depth]);
            addRecords(record, next.getReadMethod().invoke(object), path, depth + 1, values);
            return;
        }
        String pk = record + "#" + m_MockParser.getRecords().getOrDefault(record, Map.of()).size();
        for (Map.Entry<String, String> value : values.entrySet()) {
            m_MockParser.addValue(record, pk, value.getKey(), value.getValue(), false);
        }
    }
}
