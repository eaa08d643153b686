/*
 * Stand-in for the event transport's JobInfoSchedulerService (the transport runtime, which uploads
 * usage events to a backend, is not rebuilt): the job that an upload is scheduled as. There is no
 * backend to upload to, so a started job has nothing to do and ends at once.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

public class JobInfoSchedulerService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.d("JobInfoScheduler", "No transport backend; nothing to upload");
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
