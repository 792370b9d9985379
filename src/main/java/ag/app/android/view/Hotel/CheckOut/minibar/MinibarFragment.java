/*
 * Runs the minibar step of checkout: it loads the booking named by the BOOKINGID argument, asks
 * the presenter for minibar items, then builds one MinibarItem card per enabled item and requests
 * the facility header. Item steppers feed calculateTotal, which rebuilds the price and the list of
 * purchase entries that the continue button sends. A successful post hands control back to the
 * enclosing checkout activity through continueFlow.
 */
package ag.app.android.view.Hotel.CheckOut.minibar;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Integration.api.PoSApi;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.PoS.FacilityModel;
import ag.app.android.Model.PoS.FacilityResponse;
import ag.app.android.Model.PoS.MinibarItemModel;
import ag.app.android.Model.PoS.MinibarPurchaseRequest;
import ag.app.android.Model.Support.SupportEnums;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.MinibarLayoutBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Components.MinibarItem;
import ag.app.android.view.Components.ServiceComponentClickListener;
import ag.app.android.view.Hotel.CheckOut.CheckOutView;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ag.app.android.Utils.StringsKt;

public class MinibarFragment extends BaseFragment implements MinibarView {
  public static int $r8$clinit;
  public MinibarLayoutBinding binding;
  public FacilityModel facility;

  @Inject
  public BookingsDb bookingsDb;

  @Inject
  public MiniBarPresenter presenter;

  @Inject
  public FontProvider fontProvider;

  @Inject
  public PoSApi poSApi;

  /**
   * Holds cards for enabled items only, in server order, and calculateTotal sums over these.
   */
  public final ArrayList<MinibarItem> items = new ArrayList<>();
  /**
   * Holds one entry per purchased unit; calculateTotal rebuilds it from scratch and the continue
   * button sends it as it stands.
   */
  public final ArrayList itemsToBeBought = new ArrayList<>();
  public ReservationModel booking;
  /**
   * Set from the Minibar facility in setupHeader, and stays null if that lookup fails or finds no
   * Minibar facility.
   */
  public String minibarTransactionCode;
  /**
   * Total in the items' price units, kept in step with itemsToBeBought by calculateTotal; 0 means
   * nothing is selected.
   */
  public int price = 0;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = MinibarLayoutBinding.inflate(inflater, container, false);
    // Injection must happen before any injected field below is used, and it is skipped when the
    // fragment has no activity.
    if (getActivity() != null) {
      AeroGuestApplication application = (AeroGuestApplication) getActivity().getApplication();
      application.getComponent().inject(this);
    }
    presenter.attachView(this);

    fontProvider.setPoppinsBold(binding.minibarHeaderText);
    fontProvider.setPoppinsRegular(binding.minibarMainText);

    booking = bookingsDb.getBooking(
        getArguments() != null ? getArguments().getString("BOOKINGID") : null);

    presenter.getMiniBarItems(booking.getHotelId());

