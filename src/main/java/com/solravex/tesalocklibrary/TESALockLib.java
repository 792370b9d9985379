package com.solravex.tesalocklibrary;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bratevio.bluetoothlowenergy.hexUtil.HexManager;
import com.bratevio.bluetoothlowenergy.tasks.BluetoothTask;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The TESA lock library: logs the user in with the web service, keeps the user's site cards in
 * its database, and opens the locks in range with them.
 */
public final class TESALockLib {

    public static final String CARDS_CHANGED_ACTION = "8U74ZCwQ2SaYnRJfR";
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    static {
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
    }

    /**
     * The shared instance the app opens doors with.
     */
    public static TESALockLib instance;

    public enum RESULT {
        COMPLETED,
        INCOMPLETE,
        FAILED,
        NO_DOORS_IN_RANGE,
        ALL_DOORS_IN_RANGE_HAVE_FAILED
    }

    public interface OnWebserviceResponseReceivedListener {
        void onWebserviceResponseReceived(boolean success);
    }

    public interface OnOpenResponseReceivedListener {
        void OnOpenResponseReceived(String doorName, RESULT result, LockOpenResponse.LockMessage lockMessage);
    }

    public interface onRefreshCardsRemotely {
        void onRefresh();

        void onError(String message);
    }

    /**
     * Told, on the main thread, whenever the stored cards change.
     */
    public abstract static class CardsChangeReceiver extends BroadcastReceiver {
        public abstract void onCardsChanged();

        @Override
        public void onReceive(Context context, Intent intent) {
            onCardsChanged();
        }
    }

    public final Context context;
    public final ArrayList<DeviceAddress> devices = new ArrayList<>();
    public volatile boolean hasDevices;
    public LockConnector connector;

