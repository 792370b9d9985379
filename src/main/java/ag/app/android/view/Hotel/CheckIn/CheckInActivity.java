/*
 * Hosts the hotel check-in flow. A presenter decides the order of steps and calls back into this
 * activity, which stacks each step's fragment into one container with slide or fade animations and
 * keeps the nav bar and step progress bar in line. The booking is read from BookingsDb by the
 * intent's BookingId when the window attaches, and the flow starts only then. Back presses walk
 * first through a step's inner screens, then through the activity back stack, moving the
 * presenter's step iterator back with them. Finishing stores the booking, returns result code 1337
 * and clears cached per-booking data on destroy.
 */
package ag.app.android.view.Hotel.CheckIn;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Control.Database.HotelDb;
import ag.app.android.Control.Database.UserDb;
import ag.app.android.Control.Dialog.ConfirmationDialog;
import ag.app.android.Control.Preferences;
import ag.app.android.Control.ProminentDisclosure.ProminentDisclosureHelper;
import ag.app.android.Model.BookAStay.HotelRoomType;
import ag.app.android.Model.Hotel.Booking.CheckInFlow;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Payment.Bill;
import ag.app.android.Model.RoomUpselling.RoomUpsellingModel;
import ag.app.android.Model.RoomUpselling.UpgradeRoomOptions;
import ag.app.android.Model.Support.SupportEnums;
import ag.app.android.R;
import ag.app.android.Utils.Icons;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.CheckInActivityBinding;
import ag.app.android.view.Base.BaseActivity;
import ag.app.android.view.Components.ProgressBar.StepProgressBar;
import ag.app.android.view.GenericInterfaces.Loading;
import ag.app.android.view.Hotel.CheckIn.CheckInComplete.CheckInCompleteFragment;
import ag.app.android.view.Hotel.CheckIn.onBoarding.OnBoardingFragment;
import ag.app.android.view.Hotel.CheckOut.ConfirmFragment;
import ag.app.android.view.Hotel.RegistrationCard.RegistrationCardFragment;
import ag.app.android.view.Hotel.RegistrationCard.RegistrationCardView;
import ag.app.android.view.Hotel.RegistrationCard.covidPassport.CovidPassportUploadFragment;
import ag.app.android.view.Hotel.RegistrationCard.verification.ChooseVerificationFormFragment;
import ag.app.android.view.Hotel.RegistrationCard.verification.ImageVerificationFragment;
import ag.app.android.view.Hotel.RegistrationCard.verification.ScanVerificationFragment;
import ag.app.android.view.Hotel.RegistrationCard.verification.SpecificVerificationFormFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomDetails.ChooseRoomDetailsFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFlow.ChooseRoomDefaultFragment.ChooseRoomDefault.ChooseRoomDefaultFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFlow.ChooseRoomDefaultFragment.ChooseRoomFlowView;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFlow.ChooseRoomDefaultFragment.ChooseRoomTransition.ChooseRoomTransitionFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomOptions.ChooseRoomOptionsFragment;
import ag.app.android.view.Payment.FillPayAddressFragment;
import ag.app.android.view.Payment.PayFragment.PaymentFragment;
import ag.app.android.view.Payment.PayFragment.TermsFragment;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quadarix.mapssdk.QuadaRix;

import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.jmrtd.BACKey;

/**
 * CheckInView receives the presenter's callbacks, the activity registers itself as the step
 * progress bar's listener in onWindowFocusChanged, and ConfirmListener delivers the confirm
 * screen's button press to clicked().
 */
public class CheckInActivity extends BaseActivity implements CheckInView, StepProgressBar.StepperListener, ConfirmFragment.ConfirmListener {

    @Inject
    public UserDb userDb;

    @Inject
    public CheckInPresenter presenter;

    @Inject
    public Preferences preferences;

    @Inject
    public ProminentDisclosureHelper prominentDisclosureHelper;

    @Inject
    public BookingsDb bookingsDb;

