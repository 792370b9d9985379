package com.quadarix.mapssdk;

import android.app.job.JobParameters;

/**
 * Job that downloads a url of a data set into its cache file. Its extras hold the url, the file
 * name and the folder.
 */
public class DSCUrlDownloadingTask extends MPDataSetCacheTask {

    static final String EXTRA_URL = "url";
    static final String EXTRA_FILE = "fileName";
    static final String EXTRA_FOLDER = "folder";

    private String url;
    private String fileName;
    private String folder;

    @Override
    public void unwrap(JobParameters params) {
        mJobInfoExtras = params.getExtras();
        mId = params.getJobId();
        url = mJobInfoExtras.getString(EXTRA_URL);
        fileName = mJobInfoExtras.getString(EXTRA_FILE);
        folder = mJobInfoExtras.getString(EXTRA_FOLDER);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        super.onStartJob(params);
        ApiRequest request = new ApiRequest.Builder(url).setCacheFile(fileName, folder).build();
        UrlClient.load(request, (req, response, status, modifiedDate) -> taskFinished(
                status == 200 ? MPDataSetCacheTaskStatus.FINISHED : MPDataSetCacheTaskStatus.FAILED, params));
        return true;
    }
}
