// Stand-in for the agent's DataModel: a data object made from a transfer object by populateFrom,
// held by its Container; its bean properties are copied by name.
package com.tektools.datamodel;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public abstract class DataModel implements TekObject, Serializable {

    private static final Logger LOGGER = Logger.getLogger(DataModel.class.getName());

    protected Container m_Container;
    private boolean rawData = true;
    private Long aggTime;
    private String aggType;

    public abstract DataModel populateFrom(TekObject to);

    /** Copies src's properties; the flag leaves the object raw either way. */
    public DataModel populate(boolean flag, Object src) {
        copyProperties(this, src);
        return this;
    }

    public DataModel populate(String publishName, boolean flag, Object src) {
        return populate(flag, src);
    }

    /** Copies every readable property of src onto the writable one of the same name and type of dest. */
    public static void copyProperties(Object dest, Object src) {
        Map<String, PropertyDescriptor> destProps = properties(dest.getClass());
        for (PropertyDescriptor pd : properties(src.getClass()).values()) {
            PropertyDescriptor destPd = destProps.get(pd.getName());
            if (pd.getReadMethod() != null && destPd != null && destPd.getWriteMethod() != null
                && destPd.getPropertyType().isAssignableFrom(pd.getPropertyType())) {
                try {
                    destPd.getWriteMethod().invoke(dest, pd.getReadMethod().invoke(src));
                } catch (ReflectiveOperationException e) {
                    LOGGER.error("unable to copy " + pd.getName(), e);
                }
            }
        }
    }

    public static Map<String, PropertyDescriptor> properties(Class cls) {
        Map<String, PropertyDescriptor> retVal = new TreeMap<>();
        try {
            BeanInfo info = Introspector.getBeanInfo(cls, Object.class);
            for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
                retVal.put(pd.getName(), pd);
            }
        } catch (IntrospectionException e) {
            LOGGER.error("unable to read the properties of " + cls, e);
        }
        return retVal;
    }

    /** The class name and every property that has a value. */
    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append(" {");
        String sep = "";
        for (PropertyDescriptor pd : properties(getClass()).values()) {
            try {
                Object value = (pd.getReadMethod() == null) ? null : pd.getReadMethod().invoke(this);
                if (value != null) {
                    sb.append(sep).append(pd.getName()).append('=').append(value);
                    sep = ", ";
                }
            } catch (ReflectiveOperationException e) {
                LOGGER.error("unable to read " + pd.getName(), e);
            }
        }
        return sb.append('}').toString();
    }

    public void setContainer(Container container) {
        m_Container = container;
    }

    public boolean isRawData() {
        return rawData;
    }

    public void setRawData(boolean rawData) {
        this.rawData = rawData;
    }

    public Long getAggTime() {
        return aggTime;
    }

    public void setAggTime(Long aggTime) {
        this.aggTime = aggTime;
    }

    public String getAggType() {
        return aggType;
    }

    public void setAggType(String aggType) {
        this.aggType = aggType;
    }
}
