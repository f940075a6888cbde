/*
 * Gathers, as string constants, the element and attribute names used for storage inventory XML,
 * plus one archive name. Because they are declared in an interface, every field is implicitly
 * public, static and final. The interface itself is visible only inside this package, so classes
 * here reach the names by implementing it or qualifying them with its name.
 */
package data.sys.strg;

interface StrgXmlConstants {
	public static final String ARCHIVE_STRG = "strg";

	public static final String XML_STORAGE_INVENTORY_NETWARE_TAG_DISK = "Disk";
	public static final String XML_STORAGE_INVENTORY_NETWARE_TAG_DISK_INVENTORY_OPEN = "DiskInventory";
	/**
	 * Unlike the opening constant, which holds a bare name, this one holds the full closing tag
	 * text with angle brackets and slash, so it suits matching raw text rather than an element
	 * name.
	 */
	public static final String XML_STORAGE_INVENTORY_NETWARE_TAG_DISK_INVENTORY_CLOSE = "</DiskInventory>";
	public static final String XML_STORAGE_INVENTORY_NETWARE_TAG_DISK_USAGE_STATS = "DiskUsageStats";
	public static final String XML_STORAGE_INVENTORY_NETWARE_TAG_FILE_SYSTEM = "FileSystem";
	public static final String XML_STORAGE_INVENTORY_NETWARE_TAG_FIELD = "Field";
	public static final String XML_STORAGE_INVENTORY_NETWARE_TAG_NAME = "Name";
	public static final String XML_STORAGE_INVENTORY_NETWARE_TAG_FREE_MB = "FreeMB";
	public static final String XML_STORAGE_INVENTORY_NETWARE_TAG_TOTAL_MB = "TotalMB";
	public static final String XML_STORAGE_INVENTORY_NETWARE_TAG_VALUE = "value";
	public static final String XML_STORAGE_INVENTORY_NETWARE_TAG_ID = "id";
	public static final String XML_STORAGE_INVENTORY_NETWARE_TAG_MB = "mb";
	public static final String XML_STORAGE_INVENTORY_NETWARE_TAG_VOLUME_LAST_MODIFIED_TIME = "volume_last_modified_time";
	public static final String XML_STORAGE_INVENTORY_NETWARE_TAG_STATUS_FLAG_BIT = "status_flag_bit";
	public static final String XML_STORAGE_INVENTORY_NETWARE_TAG_VOLUME_TYPE = "volume_type";
	
	/**
	 * These hold the same string values as the FREE_MB and TOTAL_MB constants above, so either
	 * name yields an equal string.
	 */
	public static final String XML_STORAGE_INVENTORY_NETWARE_TAG_FREEMB = "FreeMB";
	public static final String XML_STORAGE_INVENTORY_NETWARE_TAG_TOTALMB = "TotalMB";
	public static final String XML_STORAGE_INVENTORY_NETWARE_TAG_COMPRESSEDSPACE = "compressed_space";
	public static final String XML_STORAGE_INVENTORY_NETWARE_TAG_TOTALDIRENTRIES = "total_dir_entries";
	public static final String XML_STORAGE_INVENTORY_NETWARE_TAG_UNUSEDDIRENTRIES = "unused_dir_entries";
	public static final String XML_STORAGE_INVENTORY_NETWARE_TAG_USEDDIRECTORIES = "Used_directories";
	public static final String XML_STORAGE_INVENTORY_NETWARE_TAG_USEDSIZEMB = "Used_size_mb";
	public static final String XML_STORAGE_INVENTORY_NETWARE_TAG_USEDFILES = "Used_files";


}
