package ag.app.android.Injection;

import ag.app.android.Control.Database.BookAStayDb;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Control.Database.Database;
import ag.app.android.Control.Database.HotelDb;
import ag.app.android.Control.Database.KeyDb;
import ag.app.android.Control.Database.PaymentDb;
import ag.app.android.Control.Database.UserDb;
import ag.app.android.Control.KeyChain.SeosKeyIntegration;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Logging.KibanaApiLogger;
import ag.app.android.Control.Notifications.BookingNotificationController;
import ag.app.android.Control.PhoneNumberController;
import ag.app.android.Control.Preferences;
import ag.app.android.Control.Preferences_Factory;
import ag.app.android.Control.ProminentDisclosure.ProminentDisclosureHelper;
import ag.app.android.Control.RateApp.RateAppController;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Integration.OneSignal.OneSignalManager;
import ag.app.android.Integration.api.ApiLogger_Factory;
import ag.app.android.Integration.api.AuthInterceptor_Factory;
import ag.app.android.Integration.api.BookAStayApi;
import ag.app.android.Integration.api.BookingApi;
import ag.app.android.Integration.api.CommunicationApi;
import ag.app.android.Integration.api.GuestApi;
import ag.app.android.Integration.api.HotelApi;
import ag.app.android.Integration.api.KeychainApi;
import ag.app.android.Integration.api.PaymentApi;
import ag.app.android.Integration.api.PoSApi;
import ag.app.android.Integration.api.RegistrationCardApi;
import ag.app.android.Integration.api.RequestApi;
import ag.app.android.Integration.api.StatisticsApi;
import ag.app.android.Integration.api.SupportApi;
import ag.app.android.Integration.api.V2BookAStayApi;
import ag.app.android.Integration.api.V2BookingApi;
import ag.app.android.Integration.api.V2BroadcastApi;
import ag.app.android.Integration.api.V2GuestApi;
import ag.app.android.Integration.api.V2HotelApi;
import ag.app.android.Integration.api.V2PaymentApi;
import ag.app.android.Integration.api.V2SecurityApi;
import ag.app.android.Integration.api.V2UserApi;
import ag.app.android.Integration.api.V2VerifyUserApi;
import ag.app.android.Integration.api.V3BookingApi;
import ag.app.android.Integration.api.V3HotelApi;
import ag.app.android.Integration.api.V3PaymentApi;
import ag.app.android.Integration.api.V3SecurityApi;
import ag.app.android.Integration.api.V3ServiceApi;
import ag.app.android.Integration.api.V3UserApi;
import ag.app.android.Integration.api.V3VerifyHotelApi;
import ag.app.android.Integration.api.V6PaymentApi;
import ag.app.android.Integration.api.V7PaymentApi;
import ag.app.android.Integration.api.VerifyHotelApi;
import ag.app.android.Service.AdyenDropInService;
import ag.app.android.view.Base.BaseActivity;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomOptions.ChooseRoomOptionsPresenter;
import ag.app.android.view.HotelBeds.HotelInfoFragment.HotelInfoPresenter;
import ag.app.android.view.HotelBeds.RoomTypesFragment.RoomTypesPresenter;
import ag.app.android.view.Profile.CountryCode.CountryCodePresenter;
import ag.app.android.view.Profile.Information.UpdateUserPresenter;
import ag.app.android.view.Support.SupportRequestPresenter;
import ag.app.android.view.UserManagement.SignUp.CreateUserPresenter;
import ag.app.android.view.UserManagement.SignUp.SocialMedia.SocialMediaPresenter;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MethodCallsLogger;

import com.google.gson.Gson;

import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Builds objects by assigning fields directly. Every provider field a method reads must be set
 * before that method runs, or its get() call throws a NullPointerException.
 */
public final class DaggerIApplicationsComponent$IApplicationsComponentImpl {
  public Provider<V2UserApi> providesUserApiV2Provider;

  public Provider<GuestApi> providesGuestApiProvider;

  public Provider<BookingApi> providesBookingApiProvider2;

  public Provider<HotelApi> providesHotelApiProvider;

  public Provider<VerifyHotelApi> providesVerifyHotelApiProvider;

  public Provider<V2SecurityApi> providesSecurityApiProvider;

  public Provider<RequestApi> providesRequestApiProvider;

  public Provider<V2VerifyUserApi> providesVerifyUserAPIProvider;

  public Provider<StatisticsApi> providesStatisticsApiProvider;

  public Provider<CommunicationApi> providesPoSApiProvider2;

  public Provider<KeychainApi> providesKeychainApiProvider;

  public Provider<V2BookAStayApi> providesBookAStayApiProvider2;

  public Provider<BookAStayApi> providesBookAStayApiProvider;

  public Provider<SupportApi> providesSupportApiProvider;

