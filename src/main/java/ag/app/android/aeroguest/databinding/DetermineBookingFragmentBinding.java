package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.play.core.assetpacks.c;

/**
 * Holds the booking lookup screen: a search button, guiding and error texts, a loader, and several
 * nested bindings, each reached through its own field rather than as plain views.
 */
public final class DetermineBookingFragmentBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CvcExplanationBinding arrivalDateLayout;

  @NonNull
  public final BookingInformationLayoutBinding bookingInformationLayout;

  @NonNull
  public final ThreadHeaderItemBinding bookingNotFoundLayout;

  @NonNull
  public final SetDepartureDateLayoutBinding departureDateLayout;

  @NonNull
  public final GrabDetermineMulipleBookingsLayoutBinding determineMultipleBookingsLayout;

  @NonNull
  public final c enterPmsLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView guidingText;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final GrabFoundMultipleBookingsBinding multipleBookingsFound;

  @NonNull
  public final AgButton searchButton;

  /**
   * rootView and topLevelView share a type and sit first and last in the constructor. Passing
   * either in the other's place still compiles.
   */
  @NonNull
  public final RelativeLayout topLevelView;

  public DetermineBookingFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CvcExplanationBinding arrivalDateLayout,
      @NonNull BookingInformationLayoutBinding bookingInformationLayout,
      @NonNull ThreadHeaderItemBinding bookingNotFoundLayout,
      @NonNull SetDepartureDateLayoutBinding departureDateLayout,
      @NonNull GrabDetermineMulipleBookingsLayoutBinding determineMultipleBookingsLayout,
      @NonNull c enterPmsLayout, @NonNull TextView errorText, @NonNull TextView guidingText,
      @NonNull LottieAnimationView loader, @NonNull GrabFoundMultipleBookingsBinding multipleBookingsFound,
      @NonNull AgButton searchButton, @NonNull RelativeLayout topLevelView) {
    this.rootView = rootView;
    this.arrivalDateLayout = arrivalDateLayout;
    this.bookingInformationLayout = bookingInformationLayout;
    this.bookingNotFoundLayout = bookingNotFoundLayout;
    this.departureDateLayout = departureDateLayout;
    this.determineMultipleBookingsLayout = determineMultipleBookingsLayout;
    this.enterPmsLayout = enterPmsLayout;
    this.errorText = errorText;
    this.guidingText = guidingText;
    this.loader = loader;
    this.multipleBookingsFound = multipleBookingsFound;
    this.searchButton = searchButton;
    this.topLevelView = topLevelView;
  }

}
