/*
 * Shows a stored payment receipt and can render it to an image. onCreateView assembles the
 * presenter and the database fields by hand from the application component, then attaches itself
 * to the presenter. It then looks up the Receipt by the "BillId" argument and resolves the booking
 * and hotel from local databases, falling back to ids passed as arguments. The presenter then
 * calls back into setupBookingReceipt or setupBookAStayReceipt, which fill the shared
 * ReceiptLayout. When the fragment is opened with the "FromPayment" flag, it shows the continue
 * button and logs a metric chosen by the receipt's context.
 */
package ag.app.android.view.Payment.ReceiptFragment;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Control.Database.HotelDb;
import ag.app.android.Control.Database.PaymentDb;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.BookAStay.Room;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Hotel.Hotel;
import ag.app.android.Model.Payment.Receipt;
import ag.app.android.Model.Support.SupportEnums;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.ReceiptFragmentBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Components.ReceiptLayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import java.util.HashMap;

import javax.inject.Inject;

import ag.app.android.Utils.StringsKt;

public class ReceiptFragment extends BaseFragment implements ReceiptView {

    /**
     * The continue button casts the hosting activity to this interface, so only activities that
     * implement it get a working button.
     */
    public interface IShowBookingList {
        void showBookingList();
    }

    @Inject
    public PaymentDb paymentDb;

    @Inject
    public BookingsDb bookingsDb;

    @Inject
    public HotelDb hotelDb;

    @Inject
    public Preferences preferences;

    @Inject
    public AGLogger logger;

    /**
     * Assigned in onCreateView; every method that touches the layout relies on the view having
     * been created first.
     */
    public ReceiptFragmentBinding binding;

    @Inject
    public ReceiptPresenter presenter;

    public ReceiptFragment() {
    }