  public Provider<PoSApi> providesPoSApiProvider;

  public Provider<PaymentApi> providesPaymentApiProvider;

  public Provider<V2PaymentApi> providesPaymentApiProvider2;

  public Provider<V2BookingApi> providesBookingApiProvider;

  public Provider<V3UserApi> providesUserApiV3Provider;

  public Provider<V3BookingApi> providesBookingApiProvider3;

  public Provider<V3PaymentApi> providesPaymentApiProvider3;

  public Provider<V3ServiceApi> providesV3ServiceApiProvider;

  public Provider<V3HotelApi> providesV3HotelApiProvider;

  public Provider<V3VerifyHotelApi> providesVerifyHotelApiProvider2;

  public Provider<V6PaymentApi> providesV6PaymentApiProvider;

  public Provider<V7PaymentApi> providesV7PaymentApiProvider;

  public Provider<V3SecurityApi> providesV3SecurityApiProvider;

  public Provider<V2GuestApi> providesV2GuestApiProvider;

  public Provider<V2BroadcastApi> providesOneSignalApiProvider;

  public Provider<V2HotelApi> providesShareBookingApiProvider;

  public ApiLogger_Factory apiLoggerProvider;

  public AuthInterceptor_Factory authInterceptorProvider;

  public MethodCallsLogger cacheControlInterceptorProvider;

  public Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  public Provider<AGLogger> providesLoggerProvider;

  public Provider<BookingsDb> bookingsDbProvider;

  public Provider<PaymentDb> paymentDbProvider;

  public Provider<HotelDb> hotelDbProvider;

  public Provider<Gson> provideGsonProvider;

  public Provider<UserDb> userDbProvider;

  public Preferences_Factory preferencesProvider;

  public Provider<Context> providesContextProvider;

  public Provider<FontProvider> fontProvider;

  public Provider<SharedPreferences> providesSharedPreferencesProvider;

  public Provider<BookAStayDb> bookAStayDbProvider;

  public Provider<KeyDb> keyDbProvider;

  public Provider<RegistrationCardApi> registrationCardApiProvider;

  public Provider<KibanaApiLogger> kibanaApiLoggerProvider;

  public Provider<SeosKeyIntegration> seosKeyIntegrationProvider;

  public Provider<Database> providesSnappeDatabaseHandlerProvider;

  /**
   * Each call returns a new presenter. Providers are read in the order shown, so a provider that
   * fails stops the rest.
   */
  public final HotelInfoPresenter hotelInfoPresenter() {
    HotelInfoPresenter result = new HotelInfoPresenter();
    result.bookAStayApi = providesBookAStayApiProvider2.get();
    // preferences() builds a fresh Preferences on every call. Each consumer gets its own instance,
    // and these instances share state only through SharedPreferences.
    result.preferences = preferences();
    result.bookAStayDb = bookAStayDbProvider.get();
    result.bookingApi = providesBookingApiProvider3.get();
    result.v2BookingApi = providesBookingApiProvider.get();
    result.context = providesContextProvider.get();
    result.paymentApi = providesPaymentApiProvider.get();
    result.v2PaymentApi = providesPaymentApiProvider2.get();
    HotelDb hotelDb = hotelDbProvider.get();
    result.logger = providesLoggerProvider.get();
    return result;
  }

  public final RoomTypesPresenter roomTypesPresenter() {
    RoomTypesPresenter result = new RoomTypesPresenter();
    result.v2BookAStayApi = providesBookAStayApiProvider2.get();
    result.bookAStayApi = providesBookAStayApiProvider.get();
    result.bookAStayDb = bookAStayDbProvider.get();
    AGLogger logger = providesLoggerProvider.get();
    preferences();
    return result;
  }

  public final ChooseRoomOptionsPresenter chooseRoomOptionsPresenter() {
    ChooseRoomOptionsPresenter result = new ChooseRoomOptionsPresenter();
    result.hotelApi = providesHotelApiProvider.get();
    result.context = providesContextProvider.get();
    result.bookingsDb = bookingsDbProvider.get();
    return result;
  }

  public final CountryCodePresenter countryCodePresenter() {
    CountryCodePresenter result = new CountryCodePresenter();
    preferences();
    result.v2UserApi = providesUserApiV2Provider.get();
    Context context = providesContextProvider.get();
    result.logger = providesLoggerProvider.get();
    Gson gson = provideGsonProvider.get();
    // phoneNumberController() creates a separate controller with its own Preferences for this
    // presenter.
    result.phoneNumberController = phoneNumberController();
    return result;
  }

  public final UpdateUserPresenter updateUserPresenter() {
    UpdateUserPresenter result = new UpdateUserPresenter();
    result.preferences = preferences();
    result.v2UserApi = providesUserApiV2Provider.get();
    result.context = providesContextProvider.get();
    result.v2SecurityApi = providesSecurityApiProvider.get();
    return result;
  }

