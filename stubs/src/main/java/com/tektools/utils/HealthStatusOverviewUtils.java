// Stand-in for the agent's HealthStatusOverviewUtils: puts a collection job summary into the
// collection_jobs_summary record of a module's parser.
package com.tektools.utils;

import com.tektools.agent.parser.Parser;

public class HealthStatusOverviewUtils {

    private static final String RECORD = "collection_jobs_summary";

    public static void persistCollectionJobsSummary(Parser parser, int deviceId, long startTime,
                                                    long endTime, String moduleType, int jobType,
                                                    int jobStatus, long frequency) {
        parser.addValue(RECORD, RECORD, "deviceId", String.valueOf(deviceId), true);
        parser.addValue(RECORD, RECORD, "startTime", String.valueOf(startTime), true);
        parser.addValue(RECORD, RECORD, "endTime", String.valueOf(endTime), true);
        parser.addValue(RECORD, RECORD, "moduleType", moduleType, false);
        parser.addValue(RECORD, RECORD, "jobType", String.valueOf(jobType), true);
        parser.addValue(RECORD, RECORD, "jobStatus", String.valueOf(jobStatus), true);
        parser.addValue(RECORD, RECORD, "frequency", String.valueOf(frequency), true);
    }
}