    return binding.getRoot();
  }

  @Override
  public void setupView(List<MinibarItemModel> modelList) {
    for (final MinibarItemModel model : modelList) {
      if (!model.isEnabled()) continue;
      final MinibarItem item = new MinibarItem(this.getContext());
      item.setModel(model);
      // The id is the model's position in the full list, disabled items included, so ids can have
      // gaps.
      item.setId(modelList.indexOf(model));
      if (model.getHeader() != null) {
        item.setProductName(model.getHeader());
      }
      // A zero price or a missing currency leaves the price label unset.
      if (model.getPriceCurrency() != null && model.getPrice() != 0) {
        item.setPriceText(
            Utils.getString(getContext(), R.string.common_two_dynamic_words, model.getPriceCurrency(),
                model.getPriceForItem()));
      }
      if (!StringsKt.isBlank(model.getImageUrl())) {
        Glide.with(this).load(model.getImageUrl()).centerCrop()
            .error(Utils.getDrawable(getContext(), R.drawable.ic_no_image))
            .into(item.getProductImage());
        item.getProductImage().setVisibility(View.VISIBLE);
      }
      if (model.getDescription() != null) {
        item.setDescription(model.getDescription());
      }
      // Every card starts at quantity 0 with no upper bound, and its add button is wired through
      // ServiceComponentClickListener.
      item.getStepper().setValue(0);
      item.setStepperLimits(0, Integer.MAX_VALUE);
      item.setAddItemText(Utils.getString(getContext(), R.string.poS_addtoCart));
      item.getAddItem().setOnClickListener(new ServiceComponentClickListener(1, this, item));
      items.add(item);
      binding.minibarContainer.addView(item);
    }
    if (booking.getHotelColor() != null) {
      binding.button.setColor(booking.getHotelColor());
      for (final MinibarItem item : items) {
        item.getAddItem().setCardBackgroundColor(Color.parseColor(booking.getHotelColor()));
      }
    }
    binding.button.setButtonText(Utils.getString(getContext(), R.string.poS_continueNoItems));
    // Sends whatever price and items the last calculateTotal produced; with no selection that is
    // price 0 and an empty list, which is the continue-without-items case.
    binding.button.setOnClickListener((v) -> {
      MinibarPurchaseRequest model = new MinibarPurchaseRequest(booking.getHotelId(),
          booking.getReservationNumber(), booking.getPMSBookingNumber(), price, itemsToBeBought,
          minibarTransactionCode);
      presenter.postMinibarItems(model);
      binding.button.showLoading();
    });
    // The header is requested only after the items arrive, so the transaction code can still be
    // null if the button is tapped before that response lands.
    presenter.getFacility(booking.getHotelId());
    try {
      // Reapplies the hotel colour on every scroll; if setting the listener fails, the error is
      // only printed.
      binding.scrollView.setOnScrollChangeListener(
          (NestedScrollView.OnScrollChangeListener) (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (booking.getHotelColor() != null) {
              binding.button.setColor(booking.getHotelColor());
            }
          });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Example: two units at 5 and one at 3 give price 13 and three purchase entries. The currency
   * comes from the last item with a non-blank currency, or is empty if there is none.
   */
  public void calculateTotal() {
    price = 0;
    itemsToBeBought.clear();
    String currency = "";
    for (MinibarItem item : items) {
      price = price + item.getStepper().getValue() * item.getPriceForItem();
      if (!StringsKt.isBlank(item.getModel().getPriceCurrency())) {
        currency = item.getModel().getPriceCurrency();
      }
      for (int i = 0; i < item.getStepperValue(); i++)
        itemsToBeBought.add(item.getItemForPurchaseRequest());
    }

    if (price == 0) {
      binding.button.setButtonText(
          Utils.getString(getContext(), R.string.poS_continueNoItems));
    } else {
      binding.button.setButtonText(Utils.getString(getContext(), R.string.bookAStay_continueWithPrice, Utils.getString(getContext(), R.string.common_two_dynamic_words, currency, price)));
    }
  }

  @Override
  public void continueFlow() {
    // When the host activity is not a CheckOutView, the cast fails inside the try and the step
    // does not advance.
    CheckOutView checkoutActivity = null;
    try {
      checkoutActivity = (CheckOutView) getActivity();
      if (checkoutActivity != null) {
        checkoutActivity.progressStep();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void showLoading() {
    binding.button.showLoading();
  }

  @Override
  public void hideLoading() {
    binding.button.hideLoading();
  }

  /**
   * Hides the button spinner first so the user can tap again after a failed request.
   */
  @Override
  public void showError(String body) {
    hideLoading();
    showSnackbar(body);
  }

  @Override
  public void setupHeader(FacilityResponse response) {
    // Scans every facility, and the last Minibar-type one wins; an empty header or description
    // keeps the current text.
    for (FacilityModel facilityModel : response.getFacilities()) {
      if (facilityModel.Type.equals(FacilityModel.FacilityTypes.Minibar.name())) {
        this.facility = facilityModel;
        if (!facility.getHeader().isEmpty()){
          binding.minibarHeaderText.setText(facility.getHeader());
        }
        if (!facility.getDescription().isEmpty()){
          binding.minibarMainText.setText(facility.getDescription());
        }
        this.minibarTransactionCode = facility.getTransactionCode();
      }
    }
  }

  @Override
  public void onResume() {
    // Sets the support context before super.onResume, and adds the booking id and hotel name only
    // when they are present.
    setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.Minibar.label);
    if (booking != null) {
      if (booking.getId() != null) {
        addAdditionalSupportInformation("BookingId", booking.getId());
      }
      if (booking.getHotelName() != null) {
        addAdditionalSupportInformation("Hotel", booking.getHotelName());
      }
    }
    super.onResume();
  }
}
