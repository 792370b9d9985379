package com.quadarix.mapssdk;

import android.app.job.JobParameters;

/**
 * Job that unpacks a downloaded zip file of a data set (the floor plan tiles) into a folder. Its
 * extras hold the zip file name and the destination folder.
 */
public class DSCUnzipFileTask extends MPDataSetCacheTask {

    static final String EXTRA_ZIP = "zipFileName";
    static final String EXTRA_DESTINATION = "destinationFolder";

    private String zipFileName;
    private String destinationFolder;

    @Override
    public void unwrap(JobParameters params) {
        mJobInfoExtras = params.getExtras();
        mId = params.getJobId();
        zipFileName = mJobInfoExtras.getString(EXTRA_ZIP);
        destinationFolder = mJobInfoExtras.getString(EXTRA_DESTINATION);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        super.onStartJob(params);
        FileManager.unpackZip(zipFileName, destinationFolder, error -> taskFinished(
                error == null ? MPDataSetCacheTaskStatus.FINISHED : MPDataSetCacheTaskStatus.FAILED, params));
        return true;
    }
}
