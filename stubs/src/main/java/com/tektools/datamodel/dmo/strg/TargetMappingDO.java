// Stand-in for the agent's SAN target mapping data object: a bean of the properties the module
// reads and writes, keyed by OS device name.
package com.tektools.datamodel.dmo.strg;

import com.tektools.datamodel.DataModel;

public abstract class TargetMappingDO extends DataModel {

    public String getKey() { return os_device_name; }

    private String os_device_name;
    public String getOs_device_name() { return os_device_name; }
    public void setOs_device_name(String os_device_name) { this.os_device_name = os_device_name; }

    private String port_id;
    public String getPort_id() { return port_id; }
    public void setPort_id(String port_id) { this.port_id = port_id; }

    private String scsi_bus_number;
    public String getScsi_bus_number() { return scsi_bus_number; }
    public void setScsi_bus_number(String scsi_bus_number) { this.scsi_bus_number = scsi_bus_number; }

    private String scsi_os_lun_id;
    public String getScsi_os_lun_id() { return scsi_os_lun_id; }
    public void setScsi_os_lun_id(String scsi_os_lun_id) { this.scsi_os_lun_id = scsi_os_lun_id; }

    private String scsi_target_id;
    public String getScsi_target_id() { return scsi_target_id; }
    public void setScsi_target_id(String scsi_target_id) { this.scsi_target_id = scsi_target_id; }

    private String strg_array_node_wwn;
    public String getStrg_array_node_wwn() { return strg_array_node_wwn; }
    public void setStrg_array_node_wwn(String strg_array_node_wwn) { this.strg_array_node_wwn = strg_array_node_wwn; }

    private String strg_array_port_wwn;
    public String getStrg_array_port_wwn() { return strg_array_port_wwn; }
    public void setStrg_array_port_wwn(String strg_array_port_wwn) { this.strg_array_port_wwn = strg_array_port_wwn; }

    private String strg_array_fcp_lun;
    public String getStrg_array_fcp_lun() { return strg_array_fcp_lun; }
    public void setStrg_array_fcp_lun(String strg_array_fcp_lun) { this.strg_array_fcp_lun = strg_array_fcp_lun; }

    private String strg_array_lun_uid;
    public String getStrg_array_lun_uid() { return strg_array_lun_uid; }
    public void setStrg_array_lun_uid(String strg_array_lun_uid) { this.strg_array_lun_uid = strg_array_lun_uid; }

}
