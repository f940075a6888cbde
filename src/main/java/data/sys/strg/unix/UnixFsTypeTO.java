/*
 * Carries one file system's device, id, type, flags and remote host details as strings, with a key
 * built from the device and id.
 */
package data.sys.strg.unix;

import com.tektools.datamodel.TekObject;

public class UnixFsTypeTO implements TekObject {
	private String fs_device;
	private String fs_id;
	private String fs_type;
	private String fs_flags;
	private String remote_host;
	private String remote_fs_id;

	@Override
	public String getKey() {
		// Joins device and id with a dot, so "/dev/sda1" and "/home" give "/dev/sda1./home"; a
		// null part appears as "null" in the key.
		return getFs_device() + "." + getFs_id();
	}

	/**
	 * All accessors are final, so subclasses cannot override them.
	 */
	public final String getFs_flags() {
		return fs_flags;
	}

	public final void setFs_flags(String fs_flags) {
		this.fs_flags = fs_flags;
	}

	public final String getFs_id() {
		return fs_id;
	}

	public final void setFs_id(String fs_id) {
		this.fs_id = fs_id;
	}

	public final String getFs_device() {
		return fs_device;
	}

	public final void setFs_device(String fs_partition) {
		this.fs_device = fs_partition;
	}

	public final String getFs_type() {
		return fs_type;
	}

	public final void setFs_type(String fs_type) {
		this.fs_type = fs_type;
	}

	public final String getRemote_fs_id() {
		return remote_fs_id;
	}

	public final void setRemote_fs_id(String remote_fs_id) {
		this.remote_fs_id = remote_fs_id;
	}

	public final String getRemote_host() {
		return remote_host;
	}

	public final void setRemote_host(String remote_host) {
		this.remote_host = remote_host;
	}
}
