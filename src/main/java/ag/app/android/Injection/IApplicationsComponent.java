package ag.app.android.Injection;

import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Control.Database.HotelDb;
import ag.app.android.Control.Database.UserDb;
import ag.app.android.Fonts.FontProvider;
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
import ag.app.android.Service.Key.AssaAbloy.KeyChainService;
import ag.app.android.Service.Key.DormaKaba.DormaKabaKeyService;
import ag.app.android.view.Payment.AddCard.AddCardSheetFragment;
import ag.app.android.view.Payment.CvcExplanationFragment;
import ag.app.android.view.Payment.PayFragment.PaymentFragment;
import ag.app.android.view.Profile.CreditCard.EditCard.EditCardFragment;
import ag.app.android.view.Receipts.ReceiptListFragment.ReceiptListFragment;
import ag.app.android.view.Base.BaseActivity;
import ag.app.android.view.HomeScreen.Connect.ShareBookingFragment;
import ag.app.android.view.HomeScreen.Connect.NFCSharing.ShareBookingNfcActivity;
import ag.app.android.view.BookAStay.BookFragment;
import ag.app.android.view.HotelBeds.BookingFragment.BookAStayRoomFragment;
import ag.app.android.view.HotelBeds.HotelInfoFragment.BookAStayHotelFragment;
import ag.app.android.view.HotelBeds.IncludeItem;
import ag.app.android.view.Grab.GrabActivity;
import ag.app.android.view.Grab.LocationBasedHotelFragment.LocationBasedHotelFragment;
import ag.app.android.view.Hotel.HotelUniverse.HotelUniverseActivity;
import ag.app.android.view.SplashScreen.SplashActivity;
import ag.app.android.view.stays.CanceledStaysFragment;
import ag.app.android.view.stays.PreviousStaysFragment;
import ag.app.android.view.Hotel.CheckIn.CheckInActivity;
import ag.app.android.view.Hotel.CheckIn.CheckInComplete.CheckInCompleteFragment;
import ag.app.android.view.Hotel.CheckOut.minibar.MinibarFragment;
import ag.app.android.view.Hotel.Dashboard.RoomKey.ChooseKeySheetFragment;
import ag.app.android.view.Hotel.Dashboard.RoomKey.HotekKeyFragment;
import ag.app.android.view.Hotel.Dashboard.RoomKey.RoomKeyBottomSheetFragment;
import ag.app.android.view.Hotel.RegistrationCard.RegistrationCardFragment;
import ag.app.android.view.Hotel.RegistrationCard.covidPassport.CovidPassportUploadFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFlow.ChooseRoomDefaultFragment.ChooseRoomTransition.ChooseRoomTransitionFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.ChooseRoomList.ChooseRoomListFragment;
import ag.app.android.view.Profile.Information.PersonalInformationFragment.PersonalInformationFragment;
import ag.app.android.view.Profile.ProfileFragment;
import ag.app.android.view.Profile.SocialMedia.SocialMediaLinkingFragment;
import ag.app.android.view.UserManagement.SignUp.EnableNotificationsFragment;
import ag.app.android.view.interact.InteractPassportActivity;
import ag.app.android.view.inRoomDining.ItemModificationSheetFragment;
import ag.app.android.view.inRoomDining.roomService.RoomServiceFragment;
import ag.app.android.view.inRoomDining.roomServicePayment.RoomServicePaymentFragment;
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

    void inject(ShareBookingNfcActivity shareBookingNfcActivity);

    void inject(PreviousStaysFragment previousStaysFragment);

    void inject(CanceledStaysFragment canceledStaysFragment);

    void inject(HotelUniverseActivity hotelUniverseActivity);

    void inject(GrabActivity grabActivity);

    void inject(LocationBasedHotelFragment locationBasedHotelFragment);

    void inject(RoomKeyBottomSheetFragment roomKeyBottomSheetFragment);

    void inject(ChooseKeySheetFragment chooseKeySheetFragment);

    void inject(HotekKeyFragment hotekKeyFragment);

    void inject(KeyChainService keyChainService);

    void inject(CheckInActivity checkInActivity);

    void inject(CheckInCompleteFragment checkInCompleteFragment);

    void inject(ChooseRoomTransitionFragment chooseRoomTransitionFragment);

    void inject(ChooseRoomListFragment chooseRoomListFragment);

    void inject(RegistrationCardFragment registrationCardFragment);

    void inject(CovidPassportUploadFragment covidPassportUploadFragment);

    void inject(MinibarFragment minibarFragment);

    void inject(InteractPassportActivity interactPassportActivity);

    void inject(ProfileFragment profileFragment);

    void inject(PersonalInformationFragment personalInformationFragment);

    void inject(SocialMediaLinkingFragment socialMediaLinkingFragment);
    void inject(RoomServiceFragment roomServiceFragment);

    void inject(ItemModificationSheetFragment itemModificationSheetFragment);

    void inject(RoomServicePaymentFragment roomServicePaymentFragment);

    void inject(PaymentFragment paymentFragment);

    void inject(AddCardSheetFragment addCardSheetFragment);

    void inject(CvcExplanationFragment cvcExplanationFragment);

    void inject(EditCardFragment editCardFragment);

    void inject(ReceiptListFragment receiptListFragment);

    void inject(AGToggleButton agToggleButton);

    void inject(AgTextButton agTextButton);

    void inject(BenefitsSideScroller benefitsSideScroller);

    void inject(BillingAddressItem billingAddressItem);

    void inject(CartItem cartItem);

    void inject(CartSubItem cartSubItem);

    void inject(CommentItem commentItem);

    void inject(FloatingButtonComponent floatingButtonComponent);

    void inject(PhoneInputComponent phoneInputComponent);

    void inject(ReservationLayout reservationLayout);

    void inject(EnableNotificationsFragment enableNotificationsFragment);
    void inject(BookFragment bookFragment);

    void inject(IncludeItem includeItem);

    void inject(BookAStayHotelFragment bookAStayHotelFragment);

    void inject(BookAStayRoomFragment bookAStayRoomFragment);

    void inject(DormaKabaKeyService dormaKabaKeyService);

    // Further inject(...) overloads go here.
}
