/*
 * Watches the parsed output of the SanScan details command and records whether any HBA adapter
 * name appeared in it. WinStorageSystem reads this flag through foundHbas to choose which SanScan
 * map command to run.
 */
package mod.sys.strg.os.win;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.DataHandler;
import com.tektools.agent.parser.DataPath;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;
import com.tektools.agent.parser.ParserNotFoundException;

import data.sys.strg.StrgModuleConstants;

import org.apache.log4j.Logger;

public class DataHandler_sanscan_details extends DataHandler implements StrgModuleConstants {

	private Logger m_Logger = Logger.getLogger(DataHandler_sanscan_details.class.getName());
	
	private boolean m_FoundHbas;
	
	public DataHandler_sanscan_details(GenericParserModule module, ParserMgr pm, Callback callback) throws ParserNotFoundException {
		super(module, pm, callback, DataHandler_sanscan_details.class.getSimpleName());
		m_Logger.info("DataHandler_sanscan_details "+getName()+" instantiated");
		m_FoundHbas = false;
	}

	protected void handleParsedData() {
		m_Logger.info("DataHandler_sanscan_details.handleParsedData(): Handle parsed data");
		
		// Searches the parsed records for the first non-null adapter_name; one adapter is enough
		// to set the flag, and nothing here resets it to false once it is set.
		DataPath dp = m_Parser.getValueOfFirstNonNull(null, "adapter_name");
		if (dp != null && dp.getValue() != null) {
			m_FoundHbas = true;
		}
	}

	public boolean foundHbas() {
		return m_FoundHbas;
	}
	
}
