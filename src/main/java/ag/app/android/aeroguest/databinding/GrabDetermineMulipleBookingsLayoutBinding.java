package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.BetterViewPager;

import com.shuhart.bubblepagerindicator.BubblePageIndicator;

/**
 * Holds the views of the multiple-bookings layout, whose root is a LinearLayout. Every field is
 * final and set once by the constructor, so an instance always points at the same views.
 */
public final class GrabDetermineMulipleBookingsLayoutBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AgButton addToTripsButton;

  @NonNull
  public final ImageView avoidPaperworkImage;

  @NonNull
  public final TextView avoidPaperworkText;

  @NonNull
  public final LinearLayout benefitOneLayout;

  @NonNull
  public final LinearLayout benefitTwoLayout;

  @NonNull
  public final TextView bookingsLeftContent;

  @NonNull
  public final TextView bookingsLeftText;

  @NonNull
  public final BubblePageIndicator circleIndicator;

  @NonNull
  public final ImageView curatedExperiencesImage;

  @NonNull
  public final TextView curatedExperiencesText;

  @NonNull
  public final TextView foundMultipleBookingsTitle;

  @NonNull
  public final BetterViewPager multipleBookingsViewpager;

  public GrabDetermineMulipleBookingsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AgButton addToTripsButton, @NonNull ImageView avoidPaperworkImage,
      @NonNull TextView avoidPaperworkText, @NonNull LinearLayout benefitOneLayout,
      @NonNull LinearLayout benefitTwoLayout, @NonNull TextView bookingsLeftContent,
      @NonNull TextView bookingsLeftText, @NonNull BubblePageIndicator circleIndicator,
      @NonNull ImageView curatedExperiencesImage, @NonNull TextView curatedExperiencesText,
      @NonNull TextView foundMultipleBookingsTitle,
      @NonNull BetterViewPager multipleBookingsViewpager) {
    this.rootView = rootView;
    this.addToTripsButton = addToTripsButton;
    this.avoidPaperworkImage = avoidPaperworkImage;
    this.avoidPaperworkText = avoidPaperworkText;
    this.benefitOneLayout = benefitOneLayout;
    this.benefitTwoLayout = benefitTwoLayout;
    this.bookingsLeftContent = bookingsLeftContent;
    this.bookingsLeftText = bookingsLeftText;
    this.circleIndicator = circleIndicator;
    this.curatedExperiencesImage = curatedExperiencesImage;
    this.curatedExperiencesText = curatedExperiencesText;
    this.foundMultipleBookingsTitle = foundMultipleBookingsTitle;
    this.multipleBookingsViewpager = multipleBookingsViewpager;
  }
}
