package ag.app.android.Injection;

import ag.app.android.Control.Database.BookAStayDb;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Control.Database.BookingsDb_Factory;
import ag.app.android.Control.Database.Database;
import ag.app.android.Control.Database.HotelDb;
import ag.app.android.Control.Database.HotelDb_Factory;
import ag.app.android.Control.Database.KeyDb;
import ag.app.android.Control.Database.PaymentDb;
import ag.app.android.Control.Database.UserDb;
import ag.app.android.Control.Database.UserDb_Factory;
import ag.app.android.Control.KeyChain.DoorUnlockCounter_Factory;
import ag.app.android.Control.KeyChain.SeosKeyIntegration;
import ag.app.android.Control.KeyChain.SeosKeyIntegration_Factory;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Logging.KibanaApiLogger;
import ag.app.android.Control.Logging.KibanaApiLogger_Factory;
import ag.app.android.Control.Notifications.BookingNotificationController;
import ag.app.android.Control.PhoneNumberController;
import ag.app.android.Control.Preferences;
import ag.app.android.Control.Preferences_Factory;
import ag.app.android.Control.ProminentDisclosure.ProminentDisclosureHelper;
import ag.app.android.Control.RateApp.RateAppController;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Fonts.FontProvider_Factory;
import ag.app.android.Injection.api.ApiModule;
import ag.app.android.Injection.api.BaseApiModule_ProvidesApiFactory;
import ag.app.android.Injection.api.V2ApiModule;
import ag.app.android.Injection.api.V3BookingApiModule;
import ag.app.android.Injection.api.V3BookingApiModule_ProvidesBookingApiFactory;
import ag.app.android.Injection.api.V3HotelApiModule;
import ag.app.android.Injection.api.V3HotelApiModule_ProvidesV3HotelApiFactory;
import ag.app.android.Injection.api.V3PaymentApiModule;
import ag.app.android.Injection.api.V3PaymentApiModule_ProvidesPaymentApiFactory;
import ag.app.android.Injection.api.V3SecurityApiModule;
import ag.app.android.Injection.api.V3SecurityApiModule_ProvidesV3SecurityApiFactory;
import ag.app.android.Injection.api.V3ServiceApiModule;
import ag.app.android.Injection.api.V3ServiceApiModule_ProvidesV3ServiceApiFactory;
import ag.app.android.Injection.api.V3UserApiModule;
import ag.app.android.Injection.api.V3UserApiModule_ProvidesUserApiV3Factory;
import ag.app.android.Injection.api.V3VerifyHotelApiModule;
import ag.app.android.Injection.api.V3VerifyHotelApiModule_ProvidesVerifyHotelApiFactory;
import ag.app.android.Injection.api.V6PaymentApiModule;
import ag.app.android.Injection.api.V6PaymentApiModule_ProvidesV6PaymentApiFactory;
import ag.app.android.Injection.api.V7PaymentApiModule;
import ag.app.android.Injection.api.V7PaymentApiModule_ProvidesV7PaymentApiFactory;
import ag.app.android.Injection.api.VerifyHotelApiModule;
import ag.app.android.Injection.api.VerifyHotelApiModule_ProvidesVerifyHotelApiFactory;
import ag.app.android.Integration.OneSignal.OneSignalManager;
import ag.app.android.Integration.api.ApiLogger_Factory;
import ag.app.android.Integration.api.AuthInterceptor_Factory;
import ag.app.android.Integration.api.BookAStayApi;
import ag.app.android.Integration.api.BookingApi;
import ag.app.android.Integration.api.CacheControlInterceptor;
import ag.app.android.Integration.api.CommunicationApi;
import ag.app.android.Integration.api.GuestApi;
import ag.app.android.Integration.api.HostSelectionInterceptor_Factory;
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
import ag.app.android.view.Components.AGToggleButton;
import ag.app.android.view.Components.AgTextButton;
import ag.app.android.view.Components.BenefitsSideScroller;
import ag.app.android.view.Components.BillingAddressItem;
import ag.app.android.view.Components.CartItem;
import ag.app.android.view.Components.CartSubItem;
import ag.app.android.view.Components.CommentItem;
import ag.app.android.view.Components.FloatingButtonComponent;
import ag.app.android.view.Components.PhoneInputComponent;
import ag.app.android.view.Components.ReservationLayout;
import ag.app.android.view.Hotel.HotelUniverse.ReservationLayoutPresenter;
import ag.app.android.Service.Key.AssaAbloy.KeyChainService;
import ag.app.android.Service.Key.DormaKaba.DormaKabaKeyService;
import ag.app.android.view.Payment.AddCard.AddCardSheetFragment;
import ag.app.android.view.Payment.CvcExplanationFragment;
import ag.app.android.view.Payment.PayFragment.PaymentFragment;
import ag.app.android.view.Payment.PayFragment.PaymentPresenter;
import ag.app.android.view.Profile.CreditCard.EditCard.EditCardFragment;
import ag.app.android.view.Profile.CreditCard.EditCard.EditCardPresenter;
import ag.app.android.view.Receipts.ReceiptListFragment.ReceiptListFragment;
import ag.app.android.view.Receipts.ReceiptListFragment.ReceiptsListPresenter;
import ag.app.android.view.Base.BaseActivity;
import ag.app.android.Control.FirebaseUtils.Remote.FirebaseRemote;
import ag.app.android.view.Grab.GrabActivity;
import ag.app.android.view.Grab.GrabPresenter;
import ag.app.android.view.Grab.LocationBasedHotelFragment.LocationBasedHotelFragment;
import ag.app.android.view.Hotel.HotelUniverse.HotelUniverseActivity;
import ag.app.android.view.Hotel.HotelUniverse.HotelUniversePresenter;
import ag.app.android.view.Hotel.CheckIn.CheckInActivity;
import ag.app.android.view.Hotel.CheckIn.CheckInComplete.CheckInCompleteFragment;
import ag.app.android.view.Hotel.CheckIn.CheckInComplete.CheckInCompletePresenter;
import ag.app.android.view.Hotel.CheckIn.CheckInPresenter;
import ag.app.android.view.Hotel.CheckOut.minibar.MiniBarPresenter;
import ag.app.android.view.Hotel.CheckOut.minibar.MinibarFragment;
import ag.app.android.view.Hotel.Dashboard.RoomKey.AssaAbloyKeyPresenter;
import ag.app.android.view.Hotel.Dashboard.RoomKey.ChooseKeySheetFragment;
import ag.app.android.view.Hotel.Dashboard.RoomKey.DormaKabaKeyPresenter;
import ag.app.android.view.Hotel.Dashboard.RoomKey.GuestKeyPresenter;
import ag.app.android.view.Hotel.Dashboard.RoomKey.HotekKeyFragment;
import ag.app.android.view.Hotel.Dashboard.RoomKey.HotekKeyPresenter;
import ag.app.android.view.Hotel.Dashboard.RoomKey.OnityKeyPresenter;
import ag.app.android.view.Hotel.Dashboard.RoomKey.RoomKeyBottomSheetFragment;
import ag.app.android.view.Hotel.Dashboard.RoomKey.RoomKeyPresenter;
import ag.app.android.view.Hotel.Dashboard.RoomKey.SaltoKeyPresenter;
import ag.app.android.view.Hotel.Dashboard.RoomKey.TesaPresenter;
import ag.app.android.view.Hotel.Dashboard.RoomKey.TesaPresenter_MembersInjector;
import ag.app.android.view.Hotel.RegistrationCard.RegistrationCardFragment;
import ag.app.android.view.Hotel.RegistrationCard.RegistrationCardPresenter;
import ag.app.android.view.Hotel.RegistrationCard.covidPassport.CovidPassportUploadFragment;
import ag.app.android.view.Hotel.RegistrationCard.covidPassport.CovidPassportUploadPresenter;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFlow.ChooseRoomDefaultFragment.ChooseRoomTransition.ChooseRoomTransitionFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.ChooseRoomList.ChooseRoomListFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.ChooseRoomSelectionHelper;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.Presenters.ChooseRoomSelectionPresenter;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.Presenters.UpgradeRoomSelectionPresenter;
import ag.app.android.view.interact.InteractPassportActivity;
import ag.app.android.view.inRoomDining.ItemModificationSheetFragment;
import ag.app.android.view.inRoomDining.roomService.RoomServiceFragment;
import ag.app.android.view.inRoomDining.roomService.RoomServicePresenter;
import ag.app.android.view.inRoomDining.roomServicePayment.RoomServicePaymentFragment;
import ag.app.android.view.inRoomDining.roomServicePayment.RoomServicePaymentPresenter;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomOptions.ChooseRoomOptionsPresenter;
import ag.app.android.view.HotelBeds.HotelInfoFragment.HotelInfoPresenter;
import ag.app.android.view.HomeScreen.Connect.ShareBookingFragment;
import ag.app.android.view.HomeScreen.Connect.ShareBookingPresenter;
import ag.app.android.view.HomeScreen.Connect.NFCSharing.NFCSharingPresenter;
import ag.app.android.view.HomeScreen.Connect.NFCSharing.ShareBookingNfcActivity;
import ag.app.android.view.BookAStay.BookFragment;
import ag.app.android.view.BookAStay.BookFragmentPresenter;
import ag.app.android.view.HotelBeds.BookingFragment.BookAStayRoomFragment;
import ag.app.android.view.HotelBeds.BookingFragment.BookAStayRoomPresenter;
import ag.app.android.view.HotelBeds.HotelInfoFragment.BookAStayHotelFragment;
import ag.app.android.view.HotelBeds.IncludeItem;
import ag.app.android.view.HotelBeds.RoomTypesFragment.RoomTypesPresenter;
import ag.app.android.view.SplashScreen.AppUpdatePresenter;
import ag.app.android.view.SplashScreen.SplashActivity;
import ag.app.android.view.Profile.CountryCode.CountryCodePresenter;
import ag.app.android.view.Profile.Information.UpdateUserPresenter;
import ag.app.android.view.Profile.Information.PersonalInformationFragment.PersonalInformationFragment;
import ag.app.android.view.Profile.ProfileFragment;
import ag.app.android.view.Profile.ProfilePresenter;
import ag.app.android.view.Profile.SocialMedia.SocialMediaLinkingFragment;
import ag.app.android.view.Profile.SocialMedia.SocialMediaLinkingPresenter;
import ag.app.android.view.Support.SupportRequestPresenter;
import ag.app.android.view.UserManagement.SignUp.CreateUserPresenter;
import ag.app.android.view.UserManagement.SignUp.EnableNotificationsFragment;
import ag.app.android.view.UserManagement.SignUp.SocialMedia.SocialMediaPresenter;
import ag.app.android.view.stays.CanceledStaysFragment;
import ag.app.android.view.stays.PreviousStaysFragment;
import ag.app.android.view.stays.StaysPresenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds objects by assigning fields directly. Every provider field a method reads must be set
 * before that method runs, or its get() call throws a NullPointerException.
 */
