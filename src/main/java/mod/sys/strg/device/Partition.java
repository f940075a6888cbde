package mod.sys.strg.device;

/**
 * Represents a disk partition on a system.
 */
public class Partition extends StorageDevice {

	public Partition() {
		super();
	} //constructor


} //class Partition
