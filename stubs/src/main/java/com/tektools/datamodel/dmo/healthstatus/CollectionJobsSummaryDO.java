// Stand-in for the agent's collection job summary: one data gathering job of a module, keyed by
// module type and start time.
package com.tektools.datamodel.dmo.healthstatus;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

public class CollectionJobsSummaryDO extends DataModel {

    public String getKey() { return moduleType + "." + startTime; }

    public DataModel populateFrom(TekObject to) {
        copyProperties(this, to);
        return this;
    }

    private String deviceId;
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    private String moduleType;
    public String getModuleType() { return moduleType; }
    public void setModuleType(String moduleType) { this.moduleType = moduleType; }

    private Long startTime;
    public Long getStartTime() { return startTime; }
    public void setStartTime(Long startTime) { this.startTime = startTime; }

    private Long endTime;
    public Long getEndTime() { return endTime; }
    public void setEndTime(Long endTime) { this.endTime = endTime; }

    private Long frequency;
    public Long getFrequency() { return frequency; }
    public void setFrequency(Long frequency) { this.frequency = frequency; }

    private Integer jobType;
    public Integer getJobType() { return jobType; }
    public void setJobType(Integer jobType) { this.jobType = jobType; }

    private Integer jobStatus;
    public Integer getJobStatus() { return jobStatus; }
    public void setJobStatus(Integer jobStatus) { this.jobStatus = jobStatus; }

}