    @Inject
    public HotelDb hotelDb;

    /**
     * Set in onCreate; every view access goes through it, so no UI method may run before onCreate.
     */
    public CheckInActivityBinding binding;

    //region Animations

    public Animation showNavBarAnimation;
    /**
     * Nav bar animations push in from and out to the top; they are loaded once in onCreate and
     * reused on every show or hide.
     */
    public Animation hideNavBarAnimation;

    /**
     * Fade animations used by toggleStepProgressBar.
     */
    public Animation showStepProgressAnimation;
    public Animation hideStepProgressAnimation;

    //endregion

    public String terms;
    /**
     * Only the first room type delivered to setHotelRoomTypes is kept; it is also cached under
     * HOTEL_ROOM_TYPE plus the booking id.
     */
    public HotelRoomType hotelRoomTypes;

    /**
     * Read from BookingsDb in onAttachedToWindow. The show methods called without a booking
     * argument use this field, while status updates and the final store use presenter.booking.
     */
    public ReservationModel booking = null;

    public CheckInActivity() {
        registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (isGranted) {
                throw new NullPointerException();
            }
        });
    }

    /**
     * Picks enter and exit animations from the step position, with the first step fading in and
     * the last fading out. Example with 4 total steps: step 1 gives fade_in and slide_out_right,
     * step 4 gives slide_in_right and fade_out, and steps 2 and 3 slide both ways. With 1 total
     * step, the first branch wins. If both values are the -1 defaults from missing intent extras,
     * they are equal, so the last-step branch applies.
     */
    public static FragmentTransaction getAnimation(FragmentTransaction transaction, int currentStep, int totalSteps) {
        if (currentStep == 1) {
            transaction.setCustomAnimations(
                    R.anim.fade_in,
                    R.anim.slide_out_right,
                    R.anim.fade_in,
                    R.anim.slide_out_right
            );
        } else if (currentStep == totalSteps) {
            transaction.setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.fade_out,
                    R.anim.slide_in_right,
                    R.anim.fade_out
            );
        } else {
            transaction.setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_right,
                    R.anim.slide_in_right,
                    R.anim.slide_out_right
            );
        }

        return transaction;
    }

    @Override
    public void addFragmentsToBackStackFromCache(String stepToGoTo) {
        switch (stepToGoTo) {
            case "Info":
                showOnBoarding(booking);
                break;
            case "ChooseRoom":
                // A missing extra gives -1, which getAnimation then treats as shown in its
                // example.
                showChooseRoom(booking, getIntent().getIntExtra("CurrentStepKey", -1), getIntent().getIntExtra("TotalStepsKey", -1));
                break;
            case "Terms":
                showRegistrationCard(booking);
                break;
            default: // "Pay" and other steps have nothing to restore
                break;
        }
    }

    @Override
    public void checkIn(boolean showLoading) {
        binding.stepProgressBar.setVisibility(View.GONE);

        //show loading
        LoaderFragment loadingFragment = LoaderFragment.newInstance("CheckIn", false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // layout animation
        fragmentTransaction.setCustomAnimations(
                R.anim.fade_in,
                R.anim.fade_out,
                R.anim.fade_in,
                R.anim.fade_out
        );

        fragmentTransaction.add(R.id.fragment_container, loadingFragment);
        // commitAllowingStateLoss lets the transaction go through even after the activity's state
        // was saved, where commit would throw IllegalStateException.
        fragmentTransaction.commitAllowingStateLoss();

        //checkIn api
        presenter.checkIn(showLoading);
    }

    @Override
    public void checkInComplete() {
        // set guest checkedin
        ReservationModel bookingTemp = presenter.booking;
        ReservationModel.GuestStatusType status = ReservationModel.GuestStatusType.Checkedin;
        bookingTemp.setBookingCardStatus(status.toString());
        bookingTemp.getGuestByUserId(preferences.getCurrentUser().getUserId()).setStatus(status.toString());
        presenter.booking = bookingTemp;

        finishFlowWithSuccess();
    }

    @Override
    public void clicked() {
        userDb.db.clearData("PASS" + preferences.getCurrentUser().getUserId());
        userDb.db.clearData("ADDR" + preferences.getCurrentUser().getUserId());

        stepCompleted();
    }

    @Override
    public void finishFlowWithError(String errorMessage) {
        Intent intent = new Intent();
        intent.putExtra("BookingId", presenter.booking.getId());
        if (errorMessage != null) {
            intent.putExtra("ErrorMessageKey", errorMessage);
        }

        //store in bookingsDb
        bookingsDb.storeBooking(presenter.booking.getId(), presenter.booking);

        // Success uses the same code. The caller can tell the two apart by CompletedFlowKey, which
        // only success adds, and by ErrorMessageKey.
        setResult(1337, intent);
        finish();
    }

    /**
     * Clears the additional-guest cache, stores presenter.booking and returns 1337 with
     * CompletedFlowKey set to true.
     */
    public void finishFlowWithSuccess() {
        //clear additional guests
        try {
            // A failure here is only printed, so the result is still set and the activity still
            // finishes.
            hotelDb.db.clearData("ADDITIONAL_GUEST" + presenter.booking.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent();
        intent.putExtra("BookingId", presenter.booking.getId());
        intent.putExtra("CompletedFlowKey", true);

        //store in bookingsDb
        bookingsDb.storeBooking(presenter.booking.getId(), presenter.booking);

        setResult(1337, intent);

        finish();
    }

    @Override
    public void finishedInitializing() {
        setCurrentStep(presenter.currentStepCount);
    }

    @Override
    public void hideNavBar() {
        if (binding.navBarLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        binding.navBarLayout.startAnimation(hideNavBarAnimation);
        binding.navBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        booking = bookingsDb.getBooking(getIntent().getStringExtra("BookingId"));
        try {
            supportFeatureContext = SupportEnums.SupportFeatures.CheckIn.label;
            addAdditionalSupportInformation("BookingId", booking.getId());
            addAdditionalSupportInformation("Hotel", booking.getHotelName());
            addAdditionalSupportInformation("HotelId", booking.getHotelId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        presenter.startFlow(booking);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The passport held to the phone during the registration card's passport scan: its chip is
        // read with the access key from the scanned zone
        Fragment card = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Fragment step = card == null ? null : card.getChildFragmentManager().findFragmentByTag("ScanFragment");
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction()) && step instanceof ScanVerificationFragment && tag != null
                && Arrays.asList(tag.getTechList()).contains(IsoDep.class.getName())) {
            ScanVerificationFragment scan = (ScanVerificationFragment) step;
            scan.nfcTask = scan.new ReadNFCTask(IsoDep.get(tag), new BACKey(scan.record.getDocumentNumber(), scan.presenter.dateOfBirth, scan.presenter.expiryDate));
            scan.nfcTask.execute();
        }
    }

    @Override
    public void onBackPressed() {
        Utils.hideKeyboard(this);

        try {
            //tell every loading screen to hide its loading
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();

            //go through screens and hide loading
            for (Fragment fragment : fragmentList) {

                //get if any child fragments
                List<Fragment> childFragmentList = fragment.getChildFragmentManager().getFragments();

                //handle child fragments
                if (!Utils.isCollectionEmpty(childFragmentList)) {
                    for (Fragment childFragment : childFragmentList) {
                        if (childFragment instanceof Loading) {
                            ((Loading) childFragment).hideLoading();
                        }
                    }
                }

                //handle parent fragments
                if (fragment instanceof Loading) {
                    ((Loading) fragment).hideLoading();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);

            // With nothing in the container there is no step to return to, so the activity closes.
            if (fragment == null) {
                finish();
                return;
            } else if (fragment instanceof ChooseRoomFlowView) {
                ((ChooseRoomFlowView) fragment).handleOnBackPressed();
                return;
            } else if (fragment.getChildFragmentManager().getBackStackEntryCount() <= 0) {
                if (fragment instanceof OnBoardingFragment) {
                    finish();
                    return;
                }

                if (!(fragment instanceof ChooseRoomOptionsFragment) && !(fragment instanceof RegistrationCardFragment) && !(fragment instanceof PaymentFragment)) {
                    return;
                }

                //make sure we save card data
                if (fragment instanceof RegistrationCardFragment) {
                    ((RegistrationCardView) fragment).saveRegCardAutoFillData();
                }

                // Every step is added with addToBackStack, so a count of 1 means only the first
                // step remains, and popping it would leave an empty container. In that case the
                // activity finishes instead. With 2 or more entries, the presenter's step is moved
                // back before the synchronous pop.
                if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    wentBackInSteps();
                    getSupportFragmentManager().popBackStackImmediate();

                    try {
                        //hide nav bar if we are showing room details step
                        Fragment targetFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                        // After the pop, the room-options step now on top is checked only when its
                        // own back stack is not empty.
                        if (targetFragment instanceof ChooseRoomOptionsFragment) {

                            if (targetFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                                //get current fragment
                                List<Fragment> childFragments = targetFragment.getChildFragmentManager().getFragments();
                                for (Fragment childFragment : childFragments) {
                                    if (childFragment instanceof ChooseRoomDetailsFragment) {
                                        //we are currently showing details
                                        hideNavBar();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    finish();
                }
                return;
            } else if (fragment instanceof RegistrationCardFragment && fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                Fragment fragmentRegistrationCardFragment = fragment.getChildFragmentManager().findFragmentById(R.id.registration_card_frame);

                if (fragmentRegistrationCardFragment instanceof ChooseVerificationFormFragment || fragmentRegistrationCardFragment instanceof SpecificVerificationFormFragment) {
                    // Verification-form screens leave the whole registration-card step. Because
                    // this branch does not return, the code below also pops the card's child back
                    // stack.
                    getSupportFragmentManager().popBackStack();
                    wentBackInSteps();
                } else if (fragmentRegistrationCardFragment instanceof ImageVerificationFragment || fragmentRegistrationCardFragment instanceof ScanVerificationFragment) {
                        // Before the inner pop, the image and scan screens restore the
                        // verification title, the opaque layout and the nav bar.
                        setNavBarText(Utils.getString(this, R.string.bookings_checkInCaps), Utils.getString(this, R.string.checkIn_IdVerification_verifyIdentity));
                        setNavbarTransparent(false);
                        showNavBar();
                        fragment.getChildFragmentManager().popBackStack();
                        return;
                } else if (fragmentRegistrationCardFragment instanceof CovidPassportUploadFragment) {
                    showNavBar();
                }
            }

            // Also reached after the registration-card branch above. A top fragment that is not a
            // payment fragment just pops its own child back stack.
            if (fragment instanceof PaymentFragment) {
                Fragment fragmentPayFrame = fragment.getChildFragmentManager().findFragmentById(R.id.pay_frame);

                if (fragmentPayFrame instanceof FillPayAddressFragment) {

                    //ensure if any changes confirm back
                    if(((FillPayAddressFragment) fragmentPayFrame).anyChanges()){
                        ConfirmationDialog.Builder builder = new ConfirmationDialog.Builder(null, this);
                        builder.infoText = Utils.getString(this, R.string.interact_passport_cancelDialogue_title);
                        builder.confirmationText = Utils.getString(this, R.string.interact_passport_cancelDialogue_primary);
                        builder.skipText = Utils.getString(this, R.string.interact_passport_cancelDialogue_secondary);
                        builder.showSkipTextButton = true;
                        builder.confirmationDialogListener = new ConfirmationDialog.IConfirmationDialogListener() {
                            @Override
                            public void onActionSkipped() {

                            }

                            @Override
                            public void onActionConfirmed() {
                                setNavBarText(Utils.getString(getApplicationContext(), R.string.payment_title), Utils.getString(getApplicationContext(), R.string.checkin_payment));
                                toggleStepProgressBar(true);
                                fragment.getChildFragmentManager().popBackStack();
                            }
                        };

                        builder.show();
                    } else {
                        setNavBarText(Utils.getString(getApplicationContext(), R.string.payment_title), Utils.getString(getApplicationContext(), R.string.checkin_payment));
                        toggleStepProgressBar(true);
                        fragment.getChildFragmentManager().popBackStack();
                    }
                } else if (fragmentPayFrame instanceof TermsFragment) {
                    // Leaving the terms screen restores the payment title but not the progress
                    // bar.
                    fragment.getChildFragmentManager().popBackStack();
                    setNavBarText(Utils.getString(getApplicationContext(), R.string.payment_title), Utils.getString(getApplicationContext(), R.string.checkin_payment));
                } else {
                    fragment.getChildFragmentManager().popBackStack();
                }
            } else {
                fragment.getChildFragmentManager().popBackStack();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CheckInActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //region DI

        ((AeroGuestApplication) getApplication()).component.inject(this);

        //endregion

        presenter.attachView(this);
        prominentDisclosureHelper.parent = this;

        binding.appBar.setLeftActionIcon(Icons.backArrow, view1 -> onBackPressed());

        //region Animation Init

        showNavBarAnimation = AnimationUtils.loadAnimation(this, R.anim.push_in_from_top);
        hideNavBarAnimation = AnimationUtils.loadAnimation(this, R.anim.pushed_out_top);

        showStepProgressAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        hideStepProgressAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);

        //endregion
    }

    //region Lifecycle

    @Override
    public void onDestroy() {
        if (presenter.booking != null) {
            //clear cached roomUpsellingData
            bookingsDb.db.clearData("ROOMUPSELLINGUPGRADE" + presenter.booking.getId());
            bookingsDb.db.clearData("ROOMUPSELLINGTYPES" + presenter.booking.getId());
            bookingsDb.db.clearData("ROOMUPSELLINGLISTMODEL" + presenter.booking.getId());
            bookingsDb.db.clearData("AVAILABLE_ROOM_MODEL" + presenter.booking.getId());
            bookingsDb.db.clearData("ROOMUPSELLINGMODEL" + presenter.booking.getId());
            bookingsDb.db.clearData("FLOOR_MODEL" + presenter.booking.getId());
            bookingsDb.db.clearData("FEATURE_MODEL" + presenter.booking.getId());
            bookingsDb.db.clearData("FULL_FLOOR_MODEL" + presenter.booking.getId());

            //clear cached RegCardData
            hotelDb.db.clearData("REGISTRATION_CARD_DATA" + presenter.booking.getId());
        }

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Clearing the bundle after super has written to it drops the saved view and fragment
        // state, so a recreated activity gets no step fragments restored from it.
        outState.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus register throws if this subscriber is already registered, hence the check;
        // onStop undoes it with the matching guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && binding.stepProgressBar.totalSteps <= 0) {
            binding.stepProgressBar.setListener(this);

            //hotel color, empty when there is no booking
            String hotelColor = "";
            try {
                if (presenter.booking != null) {
                    hotelColor = presenter.booking.getHotelColor();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            binding.stepProgressBar.setupView(presenter.totalSteps, hotelColor);
        }
    }

    @Override
    public void finish() {
        // overridePendingTransition must follow super.finish() to replace the closing animation; 0
        // means the screen underneath gets no enter animation.
        super.finish();

        //add animations
        overridePendingTransition(0, R.anim.scale_down_from_center);
    }

    //endregion

    @Override
    public void preCheckInComplete() {
        // set guest preCheckedin
        ReservationModel bookingTemp = presenter.booking;
        ReservationModel.GuestStatusType status = ReservationModel.GuestStatusType.PreCheckedin;
        bookingTemp.setBookingCardStatus(status.toString());
        bookingTemp.getGuestByUserId(preferences.getCurrentUser().getUserId()).setStatus(status.toString());
        presenter.booking = bookingTemp;

        finishFlowWithSuccess();
    }

    @Override
    public void prepareOnBoarding(ReservationModel booking) {
        presenter.getHotelRoomTypes(booking.getHotelId());
    }

    @Override
    public void setCurrentStep(int currentStep) {
        if (binding.stepProgressBar.totalSteps > 0) {
            binding.stepProgressBar.setCurrentStep(currentStep);
        }
    }

    @Override
    public void setHotelRoomTypes(List<HotelRoomType> hotelRoomTypes) {
        if (hotelRoomTypes != null && !hotelRoomTypes.isEmpty()) {
            //store the base hotel room type
            this.hotelRoomTypes = hotelRoomTypes.get(0);
            hotelDb.db.putData(this.hotelRoomTypes, "HOTEL_ROOM_TYPE" + booking.getId());
        }

        showOnBoarding(booking);
    }

    @Override
    public void setNavBarText(String title, String subtitle) {
        if (title != null) {
            binding.appBar.setNavBarText(title);
        }

        if (subtitle != null) {
            binding.appBar.setNavBarText(subtitle);
        }
    }

    /**
     * When transparent, the container's top is pinned to the nav bar's top so content draws under
     * it, with both bars cleared to transparent. Otherwise the container starts below the nav bar,
     * which gets the default background.
     */
    public void setNavbarTransparent(boolean transparent) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.layout);

        if (transparent) {
            constraintSet.connect(R.id.fragment_container, ConstraintSet.TOP, R.id.nav_bar_layout, ConstraintSet.TOP, 0);
            constraintSet.applyTo(binding.layout);
            binding.navBarLayout.setBackgroundColor(Utils.getColor(this, R.color.transparent));
            binding.appBar.setBackgroundColor(Utils.getColor(this, R.color.transparent));
        } else {
            constraintSet.connect(R.id.fragment_container, ConstraintSet.TOP, R.id.nav_bar_layout, ConstraintSet.BOTTOM, 0);
            constraintSet.applyTo(binding.layout);
            binding.navBarLayout.setBackgroundColor(Utils.getColor(this, R.color.default_background_color));
            binding.appBar.setBackgroundColor(Utils.getColor(this, R.color.default_background_color));
        }

        binding.appBar.setTransparent(transparent);
    }

    @Override
    public void setTerms(String terms) {
        this.terms = terms;
    }

    @Override
    public void showCheckInComplete(ReservationModel bookingTemp) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        binding.appBar.hideLeftActionIcon();
        if (fragment instanceof LoaderFragment) {
            ((LoaderFragment) fragment).showCompleted();
        }

        presenter.booking = bookingTemp;
        bookingsDb.storeBooking(bookingTemp.getId(), bookingTemp);

        // After 6 seconds the arrival screen takes the loader's place; its "my bookings" finishes
        // the flow with CompletedFlowKey.
        new Handler().postDelayed(() -> {
            setNavBarText(Utils.getString(this, R.string.bookings_checkIn), null);
            Bundle bundle = new Bundle();
            bundle.putString("BookingId", bookingTemp.getId());
            Fragment arrival = new CheckInCompleteFragment();
            arrival.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, arrival).commitAllowingStateLoss();
        }, 6000);
    }

    @Override
    public void showCheckedIn() {
        //show checked in on the loading fragment
        LoaderFragment fragment = (LoaderFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment != null) {
            fragment.showCompleted();
        }

        //wait six seconds then finish with the already checked in error
        Handler handler = new Handler(getMainLooper());
        handler.postDelayed(() -> finishFlowWithError(Utils.getString(this, R.string.logisticsPickup_already_checked_in)), 6000);
    }

    @Override
    public void showChooseRoom(ReservationModel booking, int currentStep, int totalSteps) {
        UpgradeRoomOptions upsellingUpgrade = presenter.bookingsDb.getUpsellingUpgrade(presenter.booking.getId());
        RoomUpsellingModel model = presenter.bookingsDb.getUpsellingModel(presenter.booking.getId());

        //check if we should show room upselling or hotel upgrade screen
        if (
                (model != null && model.getRoomOptions() != null && model.getRoomOptions().getNumberOfAvailableRooms() > 0 && model.getQuadaRix() != null && model.getQuadaRix().isEnabled()) ||
                        (upsellingUpgrade != null && upsellingUpgrade.getRoomOptions() != null && upsellingUpgrade.getAvailableRoomCount() > 0 && upsellingUpgrade.getQuadaRix() != null && upsellingUpgrade.getQuadaRix().isEnabled())
        ) {
            hideNavBar();

            //initialize maps indoors
            if (!QuadaRix.isInitialized()) {
                QuadaRix.initialize(getApplicationContext(), getIntent().getExtras().getString("MapKey"));
            } else if (!QuadaRix.getAPIKey().equals(getIntent().getExtras().getString("MapKey"))) {
                QuadaRix.setAPIKey(getIntent().getExtras().getString("MapKey"));
            }
            QuadaRix.setGoogleAPIKey(Utils.getString(this, R.string.mapspeople_google_api_key));

            //load transition screen to choose room flow
            Bundle bundle = new Bundle();
            bundle.putString("ColorKey", booking.getHotelColor());
            bundle.putString("BookingId", booking.getId());
            Fragment fragment = new ChooseRoomTransitionFragment();
            fragment.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            //layout animation
            fragmentTransaction = getAnimation(fragmentTransaction, currentStep, totalSteps);

            fragmentTransaction.add(R.id.fragment_container, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            //load room options
            Bundle bundle = new Bundle();
            bundle.putString("BookingId", booking.getId());
            bundle.putString("ColorKey", booking.getHotelColor());
            Fragment fragment = new ChooseRoomDefaultFragment();
            fragment.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            //layout animation
            fragmentTransaction = getAnimation(fragmentTransaction, currentStep, totalSteps);

            fragmentTransaction.add(R.id.fragment_container, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void showConfirmCheckIn(ReservationModel bookingTemp) {
        // Marks the progress bar finished, hides the back arrow and clears the title body. It then
        // adds the confirm screen with this activity as listener, so its button lands in
        // clicked().
        binding.stepProgressBar.setFinished();
        binding.appBar.hideLeftActionIcon();
        binding.appBar.setActivityTitleBody("");

        Bundle bundle = new Bundle();
        bundle.putString("ConfirmContextKey", "CheckIn");
        bundle.putString("HotelColorKey", bookingTemp.getHotelColor());
        ConfirmFragment confirmFragment = new ConfirmFragment();
        confirmFragment.setArguments(bundle);
        confirmFragment.listener = this;

        //show confirm screen
        FragmentManager fragmentMgr = getSupportFragmentManager();
        FragmentTransaction transactionConfirmFragment = fragmentMgr.beginTransaction();

        // layout animation
        transactionConfirmFragment.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_right
        );

        transactionConfirmFragment.add(R.id.fragment_container, confirmFragment);
        transactionConfirmFragment.addToBackStack(null);
        transactionConfirmFragment.commitAllowingStateLoss();
    }

    @Override
    public void showNavBar() {
        if (binding.navBarLayout.getVisibility() == View.VISIBLE) {
            return;
        }

        Handler handler = new Handler();
        binding.stepProgressBar.setVisibility(View.VISIBLE);
        handler.postDelayed(() -> {
            binding.navBarLayout.setVisibility(View.VISIBLE);
            binding.navBarLayout.startAnimation(showNavBarAnimation);
        }, 350);
    }

    /**
     * Serves as the first step and as the restore target for Info, and records StartedCheckIn each
     * time it runs.
     */
    public void showOnBoarding(ReservationModel booking) {
        setNavBarText(Utils.getString(this, R.string.bookings_checkIn), null);

        //update journey type - user started check in
        updateJourneyType("StartedCheckIn");

        Bundle bundle = new Bundle();
        bundle.putString("BookingId", booking.getId());
        bundle.putString("HotelColor", booking.getHotelColor());
        Fragment fragment = new OnBoardingFragment();
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        //layout animation
        fragmentTransaction = getAnimation(fragmentTransaction, presenter.currentStepCount, presenter.totalSteps);

        fragmentTransaction.add(R.id.fragment_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void showPayment(ReservationModel booking, Bill bill) {
        showNavBar();

        if (bill.getContext().equals("LockerReservation")) {
            setNavBarText(Utils.getString(this, R.string.lockerReservation_navigationTitle), Utils.getString(this, R.string.payment_title));
        } else if (bill.getContext().equals("Checkout")) {
            setNavBarText(Utils.getString(this, R.string.bookAStay_secureCheckout), null);
        } else {
            setNavBarText(Utils.getString(this, R.string.bookings_checkIn), Utils.getString(this, R.string.checkin_payment));

        }

        Fragment fragment = PaymentFragment.Companion.newInstance(booking.getId(), booking.getHotelColor(), bill.getId(), booking.getHotelId());

        //update journey type - user reached payment screen
        updateJourneyType("ReachedPaymentScreen");

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        //layout animation
        fragmentTransaction = getAnimation(fragmentTransaction, presenter.currentStepCount, presenter.totalSteps);

        fragmentTransaction.add(R.id.fragment_container, fragment);
        // Unlike the other steps, this back-stack entry is named PaymentFragment.
        fragmentTransaction.addToBackStack("PaymentFragment");
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void showRegistrationCard(ReservationModel booking) {
        //load registration card
        Fragment fragment = new RegistrationCardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ReservationModelKey", booking.getId());
        bundle.putString("HotelColor", booking.getHotelColor());
        bundle.putString("REGISTRATIONCONTEXTKEY", "Booking");
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        //layout animation
        fragmentTransaction = getAnimation(fragmentTransaction, presenter.currentStepCount, presenter.totalSteps);

        fragmentTransaction.add(R.id.fragment_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void stepCompleted() {
        //mark the current step as done and store it in the booking's flow
        presenter.currentStep.setCompleted(true);
        int stepIndex = presenter.checkInFlowList.indexOf(presenter.currentStep);
        if (stepIndex >= 0) {
            presenter.checkInFlowList.set(stepIndex, presenter.currentStep);
            presenter.booking.setCheckInFlow(presenter.checkInFlowList);
        }

        presenter.showNextStep();
    }

    public void toggleStepProgressBar(boolean show) {
        // Hiding uses INVISIBLE rather than GONE, as checkIn does, so the bar keeps its space and
        // the layout does not shift when it returns.
        if (show) {
            binding.stepProgressBar.startAnimation(showStepProgressAnimation);
            binding.stepProgressBar.setVisibility(View.VISIBLE);
        } else {
            binding.stepProgressBar.startAnimation(hideStepProgressAnimation);
            binding.stepProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void updateJourneyType(String journeyType) {
        presenter.updateJourneyType(journeyType);
    }

    @Override
    public void logLeaveFlow(ReservationModel booking) {
        agLogger.logI("Left the room details of booking " + booking.getId());
    }

    @Override
    public void wentBackInSteps() {
        if (presenter.isViewAttached()) {
            ListIterator<CheckInFlow> listIterator = presenter.listIterator;
            if (listIterator != null && listIterator.previousIndex() > 0) {
                //reopen the previous step
                CheckInFlow previousStep = presenter.checkInFlowList.get(presenter.listIterator.previousIndex() - 1);
                previousStep.setCompleted(false);
                if (presenter.listIterator.hasPrevious()) {
                    presenter.currentStepCount = presenter.listIterator.previousIndex();
                    presenter.listIterator.previous();
                    presenter.currentStep = previousStep;
                    presenter.updateStepOverview(previousStep);
                }
            }
        }
    }
}