public final class DaggerIApplicationsComponent {
  private DaggerIApplicationsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The API modules carry the base URLs (AeroGuestApplication.url); each must be set.
   */
  public static final class Builder {
    private ContextModule contextModule;

    private AGLoggerModule aGLoggerModule;

    private DatabaseModule databaseModule;

    private NetworkModule networkModule;

    private ApiModule apiModule;

    private V2ApiModule v2ApiModule;

    private V3UserApiModule v3UserApiModule;

    private V3BookingApiModule v3BookingApiModule;

    private V3PaymentApiModule v3PaymentApiModule;

    private V3ServiceApiModule v3ServiceApiModule;

    private V3HotelApiModule v3HotelApiModule;

    private V3VerifyHotelApiModule v3VerifyHotelApiModule;

    private V3SecurityApiModule v3SecurityApiModule;

    private V6PaymentApiModule v6PaymentApiModule;

    private V7PaymentApiModule v7PaymentApiModule;

    private VerifyHotelApiModule verifyHotelApiModule;

    private Builder() {
    }

    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder v2ApiModule(V2ApiModule v2ApiModule) {
      this.v2ApiModule = Preconditions.checkNotNull(v2ApiModule);
      return this;
    }

    public Builder v3UserApiModule(V3UserApiModule v3UserApiModule) {
      this.v3UserApiModule = Preconditions.checkNotNull(v3UserApiModule);
      return this;
    }

    public Builder v3BookingApiModule(V3BookingApiModule v3BookingApiModule) {
      this.v3BookingApiModule = Preconditions.checkNotNull(v3BookingApiModule);
      return this;
    }

    public Builder v3PaymentApiModule(V3PaymentApiModule v3PaymentApiModule) {
      this.v3PaymentApiModule = Preconditions.checkNotNull(v3PaymentApiModule);
      return this;
    }

    public Builder v3ServiceApiModule(V3ServiceApiModule v3ServiceApiModule) {
      this.v3ServiceApiModule = Preconditions.checkNotNull(v3ServiceApiModule);
      return this;
    }

    public Builder v3HotelApiModule(V3HotelApiModule v3HotelApiModule) {
      this.v3HotelApiModule = Preconditions.checkNotNull(v3HotelApiModule);
      return this;
    }

