package mod.sys.strg.device;

/**
 * StorageFileSystems represent representations of file systems on a system.
 * These are different from other StorageDevices because they may
 * be remote, so local file systems can be segregated from remote ones.
 */
public class FileSystem extends StorageDevice {

	public FileSystem() {
		super();
	} //constructor


	/**
	 * @return true if the File system is a remote file system
	 */
	public boolean isRemote() {
		return false;
	} //isRemote

} //class FileSystem
