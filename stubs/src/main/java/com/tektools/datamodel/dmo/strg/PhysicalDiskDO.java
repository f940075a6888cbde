// Stand-in for the agent's physical disk data object: a bean of the properties the module reads
// and writes, keyed by cmn_disk_name.
package com.tektools.datamodel.dmo.strg;

import com.tektools.datamodel.DataModel;

public abstract class PhysicalDiskDO extends DataModel {

    public String getKey() { return cmn_disk_name; }

    private String cmn_disk_name;
    public String getCmn_disk_name() { return cmn_disk_name; }
    public void setCmn_disk_name(String cmn_disk_name) { this.cmn_disk_name = cmn_disk_name; }

    private String cmn_disk_model;
    public String getCmn_disk_model() { return cmn_disk_model; }
    public void setCmn_disk_model(String cmn_disk_model) { this.cmn_disk_model = cmn_disk_model; }

    private Float cmn_disk_size_in_bytes;
    public Float getCmn_disk_size_in_bytes() { return cmn_disk_size_in_bytes; }
    public void setCmn_disk_size_in_bytes(Float cmn_disk_size_in_bytes) { this.cmn_disk_size_in_bytes = cmn_disk_size_in_bytes; }

    private Float cmn_disk_size_in_mb;
    public Float getCmn_disk_size_in_mb() { return cmn_disk_size_in_mb; }
    public void setCmn_disk_size_in_mb(Float cmn_disk_size_in_mb) { this.cmn_disk_size_in_mb = cmn_disk_size_in_mb; }

    private Long linux_heads;
    public Long getLinux_heads() { return linux_heads; }
    public void setLinux_heads(Long linux_heads) { this.linux_heads = linux_heads; }

    private Long linux_sectors;
    public Long getLinux_sectors() { return linux_sectors; }
    public void setLinux_sectors(Long linux_sectors) { this.linux_sectors = linux_sectors; }

    private Long linux_cylinders;
    public Long getLinux_cylinders() { return linux_cylinders; }
    public void setLinux_cylinders(Long linux_cylinders) { this.linux_cylinders = linux_cylinders; }

    private Long linux_block_size;
    public Long getLinux_block_size() { return linux_block_size; }
    public void setLinux_block_size(Long linux_block_size) { this.linux_block_size = linux_block_size; }

    private Float sun_bytes_per_sector;
    public Float getSun_bytes_per_sector() { return sun_bytes_per_sector; }
    public void setSun_bytes_per_sector(Float sun_bytes_per_sector) { this.sun_bytes_per_sector = sun_bytes_per_sector; }

    private Float sun_sectors_per_track;
    public Float getSun_sectors_per_track() { return sun_sectors_per_track; }
    public void setSun_sectors_per_track(Float sun_sectors_per_track) { this.sun_sectors_per_track = sun_sectors_per_track; }

    private Float sun_tracks_per_cylinder;
    public Float getSun_tracks_per_cylinder() { return sun_tracks_per_cylinder; }
    public void setSun_tracks_per_cylinder(Float sun_tracks_per_cylinder) { this.sun_tracks_per_cylinder = sun_tracks_per_cylinder; }

    private Float sun_accessible_cylinders;
    public Float getSun_accessible_cylinders() { return sun_accessible_cylinders; }
    public void setSun_accessible_cylinders(Float sun_accessible_cylinders) { this.sun_accessible_cylinders = sun_accessible_cylinders; }

    private String aix_disk_manufacturer;
    public String getAix_disk_manufacturer() { return aix_disk_manufacturer; }
    public void setAix_disk_manufacturer(String aix_disk_manufacturer) { this.aix_disk_manufacturer = aix_disk_manufacturer; }

    private String aix_disk_description;
    public String getAix_disk_description() { return aix_disk_description; }
    public void setAix_disk_description(String aix_disk_description) { this.aix_disk_description = aix_disk_description; }

    private String aix_disk_serial_num;
    public String getAix_disk_serial_num() { return aix_disk_serial_num; }
    public void setAix_disk_serial_num(String aix_disk_serial_num) { this.aix_disk_serial_num = aix_disk_serial_num; }

