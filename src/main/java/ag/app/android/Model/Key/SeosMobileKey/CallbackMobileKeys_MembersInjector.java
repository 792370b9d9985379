/*
 * Assigns the four injected fields of CallbackMobileKeys: preferences, logger, keychain API and
 * context. It can fill them all at once through injectMembers using stored providers. It can also
 * fill them one at a time through the static inject methods, which is how the CallbackMobileKeys
 * constructor fills them from the application component.
 */
package ag.app.android.Model.Key.SeosMobileKey;

import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.KeychainApi;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallbackMobileKeys_MembersInjector implements MembersInjector<CallbackMobileKeys> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<AGLogger> loggerProvider;

  private final Provider<KeychainApi> keychainApiProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the providers; none is queried until injectMembers runs, and each run calls get()
   * again on every provider.
   */
  public CallbackMobileKeys_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<AGLogger> loggerProvider, Provider<KeychainApi> keychainApiProvider,
      Provider<Context> contextProvider) {
    this.preferencesProvider = preferencesProvider;
    this.loggerProvider = loggerProvider;
    this.keychainApiProvider = keychainApiProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Static factory with the same effect as the constructor, typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<CallbackMobileKeys> create(
      Provider<Preferences> preferencesProvider, Provider<AGLogger> loggerProvider,
      Provider<KeychainApi> keychainApiProvider, Provider<Context> contextProvider) {
    return new CallbackMobileKeys_MembersInjector(preferencesProvider, loggerProvider, keychainApiProvider, contextProvider);
  }

  /**
   * Sets the fields in a fixed order and overwrites any value already present on the instance.
   */
  @Override
  public void injectMembers(CallbackMobileKeys instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectKeychainApi(instance, keychainApiProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Writes the package-private field directly, so this class must stay in the same package as
   * CallbackMobileKeys; no null check is made.
   */
  public static void injectPreferences(CallbackMobileKeys instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectLogger(CallbackMobileKeys instance, AGLogger logger) {
    instance.logger = logger;
  }

  public static void injectKeychainApi(CallbackMobileKeys instance, KeychainApi keychainApi) {
    instance.keychainApi = keychainApi;
  }

  public static void injectContext(CallbackMobileKeys instance, Context context) {
    instance.context = context;
  }
}
