/*
 * Gives typed access to the twelve required child views of
 * R.layout.grab_determine_muliple_bookings_layout. inflate() builds the view tree and passes its
 * root to bind(), which looks each child up by ID and either returns a binding holding them all or
 * throws naming the first one it could not find. Every field is final and set once by the
 * constructor, so a binding stays tied to the tree it was built from; inflating again yields a new
 * binding rather than updating this one.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.BetterViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shuhart.bubblepagerindicator.BubblePageIndicator;

public final class GrabDetermineMulipleBookingsLayoutBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind() casts the view it is given to LinearLayout and stores it
   * here, and getRoot() returns it.
   */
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

  /**
   * Stores the views as given without any checks; only bind() guarantees that each one was
   * actually found under the same root.
   */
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrabDetermineMulipleBookingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the new tree gets no LayoutParams from a container and
    // is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrabDetermineMulipleBookingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false makes the inflater return the layout's own root rather than
    // parent, while still building LayoutParams that suit parent's type; attaching is then done
    // below only when asked.
    View root = inflater.inflate(R.layout.grab_determine_muliple_bookings_layout, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrabDetermineMulipleBookingsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the throw below with id still holding the ID
    // just tried, so only the first missing view is reported. If the button and image are found
    // but avoid_paperwork_text is absent, id ends as R.id.avoid_paperwork_text.
    missingId: {
      id = R.id.add_to_trips_button;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing under it has this ID.
      AgButton addToTripsButton = ViewBindings.findChildViewById(rootView, id);
      if (addToTripsButton == null) {
        break missingId;
      }

      id = R.id.avoid_paperwork_image;
      ImageView avoidPaperworkImage = ViewBindings.findChildViewById(rootView, id);
      if (avoidPaperworkImage == null) {
        break missingId;
      }

      id = R.id.avoid_paperwork_text;
      TextView avoidPaperworkText = ViewBindings.findChildViewById(rootView, id);
      if (avoidPaperworkText == null) {
        break missingId;
      }

      id = R.id.benefit_one_layout;
      LinearLayout benefitOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (benefitOneLayout == null) {
        break missingId;
      }

      id = R.id.benefit_two_layout;
      LinearLayout benefitTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (benefitTwoLayout == null) {
        break missingId;
      }

      id = R.id.bookings_left_content;
      TextView bookingsLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (bookingsLeftContent == null) {
        break missingId;
      }

      id = R.id.bookings_left_text;
      TextView bookingsLeftText = ViewBindings.findChildViewById(rootView, id);
      if (bookingsLeftText == null) {
        break missingId;
      }

      id = R.id.circle_indicator;
      BubblePageIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.curated_experiences_image;
      ImageView curatedExperiencesImage = ViewBindings.findChildViewById(rootView, id);
      if (curatedExperiencesImage == null) {
        break missingId;
      }

      id = R.id.curated_experiences_text;
      TextView curatedExperiencesText = ViewBindings.findChildViewById(rootView, id);
      if (curatedExperiencesText == null) {
        break missingId;
      }

      id = R.id.found_multiple_bookings_title;
      TextView foundMultipleBookingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (foundMultipleBookingsTitle == null) {
        break missingId;
      }

      id = R.id.multiple_bookings_viewpager;
      BetterViewPager multipleBookingsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (multipleBookingsViewpager == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout, for instance when bind() is given a view from another layout.
      return new GrabDetermineMulipleBookingsLayoutBinding((LinearLayout) rootView,
          addToTripsButton, avoidPaperworkImage, avoidPaperworkText, benefitOneLayout,
          benefitTwoLayout, bookingsLeftContent, bookingsLeftText, circleIndicator,
          curatedExperiencesImage, curatedExperiencesText, foundMultipleBookingsTitle,
          multipleBookingsViewpager);
    }
    // Reached only by break; getResourceName turns the int ID into a package:id/name string, so
    // the message reads like "Missing required view with ID: <package>:id/avoid_paperwork_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
