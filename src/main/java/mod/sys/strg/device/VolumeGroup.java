package mod.sys.strg.device;

/**
 * Represents a volume group on a system.
 */
public class VolumeGroup extends StorageDevice {

	public VolumeGroup() {
		super();
	} //constructor

} //class VolumeGroup
