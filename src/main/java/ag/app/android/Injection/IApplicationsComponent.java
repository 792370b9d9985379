package ag.app.android.Injection;

import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Control.Database.HotelDb;
import ag.app.android.Control.Database.UserDb;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Service.AdyenDropInService;
import ag.app.android.view.Base.BaseActivity;
import ag.app.android.view.HomeScreen.Connect.ShareBookingFragment;
import ag.app.android.view.SplashScreen.SplashActivity;
import ag.app.android.view.stays.StaysPresenter;

import dagger.internal.Provider;

/**
 * The application's component; DaggerIApplicationsComponent builds it.
 */
public interface IApplicationsComponent {
    Provider<FontProvider> getFontProvider();

    FontProvider fontProvider();

    UserDb getUserDb();

    HotelDb getHotelDb();

    BookingsDb getBookingsDb();

    BookingsDb providesBookingsDb();

    StaysPresenter providesStaysPresenter();

    void inject(BaseActivity baseActivity);

    void inject(AdyenDropInService adyenDropInService);

    void inject(SplashActivity splashActivity);

    void inject(ShareBookingFragment shareBookingFragment);

    // Further inject(...) overloads go here.
}
