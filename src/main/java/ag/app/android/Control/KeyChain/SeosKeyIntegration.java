/*
 * Drives door unlocking over Bluetooth through MobileKeysApi for a room-key bottom sheet. openDoor
 * rate-limits attempts, sets up the reader controller and starts foreground scanning, and the
 * listener callbacks then choose an opening type, decode the outcome, update the sheet and stop
 * scanning. These calls share the current sheet, the controller fetched on first need, a
 * one-permit semaphore that gates scan starts, and the cooldown task. openDoor must run before the
 * callbacks can reach the sheet, because it stores the fragment they report to. Two AsyncTask
 * inner classes time a delayed stop and a cooldown countdown that ends on the main thread.
 */
package ag.app.android.Control.KeyChain;

import ag.app.android.Control.KeyChain.PayloadHelper.DetailedDidNotUnlockReason;
import ag.app.android.Control.KeyChain.PayloadHelper.PopupProperties;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Model.Key.Site;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.mvp.BasePresenter;
import ag.app.android.view.Hotel.Dashboard.RoomKey.RoomKeyBottomSheetFragment;
import ag.app.android.view.Hotel.Dashboard.RoomKey.RoomKeyView;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.assaabloy.mobilekeys.api.MobileKeysApi;
import com.assaabloy.mobilekeys.api.ReaderConnectionController;
import com.assaabloy.mobilekeys.api.ReaderConnectionInfoType;
import com.assaabloy.mobilekeys.api.ble.OpeningResult;
import com.assaabloy.mobilekeys.api.ble.OpeningStatus;
import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.Reader;
import com.assaabloy.mobilekeys.api.ble.ReaderConnectionListener;
import com.assaabloy.mobilekeys.api.ble.RssiSensitivity;
import com.assaabloy.mobilekeys.api.ble.ScanMode;
import com.assaabloy.mobilekeys.api.hce.HceConnectionListener;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Semaphore;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class SeosKeyIntegration implements ReaderConnectionListener, HceConnectionListener {

    @Inject
    public AGLogger logger;
    @Inject
    public Context context;
    @Inject
    public Preferences preferences;

    /**
     * Pending delayed stop; openDoor and stopScanningLockDevices cancel it so an older timer
     * cannot stop a newer scan.
     */
    public StopScanningHandler stopScanningHandler = null;

    /**
     * Set by openDoor and read by the reader callbacks, which check it for null first because a
     * callback can arrive with no sheet attached.
     */
    public RoomKeyBottomSheetFragment roomKeyBottomSheetFragment;

    /**
     * One permit: a successful tryAcquire in openDoor lets a single foreground scan start, and
     * stopScanningLockDevices returns a permit so a later attempt can start again.
     */
    public final Semaphore scanningSemaphore = new Semaphore(1);

    /**
     * Null until the first openDoor that needs it fetches it from MobileKeysApi, then reused.
     */
    public ReaderConnectionController readerConnectionController = null;

    @Inject
    public DoorUnlockCounter doorUnlockCounter;

    /**
     * Kept so openDoor can read its status to tell whether a cooldown is still running.
     */
    public CoolDownTask coolDownTask = null;

    @Inject
    public SeosKeyIntegration() {
    }

    @Override
    public final void onReaderConnectionOpened(Reader reader, OpeningType openingType) {
        if (roomKeyBottomSheetFragment != null) {
            roomKeyBottomSheetFragment.postDoorUnlockSession("DoorConnected");
        }
        doorUnlockCounter.counterQueue.add(System.currentTimeMillis());
        if (roomKeyBottomSheetFragment != null && roomKeyBottomSheetFragment.getActivity() != null)
            ((Vibrator) roomKeyBottomSheetFragment.getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
        Log.d("RoomKeyTest", "Connection opened - scanning too frequently");
        if (reader != null) {
            Log.d("RoomKeyTest", "Door reader information: " + reader);
            logger.logI("SeosKeyTag: " + "Door reader information: " + reader);
            if (roomKeyBottomSheetFragment != null) {
                roomKeyBottomSheetFragment.doorUnlockCount(doorUnlockCounter.getDoorUnlockCount());
                reader.rssi();
                roomKeyBottomSheetFragment.showUnlockingDoors();
            }
        }
        if (readerConnectionController.getScanConfiguration().getRootOpeningTrigger().isStarted()) {
            if (reader == null) {
                Log.d("RoomKeyTest", "No reader");
                logger.logI("SeosKeyTag: no reader");
            } else {
                Log.d("RoomKeyTest", "reader" + reader.toString());
                logger.logI("SeosKeyTag: reader found");
                // Seamless is tried before proximity, so a reader that is in both ranges and
                // supports both types is opened seamlessly; a reader in neither range is only
                // logged and left unopened.
                if (reader.isInSeamlessRange() && reader.readerSupportsOpeningType(OpeningType.SEAMLESS)) {
                    readerConnectionController.openReader(reader, OpeningType.SEAMLESS);
                    logger.logI("SeosKeyTag: opening reader seamless");
                } else if (reader.isInProximityRange() && reader.readerSupportsOpeningType(OpeningType.PROXIMITY)) {
                    readerConnectionController.openReader(reader, OpeningType.PROXIMITY);
                    logger.logI("SeosKeyTag: opening reader by proximity");
                } else {
                    logger.logI("SeosKeyTag: reader not in range");
                }
            }
        } else {
            logger.logI("SeosKeyTag: Did not scan while trying to open door");
        }
    }

    @Override
    public final void onReaderConnectionFailed(Reader reader, OpeningType openingType, OpeningStatus openingStatus) {
        if (roomKeyBottomSheetFragment != null) {
            String failureMessage = "Failed to unlock";
            switch (openingStatus) {
                case MOTION_NOT_SUPPORTED:
                    break;
                case TAP_NOT_SUPPORTED:
                    break;
                case OUT_OF_RANGE:
                    failureMessage = "Reader is out of range";
                    break;
                case BLUETOOTH_COMMUNICATION_FAILED:
                    failureMessage = "Bluetooth communication failed when trying to open the door";
                    break;
                case TIMED_OUT:
                    failureMessage = "Time out failure when trying to open the door";
                    break;
                case REJECTED:
                    failureMessage = "Reader rejected your key";
                    break;
                case BUSY:
                    failureMessage = "Reader is too busy to unlock the door";
                    break;
                // A SUCCESS status is handled as an unlock and returns here, so this path does not
                // stop scanning.
                case SUCCESS:
                    doorUnlocked();
                    return;
                default:
                    break;
            }
            if (roomKeyBottomSheetFragment != null && roomKeyBottomSheetFragment.getActivity() != null) {
                Vibrator oVibrator = (Vibrator) roomKeyBottomSheetFragment.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                oVibrator.vibrate(100);//1st vibration
                // Two 100 ms pulses 200 ms apart mark a failure, unlike the single pulse used for
                // connect and unlock.
                new Handler().postDelayed(() -> oVibrator.vibrate(100), 200);//2nd vibration
            }
            Log.d("RoomKeyTest", "Failed to unlock reason: " + openingStatus.name());
            logger.logE("SeosKeyTag: " + "Failed to unlock door, reason: " + failureMessage);
            roomKeyBottomSheetFragment.doorUnlockedError();
        }
        // Runs even with no sheet, so every non-success status returns the scan permit and stops
        // scanning.
        stopScanningLockDevices();
    }

    @Override
    public final void onReaderConnectionClosed(Reader reader, OpeningResult openingResult) {
        Log.d("RoomKeyTest", "OpeningStatus " + openingResult.getOpeningStatus() + " - scanning too frequently");
        if (openingResult.getOpeningStatus().equals(OpeningStatus.SUCCESS)) {
            // A SUCCESS with no status payload, or an empty one, is taken as unlocked without
            // further checks.
            boolean shouldExecuteAction = openingResult.getStatusPayload() != null && openingResult.getStatusPayload().length > 0;
            if (shouldExecuteAction) {
                // The extracted piece is parsed as a decimal integer and any value above zero
                // means unlocked; a non-numeric piece makes parseInt throw NumberFormatException
                // out of this callback.
                Boolean success = openingResult.getStatusPayload() == null || openingResult.getStatusPayload().length == 0 ? false : Integer.parseInt(PopupProperties.partialResult(1, 1,
                        openingResult.getStatusPayload())) > 0;

                if (success) {
                    doorUnlocked();
                } else {
                    String reasonString = PopupProperties.partialResult(9, 2,
                            openingResult.getStatusPayload());

                    // The reason piece is read in base 16, so "0A" becomes 10 before fromInt; an
                    // empty piece gives NotApplicable.
                    DetailedDidNotUnlockReason reason =
                            reasonString.length() > 0 ? DetailedDidNotUnlockReason.fromInt(
                                    Integer.parseInt(reasonString, 16)) : DetailedDidNotUnlockReason.NotApplicable;

                    // This path logs and tells the UI about the failure, and scanning is still
                    // stopped below.
                    logger.logE("SeosKeyTag: failed to unlock door, reason:" + reason);
                    if (roomKeyBottomSheetFragment != null)
                        roomKeyBottomSheetFragment.doorUnlockedError();
                }
            } else {
                doorUnlocked();
            }
        } else {
            if (roomKeyBottomSheetFragment != null)
                roomKeyBottomSheetFragment.doorUnlockedError();

            logger.logE("SeosKeyTag: " + openingResult.getOpeningStatus().toString());
        }
        stopScanningLockDevices();
    }

    /**
     * Gives one 100 ms pulse, tells the sheet and records the success metric; with no sheet
     * attached only the debug log runs and no metric is sent.
     */
    public final void doorUnlocked() {
        if (roomKeyBottomSheetFragment != null && roomKeyBottomSheetFragment.getActivity() != null)
            ((Vibrator) roomKeyBottomSheetFragment.getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
        if (roomKeyBottomSheetFragment != null) {
            roomKeyBottomSheetFragment.doorUnlocked();
            logger.withMetricI(new HashMap<String, Integer>() {{
                put("CommunicatedWithDoorSuccessful", 1);
            }});
        }
        Log.d("RoomKeyTest", "Unlocked Door");
    }

    @Override
    public final void onHceSessionOpened() {
        logger.logI("SeosKeyTag: " + "HCE opened");
    }

    @Override
    public final void onHceSessionClosed(int i) {
        logger.logI("SeosKeyTag: " + "HCE closed");
    }

    @Override
    public final void onHceSessionInfo(ReaderConnectionInfoType readerConnectionInfoType) {
        if (readerConnectionInfoType != null)
            logger.logI("SeosKeyTag: " + "HCE info: " + readerConnectionInfoType);
    }

    /**
     * Stores the sheet for later callbacks, then does nothing more unless MobileKeysApi is
     * initialized. Otherwise it cancels any delayed stop, checks the rate limit, and either shows
     * the cooldown or prepares the sheet and starts scanning, finally showing the count that was
     * read at the start.
     */
    @SuppressLint("StaticFieldLeak")
    public final void openDoor(final RoomKeyBottomSheetFragment roomKeyBottomSheetFragment, final Site site) {
        this.roomKeyBottomSheetFragment = roomKeyBottomSheetFragment;
        if (MobileKeysApi.getInstance().isInitialized()) {
            if (stopScanningHandler != null) {
                stopScanningHandler.cancel(true);
            }
            int doorUnlockCount = this.doorUnlockCounter.getDoorUnlockCount();
            Log.d("RoomKeyTest", "doorUnlockCount: " + doorUnlockCount);

            // More than 10 counted events starts a cooldown: with 11 in the counter, scanning
            // stops and a new CoolDownTask runs.
            if (doorUnlockCount > 10) {
                stopScanningLockDevices();
                coolDownTask = new CoolDownTask();
                coolDownTask.execute();
            }
            // AsyncTask.execute sets the status to RUNNING before it returns, so a cooldown
            // started just above takes this branch, while a finished one no longer blocks.
            if (coolDownTask != null && coolDownTask.getStatus() == AsyncTask.Status.RUNNING) {
                roomKeyBottomSheetFragment.showCoolDownPeriod(this.doorUnlockCounter.getSecondsFromFirstCount());
                stopScanningLockDevices();
            } else {

                // The video flag and logo use the presenter's site, while the lock service codes
                // below come from the site argument.
                final Site site1 = roomKeyBottomSheetFragment.presenter.getSite();
                BasePresenter presenter = roomKeyBottomSheetFragment.presenter;
                if (presenter.isViewAttached()) {
                    ((RoomKeyView) presenter.getView()).showKeyInfoVideoReady(site1 != null && site1.getKeyInfoVideo() != null);
                }
                roomKeyBottomSheetFragment.presenter.setupLockProviderLogo(site1);
                roomKeyBottomSheetFragment.binding.agKeyMainLayout.keyReady();
                Log.d("RoomKeyTest", "isScanning: " + ((readerConnectionController != null) && readerConnectionController.isScanning()));
                if (roomKeyBottomSheetFragment != null) {
                    roomKeyBottomSheetFragment.postDoorUnlockSession("ScanningStarted");
                    // Each scan attempt adds a timestamp here, before it is known whether scanning
                    // actually starts.
                    doorUnlockCounter.counterQueue.add(System.currentTimeMillis());
                    // An already running scan is left as it is; only configuration and start are
                    // skipped.
                    if (readerConnectionController == null || !readerConnectionController.isScanning()) {
                        if (readerConnectionController == null) {
                            if (!MobileKeysApi.getInstance().isInitialized()) {
                                logger.logE("AssaAbloy Key was not initialized for user " + preferences.getCurrentUser().getUserId());
                                roomKeyBottomSheetFragment.doorUnlockCount(doorUnlockCount);
                                return;
                            }

                            readerConnectionController = MobileKeysApi.getInstance().getReaderConnectionController();
                        }

                        // Settings are reapplied on every start: the site's lock UUID as lock
                        // service codes, performance scan mode and high RSSI sensitivity.
                        readerConnectionController.getScanConfiguration().setLockServiceCodes(site.getLockUUID());
                        readerConnectionController.getScanConfiguration().setScanMode(ScanMode.OPTIMIZE_PERFORMANCE);
                        readerConnectionController.getScanConfiguration().setRssiSensitivity(RssiSensitivity.HIGH);
                        // If the permit is already taken, a start is in progress and this attempt
                        // adds nothing beyond the count.
                        if (scanningSemaphore.tryAcquire()) {
                            Log.d("RoomKeyTest", "Acquired lock");

                            // Repeated stop calls can each release a permit, so draining here
                            // leaves zero and blocks further starts until the next stop.
                            scanningSemaphore.drainPermits();
                            String CHANNEL_ID = "unlock";
                            // Creating a channel whose ID already exists leaves that channel in
                            // place, so this runs on every start.
                            NotificationChannel channel = new NotificationChannel(
                                    CHANNEL_ID,
                                    "Running foreground scan service",
                                    NotificationManager.IMPORTANCE_LOW);

                            Objects.requireNonNull(context.getSystemService(NotificationManager.class)).createNotificationChannel(channel);

                            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                            bigTextStyle.setSummaryText(context.getString(R.string.common_aeroguestIsRunning));
                            bigTextStyle.setBigContentTitle(context.getString(R.string.key_notification));
                            // Low importance, alert-once and secret visibility keep the
                            // notification that foreground scanning needs quiet and off the lock
                            // screen.
                            Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                                    .setColor(ContextCompat.getColor(context, R.color.AG_Purple))
                                    .setSmallIcon(R.drawable.ic_aeroguest)
                                    .setContentTitle(Utils.getString(context, R.string.common_aeroguestIsRunning))
                                    .setStyle(bigTextStyle)
                                    .setOnlyAlertOnce(true)
                                    .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                                    .build();

                            // Start foreground scanning
                            try {
                                // Foreground scanning needs this notification. Exceptions are
                                // caught, and the log and metric run only when this call
                                // succeeds.
                                readerConnectionController.startForegroundScanning(notification);
                                logger.logI("SeosKeyTag: " + "Started Scanning");
                                logger.withMetricI(new HashMap<String, Integer>() {{
                                    put("DidStartScanningForLock", 1);
                                }});
                                Log.d("RoomKeyTest", "Started scanning");
                            } catch (Exception e) {
                                e.printStackTrace();
                                logger.logE("SeosKeyTag: " + "Failed to start scanning: " + e);
                                roomKeyBottomSheetFragment.doorUnlockedError();
                                stopScanningLockDevices();
                            }
                        }
                    }
                }
            }
            // Shows the count read before this attempt's timestamp was added.
            roomKeyBottomSheetFragment.doorUnlockCount(doorUnlockCount);
        }
    }

    /**
     * Returns the scan permit every time and cancels any delayed stop, then stops scanning only
     * when the API is initialized and the controller exists and is scanning, so callers can invoke
     * it repeatedly.
     */
    public final void stopScanningLockDevices() {
        Log.d("RoomKeyTest", "scanningSemaphore.release");
        scanningSemaphore.release();
        if (stopScanningHandler != null) {
            stopScanningHandler.cancel(true);
        }
        if (MobileKeysApi.getInstance().isInitialized()) {
            if ((readerConnectionController != null) && readerConnectionController.isScanning()) {
                if (readerConnectionController == null) {
                    readerConnectionController = MobileKeysApi.getInstance().getReaderConnectionController();
                }
                // Settings are set back to the same values openDoor uses before the scan is
                // stopped.
                readerConnectionController.getScanConfiguration().setScanMode(ScanMode.OPTIMIZE_PERFORMANCE);
                readerConnectionController.getScanConfiguration().setRssiSensitivity(RssiSensitivity.HIGH);
                readerConnectionController.stopScanning();
                if (roomKeyBottomSheetFragment != null) {
                    roomKeyBottomSheetFragment.postDoorUnlockSession("ScanningStopped");
                }
                Log.d("RoomKeyTest", "Stopped scanning");
                logger.logI("SeosKeyTag: " + "Stopped scanning");
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final class StopScanningHandler extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Thread.sleep(20000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            stopScanningLockDevices();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final class CoolDownTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            long seconds = doorUnlockCounter.getSecondsFromFirstCount();
            // Loops until the counter reports exactly zero seconds; an interrupt is only logged
            // and the loop goes on.
            while (seconds != 0) {
                try {
                    publishProgress();
                    Thread.sleep(600);
                    doorUnlockCounter.getDoorUnlockCount();
                    seconds = doorUnlockCounter.getSecondsFromFirstCount();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (roomKeyBottomSheetFragment != null) {
                // onPostExecute already runs on the main thread; the post defers the hide to a
                // later message.
                new Handler().post(() -> roomKeyBottomSheetFragment.hideCoolDownPeriod());
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            if (roomKeyBottomSheetFragment != null) {
                roomKeyBottomSheetFragment.showCoolDownPeriod(doorUnlockCounter.getSecondsFromFirstCount());
            }
        }
    }
}
