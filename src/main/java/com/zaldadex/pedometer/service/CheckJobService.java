/*
 * Turns each scheduled job back into an alarm broadcast. The job id is mapped to an alarm type,
 * and the intent from ReminderUtils.getAlarmJobIntent is sent before the job finishes.
 */
package com.zaldadex.pedometer.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.util.Log;

import com.zaldadex.pedometer.utils.ReminderUtils;

@TargetApi(21)
public class CheckJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        Log.d("CheckJobService", "onStartJob");
        int id = params.getJobId();
        // job ids are the alarm type offset by 110
        Intent intent = ReminderUtils.getAlarmJobIntent(getApplicationContext(),
                id - 110);
        try {
            sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The work is done synchronously, so the job is already complete.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Asks not to be rescheduled when the system stops the job.
        return false;
    }
}
