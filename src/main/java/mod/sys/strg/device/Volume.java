package mod.sys.strg.device;

/**
 * Represents a volume on a system.
 */
public class Volume extends StorageDevice {

	public Volume() {
		super();
	} //constructor

} //class Volume
