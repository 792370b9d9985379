package com.solravex.tesalocklibrary;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Uploads the given lock opening reports in one call and tells the listener how it went.
 */
class OpeningReportTask extends ApiTask {
    public final ArrayList<DatabaseSiteOpeningReport> reports;
    public OpeningListener listener;

    OpeningReportTask(ArrayList<DatabaseSiteOpeningReport> reports) {
        super("report/openings", WsClient.HttpMethod.POST);
        this.reports = reports;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        JSONArray openings = new JSONArray();
        for (DatabaseSiteOpeningReport report : reports) {
            openings.put(report.toJson());
        }
        JSONObject body = new JSONObject();
        try {
            body.put("Openings", openings);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request(body);
    }

    @Override
    protected void onPostExecute(Object object) {
        if (listener == null) {
            return;
        }
        if (isSuccess((JSONObject) object)) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }

    interface OpeningListener {
        void onSuccess();

        void onFailure();
    }
}