    private String aix_disk_part_num;
    public String getAix_disk_part_num() { return aix_disk_part_num; }
    public void setAix_disk_part_num(String aix_disk_part_num) { this.aix_disk_part_num = aix_disk_part_num; }

    private String aix_totalpp_unit;
    public String getAix_totalpp_unit() { return aix_totalpp_unit; }
    public void setAix_totalpp_unit(String aix_totalpp_unit) { this.aix_totalpp_unit = aix_totalpp_unit; }

    private String aix_usedpp_unit;
    public String getAix_usedpp_unit() { return aix_usedpp_unit; }
    public void setAix_usedpp_unit(String aix_usedpp_unit) { this.aix_usedpp_unit = aix_usedpp_unit; }

    private String aix_freepp_unit;
    public String getAix_freepp_unit() { return aix_freepp_unit; }
    public void setAix_freepp_unit(String aix_freepp_unit) { this.aix_freepp_unit = aix_freepp_unit; }

    private Float aix_totalpp_size;
    public Float getAix_totalpp_size() { return aix_totalpp_size; }
    public void setAix_totalpp_size(Float aix_totalpp_size) { this.aix_totalpp_size = aix_totalpp_size; }

    private Float aix_totalpp_size_in_bytes;
    public Float getAix_totalpp_size_in_bytes() { return aix_totalpp_size_in_bytes; }
    public void setAix_totalpp_size_in_bytes(Float aix_totalpp_size_in_bytes) { this.aix_totalpp_size_in_bytes = aix_totalpp_size_in_bytes; }

    private Float aix_totalpp_size_in_kb;
    public Float getAix_totalpp_size_in_kb() { return aix_totalpp_size_in_kb; }
    public void setAix_totalpp_size_in_kb(Float aix_totalpp_size_in_kb) { this.aix_totalpp_size_in_kb = aix_totalpp_size_in_kb; }

    private Float aix_totalpp_size_in_mb;
    public Float getAix_totalpp_size_in_mb() { return aix_totalpp_size_in_mb; }
    public void setAix_totalpp_size_in_mb(Float aix_totalpp_size_in_mb) { this.aix_totalpp_size_in_mb = aix_totalpp_size_in_mb; }

    private Float aix_usedpp_size;
    public Float getAix_usedpp_size() { return aix_usedpp_size; }
    public void setAix_usedpp_size(Float aix_usedpp_size) { this.aix_usedpp_size = aix_usedpp_size; }

    private Float aix_usedpp_size_in_bytes;
    public Float getAix_usedpp_size_in_bytes() { return aix_usedpp_size_in_bytes; }
    public void setAix_usedpp_size_in_bytes(Float aix_usedpp_size_in_bytes) { this.aix_usedpp_size_in_bytes = aix_usedpp_size_in_bytes; }

    private Float aix_usedpp_size_in_kb;
    public Float getAix_usedpp_size_in_kb() { return aix_usedpp_size_in_kb; }
    public void setAix_usedpp_size_in_kb(Float aix_usedpp_size_in_kb) { this.aix_usedpp_size_in_kb = aix_usedpp_size_in_kb; }

    private Float aix_usedpp_size_in_mb;
    public Float getAix_usedpp_size_in_mb() { return aix_usedpp_size_in_mb; }
    public void setAix_usedpp_size_in_mb(Float aix_usedpp_size_in_mb) { this.aix_usedpp_size_in_mb = aix_usedpp_size_in_mb; }

    private Float aix_freepp_size;
    public Float getAix_freepp_size() { return aix_freepp_size; }
    public void setAix_freepp_size(Float aix_freepp_size) { this.aix_freepp_size = aix_freepp_size; }

    private Float aix_freepp_size_in_bytes;
    public Float getAix_freepp_size_in_bytes() { return aix_freepp_size_in_bytes; }
    public void setAix_freepp_size_in_bytes(Float aix_freepp_size_in_bytes) { this.aix_freepp_size_in_bytes = aix_freepp_size_in_bytes; }

    private Float aix_freepp_size_in_kb;
    public Float getAix_freepp_size_in_kb() { return aix_freepp_size_in_kb; }
    public void setAix_freepp_size_in_kb(Float aix_freepp_size_in_kb) { this.aix_freepp_size_in_kb = aix_freepp_size_in_kb; }

