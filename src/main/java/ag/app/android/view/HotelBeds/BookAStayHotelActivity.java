/*
 * Hosts the hotel booking screens. In onCreate it takes its dependencies by hand from the
 * application's component, builds the presenter and looks up the hotel passed as a JSON string
 * extra through BookAStayDb. If the hotel resolves, it is stored under its name code and an info
 * fragment is added with that code as its argument. Otherwise the activity returns a cancelled
 * result carrying snackbar extras and backs out. Back presses go through the hosted fragment and
 * its child back stack before the activity itself closes.
 */
package ag.app.android.view.HotelBeds;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookAStayDb;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Control.Database.HotelDb;
import ag.app.android.Control.Database.PaymentDb;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.BookAStay.HotelAvailability;
import ag.app.android.Model.Support.SupportEnums;
import ag.app.android.R;
import ag.app.android.Utils.Icons;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.HotelbedsActivityBinding;
import ag.app.android.view.Base.BaseActivity;
import ag.app.android.view.HotelBeds.HotelInfoFragment.BookAStayHotelFragment;
import ag.app.android.view.HotelBeds.RoomTypesFragment.RoomTypesFragment;
import ag.app.android.view.Navigation.NavigationDrawerActivity;
import ag.app.android.view.Payment.FillPayAddressFragment;
import ag.app.android.view.Payment.PayFragment.PaymentFragment;
import ag.app.android.view.Payment.ReceiptFragment.ReceiptFragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import javax.inject.Inject;

/**
 * Implements HotelBedsView for the presenter and ReceiptFragment.IShowBookingList so a receipt
 * screen can switch to the booking list.
 */
public class BookAStayHotelActivity extends BaseActivity implements HotelBedsView, ReceiptFragment.IShowBookingList {

    public HotelbedsActivityBinding binding;
    @Inject public HotelBedsPresenter presenter;
    @Inject public BookAStayDb bookAStayDb;
    @Inject public HotelDb hotelDb;

