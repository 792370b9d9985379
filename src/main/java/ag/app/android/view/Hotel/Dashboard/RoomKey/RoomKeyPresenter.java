/*
 * Picks the door-lock integration for a booking and hands key setup to the matching provider
 * presenter. setupView checks the booking's product type and the current user's guest status.
 * getHotelKeySite then starts setup from the site cached in HotelDb, if there is one, and also
 * fetches the site from the keychain API. setupHotelLockProvider switches on the provider name,
 * and four of its branches use the sub-presenter's semaphore to stop setups from overlapping.
 * attachView must run first, because it gives the same view to every sub-presenter and each setup
 * step returns early without a view.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey;

import ag.app.android.Control.Database.HotelDb;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.KeychainApi;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Key.Site;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.User;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.HashMap;

import javax.inject.Inject;

public final class RoomKeyPresenter extends BasePresenter<RoomKeyView> {
  public final String TAG = "RoomKeyPresenter";
  @Inject public KeychainApi keychainApi;
  @Inject public AGLogger logger;
  @Inject public Context context;
  @Inject public Preferences preferences;
  /**
   * Must be set before getSite, which reads it without a null check; setupView and
   * postDoorUnlockSession handle null themselves.
   */
  public ReservationModel booking;
  @Inject public HotelDb db;
  @Inject public DormaKabaKeyPresenter dormaKabaKeyPresenter;
  @Inject public AssaAbloyKeyPresenter assaAbloyKeyPresenter;
  @Inject public SaltoKeyPresenter saltoKeyPresenter;
  @Inject public GuestKeyPresenter guestKeyPresenter;
  @Inject public TesaPresenter tesaKeyPresenter;
  @Inject public OnityKeyPresenter onityKeyPresenter;

  public User user;
  /**
   * Keeps the running countdown so that initResetKeyReadyLayoutTask can cancel it before starting
   * a new one.
   */
  public ResetKeyReadyLayoutTask resetKeyReadyLayoutTask = null;

  @Inject
  public RoomKeyPresenter() {
    Log.d("roomkeytest", "Injected RoomKeyPresenter");
  }

  /**
   * DormaKaba also needs the application object, taken from the view.
   */
  @Override public void attachView(RoomKeyView view) {
    super.attachView(view);
    saltoKeyPresenter.attachView(getView());
    dormaKabaKeyPresenter.attachView(getView());
    assaAbloyKeyPresenter.attachView(getView());
    dormaKabaKeyPresenter.aeroGuestApplication = view.getAppContext();
    guestKeyPresenter.attachView(getView());
    tesaKeyPresenter.attachView(getView());
    onityKeyPresenter.attachView(getView());
  }

  /**
   * Sub-presenters are detached before this presenter's own view is released.
   */
  @Override public void detachView() {
    assaAbloyKeyPresenter.detachView();
    saltoKeyPresenter.detachView();
    dormaKabaKeyPresenter.detachView();
    guestKeyPresenter.detachView();
    tesaKeyPresenter.detachView();
    onityKeyPresenter.detachView();
    super.detachView();
  }

  /**
   * Setup can run twice. The cached site is used at once, and if nothing is cached the loader is
   * shown with -1. The network fetch runs in every case.
   */
  public void getHotelKeySite(@NonNull ReservationModel booking) {
    Site site = db.getHotelKeySite(booking.getHotelId());
    if (site != null) {
      setupHotelLockProvider(site, booking);
    } else if (isViewAttached()) {
      getView().showKeysPercentageLoader(-1);
    }
    keychainApi.getSite(booking.getHotelId()).enqueue(new ApiCallback<Site>() {
      @Override public void onSuccess(Site fetchedSite) {
        if (fetchedSite != null) {
          // Setup runs again only when nothing was cached or the provider changed. For example, a
          // cached "Salto" and a fetched "Onity" switch the integration, while two matching names
          // skip the second setup.
          if (site == null || !site.getLockProvider().equals(fetchedSite.getLockProvider()))
            setupHotelLockProvider(fetchedSite, booking);
          // Cache the fetched site under the hotel's key
          db.db.putData(fetchedSite, "SITE" + booking.getHotelId());
        } else {
          // A successful response without a site means the hotel has no key integration.
          if (isViewAttached()) {
            getView().showNoKeyIntegrationOnHotel();
          }
        }
      }

      @Override public void onError(ApiError apiError) {
        if (isViewAttached())
          getView().showError(Utils.getString(context, R.string.common_networkNotReachable));
      }

      @Override public void onCustomServerError(ServerErrorResponse serverErrorResponse) {
        if (isViewAttached()) {
          getView().showError(serverErrorResponse.getDescription());
        }
        Log.e(TAG, "onError: ", serverErrorResponse);
      }
    });
  }

  /**
   * Reads only the cache, so it returns null for a hotel whose site was never stored.
   */
  public Site getSite() {
    return db.getHotelKeySite(booking.getHotelId());
  }

  /**
   * Cancelling the old task first means that only the newest countdown can call bluetoothReady.
   */
  public void initResetKeyReadyLayoutTask() {
    Log.e("SaltoTest", "initResetKeyReadyLayoutTask");
    if (resetKeyReadyLayoutTask != null) {
      resetKeyReadyLayoutTask.cancel(true);
    }
    resetKeyReadyLayoutTask = new ResetKeyReadyLayoutTask();
    resetKeyReadyLayoutTask.execute();
  }

  /**
   * Returns without sending when the booking, the user or the device id is missing. Success and
   * failure are both ignored.
   */
  public void postDoorUnlockSession(String eventType) {
    Log.d("roomkeytest", "caseId: " + preferences.getDoorUnlockCaseId() + " - eventType: " + eventType);
    this.user = preferences.getCurrentUser();
    final String devId = preferences.getDevId();

    if (booking == null || user == null || devId == null) {
      return;
    }

    keychainApi.postDoorUnlockSession(devId, user.getUserId(), booking.getId(), booking.getHotelId(), eventType,
            preferences.getDoorUnlockCaseId()).enqueue(new ApiCallback<Void>() {
      @Override public void onSuccess(Void result) {
      }

      @Override
      public void onError(ApiError apiError) {
      }

      @Override
      public void onCustomServerError(ServerErrorResponse serverErrorResponse) {
      }
    });
  }

  // Waits about eight seconds, then tells the view that bluetooth is ready again
  public final class ResetKeyReadyLayoutTask extends AsyncTask<Void, Void, Void> {
    /**
     * Sleeps in eight one-second steps. An interrupt from cancel(true) ends the wait early and the
     * method still returns normally.
     */
    @Override protected Void doInBackground(Void... voids) {
      try {
        Log.e("SaltoTest", "Thread.sleep");
        for (int count = 0; count < 8; count++) {
          Thread.sleep(1000L);
        }
      } catch (InterruptedException e) {
        Log.e("SaltoTest", "InterruptedException");
        e.printStackTrace();
      }
      return null;
    }

    /**
     * The Handler is bound to the thread running onPostExecute, which AsyncTask makes the main
     * thread. The view and cancellation are checked again just before bluetoothReady.
     */
    @Override protected void onPostExecute(final Void aVoid) {
      Handler handler = new Handler();
      handler.post(new Runnable() {
        @Override public void run() {
          Log.e("SaltoTest", "onPostExecute");
          if (isViewAttached() && !isCancelled()) {
            Log.e("SaltoTest", "call bluetoothReady");
            getView().bluetoothReady();
          }
        }
      });
    }

    @Override protected void onCancelled(final Void aVoid) {
      super.onCancelled(aVoid);
      Log.e("SaltoTest", "ResetKeyReadyLayoutTask is cancelled");
    }
  }

    public void setupHotelLockProvider(@NonNull Site site, final @NonNull ReservationModel booking) {
    if (!isViewAttached())
      return;
    switch (site.getLockProvider()) {
      case "GuestKeyCloud": {
        // A health refetch that is still running is cancelled before a new health check starts.
        AsyncTask refetchGuestKeyHealthTask = guestKeyPresenter.refetchGuestKeyHealthTask;
        if (refetchGuestKeyHealthTask != null) {
          refetchGuestKeyHealthTask.cancel(true);
        }
        guestKeyPresenter.getGuestKeyHealth(booking);
        break;
      }
      case "AssaAbloy":
      case "Vostio":
        // Receivers are registered before the semaphore check, so a call that is turned away still
        // registers them.
        getView().registerBroadcastReceivers();
        // If another setup holds the permit, this returns early and also skips
        // addSupportAdditionalInfo.
        if (!assaAbloyKeyPresenter.semaphore.tryAcquire())
          return;
        assaAbloyKeyPresenter.cancelAsyncTask();
        Log.d("TAGGING","init setupHotelLockProvider");
        assaAbloyKeyPresenter.booking = booking;
        assaAbloyKeyPresenter.initKeychainSetup();
        break;
      case "Salto": {
        getView().registerBroadcastReceivers();
        if (!this.saltoKeyPresenter.semaphore.tryAcquire())
          return;
        AsyncTask reFetchSaltoKeyHealth = saltoKeyPresenter.reFetchSaltoKeyHealth;
        if (reFetchSaltoKeyHealth != null) {
          reFetchSaltoKeyHealth.cancel(true);
        }
        Log.d("TAGGING", "init setupHotelLockProvider");
        saltoKeyPresenter.fetchSaltoKeychainHealth(booking);
        break;
      }
      // No semaphore guards this branch, so every call starts a new key fetch.
      case "DormaKaba":
        getView().registerBroadcastReceivers();
        dormaKabaKeyPresenter.getDormaKabaKey(booking);
        break;
      case "Ruko":
        getView().registerBroadcastReceivers();
        if (!this.tesaKeyPresenter.getSemaphore().tryAcquire())
          return;
        Log.d("TAGGING","init setupHotelLockProvider");
        tesaKeyPresenter.setBooking(booking);
        tesaKeyPresenter.setApplicationContext(context.getApplicationContext());
        tesaKeyPresenter.initTESASetup();
        break;
      case "Onity": {
        getView().registerBroadcastReceivers();
        if (!this.onityKeyPresenter.semaphore.tryAcquire())
          return;
        AsyncTask refetchOnityKeyHealth = onityKeyPresenter.refetchOnityKeyHealth;
        if (refetchOnityKeyHealth != null) {
          refetchOnityKeyHealth.cancel(true);
        }
        Log.d("TAGGING","init setupHotelLockProvider");
        onityKeyPresenter.fetchOnityKeychainHealth(booking);
        break;
      }
      // An unknown provider name still goes on to addSupportAdditionalInfo below.
      default:
        getView().showNoKeyIntegrationOnHotel();
        break;
    }
    getView().addSupportAdditionalInfo(site.getLockProvider());
  }

  /**
   * A JOURNEYNOKEY product shows pickup at reception. A guest status of "ACTIVE" in any case, or
   * exactly Checkedin's name, leads to the site lookup. Anything else, including a null booking,
   * logs a metric and shows that no keys were found.
   */
  public void setupView() {
    this.user = preferences.getCurrentUser();
    if (!isViewAttached())
      return;
    if (booking != null && booking.getProductType().equalsIgnoreCase("JOURNEYNOKEY")) {
      getView().showPickupKeyAtReception();
    }
    else if (booking != null && preferences.getCurrentUser().getUserId() != null
            && booking.getGuestStatus(preferences.getCurrentUser().getUserId()) != null
            && booking.getGuestStatus(preferences.getCurrentUser().getUserId()).equalsIgnoreCase("ACTIVE")) {
      getHotelKeySite(booking);
    }
    else if (booking != null &&
            booking.getGuestStatus(preferences.getCurrentUser().getUserId()) != null
      && booking.getGuestStatus(preferences.getCurrentUser().getUserId()).equals(ReservationModel.GuestStatusType.Checkedin.toString())) {
      getHotelKeySite(booking);
    }
    else {
      // Records one occurrence under the NoKeyFoundForBooking metric.
      logger.withMetricI(new HashMap<String, Integer>() {{
        put("NoKeyFoundForBooking", 1);
      }});
      logger.logE("error finding guest key");
      if (isViewAttached())
        getView().showNoKeysFound();
    }
  }

  /**
   * Only the exact name "AssaAbloy" shows a logo. A null site, a null provider or any other name
   * leaves the view unchanged.
   */
  public void setupLockProviderLogo(Site site) {
    if (!isViewAttached())
      return;
    if (site != null) {
      if (site.getLockProvider() != null) {
        if (site.getLockProvider().equals("AssaAbloy")) {
          getView().showAssaAbloyLogoImage();
        }
      }
    }
  }

  }
