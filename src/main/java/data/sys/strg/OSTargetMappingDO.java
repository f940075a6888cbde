/*
 * Rewrites the FCP LUN of an incoming target mapping from hexadecimal to decimal text before
 * copying it into this object.
 */
package data.sys.strg;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;
import com.tektools.datamodel.dmo.strg.TargetMappingDO;

import org.apache.log4j.Logger;

public class OSTargetMappingDO extends TargetMappingDO
{
	private static final long serialVersionUID = 4912163083865739607L;
	
	private static final String CN = "OSTargetMappingDO";
	private Logger m_Logger = Logger.getLogger(OSTargetMappingDO.class.getName());
	
	public DataModel populateFrom (TekObject obj) 
    {
        String logPrefix = CN + ".populateFrom(): ";
		// Any input that is not a TargetMappingDO throws ClassCastException here.
		TargetMappingDO mapping = (TargetMappingDO)obj;

		try{
		    String fcp_lun_id = mapping.getStrg_array_fcp_lun();
			m_Logger.info(logPrefix + "FCP Lun ID-->" + fcp_lun_id );
			// Read in radix 16, so "1f" gives 31. Null, empty or prefixed text such as "0x1f"
			// throws NumberFormatException, which is logged and leaves the value unchanged.
			long fcpLunVal =  Long.parseLong(fcp_lun_id,16);
			m_Logger.info(logPrefix + "FCP Lun ID in Decimal-->" + fcpLunVal);
			// Changes the input in place, so populating again from the same object would read "31"
			// as hex and give 49.
			mapping.setStrg_array_fcp_lun(Long.toString(fcpLunVal));
		}catch(NumberFormatException nfe){
			m_Logger.error(logPrefix + "Error converting FCP LunId to decimal-->" + nfe.getMessage());			
		}
        
        return populate(true, obj);
    } 
}