    private Float aix_freepp_size_in_mb;
    public Float getAix_freepp_size_in_mb() { return aix_freepp_size_in_mb; }
    public void setAix_freepp_size_in_mb(Float aix_freepp_size_in_mb) { this.aix_freepp_size_in_mb = aix_freepp_size_in_mb; }

    private String hpux_vendor;
    public String getHpux_vendor() { return hpux_vendor; }
    public void setHpux_vendor(String hpux_vendor) { this.hpux_vendor = hpux_vendor; }

    private String hpux_product_id;
    public String getHpux_product_id() { return hpux_product_id; }
    public void setHpux_product_id(String hpux_product_id) { this.hpux_product_id = hpux_product_id; }

    private String hpux_type;
    public String getHpux_type() { return hpux_type; }
    public void setHpux_type(String hpux_type) { this.hpux_type = hpux_type; }

    private String hpux_disk_unit;
    public String getHpux_disk_unit() { return hpux_disk_unit; }
    public void setHpux_disk_unit(String hpux_disk_unit) { this.hpux_disk_unit = hpux_disk_unit; }

    private Long hpux_bytes_per_sector;
    public Long getHpux_bytes_per_sector() { return hpux_bytes_per_sector; }
    public void setHpux_bytes_per_sector(Long hpux_bytes_per_sector) { this.hpux_bytes_per_sector = hpux_bytes_per_sector; }

    private Float hpux_disk_size;
    public Float getHpux_disk_size() { return hpux_disk_size; }
    public void setHpux_disk_size(Float hpux_disk_size) { this.hpux_disk_size = hpux_disk_size; }

    private Long win_disk_id;
    public Long getWin_disk_id() { return win_disk_id; }
    public void setWin_disk_id(Long win_disk_id) { this.win_disk_id = win_disk_id; }

    private Long win_num_partitions;
    public Long getWin_num_partitions() { return win_num_partitions; }
    public void setWin_num_partitions(Long win_num_partitions) { this.win_num_partitions = win_num_partitions; }

    private Long win_scsi_bus;
    public Long getWin_scsi_bus() { return win_scsi_bus; }
    public void setWin_scsi_bus(Long win_scsi_bus) { this.win_scsi_bus = win_scsi_bus; }

    private Long win_scsi_lun;
    public Long getWin_scsi_lun() { return win_scsi_lun; }
    public void setWin_scsi_lun(Long win_scsi_lun) { this.win_scsi_lun = win_scsi_lun; }

    private Long win_scsi_target;
    public Long getWin_scsi_target() { return win_scsi_target; }
    public void setWin_scsi_target(Long win_scsi_target) { this.win_scsi_target = win_scsi_target; }

    private Long win_scsi_port;
    public Long getWin_scsi_port() { return win_scsi_port; }
    public void setWin_scsi_port(Long win_scsi_port) { this.win_scsi_port = win_scsi_port; }

    private Long win_sectors_per_track;
    public Long getWin_sectors_per_track() { return win_sectors_per_track; }
    public void setWin_sectors_per_track(Long win_sectors_per_track) { this.win_sectors_per_track = win_sectors_per_track; }

    private Long win_total_cylinders;
    public Long getWin_total_cylinders() { return win_total_cylinders; }
    public void setWin_total_cylinders(Long win_total_cylinders) { this.win_total_cylinders = win_total_cylinders; }

    private Long win_tracks_per_cylinder;
    public Long getWin_tracks_per_cylinder() { return win_tracks_per_cylinder; }
    public void setWin_tracks_per_cylinder(Long win_tracks_per_cylinder) { this.win_tracks_per_cylinder = win_tracks_per_cylinder; }

    private Long win_bytes_per_sector;
    public Long getWin_bytes_per_sector() { return win_bytes_per_sector; }
    public void setWin_bytes_per_sector(Long win_bytes_per_sector) { this.win_bytes_per_sector = win_bytes_per_sector; }

    private String win_interface_type;
    public String getWin_interface_type() { return win_interface_type; }
    public void setWin_interface_type(String win_interface_type) { this.win_interface_type = win_interface_type; }

    private String win_media_type;
    public String getWin_media_type() { return win_media_type; }
    public void setWin_media_type(String win_media_type) { this.win_media_type = win_media_type; }

}
