package mod.sys.strg.device;

/**
 * Represents a disk on a system.
 */
public class Disk extends StorageDevice {

	public Disk() {
		super();
	} //constructor

} //class Disk
