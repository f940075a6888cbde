/*
 * Data object holding one port_wwn string, which is also its key; populateFrom copies from the
 * given object through the inherited populate with the flag true.
 */
package data.sys.strg;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

public class OSHbaPortWwnDO extends DataModel implements TekObject
{
    private static final long serialVersionUID = -2536262790416141264L;
    private String port_wwn;
    
    public String getKey()
    {
        return port_wwn;
    }

    public DataModel populateFrom(TekObject obj)
    {
        return populate(true, obj);
    }

    public String getPort_wwn()
    {
        return port_wwn;
    }

    public void setPort_wwn(String port_wwn)
    {
        this.port_wwn = port_wwn;
    }
}
