/*
 * Holds the name, volume name and state of a Netware owned volume, keyed by the two names and
 * filled by copying from another instance of the same class.
 */
package data.sys.strg.netware;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

public class NetwareOwnedVolumeDO extends DataModel implements TekObject {
	private static final long serialVersionUID = -5780400107452133090L;
	private String name;
	private String volume_name;
	private String volume_state;

	public NetwareOwnedVolumeDO(){
		;
	}
	
	@Override
	public String getKey() {
		// This is plain concatenation with no separator, so "AB"+"C" and "A"+"BC" give the same
		// key; a null part appears as "null".
		return name + volume_name;
	}

	@Override
	public DataModel populateFrom(TekObject obj) {
		NetwareOwnedVolumeDO volDO = (NetwareOwnedVolumeDO)obj;
		copyProperties(this, volDO);
		return this;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVolume_name() {
		return volume_name;
	}

	public void setVolume_name(String volume_name) {
		this.volume_name = volume_name;
	}

	public String getVolume_state() {
		return volume_state;
	}

	public void setVolume_state(String volume_state) {
		this.volume_state = volume_state;
	}
}