    /**
     * Registered during field initialisation, which meets the Activity Result API rule that
     * launchers be registered before the activity reaches the started state.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    throw new NullPointerException();
                }
            });

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 101 is looked at, and an empty results array is treated as a cancelled
        // request.
        switch (requestCode) {
            case 101: {
                if (grantResults.length <= 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Nothing more is done here for a grant or a cancelled request.
                    return;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is kept in a field because the navigation bar is later reached through it in
        // onCreate, onBackPressed and showNavBar.
        binding = HotelbedsActivityBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // The @Inject fields are not filled by a component inject call. Each is assigned here from
        // the application's component, so any new dependency must be pulled the same way.
        AeroGuestApplication application = (AeroGuestApplication) getApplication();
        DaggerIApplicationsComponent.IApplicationsComponentImpl iApplicationsComponent = application.component;
        preferences = iApplicationsComponent.preferences();
        oneSignalManager = iApplicationsComponent.oneSignalManager();
        fontProvider = iApplicationsComponent.fontProvider.get();
        v2SecurityApi = iApplicationsComponent.providesSecurityApiProvider.get();
        v2UserApi = iApplicationsComponent.providesUserApiV2Provider.get();
        agLogger = iApplicationsComponent.providesLoggerProvider.get();
        userDb = iApplicationsComponent.userDbProvider.get();
        Gson gson = iApplicationsComponent.provideGsonProvider.get();

        // The presenter is built directly and its API client set by hand before attachView runs
        // below.
        HotelBedsPresenter hotelBedsPresenter = new HotelBedsPresenter();
        hotelBedsPresenter.v2BookAStayApi = iApplicationsComponent.providesBookAStayApiProvider2.get();
        iApplicationsComponent.preferences();
        presenter = hotelBedsPresenter;

        PaymentDb paymentDb = iApplicationsComponent.paymentDbProvider.get();
        BookingsDb bookingsDb = iApplicationsComponent.bookingsDbProvider.get();
        bookAStayDb = iApplicationsComponent.bookAStayDbProvider.get();

        hotelDb = iApplicationsComponent.hotelDbProvider.get();
        // Points the disclosure helper's parent at this activity.
        iApplicationsComponent.prominentDisclosureHelper().parent = this;

        String hotelJson =  getIntent().getStringExtra("hotel");
        // Returns null when the extra cannot be turned into a hotel, which sends control to the
        // cancelled-result branch.
        HotelAvailability hotelAvailability = bookAStayDb.getHotel(hotelJson);

        presenter.attachView(this);

        Fragment supportFragment;
        supportFragment = new BookAStayHotelFragment();

        if (hotelAvailability != null) {
            // Stored under its name code so the fragment can find it again through the "hotel"
            // argument set below.
            bookAStayDb.storeHotel(hotelAvailability.getHotelNameCode(), hotelAvailability);

            Bundle bundle = new Bundle();
            bundle.putString("hotel", hotelAvailability.getHotelNameCode());
            supportFragment.setArguments(bundle);

            // commitAllowingStateLoss still commits if the state was already saved; in that case
            // the add can be lost on restore.
            getSupportFragmentManager().beginTransaction().add(R.id.hotelbeds_fragment_layout, supportFragment, "hotelInfoFragment").commitAllowingStateLoss();
        } else {
            // Unable to retrieve hotel
            Intent result = new Intent();
            // These extras ask the calling screen to show an error snackbar with the
            // network-not-reachable text.
            result.putExtra("CustomSnackBar", "ErrorSnackBar");
            result.putExtra("CustomSnackText", Utils.getString(this, R.string.common_networkNotReachable));
            setResult(Activity.RESULT_CANCELED, result);
            // No fragment has been added yet, so onBackPressed finds an empty container and falls
            // through to super, which finishes with the cancelled result set above.
            onBackPressed();
        }
        // The back arrow and title are set on both branches, including the one that is already
        // leaving.
        binding.navBar.setLeftActionIcon(Icons.backArrow, onBackPressedListener -> onBackPressed());
        binding.navBar.setActivityTitleBody(getString(R.string.checkin_payment));
    }

    @Override
    public void onBackPressed() {
        Fragment activeFragment = getSupportFragmentManager().findFragmentById(R.id.hotelbeds_fragment_layout);
        // For a payment screen whose pay_frame shows the address form, one child entry is popped
        // and loading is hidden, which uses up the press. Any other payment child hides the nav
        // bar and goes on to the general handling.
        if (activeFragment instanceof PaymentFragment) {
            Fragment fragment = activeFragment.getChildFragmentManager().findFragmentById(R.id.pay_frame);
            if (fragment instanceof FillPayAddressFragment) {
                activeFragment.getChildFragmentManager().popBackStack();
                ((PaymentFragment) activeFragment).hideLoading();
                return;
            } else {
                showNavBar(false);
            }
        }
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.hotelbeds_fragment_layout);
        // RoomTypesFragment gets its own back handling, and the child back stack check below still
        // runs afterwards.
        if (currentFragment instanceof RoomTypesFragment) {
            ((RoomTypesFragment) currentFragment).onBackPressed();
        }
        // A non-empty child back stack loses one entry. Otherwise the default handling runs, which
        // closes the activity once the hosted fragment is at its root.
        if (currentFragment != null && currentFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
            currentFragment.getChildFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Detached before super so the presenter lets go of the view before the activity is torn
        // down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // These labels tag support requests made from this screen as coming from the hotel view of
        // the booking feature.
        supportFeatureContext = SupportEnums.SupportFeatures.Book.label;
        subSupportFeatureContext = SupportEnums.SubSupportFeatures.HotelView.name();

        // The raw "hotel" extra is also used as the HotelDb key. HotelName is added only when that
        // lookup finds a hotel, and the lookup runs a second time to read the name.
        if (hotelDb.getHotel(getIntent().getStringExtra("hotel")) != null)
            addAdditionalSupportInformation("HotelName", hotelDb.getHotel(getIntent().getStringExtra("hotel")).getName());
    }

    @Override
    public void showBookingList() {
        Intent showList = new Intent(getApplicationContext(), NavigationDrawerActivity.class);
        // REORDER_TO_FRONT brings an existing NavigationDrawerActivity forward instead of stacking
        // a new one. NEW_TASK is used because the intent is built from the application context.
        showList.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        showList.putExtra("ACTIONKEY", "Booking");
        startActivity(showList);
    }

    @Override
    public void showNavBar(boolean show) {
        Animation animation;
        // The slide animation starts before the visibility change. GONE also removes the bar's
        // layout space.
        if (show) {
            animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
            binding.navBar.startAnimation(animation);
            binding.navBar.setVisibility(View.VISIBLE);
        } else {
            animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
            binding.navBar.startAnimation(animation);
            binding.navBar.setVisibility(View.GONE);
        }
    }
}