    public Builder v3VerifyHotelApiModule(V3VerifyHotelApiModule v3VerifyHotelApiModule) {
      this.v3VerifyHotelApiModule = Preconditions.checkNotNull(v3VerifyHotelApiModule);
      return this;
    }

    public Builder v3SecurityApiModule(V3SecurityApiModule v3SecurityApiModule) {
      this.v3SecurityApiModule = Preconditions.checkNotNull(v3SecurityApiModule);
      return this;
    }

    public Builder v6PaymentApiModule(V6PaymentApiModule v6PaymentApiModule) {
      this.v6PaymentApiModule = Preconditions.checkNotNull(v6PaymentApiModule);
      return this;
    }

    public Builder v7PaymentApiModule(V7PaymentApiModule v7PaymentApiModule) {
      this.v7PaymentApiModule = Preconditions.checkNotNull(v7PaymentApiModule);
      return this;
    }

    public Builder verifyHotelApiModule(VerifyHotelApiModule verifyHotelApiModule) {
      this.verifyHotelApiModule = Preconditions.checkNotNull(verifyHotelApiModule);
      return this;
    }

    public IApplicationsComponentImpl build() {
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      Preconditions.checkBuilderRequirement(apiModule, ApiModule.class);
      Preconditions.checkBuilderRequirement(v2ApiModule, V2ApiModule.class);
      Preconditions.checkBuilderRequirement(v3UserApiModule, V3UserApiModule.class);
      Preconditions.checkBuilderRequirement(v3BookingApiModule, V3BookingApiModule.class);
      Preconditions.checkBuilderRequirement(v3PaymentApiModule, V3PaymentApiModule.class);
      Preconditions.checkBuilderRequirement(v3ServiceApiModule, V3ServiceApiModule.class);
      Preconditions.checkBuilderRequirement(v3HotelApiModule, V3HotelApiModule.class);
      Preconditions.checkBuilderRequirement(v3VerifyHotelApiModule, V3VerifyHotelApiModule.class);
      Preconditions.checkBuilderRequirement(v3SecurityApiModule, V3SecurityApiModule.class);
      Preconditions.checkBuilderRequirement(v6PaymentApiModule, V6PaymentApiModule.class);
      Preconditions.checkBuilderRequirement(v7PaymentApiModule, V7PaymentApiModule.class);
      Preconditions.checkBuilderRequirement(verifyHotelApiModule, VerifyHotelApiModule.class);
      if (aGLoggerModule == null) {
        this.aGLoggerModule = new AGLoggerModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new IApplicationsComponentImpl(this);
    }
  }