  public final SocialMediaPresenter socialMediaPresenter() {
    SocialMediaPresenter result = new SocialMediaPresenter();
    result.v2SecurityApi = providesSecurityApiProvider.get();
    result.userApi = providesUserApiV2Provider.get();
    result.logger = providesLoggerProvider.get();
    result.preferences = preferences();
    Context context = providesContextProvider.get();
    return result;
  }

  public final CreateUserPresenter createUserPresenter() {
    CreateUserPresenter result = new CreateUserPresenter();
    result.v2UserApi = providesUserApiV2Provider.get();
    result.v2VGUserApi = providesVerifyUserAPIProvider.get();
    result.preferences = preferences();
    result.v2SecurityApi = providesSecurityApiProvider.get();
    result.logger = providesLoggerProvider.get();
    result.context = providesContextProvider.get();
    // oneSignalManager() creates a new manager, and with it another Preferences.
    result.oneSignalManager = oneSignalManager();
    return result;
  }

  /**
   * The support presenter gets its own Preferences and reads UserDb from its provider.
   */
  public final SupportRequestPresenter supportRequestPresenter() {
    SupportRequestPresenter result = new SupportRequestPresenter();
    result.supportApi = providesSupportApiProvider.get();
    result.preferences = preferences();
    result.userDb = userDbProvider.get();
    return result;
  }

  /**
   * Nothing here is cached: every caller gets a new manager.
   */
  public final OneSignalManager oneSignalManager() {
    OneSignalManager result = new OneSignalManager();
    result.v2BroadcastApi = providesOneSignalApiProvider.get();
    result.preferences = preferences();
    return result;
  }

  public final RateAppController rateAppController() {
    RateAppController result = new RateAppController();
    result.userDb = userDbProvider.get();
    result.logger = providesLoggerProvider.get();
    return result;
  }

  public final ProminentDisclosureHelper prominentDisclosureHelper() {
    ProminentDisclosureHelper result = new ProminentDisclosureHelper();
    // Each new helper starts with isCurrentlyShowing set to false.
    result.isCurrentlyShowing = false;
    result.context = providesContextProvider.get();
    result.fontProvider = fontProvider.get();
    return result;
  }

  /**
   * Not cached. Any value kept in the Preferences object itself is lost between callers; only data
   * stored through sharedPreferences is shared.
   */
  public final Preferences preferences() {
    Preferences result = new Preferences();
    result.sharedPreferences = providesSharedPreferencesProvider.get();
    return result;
  }

  public final PhoneNumberController phoneNumberController() {
    PhoneNumberController result = new PhoneNumberController();
    // Each new controller starts with isRunning set to false.
    result.isRunning = false;
    result.logger = providesLoggerProvider.get();
    result.v2UserApi = providesUserApiV2Provider.get();
    result.v2SecurityApi = providesSecurityApiProvider.get();
    result.context = providesContextProvider.get();
    result.preferences = preferences();
    return result;
  }

  /**
   * The notification controller gets its own Preferences, along with the HotelDb from its
   * provider.
   */
  public final BookingNotificationController bookingNotificationController() {
    BookingNotificationController result = new BookingNotificationController();
    result.preferences = preferences();
    result.hotelDb = hotelDbProvider.get();
    Context context = providesContextProvider.get();
    return result;
  }

  /**
   * Fills fields on an existing activity and overwrites any earlier values. Every call creates a
   * new Preferences and a new OneSignalManager.
   */
  public final void inject(BaseActivity baseActivity) {
    baseActivity.preferences = preferences();
    baseActivity.oneSignalManager = oneSignalManager();
    baseActivity.fontProvider = fontProvider.get();
    baseActivity.v2SecurityApi = providesSecurityApiProvider.get();
    baseActivity.v2UserApi = providesUserApiV2Provider.get();
    baseActivity.agLogger = providesLoggerProvider.get();
    baseActivity.userDb = userDbProvider.get();
  }

  /**
   * The payment service gets three payment APIs. The plain PaymentApi goes into adyenApi, next to
   * the V6 and V7 variants.
   */
  public final void inject(AdyenDropInService adyenDropInService) {
    adyenDropInService.v7paymentApi = providesV7PaymentApiProvider.get();
    adyenDropInService.v6PaymentApi = providesV6PaymentApiProvider.get();
    adyenDropInService.adyenApi = providesPaymentApiProvider.get();
    adyenDropInService.userApi = providesUserApiV2Provider.get();
    adyenDropInService.paymentDb = paymentDbProvider.get();
    adyenDropInService.preferences = preferences();
    adyenDropInService.logger = providesLoggerProvider.get();
    adyenDropInService.gson = provideGsonProvider.get();
  }
}
