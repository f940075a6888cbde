package mod.sys.strg.device;

/**
 * StorageDevices represent representations of storage devices on a system,
 * including disks and file systems.
 */
public class StorageDevice {

} //class StorageDevice