  /**
   * The bindings that have no factory class of their own, by id.
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final IApplicationsComponentImpl component;

    private final int id;

    SwitchingProvider(IApplicationsComponentImpl component, int id) {
      this.component = component;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      IApplicationsComponentImpl c = component;
      switch (id) {
        case 0: return (T) c.contextModule.providesContext();
        case 1: return (T) c.contextModule.providesSharedPreferences(c.providesContextProvider.get());
        case 2: return (T) c.networkModule.provideGson();
        case 3: return (T) c.networkModule.provideOkHttpClient(c.providesContextProvider.get(),
            HostSelectionInterceptor_Factory.InstanceHolder.INSTANCE.get(), c.authInterceptorProvider.get(),
            c.cacheControlInterceptorProvider.get(), c.apiLoggerProvider.get());
        case 4: return (T) c.networkModule.provideRetrofitBuilder(c.provideOkHttpClientProvider.get(), c.provideGsonProvider.get());
        case 5: return (T) c.aGLoggerModule.providesLogger(c.providesContextProvider.get());
        case 6: {
          CacheControlInterceptor instance = new CacheControlInterceptor();
          instance.preferences = c.preferences();
          return (T) instance;
        }
        case 7: {
          KeyDb instance = new KeyDb();
          instance.db = c.providesSnappeDatabaseHandlerProvider.get();
          return (T) instance;
        }
        case 8: {
          PaymentDb instance = new PaymentDb();
          instance.db = c.providesSnappeDatabaseHandlerProvider.get();
          return (T) instance;
        }
        case 9: {
          BookAStayDb instance = new BookAStayDb();
          instance.db = c.providesSnappeDatabaseHandlerProvider.get();
          return (T) instance;
        }
        default: throw new AssertionError(id);
      }
    }
  }

  public static final class IApplicationsComponentImpl implements IApplicationsComponent {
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

  public Provider<CacheControlInterceptor> cacheControlInterceptorProvider;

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

  public Provider<OkHttpClient> provideOkHttpClientProvider;

  private final ContextModule contextModule;

  private final AGLoggerModule aGLoggerModule;

  private final NetworkModule networkModule;

  IApplicationsComponentImpl(Builder builder) {
    this.contextModule = builder.contextModule;
    this.aGLoggerModule = builder.aGLoggerModule;
    this.networkModule = builder.networkModule;
    initialize(builder);
  }

  /**
   * Assigns every provider. Nothing is built here: each provider builds on its first get(), after
   * the application holds the component (AGLogger reads it back from there).
   */
  @SuppressWarnings("unchecked")
  private void initialize(Builder builder) {
    this.providesContextProvider = new SwitchingProvider<>(this, 0);
    this.providesSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
    this.preferencesProvider = new Preferences_Factory(providesSharedPreferencesProvider);
    this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 2));
    this.fontProvider = DoubleCheck.provider(new FontProvider_Factory(providesContextProvider));
    this.kibanaApiLoggerProvider = DoubleCheck.provider(new KibanaApiLogger_Factory(preferencesProvider, providesContextProvider, provideGsonProvider));
    this.providesLoggerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 5));
    this.providesSnappeDatabaseHandlerProvider = DoubleCheck.provider(new DatabaseModule_ProvidesSnappeDatabaseHandlerFactory(builder.databaseModule, providesContextProvider));
    this.userDbProvider = DoubleCheck.provider(new UserDb_Factory(providesSnappeDatabaseHandlerProvider, 0));
    this.hotelDbProvider = DoubleCheck.provider(new HotelDb_Factory(providesSnappeDatabaseHandlerProvider));
    this.bookingsDbProvider = DoubleCheck.provider(new BookingsDb_Factory(providesSnappeDatabaseHandlerProvider, provideGsonProvider));
    this.keyDbProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 7));
    this.paymentDbProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 8));
    this.bookAStayDbProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 9));
    this.seosKeyIntegrationProvider = DoubleCheck.provider(new SeosKeyIntegration_Factory(providesLoggerProvider, providesContextProvider, preferencesProvider, DoorUnlockCounter_Factory.InstanceHolder.INSTANCE));
    this.authInterceptorProvider = new AuthInterceptor_Factory(preferencesProvider, providesContextProvider);
    this.cacheControlInterceptorProvider = new SwitchingProvider<>(this, 6);
    this.apiLoggerProvider = new ApiLogger_Factory(providesLoggerProvider);
    this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 3));
    this.provideRetrofitBuilderProvider = new SwitchingProvider<>(this, 4);
    ApiModule v1 = builder.apiModule;
    V2ApiModule v2 = builder.v2ApiModule;
    this.providesGuestApiProvider = DoubleCheck.provider(new BaseApiModule_ProvidesApiFactory<>(v1, provideRetrofitBuilderProvider, GuestApi.class));
    this.providesBookingApiProvider2 = DoubleCheck.provider(new BaseApiModule_ProvidesApiFactory<>(v1, provideRetrofitBuilderProvider, BookingApi.class));
    this.providesHotelApiProvider = DoubleCheck.provider(new BaseApiModule_ProvidesApiFactory<>(v1, provideRetrofitBuilderProvider, HotelApi.class));
    this.providesRequestApiProvider = DoubleCheck.provider(new BaseApiModule_ProvidesApiFactory<>(v1, provideRetrofitBuilderProvider, RequestApi.class));
    this.providesStatisticsApiProvider = DoubleCheck.provider(new BaseApiModule_ProvidesApiFactory<>(v1, provideRetrofitBuilderProvider, StatisticsApi.class));
    this.providesPoSApiProvider2 = DoubleCheck.provider(new BaseApiModule_ProvidesApiFactory<>(v1, provideRetrofitBuilderProvider, CommunicationApi.class));
    this.providesKeychainApiProvider = DoubleCheck.provider(new BaseApiModule_ProvidesApiFactory<>(v1, provideRetrofitBuilderProvider, KeychainApi.class));
    this.providesBookAStayApiProvider = DoubleCheck.provider(new BaseApiModule_ProvidesApiFactory<>(v1, provideRetrofitBuilderProvider, BookAStayApi.class));
    this.providesSupportApiProvider = DoubleCheck.provider(new BaseApiModule_ProvidesApiFactory<>(v1, provideRetrofitBuilderProvider, SupportApi.class));
    this.providesPoSApiProvider = DoubleCheck.provider(new BaseApiModule_ProvidesApiFactory<>(v1, provideRetrofitBuilderProvider, PoSApi.class));
    this.providesPaymentApiProvider = DoubleCheck.provider(new BaseApiModule_ProvidesApiFactory<>(v1, provideRetrofitBuilderProvider, PaymentApi.class));
    this.registrationCardApiProvider = DoubleCheck.provider(new BaseApiModule_ProvidesApiFactory<>(v1, provideRetrofitBuilderProvider, RegistrationCardApi.class));
    this.providesUserApiV2Provider = DoubleCheck.provider(new BaseApiModule_ProvidesApiFactory<>(v2, provideRetrofitBuilderProvider, V2UserApi.class));
    this.providesSecurityApiProvider = DoubleCheck.provider(new BaseApiModule_ProvidesApiFactory<>(v2, provideRetrofitBuilderProvider, V2SecurityApi.class));
    this.providesVerifyUserAPIProvider = DoubleCheck.provider(new BaseApiModule_ProvidesApiFactory<>(v2, provideRetrofitBuilderProvider, V2VerifyUserApi.class));
    this.providesBookAStayApiProvider2 = DoubleCheck.provider(new BaseApiModule_ProvidesApiFactory<>(v2, provideRetrofitBuilderProvider, V2BookAStayApi.class));
    this.providesPaymentApiProvider2 = DoubleCheck.provider(new BaseApiModule_ProvidesApiFactory<>(v2, provideRetrofitBuilderProvider, V2PaymentApi.class));
    this.providesBookingApiProvider = DoubleCheck.provider(new BaseApiModule_ProvidesApiFactory<>(v2, provideRetrofitBuilderProvider, V2BookingApi.class));
    this.providesV2GuestApiProvider = DoubleCheck.provider(new BaseApiModule_ProvidesApiFactory<>(v2, provideRetrofitBuilderProvider, V2GuestApi.class));
    this.providesOneSignalApiProvider = DoubleCheck.provider(new BaseApiModule_ProvidesApiFactory<>(v2, provideRetrofitBuilderProvider, V2BroadcastApi.class));
    this.providesShareBookingApiProvider = DoubleCheck.provider(new BaseApiModule_ProvidesApiFactory<>(v2, provideRetrofitBuilderProvider, V2HotelApi.class));
    this.providesUserApiV3Provider = DoubleCheck.provider(new V3UserApiModule_ProvidesUserApiV3Factory(builder.v3UserApiModule, provideRetrofitBuilderProvider));
    this.providesBookingApiProvider3 = DoubleCheck.provider(new V3BookingApiModule_ProvidesBookingApiFactory(builder.v3BookingApiModule, provideRetrofitBuilderProvider));
    this.providesPaymentApiProvider3 = DoubleCheck.provider(new V3PaymentApiModule_ProvidesPaymentApiFactory(builder.v3PaymentApiModule, provideRetrofitBuilderProvider));
    this.providesV3ServiceApiProvider = DoubleCheck.provider(new V3ServiceApiModule_ProvidesV3ServiceApiFactory(builder.v3ServiceApiModule, provideRetrofitBuilderProvider));
    this.providesV3HotelApiProvider = DoubleCheck.provider(new V3HotelApiModule_ProvidesV3HotelApiFactory(builder.v3HotelApiModule, provideRetrofitBuilderProvider));
    this.providesVerifyHotelApiProvider2 = DoubleCheck.provider(new V3VerifyHotelApiModule_ProvidesVerifyHotelApiFactory(builder.v3VerifyHotelApiModule, provideRetrofitBuilderProvider));
    this.providesV3SecurityApiProvider = DoubleCheck.provider(new V3SecurityApiModule_ProvidesV3SecurityApiFactory(builder.v3SecurityApiModule, provideRetrofitBuilderProvider));
    this.providesV6PaymentApiProvider = DoubleCheck.provider(new V6PaymentApiModule_ProvidesV6PaymentApiFactory(builder.v6PaymentApiModule, provideRetrofitBuilderProvider));
    this.providesV7PaymentApiProvider = DoubleCheck.provider(new V7PaymentApiModule_ProvidesV7PaymentApiFactory(builder.v7PaymentApiModule, provideRetrofitBuilderProvider));
    this.providesVerifyHotelApiProvider = DoubleCheck.provider(new VerifyHotelApiModule_ProvidesVerifyHotelApiFactory(builder.verifyHotelApiModule, provideRetrofitBuilderProvider));
  }

  @Override
  public final Provider<FontProvider> getFontProvider() {
    return fontProvider;
  }

  @Override
  public final FontProvider fontProvider() {
    return fontProvider.get();
  }

  @Override
  public final UserDb getUserDb() {
    return userDbProvider.get();
  }

  @Override
  public final HotelDb getHotelDb() {
    return hotelDbProvider.get();
  }

  @Override
  public final BookingsDb getBookingsDb() {
    return bookingsDbProvider.get();
  }

  @Override
  public final BookingsDb providesBookingsDb() {
    return bookingsDbProvider.get();
  }

  @Override
  public final StaysPresenter providesStaysPresenter() {
    StaysPresenter result = new StaysPresenter();
    result.hotelApi = providesV3HotelApiProvider.get();
    result.preferences = preferences();
    result.logger = providesLoggerProvider.get();
    return result;
  }

  public final AppUpdatePresenter appUpdatePresenter() {
    AppUpdatePresenter result = new AppUpdatePresenter();
    result.context = providesContextProvider.get();
    result.v2UserApi = providesUserApiV2Provider.get();
    result.v2SecurityApi = providesSecurityApiProvider.get();
    return result;
  }

  // inject(...) overloads: each screen's owner appends its own below (and declares it in
  // IApplicationsComponent), in the style of inject(BaseActivity).

  @Override
  public final void inject(SplashActivity splashActivity) {
    splashActivity.presenter = appUpdatePresenter();
    splashActivity.preferences = preferences();
  }

  @Override
  public final void inject(PreviousStaysFragment previousStaysFragment) {
    previousStaysFragment.bookingsDb = bookingsDbProvider.get();
  }

  @Override
  public final void inject(CanceledStaysFragment canceledStaysFragment) {
    canceledStaysFragment.bookingsDb = bookingsDbProvider.get();
  }

  public final HotelUniversePresenter hotelUniversePresenter() {
    HotelUniversePresenter result = new HotelUniversePresenter();
    result.hotelApi = providesHotelApiProvider.get();
    result.bookingApi = providesBookingApiProvider2.get();
    result.requestApi = providesRequestApiProvider.get();
    result.hotelDb = hotelDbProvider.get();
    result.bookingDb = bookingsDbProvider.get();
    result.preferences = preferences();
    result.context = providesContextProvider.get();
    result.bookingNotificationController = bookingNotificationController();
    result.paymentApi = providesPaymentApiProvider.get();
    result.v3HotelApi = providesV3HotelApiProvider.get();
    result.v3ServiceApi = providesV3ServiceApiProvider.get();
    result.logger = providesLoggerProvider.get();
    result.poSApi = providesPoSApiProvider.get();
    result.bookAStayApi = providesBookAStayApiProvider.get();
    result.keychainApi = providesKeychainApiProvider.get();
    result.v2HotelApi = providesShareBookingApiProvider.get();
    result.guestApi = providesGuestApiProvider.get();
    result.statisticsApi = providesStatisticsApiProvider.get();
    result.registrationCardApi = registrationCardApiProvider.get();
    result.v2PaymentApi = providesPaymentApiProvider2.get();
    return result;
  }

  @Override
  public final void inject(HotelUniverseActivity hotelUniverseActivity) {
    hotelUniverseActivity.presenter = hotelUniversePresenter();
    hotelUniverseActivity.logger = providesLoggerProvider.get();
    hotelUniverseActivity.bookingsDb = bookingsDbProvider.get();
    hotelUniverseActivity.hotelDb = hotelDbProvider.get();
  }

  public final GrabPresenter grabPresenter() {
    GrabPresenter result = new GrabPresenter();
    result.context = providesContextProvider.get();
    result.preferences = preferences();
    result.logger = providesLoggerProvider.get();
    result.hotelApi = providesHotelApiProvider.get();
    result.remoteConfig = new FirebaseRemote();
    result.v2HotelApi = providesShareBookingApiProvider.get();
    return result;
  }

  @Override
  public final void inject(GrabActivity grabActivity) {
    grabActivity.presenter = grabPresenter();
    grabActivity.logger = providesLoggerProvider.get();
    grabActivity.prominentDisclosureHelper = prominentDisclosureHelper();
    grabActivity.bookingsDb = bookingsDbProvider.get();
  }

  @Override
  public final void inject(LocationBasedHotelFragment locationBasedHotelFragment) {
    locationBasedHotelFragment.fontProvider = fontProvider.get();
    locationBasedHotelFragment.bookingsDb = bookingsDbProvider.get();
    locationBasedHotelFragment.logger = providesLoggerProvider.get();
  }

  @Override
  public final void inject(RoomKeyBottomSheetFragment roomKeyBottomSheetFragment) {
    roomKeyBottomSheetFragment.presenter = roomKeyPresenter();
    roomKeyBottomSheetFragment.seosKeyIntegration = seosKeyIntegrationProvider.get();
    roomKeyBottomSheetFragment.bookingsDb = bookingsDbProvider.get();
    roomKeyBottomSheetFragment.logger = providesLoggerProvider.get();
    roomKeyBottomSheetFragment.prominentDisclosureHelper = prominentDisclosureHelper();
  }

  @Override
  public final void inject(ChooseKeySheetFragment chooseKeySheetFragment) {
    chooseKeySheetFragment.hotelDb = hotelDbProvider.get();
    chooseKeySheetFragment.bookingDb = bookingsDbProvider.get();
    chooseKeySheetFragment.keychainApi = providesKeychainApiProvider.get();
  }

  @Override
  public final void inject(HotekKeyFragment hotekKeyFragment) {
    HotekKeyPresenter presenter = new HotekKeyPresenter();
    presenter.preferences = preferences();
    presenter.keychainApi = providesKeychainApiProvider.get();
    presenter.logger = providesLoggerProvider.get();
    hotekKeyFragment.presenter = presenter;
    hotekKeyFragment.hotelDb = hotelDbProvider.get();
  }

  @Override
  public final void inject(KeyChainService keyChainService) {
    keyChainService.preferences = preferences();
    keyChainService.keyDb = keyDbProvider.get();
    keyChainService.keychainApi = providesKeychainApiProvider.get();
    keyChainService.gson = provideGsonProvider.get();
    keyChainService.logger = providesLoggerProvider.get();
    keyChainService.context = providesContextProvider.get();
    keyChainService.bookingsDb = bookingsDbProvider.get();
  }

  /**
   * The room key presenter and, attached to the same view, one presenter per lock provider.
   */
  public final RoomKeyPresenter roomKeyPresenter() {
    RoomKeyPresenter result = new RoomKeyPresenter();
    result.keychainApi = providesKeychainApiProvider.get();
    result.logger = providesLoggerProvider.get();
    result.context = providesContextProvider.get();
    result.preferences = preferences();
    result.db = hotelDbProvider.get();
    result.dormaKabaKeyPresenter = dormaKabaKeyPresenter();
    result.assaAbloyKeyPresenter = assaAbloyKeyPresenter();
    result.saltoKeyPresenter = saltoKeyPresenter();
    result.guestKeyPresenter = guestKeyPresenter();
    result.tesaKeyPresenter = tesaPresenter();
    result.onityKeyPresenter = onityKeyPresenter();
    return result;
  }

  public final AssaAbloyKeyPresenter assaAbloyKeyPresenter() {
    AssaAbloyKeyPresenter result = new AssaAbloyKeyPresenter();
    result.seosKeyIntegration = seosKeyIntegrationProvider.get();
    result.db = hotelDbProvider.get();
    result.keychainApi = providesKeychainApiProvider.get();
    result.keyDb = keyDbProvider.get();
    result.context = providesContextProvider.get();
    result.logger = providesLoggerProvider.get();
    result.gson = provideGsonProvider.get();
    result.preferences = preferences();
    return result;
  }

  public final SaltoKeyPresenter saltoKeyPresenter() {
    SaltoKeyPresenter result = new SaltoKeyPresenter();
    result.context = providesContextProvider.get();
    result.preferences = preferences();
    result.keychainApi = providesKeychainApiProvider.get();
    result.keyDb = keyDbProvider.get();
    result.logger = providesLoggerProvider.get();
    result.helper = prominentDisclosureHelper();
    return result;
  }

  public final GuestKeyPresenter guestKeyPresenter() {
    GuestKeyPresenter result = new GuestKeyPresenter();
    result.keyDb = keyDbProvider.get();
    result.keychainApi = providesKeychainApiProvider.get();
    result.logger = providesLoggerProvider.get();
    result.preferences = preferences();
    result.gson = provideGsonProvider.get();
    return result;
  }

  public final TesaPresenter tesaPresenter() {
    TesaPresenter result = new TesaPresenter();
    TesaPresenter_MembersInjector.injectDb(result, hotelDbProvider.get());
    TesaPresenter_MembersInjector.injectKeychainApi(result, providesKeychainApiProvider.get());
    TesaPresenter_MembersInjector.injectGson(result, provideGsonProvider.get());
    TesaPresenter_MembersInjector.injectContext(result, providesContextProvider.get());
    TesaPresenter_MembersInjector.injectPreferences(result, preferences());
    TesaPresenter_MembersInjector.injectKeyDb(result, keyDbProvider.get());
    TesaPresenter_MembersInjector.injectLogger(result, providesLoggerProvider.get());
    return result;
  }

  public final OnityKeyPresenter onityKeyPresenter() {
    OnityKeyPresenter result = new OnityKeyPresenter();
    result.context = providesContextProvider.get();
    result.keyDb = keyDbProvider.get();
    result.preferences = preferences();
    result.keychainApi = providesKeychainApiProvider.get();
    result.logger = providesLoggerProvider.get();
    return result;
  }

  public final DormaKabaKeyPresenter dormaKabaKeyPresenter() {
    DormaKabaKeyPresenter result = new DormaKabaKeyPresenter();
    result.gson = provideGsonProvider.get();
    result.keyDb = keyDbProvider.get();
    result.preferences = preferences();
    result.keychainApi = providesKeychainApiProvider.get();
    result.context = providesContextProvider.get();
    return result;
  }

  public final CheckInPresenter checkInPresenter() {
    CheckInPresenter result = new CheckInPresenter();
    result.context = providesContextProvider.get();
    result.v2GuestApi = providesV2GuestApiProvider.get();
    result.v2HotelApi = providesShareBookingApiProvider.get();
    result.v3HotelApi = providesV3HotelApiProvider.get();
    result.v2PaymentApi = providesPaymentApiProvider2.get();
    result.verifyHotelApi = providesVerifyHotelApiProvider.get();
    result.statisticsApi = providesStatisticsApiProvider.get();
    result.logger = providesLoggerProvider.get();
    result.preferences = preferences();
    result.bookingsDb = bookingsDbProvider.get();
    result.paymentDb = paymentDbProvider.get();
    return result;
  }

  @Override
  public final void inject(CheckInActivity checkInActivity) {
    checkInActivity.userDb = userDbProvider.get();
    checkInActivity.presenter = checkInPresenter();
    checkInActivity.preferences = preferences();
    checkInActivity.prominentDisclosureHelper = prominentDisclosureHelper();
    checkInActivity.bookingsDb = bookingsDbProvider.get();
    checkInActivity.hotelDb = hotelDbProvider.get();
  }

  @Override
  public final void inject(CheckInCompleteFragment checkInCompleteFragment) {
    CheckInCompletePresenter presenter = new CheckInCompletePresenter();
    presenter.oneSignalManager = oneSignalManager();
    presenter.preferences = preferences();
    presenter.guestApi = providesGuestApiProvider.get();
    presenter.bookingApi = providesBookingApiProvider2.get();
    presenter.logger = providesLoggerProvider.get();
    checkInCompleteFragment.presenter = presenter;
    checkInCompleteFragment.fontProvider = fontProvider.get();
    checkInCompleteFragment.preferences = preferences();
    checkInCompleteFragment.bookingsDb = bookingsDbProvider.get();
    checkInCompleteFragment.logger = providesLoggerProvider.get();
  }

  @Override
  public final void inject(ChooseRoomTransitionFragment chooseRoomTransitionFragment) {
    chooseRoomTransitionFragment.presenter = chooseRoomOptionsPresenter();
    chooseRoomTransitionFragment.fontProvider = fontProvider.get();
    chooseRoomTransitionFragment.bookingsDb = bookingsDbProvider.get();
  }

  @Override
  public final void inject(ChooseRoomListFragment chooseRoomListFragment) {
    ChooseRoomSelectionPresenter chooseRoomSelectionPresenter = new ChooseRoomSelectionPresenter();
    chooseRoomSelectionPresenter.context = providesContextProvider.get();
    chooseRoomSelectionPresenter.hotelApi = providesHotelApiProvider.get();
    UpgradeRoomSelectionPresenter upgradeRoomSelectionPresenter = new UpgradeRoomSelectionPresenter();
    upgradeRoomSelectionPresenter.context = providesContextProvider.get();
    upgradeRoomSelectionPresenter.hotelApi = providesHotelApiProvider.get();
    ChooseRoomSelectionHelper chooseRoomSelectionHelper = new ChooseRoomSelectionHelper();
    chooseRoomSelectionHelper.context = providesContextProvider.get();
    chooseRoomListFragment.chooseRoomSelectionPresenter = chooseRoomSelectionPresenter;
    chooseRoomListFragment.upgradeRoomSelectionPresenter = upgradeRoomSelectionPresenter;
    chooseRoomListFragment.fontProvider = fontProvider.get();
    chooseRoomListFragment.bookingsDb = bookingsDbProvider.get();
    chooseRoomListFragment.chooseRoomSelectionHelper = chooseRoomSelectionHelper;
  }

  @Override
  public final void inject(RegistrationCardFragment registrationCardFragment) {
    RegistrationCardPresenter presenter = new RegistrationCardPresenter();
    presenter.registrationCardApi = registrationCardApiProvider.get();
    presenter.v2UserApi = providesUserApiV2Provider.get();
    presenter.verifyHotelApi = providesVerifyHotelApiProvider.get();
    presenter.context = providesContextProvider.get();
    presenter.preferences = preferences();
    registrationCardFragment.presenter = presenter;
    registrationCardFragment.userDb = userDbProvider.get();
    registrationCardFragment.hotelDb = hotelDbProvider.get();
    registrationCardFragment.preferences = preferences();
    registrationCardFragment.bookingsDb = bookingsDbProvider.get();
    registrationCardFragment.registrationCardApi = registrationCardApiProvider.get();
    registrationCardFragment.logger = providesLoggerProvider.get();
  }

  @Override
  public final void inject(CovidPassportUploadFragment covidPassportUploadFragment) {
    CovidPassportUploadPresenter presenter = new CovidPassportUploadPresenter();
    presenter.verifyHotelApi = providesVerifyHotelApiProvider.get();
    presenter.preferences = preferences();
    covidPassportUploadFragment.preferences = preferences();
    covidPassportUploadFragment.presenter = presenter;
  }

  @Override
  public final void inject(MinibarFragment minibarFragment) {
    MiniBarPresenter presenter = new MiniBarPresenter();
    presenter.context = providesContextProvider.get();
    presenter.logger = providesLoggerProvider.get();
    presenter.poSApi = providesPoSApiProvider.get();
    minibarFragment.bookingsDb = bookingsDbProvider.get();
    minibarFragment.presenter = presenter;
    minibarFragment.fontProvider = fontProvider.get();
    minibarFragment.poSApi = providesPoSApiProvider.get();
  }

  @Override
  public final void inject(InteractPassportActivity interactPassportActivity) {
    // Only BaseActivity's fields, which inject(BaseActivity) has set.
  }

  @Override
  public final void inject(ProfileFragment profileFragment) {
    ProfilePresenter presenter = new ProfilePresenter();
    presenter.preferences = preferences();
    presenter.v2UserApi = providesUserApiV2Provider.get();
    presenter.logger = providesLoggerProvider.get();
    presenter.oneSignalManager = oneSignalManager();
    profileFragment.presenter = presenter;
    profileFragment.logger = providesLoggerProvider.get();
    profileFragment.preferences = preferences();
  }

  @Override
  public final void inject(PersonalInformationFragment personalInformationFragment) {
    personalInformationFragment.fontProvider = fontProvider.get();
    personalInformationFragment.userDb = userDbProvider.get();
    personalInformationFragment.preferences = preferences();
  }

  @Override
  public final void inject(SocialMediaLinkingFragment socialMediaLinkingFragment) {
    SocialMediaLinkingPresenter presenter = new SocialMediaLinkingPresenter();
    presenter.preferences = preferences();
    presenter.logger = providesLoggerProvider.get();
    presenter.v2UserApi = providesUserApiV2Provider.get();
    presenter.context = providesContextProvider.get();
    socialMediaLinkingFragment.presenter = presenter;
    socialMediaLinkingFragment.fontProvider = fontProvider.get();
    socialMediaLinkingFragment.logger = providesLoggerProvider.get();
    socialMediaLinkingFragment.preferences = preferences();
  }

  public final void inject(RoomServiceFragment roomServiceFragment) {
    RoomServicePresenter presenter = new RoomServicePresenter();
    presenter.poSApi = providesPoSApiProvider.get();
    presenter.paymentDb = paymentDbProvider.get();
    presenter.gson = provideGsonProvider.get();
    roomServiceFragment.presenter = presenter;
    roomServiceFragment.preferences = preferences();
    roomServiceFragment.hotelDb = hotelDbProvider.get();
    roomServiceFragment.bookingsDb = bookingsDbProvider.get();
    roomServiceFragment.fontProvider = fontProvider.get();
  }

  @Override
  public final void inject(ItemModificationSheetFragment itemModificationSheetFragment) {
    // The sheet has no injected fields.
  }

  @Override
  public final void inject(RoomServicePaymentFragment roomServicePaymentFragment) {
    RoomServicePaymentPresenter presenter = new RoomServicePaymentPresenter();
    presenter.paymentApi = providesPaymentApiProvider.get();
    presenter.v2PaymentApi = providesPaymentApiProvider2.get();
    presenter.v6PaymentApi = providesV6PaymentApiProvider.get();
    presenter.bookingsDb = bookingsDbProvider.get();
    presenter.hotelDb = hotelDbProvider.get();
    presenter.logger = providesLoggerProvider.get();
    presenter.preferences = preferences();
    presenter.context = providesContextProvider.get();
    presenter.poSApi = providesPoSApiProvider.get();
    roomServicePaymentFragment.presenter = presenter;
    roomServicePaymentFragment.paymentDb = paymentDbProvider.get();
    roomServicePaymentFragment.preferences = preferences();
    roomServicePaymentFragment.logger = providesLoggerProvider.get();
  }

  public final PaymentPresenter paymentPresenter() {
    PaymentPresenter result = new PaymentPresenter();
    result.bookingApi = providesBookingApiProvider3.get();
    result.paymentApi = providesPaymentApiProvider.get();
    result.context = providesContextProvider.get();
    result.paymentDb = paymentDbProvider.get();
    result.hotelDb = hotelDbProvider.get();
    result.bookingsDb = bookingsDbProvider.get();
    result.logger = providesLoggerProvider.get();
    result.preferences = preferences();
    result.v2PaymentApi = providesPaymentApiProvider2.get();
    result.v7PaymentApi = providesV7PaymentApiProvider.get();
    result.v6PaymentApi = providesV6PaymentApiProvider.get();
    return result;
  }

  @Override
  public final void inject(PaymentFragment paymentFragment) {
    paymentFragment.logger = providesLoggerProvider.get();
    paymentFragment.bookingsDb = bookingsDbProvider.get();
    paymentFragment.hotelDb = hotelDbProvider.get();
    paymentFragment.paymentDb = paymentDbProvider.get();
    paymentFragment.bookAStayDb = bookAStayDbProvider.get();
    paymentFragment.userDb = userDbProvider.get();
    paymentFragment.presenter = paymentPresenter();
    paymentFragment.preferences = preferences();
  }

  @Override
  public final void inject(AddCardSheetFragment addCardSheetFragment) {
  }

  @Override
  public final void inject(CvcExplanationFragment cvcExplanationFragment) {
  }

  @Override
  public final void inject(EditCardFragment editCardFragment) {
    EditCardPresenter presenter = new EditCardPresenter();
    presenter.v3PaymentApi = providesPaymentApiProvider3.get();
    presenter.v2PaymentApi = providesPaymentApiProvider2.get();
    presenter.context = providesContextProvider.get();
    editCardFragment.userDb = userDbProvider.get();
    editCardFragment.presenter = presenter;
    editCardFragment.fontProvider = fontProvider.get();
    editCardFragment.logger = providesLoggerProvider.get();
  }

  @Override
  public final void inject(ReceiptListFragment receiptListFragment) {
    ReceiptsListPresenter presenter = new ReceiptsListPresenter();
    presenter.context = providesContextProvider.get();
    presenter.preferences = preferences();
    presenter.bookingApi = providesBookingApiProvider3.get();
    presenter.paymentApi = providesPaymentApiProvider.get();
    presenter.paymentDb = paymentDbProvider.get();
    receiptListFragment.presenter = presenter;
    receiptListFragment.fontProvider = fontProvider.get();
    receiptListFragment.bookingsDb = bookingsDbProvider.get();
  }

  @Override
  public final void inject(AGToggleButton agToggleButton) {
  }

  @Override
  public final void inject(AgTextButton agTextButton) {
    agTextButton.fontProvider = fontProvider.get();
  }

  @Override
  public final void inject(BenefitsSideScroller benefitsSideScroller) {
  }

  @Override
  public final void inject(BillingAddressItem billingAddressItem) {
    billingAddressItem.fontProvider = fontProvider.get();
    billingAddressItem.preferences = preferences();
  }

  @Override
  public final void inject(CartItem cartItem) {
  }

  @Override
  public final void inject(CartSubItem cartSubItem) {
  }

  @Override
  public final void inject(CommentItem commentItem) {
  }

  @Override
  public final void inject(FloatingButtonComponent floatingButtonComponent) {
  }

  @Override
  public final void inject(PhoneInputComponent phoneInputComponent) {
  }

  @Override
  public final void inject(ReservationLayout reservationLayout) {
    ReservationLayoutPresenter presenter = new ReservationLayoutPresenter();
    presenter.broadcastApi = providesOneSignalApiProvider.get();
    presenter.context = providesContextProvider.get();
    presenter.keyApi = providesKeychainApiProvider.get();
    presenter.preferences = preferences();
    presenter.v2HotelApi = providesShareBookingApiProvider.get();
    reservationLayout.presenter = presenter;
    reservationLayout.logger = providesLoggerProvider.get();
  }

  public final ShareBookingPresenter shareBookingPresenter() {
    ShareBookingPresenter result = new ShareBookingPresenter();
    result.logger = providesLoggerProvider.get();
    result.preferences = preferences();
    result.v2HotelApi = providesShareBookingApiProvider.get();
    result.shareBookingApi = providesV3HotelApiProvider.get();
    result.v2UserApi = providesUserApiV2Provider.get();
    result.v2SecurityApi = providesSecurityApiProvider.get();
    result.bookingApi = providesBookingApiProvider2.get();
    result.context = providesContextProvider.get();
    return result;
  }

  @Override
  public final void inject(ShareBookingFragment shareBookingFragment) {
    shareBookingFragment.presenter = shareBookingPresenter();
    shareBookingFragment.prominentDisclosureHelper = prominentDisclosureHelper();
    shareBookingFragment.fontProvider = fontProvider.get();
    shareBookingFragment.preferences = preferences();
  }

  @Override
  public final void inject(ShareBookingNfcActivity shareBookingNfcActivity) {
    NFCSharingPresenter presenter = new NFCSharingPresenter();
    presenter.logger = providesLoggerProvider.get();
    presenter.bookingsDb = bookingsDbProvider.get();
    presenter.context = providesContextProvider.get();
    presenter.shareBookingApi = providesShareBookingApiProvider.get();
    shareBookingNfcActivity.presenter = presenter;
  }

  @Override
  public final void inject(EnableNotificationsFragment enableNotificationsFragment) {
    enableNotificationsFragment.fontProvider = fontProvider.get();
    enableNotificationsFragment.oneSignalManager = oneSignalManager();
    enableNotificationsFragment.preferences = preferences();
    enableNotificationsFragment.logger = providesLoggerProvider.get();
  }

  public final void inject(BookFragment bookFragment) {
    BookFragmentPresenter presenter = new BookFragmentPresenter();
    presenter.bookApi = providesBookingApiProvider.get();
    bookFragment.presenter = presenter;
  }

  @Override
  public final void inject(IncludeItem includeItem) {
    // IncludeItem holds no injected fields.
  }

  @Override
  public final void inject(BookAStayHotelFragment bookAStayHotelFragment) {
    bookAStayHotelFragment.presenter = hotelInfoPresenter();
    bookAStayHotelFragment.bookAStayDb = bookAStayDbProvider.get();
    bookAStayHotelFragment.hotelDb = hotelDbProvider.get();
    bookAStayHotelFragment.bookingsDb = bookingsDbProvider.get();
    bookAStayHotelFragment.logger = providesLoggerProvider.get();
    bookAStayHotelFragment.fontProvider = fontProvider.get();
    bookAStayHotelFragment.preferences = preferences();
  }

  @Override
  public final void inject(BookAStayRoomFragment bookAStayRoomFragment) {
    BookAStayRoomPresenter presenter = new BookAStayRoomPresenter();
    presenter.bookingApi = providesBookingApiProvider3.get();
    presenter.bookAStayApi = providesBookAStayApiProvider.get();
    presenter.paymentApi = providesPaymentApiProvider.get();
    bookAStayRoomFragment.presenter = presenter;
    bookAStayRoomFragment.fontProvider = fontProvider.get();
    bookAStayRoomFragment.preferences = preferences();
    bookAStayRoomFragment.context = providesContextProvider.get();
    bookAStayRoomFragment.bookAStayDb = bookAStayDbProvider.get();
    bookAStayRoomFragment.hotelDb = hotelDbProvider.get();
  }

  @Override
  public final void inject(DormaKabaKeyService dormaKabaKeyService) {
    dormaKabaKeyService.preferences = preferences();
    dormaKabaKeyService.logger = providesLoggerProvider.get();
    dormaKabaKeyService.keychainApi = providesKeychainApiProvider.get();
    dormaKabaKeyService.gson = provideGsonProvider.get();
    dormaKabaKeyService.keyDb = keyDbProvider.get();
  }

  // Further inject(...) overloads go here.
  }
}
