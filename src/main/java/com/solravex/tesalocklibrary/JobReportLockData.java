/*
 * Job service that uploads the opening reports read from the database through an
 * OpeningReportTask, deletes them once the upload succeeds and asks for a retry on failure.
 */
package com.solravex.tesalocklibrary;

import android.app.job.JobParameters;
import android.app.job.JobService;

import java.util.ArrayList;

/**
 * Job that reports the stored opening responses to the server
 * Asks to be re-scheduled if the report is not successful
 */
public final class JobReportLockData extends JobService {
    /**
     * Read by onStopJob to decide whether to cancel and reschedule.
     */
    public boolean running = false;
    public OpeningReportTask reportTask;
    @Override
    public final boolean onStartJob(final JobParameters job) {
        running = true;

        ArrayList<DatabaseSiteOpeningReport> reports = DataBaseHelper.getOpeningReports(this.getBaseContext());

        // With no reports the job returns false and ends at once; otherwise it stays open until a
        // listener calls jobFinished.
        if(reports.size()>0){
            reportTask = new OpeningReportTask(reports);
            reportTask.listener = new OpeningReportTask.OpeningListener() {
                @Override
                public void onSuccess() {
                    // Deletes only the reports in this batch, so ones stored during the upload
                    // stay for the next run.
                    DataBaseHelper.deleteOpeningReports(getBaseContext(), reports);
                    jobFinished(job, false);
                    running = false;
                }

                @Override
                public void onFailure() {
                    running = false;
                    jobFinished(job, true);
                }
            };
            reportTask.execute();

            return true;
        }

        return false;
    }
    @Override
    public final boolean onStopJob(final JobParameters jobParameters) {
        if(running){
            if(reportTask!=null && !reportTask.isCancelled()) {
                reportTask.cancel(true);
            }
        }
        jobFinished(jobParameters, running);
        return running;
    }


}
