/*
 * Job service that fetches the cross script of a site the database reports as pending. onStartJob
 * checks for such a site and hands the work to DownloadThread, which waits while another PlanTask
 * is loading, re-reads the site and runs a PlanTask whose callback stores the bytes and ends the
 * job. The running flag and downloadTask are shared between that thread, the callback and
 * onStopJob, which cancels the task and asks for a reschedule while work is still running.
 */
package com.solravex.tesalocklibrary;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import java.sql.SQLException;

/**
 * Downloads the pending cross script of a site, waiting first until no other plan download is in progress
 */
public class JobDownloadCrossScript extends JobService {
    /**
     * Set when work starts and cleared when the callback or a no-work path ends; onStopJob uses it
     * as its reschedule answer.
     */
    public boolean running = false;
    public PlanTask downloadTask;
    @Override
    public final boolean onStartJob(final JobParameters job) {

        // Returns false when nothing is pending, telling the system the job is already done.
        DatabaseSite site = DataBaseHelper.getSiteWithPendingCrossScript(this.getBaseContext());
        if(site==null)
            return false;
        running = true;
        // The wait and the database reads run on a separate thread so onStartJob returns at once.
        this.thread = new DownloadThread(job);
        this.thread.start();
        return true;
    }
    public DownloadThread thread=null;
    @Override
    public final boolean onStopJob(final JobParameters jobParameters) {
        if(running){
            if(this.downloadTask!=null && !this.downloadTask.isCancelled()) {
                this.downloadTask.cancel(true);
            }
        }
        if(thread!=null && !thread.isInterrupted()) {
            this.thread.interrupt();
        }
        jobFinished(jobParameters, running);
        return running;
    }

    public class DownloadThread extends Thread {
        public final JobParameters params;
        public DownloadThread(final JobParameters jobParams) {
            this.params = jobParams;
        }
        @Override
        public final void run() {
            // Checks again on the thread, since the site may have been handled between onStartJob
            // and now.
            if(DataBaseHelper.getSiteWithPendingCrossScript(getBaseContext())==null){
                running = false;
                outerScript().jobFinished(params, false);
                return;
            }
            running = true;
            boolean shouldReschedule = false;
            // Polls every two seconds; an interrupt, such as the one onStopJob sends, ends the
            // thread without calling jobFinished.
            while(PlanTask.loading.get()){
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    shouldReschedule = true;
                    break;
                }
            }
            if(shouldReschedule){
                return;
            }
            // Re-read after waiting, because a download that ran during the wait may have
            // completed this site.
            final DatabaseSite site = DataBaseHelper.getSiteWithPendingCrossScript(getBaseContext());
            if(site==null){
                JobDownloadCrossScript.this.running = false;
                outerScript().jobFinished(params, false);
                return;
            }

            if(!site.getHasLoadedCrossScript()&& site.getCrossScriptLink()!=null) {
                PlanTask planTask = new PlanTask(site.getCrossScriptLink());
                downloadTask = planTask;
                planTask.callback = new PlanTask.PlanCallback() {

                    @Override
                    public void onPlanReceived(byte[] plan) {
                        Context context = outerScript().getBaseContext();
                        DataBaseHelper db = new DataBaseHelper(context);
                        try {
                            // Reloads the row by remote id so the update is applied to current
                            // data instead of the copy read before the download.
                            DatabaseSite siteToUpdate = db.getSiteByRemoteId(site.getRemoteId(), true);
                            if (siteToUpdate != null) {
                                // A link cleared in the meantime drops the result; an empty plan
                                // keeps the old bytes but still marks the script loaded and clears
                                // the link.
                                if(siteToUpdate.getCrossScriptLink() != null) {
                                    if (plan.length > 0) {
                                        siteToUpdate.setCrossScript(plan);
                                    }
                                    siteToUpdate.markCrossScriptLoaded();
                                    siteToUpdate.clearCrossScriptLink();
                                    try {
                                        db.getSiteDao().createOrUpdate(siteToUpdate);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            (outerScript()).jobFinished(params, false);
                        } catch (SQLException e) {
                            // A database error asks the system to run the job again.
                            e.printStackTrace();
                            (outerScript()).jobFinished(params, true);
                        }
                        outerScript().running = false;
                    }

                    @Override
                    public void onError() {
                        // A failed download also asks for a reschedule.
                        outerScript().jobFinished(params, true);
                        outerScript().running = false;
                    }
                };
                planTask.execute();
            }
            else{
                JobDownloadCrossScript.this.running = false;
            }
        }

        final JobDownloadCrossScript outerScript() {
            return JobDownloadCrossScript.this;
        }
    }
}