    public TESALockLib(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Prepares the library for this context.
     */
    public static void refreshFlags(Context context) {
        NotificationLog.refreshFlags(context);
    }

    /**
     * Uploads the opening reports still stored from earlier openings.
     */
    public static void uploadStoredReports(Context context) {
        if (!DataBaseHelper.getOpeningReports(context).isEmpty()) {
            scheduleReportUpload(context);
        }
    }

    public static ArrayList<SiteCard> getAvailableCards(Context context) {
        return DataBaseHelper.getAvailableCards(context);
    }

    /**
     * Fetches the card notifications waiting on the web service and applies them.
     */
    public static void refreshCardsRemotely(Context context, onRefreshCardsRemotely listener) {
        new RefreshCardsTask(context, context.getApplicationContext(), listener).execute();
    }

    /**
     * Logs in with the code sent to the user; the stored push token goes with it.
     */
    public static void requestEmailVerification(Context context, String user, String code, OnWebserviceResponseReceivedListener listener) {
        String token = context.getSharedPreferences("8%6JOtEYkWkTbe&!4", Context.MODE_PRIVATE).getString("token", null);
        new EmailVerificationTask(context, user, code, token, LIBRARY_MODE.HOTEL_GUEST, listener).execute();
    }

    /**
     * Keeps the push token; a logged-in device also sends it to the web service.
     */
    public static void saveToken(Context context, String token) {
        context.getSharedPreferences("8%6JOtEYkWkTbe&!4", Context.MODE_PRIVATE).edit().putString("token", token).commit();
        String deviceKey = LockPreferences.getStoredDeviceKey(context);
        if (deviceKey != null) {
            JSONObject body = new JSONObject();
            try {
                body.put("token", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new WsRequestTask("device/" + deviceKey, WsClient.HttpMethod.PUT, 1).execute(body);
        }
    }

    /**
     * Removes the device from the web service and clears the library's data, the client ID aside.
     */
    public static void logout(Context context, OnWebserviceResponseReceivedListener listener) {
        new LogoutTask(context, context.getApplicationContext(), listener).execute();
    }

    static void processPayload(Context context, String payload) throws JSONException, SQLException {
        DataBaseHelper.updateFromNotification(context, new JSONObject(payload));
    }

    static void updateSiteCards(Context context, ArrayList<SiteCard> siteCards) {
        Intent intent = new Intent(CARDS_CHANGED_ACTION);
        intent.putExtra("count", siteCards.size());
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    static void downloadHeaderLogo(Context context, DatabaseSite site) {
        new HeaderLogoTask(site, site, context).execute();
    }

    static void scheduleCrossScriptDownload(Context context, DatabaseSite site) {
        JobInfo job = new JobInfo.Builder(11, new ComponentName(context, JobDownloadCrossScript.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build();
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(job);
    }

    static void scheduleReportUpload(Context context) {
        JobInfo job = new JobInfo.Builder(12, new ComponentName(context, JobReportLockData.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build();
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(job);
    }

    /**
     * Scans for the locks in range, waits up to 8 s for one, then opens with the card.
     */
    public void openDoor(Context context, SiteCard siteCard, OnOpenResponseReceivedListener listener) {
        if (connector == null) {
            connector = new LockConnector(this.context, new DeviceCountListener(this), new DeviceListUpdater(this));
        }
        connector.start();
        new Thread(new WaitAndOpenRunnable(this, System.currentTimeMillis(), context, siteCard, listener)).start();
    }

    public void stopScanning(Context context) {
        if (connector != null) {
            connector.stop();
        }
    }

    /**
     * Tries the locks in range one by one until one opens with the card.
     */
    void openLock(Context context, SiteCard siteCard, OnOpenResponseReceivedListener listener) {
        LockCredentials credentials = null;
        DataBaseHelper helper = new DataBaseHelper(context);
        try {
            DatabaseSite site = helper.getSiteByRemoteId(siteCard.siteId, false);
            if (site != null && site.getOpenKey() != null) {
                credentials = new LockCredentials(site.getRemoteId(), String.valueOf(site.getCardInfo()), HexManager.hexStringToByteArray(site.getOpenKey()));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
        ArrayList<DeviceAddress> inRange;
        synchronized (devices) {
            inRange = new ArrayList<>(devices);
        }
        if (credentials == null) {
            deliver(listener, siteCard.name, RESULT.FAILED, LockOpenResponse.LockMessage.NO_RESPONSE);
        } else if (inRange.isEmpty()) {
            deliver(listener, siteCard.name, RESULT.NO_DOORS_IN_RANGE, LockOpenResponse.LockMessage.NO_RESPONSE);
        } else {
            final LockCredentials lockCredentials = credentials;
            new Handler(Looper.getMainLooper()).post(() -> tryDoor(context, lockCredentials, inRange, 0, false, listener));
        }
    }

    private void tryDoor(Context context, LockCredentials credentials, ArrayList<DeviceAddress> inRange, int index, boolean incomplete, OnOpenResponseReceivedListener listener) {
        TesaLockDevice lock = connector == null ? null : connector.getLock(inRange.get(index).address);
        if (lock == null) {
            nextDoor(context, credentials, inRange, index, incomplete, listener, null, LockOpenResponse.LockMessage.NO_RESPONSE);
            return;
        }
        LockOpener opener = new LockOpener(context, lock, credentials);
        opener.completionListener = new OpenCompletionListener(context, credentials, new OpenCallback(this, context, credentials, inRange, index, incomplete, lock, listener));
        opener.start(lock.device);
    }

    private void nextDoor(Context context, LockCredentials credentials, ArrayList<DeviceAddress> inRange, int index, boolean incomplete,
                          OnOpenResponseReceivedListener listener, String doorName, LockOpenResponse.LockMessage message) {
        if (index + 1 < inRange.size()) {
            tryDoor(context, credentials, inRange, index + 1, incomplete, listener);
        } else {
            listener.OnOpenResponseReceived(doorName, incomplete ? RESULT.INCOMPLETE : RESULT.ALL_DOORS_IN_RANGE_HAVE_FAILED, message);
        }
    }

    private static void deliver(OnOpenResponseReceivedListener listener, String doorName, RESULT result, LockOpenResponse.LockMessage message) {
        new Handler(Looper.getMainLooper()).post(() -> listener.OnOpenResponseReceived(doorName, result, message));
    }

    /**
     * Ends the attempt on one lock: an opened lock completes the call, any other answer moves on
     * to the next lock in range.
     */
    private static final class OpenCallback extends TESALockCompletionCallback {
        private final TESALockLib lib;
        private final Context context;
        private final LockCredentials credentials;
        private final ArrayList<DeviceAddress> inRange;
        private final int index;
        private final boolean incomplete;
        private final TesaLockDevice lock;
        private final OnOpenResponseReceivedListener listener;

        OpenCallback(TESALockLib lib, Context context, LockCredentials credentials, ArrayList<DeviceAddress> inRange, int index,
                     boolean incomplete, TesaLockDevice lock, OnOpenResponseReceivedListener listener) {
            this.lib = lib;
            this.context = context;
            this.credentials = credentials;
            this.inRange = inRange;
            this.index = index;
            this.incomplete = incomplete;
            this.lock = lock;
            this.listener = listener;
        }

        @Override
        public void onResponseReceived(BluetoothTask.BluetoothTaskResponse response, LockOpener.OpenResult result, LockOpenResponse.LockMessage message) {
            if (result == LockOpener.OpenResult.OPENED) {
                listener.OnOpenResponseReceived(lock.getDisplayName(), RESULT.COMPLETED, message);
            } else {
                boolean unfinished = incomplete || result == LockOpener.OpenResult.TIMED_OUT;
                lib.nextDoor(context, credentials, inRange, index, unfinished, listener, lock.getDisplayName(), message);
            }
        }
    }
}
