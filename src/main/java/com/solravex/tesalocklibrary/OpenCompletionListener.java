package com.solravex.tesalocklibrary;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Vibrator;

import com.bratevio.bluetoothlowenergy.tasks.BluetoothTask;
import com.bratevio.bluetoothlowenergy.tasks.BluetoothTaskWithExtra;

import java.sql.SQLException;
import java.util.ArrayList;

import org.json.JSONObject;

class OpenCompletionListener implements BluetoothTaskWithExtra.OnCompletion {
    public final Context context;
    public final LockCredentials credentials;
    public final TESALockCompletionCallback callback;

    public OpenCompletionListener(Context context, LockCredentials credentials, TESALockCompletionCallback callback) {
        this.context = context;
        this.credentials = credentials;
        this.callback = callback;
    }

    @Override
    public final void onCompletion(BluetoothTask.BluetoothTaskResponse taskResponse, Object response) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        LockOpenResponse lockResponse = (LockOpenResponse) response;
        if (lockResponse.result != LockOpener.OpenResult.TIMED_OUT && lockResponse.payload != null && lockResponse.payload.length > 0) {
            DatabaseSiteOpeningReport siteLog = new DatabaseSiteOpeningReport(credentials.siteName, lockResponse);
            DataBaseHelper databaseHelper = new DataBaseHelper(context);
            try {
                databaseHelper.getSiteOpeningReportDao().createOrUpdate(siteLog);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            databaseHelper.close();

            ArrayList openings = DataBaseHelper.getOpeningReports(context);
            OpeningReportTask reportTask = new OpeningReportTask(openings);
            reportTask.listener = new OpeningReportTask.OpeningListener() {
                @Override
                public void onSuccess() {
                    DataBaseHelper.deleteOpeningReports(context, openings);
                }

                @Override
                public void onFailure() {
                    ComponentName name = new ComponentName(context, JobReportLockData.class);
                    JobInfo.Builder builder = new JobInfo.Builder(12, name)
                            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                            .setMinimumLatency(30000);
                    JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                    scheduler.schedule(builder.build());
                }
            };
            reportTask.execute(new JSONObject[0]);
        }
        LockOpener.OpenResult openResult = lockResponse.result;
        if (openResult == LockOpener.OpenResult.OPENED) {
            vibrator.vibrate(250);
        } else {
            vibrator.vibrate(250);
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            vibrator.vibrate(250);
        }
        callback.onResponseReceived(taskResponse, openResult, lockResponse.message);
    }
}
