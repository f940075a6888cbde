// Stand-in for the agent's file system data object: a bean of the properties the module reads and
// writes, keyed by cmn_fs_id.
package com.tektools.datamodel.dmo.strg;

import com.tektools.datamodel.DataModel;

public abstract class FileSystemDO extends DataModel {

    public String getKey() { return cmn_fs_id; }

    private String cmn_fs_id;
    public String getCmn_fs_id() { return cmn_fs_id; }
    public void setCmn_fs_id(String cmn_fs_id) { this.cmn_fs_id = cmn_fs_id; }

    private String unix_fs_device;
    public String getUnix_fs_device() { return unix_fs_device; }
    public void setUnix_fs_device(String unix_fs_device) { this.unix_fs_device = unix_fs_device; }

    private String unix_fs_type;
    public String getUnix_fs_type() { return unix_fs_type; }
    public void setUnix_fs_type(String unix_fs_type) { this.unix_fs_type = unix_fs_type; }

    private String unix_fs_flags;
    public String getUnix_fs_flags() { return unix_fs_flags; }
    public void setUnix_fs_flags(String unix_fs_flags) { this.unix_fs_flags = unix_fs_flags; }

    private Float cmn_fs_used_percent;
    public Float getCmn_fs_used_percent() { return cmn_fs_used_percent; }
    public void setCmn_fs_used_percent(Float cmn_fs_used_percent) { this.cmn_fs_used_percent = cmn_fs_used_percent; }

    private Float cmn_fs_free_in_bytes;
    public Float getCmn_fs_free_in_bytes() { return cmn_fs_free_in_bytes; }
    public void setCmn_fs_free_in_bytes(Float cmn_fs_free_in_bytes) { this.cmn_fs_free_in_bytes = cmn_fs_free_in_bytes; }

    private Float cmn_fs_free_in_mb;
    public Float getCmn_fs_free_in_mb() { return cmn_fs_free_in_mb; }
    public void setCmn_fs_free_in_mb(Float cmn_fs_free_in_mb) { this.cmn_fs_free_in_mb = cmn_fs_free_in_mb; }

    private Float cmn_fs_size_in_bytes;
    public Float getCmn_fs_size_in_bytes() { return cmn_fs_size_in_bytes; }
    public void setCmn_fs_size_in_bytes(Float cmn_fs_size_in_bytes) { this.cmn_fs_size_in_bytes = cmn_fs_size_in_bytes; }

    private Float cmn_fs_size_in_mb;
    public Float getCmn_fs_size_in_mb() { return cmn_fs_size_in_mb; }
    public void setCmn_fs_size_in_mb(Float cmn_fs_size_in_mb) { this.cmn_fs_size_in_mb = cmn_fs_size_in_mb; }

    private Float cmn_fs_used_in_bytes;
    public Float getCmn_fs_used_in_bytes() { return cmn_fs_used_in_bytes; }
    public void setCmn_fs_used_in_bytes(Float cmn_fs_used_in_bytes) { this.cmn_fs_used_in_bytes = cmn_fs_used_in_bytes; }

    private Float cmn_fs_used_in_mb;
    public Float getCmn_fs_used_in_mb() { return cmn_fs_used_in_mb; }
    public void setCmn_fs_used_in_mb(Float cmn_fs_used_in_mb) { this.cmn_fs_used_in_mb = cmn_fs_used_in_mb; }

    private Float unix_fs_total_1k_blks;
    public Float getUnix_fs_total_1k_blks() { return unix_fs_total_1k_blks; }
    public void setUnix_fs_total_1k_blks(Float unix_fs_total_1k_blks) { this.unix_fs_total_1k_blks = unix_fs_total_1k_blks; }

    private Float unix_fs_avail_1k_blks;
    public Float getUnix_fs_avail_1k_blks() { return unix_fs_avail_1k_blks; }
    public void setUnix_fs_avail_1k_blks(Float unix_fs_avail_1k_blks) { this.unix_fs_avail_1k_blks = unix_fs_avail_1k_blks; }

    private Float unix_fs_used_1k_blks;
    public Float getUnix_fs_used_1k_blks() { return unix_fs_used_1k_blks; }
    public void setUnix_fs_used_1k_blks(Float unix_fs_used_1k_blks) { this.unix_fs_used_1k_blks = unix_fs_used_1k_blks; }

    private Float cmn_fs_used_percent_hi;
    public Float getCmn_fs_used_percent_hi() { return cmn_fs_used_percent_hi; }
    public void setCmn_fs_used_percent_hi(Float cmn_fs_used_percent_hi) { this.cmn_fs_used_percent_hi = cmn_fs_used_percent_hi; }

    private Float cmn_fs_used_percent_low;
    public Float getCmn_fs_used_percent_low() { return cmn_fs_used_percent_low; }
    public void setCmn_fs_used_percent_low(Float cmn_fs_used_percent_low) { this.cmn_fs_used_percent_low = cmn_fs_used_percent_low; }

    private Float cmn_fs_used_percent_open;
    public Float getCmn_fs_used_percent_open() { return cmn_fs_used_percent_open; }
    public void setCmn_fs_used_percent_open(Float cmn_fs_used_percent_open) { this.cmn_fs_used_percent_open = cmn_fs_used_percent_open; }

    private Float cmn_fs_used_percent_close;
    public Float getCmn_fs_used_percent_close() { return cmn_fs_used_percent_close; }
    public void setCmn_fs_used_percent_close(Float cmn_fs_used_percent_close) { this.cmn_fs_used_percent_close = cmn_fs_used_percent_close; }

    private Long cmn_fs_used_percent_hi_time;
    public Long getCmn_fs_used_percent_hi_time() { return cmn_fs_used_percent_hi_time; }
    public void setCmn_fs_used_percent_hi_time(Long cmn_fs_used_percent_hi_time) { this.cmn_fs_used_percent_hi_time = cmn_fs_used_percent_hi_time; }

    private Long cmn_fs_used_percent_low_time;
    public Long getCmn_fs_used_percent_low_time() { return cmn_fs_used_percent_low_time; }
    public void setCmn_fs_used_percent_low_time(Long cmn_fs_used_percent_low_time) { this.cmn_fs_used_percent_low_time = cmn_fs_used_percent_low_time; }

    private Long cmn_fs_used_percent_open_time;
    public Long getCmn_fs_used_percent_open_time() { return cmn_fs_used_percent_open_time; }
    public void setCmn_fs_used_percent_open_time(Long cmn_fs_used_percent_open_time) { this.cmn_fs_used_percent_open_time = cmn_fs_used_percent_open_time; }

    private Long cmn_fs_used_percent_close_time;
    public Long getCmn_fs_used_percent_close_time() { return cmn_fs_used_percent_close_time; }
    public void setCmn_fs_used_percent_close_time(Long cmn_fs_used_percent_close_time) { this.cmn_fs_used_percent_close_time = cmn_fs_used_percent_close_time; }

}