    @Override
    public android.view.View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstance) {
        View root = layoutInflater.inflate(R.layout.receipt_fragment, viewGroup, false);
        binding = ReceiptFragmentBinding.bind(root);
        // Throws ClassCastException unless the activity's application is AeroGuestApplication; the
        // @Inject fields are then filled from this component.
        DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) getActivity().getApplication()).component;
        this.preferences = component.preferences();
        Context context = component.providesContextProvider.get();
        // The presenter's fields are assigned one by one here; setupView later needs preferences,
        // hotelApi and v2HotelApi to be set.
        ReceiptPresenter receiptPresenter = new ReceiptPresenter();
        receiptPresenter.guestApi = component.providesGuestApiProvider.get();
        receiptPresenter.V2guestApi = component.providesV2GuestApiProvider.get();
        AGLogger presenterLogger = component.providesLoggerProvider.get();
        receiptPresenter.hotelApi = component.providesShareBookingApiProvider.get();
        receiptPresenter.bookingApi = component.providesBookingApiProvider2.get();
        receiptPresenter.v2HotelApi = component.providesShareBookingApiProvider.get();
        receiptPresenter.preferences = component.preferences();
        receiptPresenter.paymentApi = component.providesPaymentApiProvider.get();
        presenter = receiptPresenter;
        FontProvider fontProvider = component.fontProvider.get();
        Gson gson = component.provideGsonProvider.get();
        this.paymentDb = component.paymentDbProvider.get();
        this.bookingsDb = component.bookingsDbProvider.get();
        this.hotelDb = component.hotelDbProvider.get();
        this.logger = component.providesLoggerProvider.get();
        // Attaching must come before setupView below, because setupView does nothing while no view
        // is attached.
        presenter.attachView(this);

        // If the activity does not implement IShowBookingList, the cast throws, the exception is
        // caught and the click has no effect.
        binding.continueBtn.setOnClickListener(v -> {
            try {
                ((IShowBookingList) getActivity()).showBookingList();
            } catch (Exception ex) {
            }
        });

        // The continue button is made visible only when the "FromPayment" argument is true;
        // getReceiptBitmap restores it under the same rule.
        if (getIsFromPayment()){
            binding.continueBtn.setVisibility(android.view.View.VISIBLE);
        }

        String billId = getArguments() != null ? getArguments().getString("BillId") : "";
        Receipt receipt = null;
        // Any exception from the lookup leaves receipt null, which takes the error branch below.
        try {
            receipt = (Receipt) paymentDb.db.getData(Receipt.class, billId);
        } catch (Exception e) {
        }
        if (receipt == null) {
            showError(Utils.getString(getContext(), R.string.receipts_error));
        } else {
            ReservationModel booking = bookingsDb.getBooking(receipt.getBookingId());
            // The image URL from the arguments is used only when the stored booking has none of
            // its own.
            if (booking != null && booking.getHotelImageUrl() == null)
                booking.setHotelImageUrl(getArguments() != null ? getArguments().getString("HotelBedsImageSerializableKey") : null);
            // With a local booking and hotel id, the hotel is read locally; otherwise both are
            // reread by the "BookingId" and "HotelId" arguments, and either may be null, which the
            // presenter handles.
            if (booking != null && booking.getHotelId() != null) {
                Hotel hotel = hotelDb.getHotel(booking.getHotelId());
                presenter.setupView(booking, receipt, hotel);
            } else {
                ReservationModel offlineBooking = bookingsDb.getBooking(getArguments() != null ? getArguments().getString("BookingId") : null);
                Hotel offlineHotel = hotelDb.getHotel(getArguments() != null ? getArguments().getString("HotelId") : null);
                presenter.setupView(offlineBooking, receipt, offlineHotel);
            }
        }

        // The metric is logged only for receipts reached from payment whose context is not blank.
        if (receipt != null && !StringsKt.isBlank(receipt.getContext()) && getIsFromPayment()) {
            String metric = "";
            final String loggingMetric;
            // For example, "ChannelBooking" maps to ReceiptForBookAStayWasShown; a context not
            // listed leaves metric empty, so nothing is logged.
            switch (receipt.getContext()) {
                case "Checkin":
                    metric = "ReceiptForCheckInWasShown";
                    break;
                case "Checkout":
                    metric = "ReceiptForCheckOutWasShown";
                    break;
                case "DirectBooking":
                    metric = "ReceiptForBookAStayWasShown";
                    break;
                case "ChannelBooking":
                    metric = "ReceiptForBookAStayWasShown";
                    break;
                case "HotelBeds":
                    metric = "ReceiptForBookAStayWasShown";
                    break;
            }

            final String inlineMetric = metric;
            loggingMetric = inlineMetric;
            if (!StringsKt.isBlank(loggingMetric)){
                // Logs a single counter with value 1 under the chosen metric name.
                logger.withMetricI(new HashMap<String, Integer>() {{
                    put(loggingMetric, 1);
                }});
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching makes the presenter's pending API callbacks, which check isViewAttached, skip
        // the destroyed view.
        presenter.detachView();
    }

    @Override
    public void setupBookingReceipt(ReservationModel booking, Receipt receipt, Hotel hotel) {
        // With a null receipt the layout is left unfilled.
        if(receipt != null){
            binding.receiptComponentLayout.setupBookingReceipt(booking, receipt, hotel);
        }
    }

    @Override
    public void setupBookAStayReceipt(ReservationModel booking, Receipt receipt, Hotel hotel) {
        ReceiptLayout bookAStayReceiptLayout = binding.receiptComponentLayout;
        String hotelId = getArguments() != null ? getArguments().getString("HotelId") : null;
        Room room = null;
        try {
            // The cached room key is "ROOM" plus the HotelId argument; a null id gives "ROOMnull".
            // A failed lookup leaves room null.
            room = (Room) hotelDb.db.getData(Room.class, "ROOM" + hotelId);
        } catch (Exception e) {
        }

        String localCurrencyFromListing = "";
        if (getArguments() != null) {
            // Bundle.getString returns null for a missing key, so the layout can still receive
            // null here despite the "" default.
            localCurrencyFromListing = getArguments().getString("LocalCurrencyKey");
        }

        // Passes the book-a-stay filter saved for the current user.
        bookAStayReceiptLayout.setupBookAStayReceipt(booking, receipt, room,
                preferences.getSelectedBookAStayFilter(preferences.getCurrentUser().getUserId()), hotel, localCurrencyFromListing);
    }

    @Override
    public void showError(String error) {
        super.showError(error);
        // Stops the continue button's spinner so the loading state does not outlast the error.
        hideLoading();
    }

    public Bitmap getReceiptBitmap() {
        // The continue button is hidden while the receipt is drawn, and is shown again afterwards
        // only for the payment flow.
        binding.continueBtn.setVisibility(android.view.View.GONE);
        View receiptLayout = binding.receiptComponentLayout;
        if(receiptLayout != null) {
            // The bitmap uses the layout's current size; before layout, width or height is 0 and
            // Bitmap.createBitmap throws IllegalArgumentException.
            Bitmap bitmap = Bitmap.createBitmap(receiptLayout.getWidth(), receiptLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The background is painted first, or white when there is none, so the ARGB bitmap has
            // no transparent areas behind the drawn views.
            Drawable backgroundDrawable = receiptLayout.getBackground();
            if (backgroundDrawable != null) {
                backgroundDrawable.draw(canvas);
            } else {
                canvas.drawColor(Color.WHITE);
            }
            receiptLayout.draw(canvas);

            if (getIsFromPayment()){
                binding.continueBtn.setVisibility(android.view.View.VISIBLE);
            }

            return bitmap;
        }
        return null;
    }

    public Boolean getIsFromPayment() {
        // False when there are no arguments or the key is absent, since getBoolean defaults to
        // false.
        return getArguments() != null && getArguments().getBoolean("FromPayment");
    }

    @Override
    public void showLoading() {
        // Loading is shown on the continue button itself.
        binding.continueBtn.showLoading();
    }

    @Override
    public void hideLoading() {
        binding.continueBtn.hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tags the support feature context as Receipt each time the fragment resumes.
        setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.Receipt.name());
    }
}
