package ag.app.android.view.Hotel.Dashboard.RoomKey;

import ag.app.android.Control.Database.HotelDb;
import ag.app.android.Control.Database.KeyDb;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.KeychainApi;

import android.content.Context;

import com.google.gson.Gson;

/**
 * TesaPresenter's fields are package-private, so the component sets them through these.
 */
public final class TesaPresenter_MembersInjector {
  private TesaPresenter_MembersInjector() {
  }

  public static void injectDb(TesaPresenter instance, HotelDb db) {
    instance.db = db;
  }

  public static void injectKeychainApi(TesaPresenter instance, KeychainApi keychainApi) {
    instance.keychainApi = keychainApi;
  }

  public static void injectGson(TesaPresenter instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectContext(TesaPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectPreferences(TesaPresenter instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectKeyDb(TesaPresenter instance, KeyDb keyDb) {
    instance.keyDb = keyDb;
  }

  public static void injectLogger(TesaPresenter instance, AGLogger logger) {
    instance.logger = logger;
  }
}
