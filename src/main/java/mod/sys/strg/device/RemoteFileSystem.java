package mod.sys.strg.device;

/**
 * RemoteFileSystems represent representations of remote file systems on a system.
 * This class exists so that local and remote file systems can be easily 
 * segregated.
 */
public class RemoteFileSystem extends FileSystem {

	public RemoteFileSystem() {
		super();
	} //constructor


	/**
	 * @return true cuz this is a remote file system
	 */
	@Override
	public boolean isRemote() {
		return true;
	} //isRemote

} //class RemoteFileSystem
