/*
 * Binds booking_shared_guests_layout, four slots each made of a CardView and an ImageView. As in
 * BookingListItemNoMarginsBinding, one constructor stores only the eight child views. A second
 * constructor chains to it and then sets the root, and bind uses that second form. Either inflate
 * overload produces the tree and passes it through bind, which requires all eight ids before
 * anything is constructed.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookingSharedGuestsLayoutBinding implements ViewBinding {
  /**
   * Not final and not annotated, because the eight-view constructor leaves it unassigned; only the
   * root-taking constructor fills it.
   */
  private ConstraintLayout rootView;

  /**
   * Guests are numbered 1 to 4, and each number has its own card and image field. The slots are
   * fixed fields, not a list, so adding a fifth guest means a new layout id, a new pair of fields
   * and new constructor parameters.
   */
  @NonNull
  public final CardView guest1Cardview;

  @NonNull
  public final ImageView guest1Image;

  @NonNull
  public final CardView guest2Cardview;

  @NonNull
  public final ImageView guest2Image;

  @NonNull
  public final CardView guest3Cardview;

  @NonNull
  public final ImageView guest3Image;

  @NonNull
  public final CardView guest4Cardview;

  @NonNull
  public final ImageView guest4Image;

  /**
   * Assigns the eight final fields. Every constructor must reach this one so that each final field
   * is set exactly once.
   */
  public BookingSharedGuestsLayoutBinding(@NonNull CardView guest1Cardview,
      @NonNull ImageView guest1Image, @NonNull CardView guest2Cardview,
      @NonNull ImageView guest2Image, @NonNull CardView guest3Cardview,
      @NonNull ImageView guest3Image, @NonNull CardView guest4Cardview,
      @NonNull ImageView guest4Image) {
    this.guest1Cardview = guest1Cardview;
    this.guest1Image = guest1Image;
    this.guest2Cardview = guest2Cardview;
    this.guest2Image = guest2Image;
    this.guest3Cardview = guest3Cardview;
    this.guest3Image = guest3Image;
    this.guest4Cardview = guest4Cardview;
    this.guest4Image = guest4Image;
  }

  public BookingSharedGuestsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView guest1Cardview, @NonNull ImageView guest1Image,
      @NonNull CardView guest2Cardview, @NonNull ImageView guest2Image,
      @NonNull CardView guest3Cardview, @NonNull ImageView guest3Image,
      @NonNull CardView guest4Cardview, @NonNull ImageView guest4Image) {
    // Chaining must come first in a Java constructor, so the root is stored only after all guest
    // views are assigned.
    this(guest1Cardview, guest1Image, guest2Cardview, guest2Image, guest3Cardview, guest3Image,
        guest4Cardview, guest4Image);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingSharedGuestsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingSharedGuestsLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching; attaching with a null parent would throw a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.booking_shared_guests_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingSharedGuestsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go pair by pair, card then image, from guest 1 to guest 4. If guest2_image and
      // guest4_cardview are both missing, guest2_image is reported.
      id = R.id.guest1_cardview;
      CardView guest1Cardview = ViewBindings.findChildViewById(rootView, id);
      if (guest1Cardview == null) {
        break missingId;
      }

      id = R.id.guest1_image;
      ImageView guest1Image = ViewBindings.findChildViewById(rootView, id);
      if (guest1Image == null) {
        break missingId;
      }

      id = R.id.guest2_cardview;
      CardView guest2Cardview = ViewBindings.findChildViewById(rootView, id);
      if (guest2Cardview == null) {
        break missingId;
      }

      id = R.id.guest2_image;
      ImageView guest2Image = ViewBindings.findChildViewById(rootView, id);
      if (guest2Image == null) {
        break missingId;
      }

      id = R.id.guest3_cardview;
      CardView guest3Cardview = ViewBindings.findChildViewById(rootView, id);
      if (guest3Cardview == null) {
        break missingId;
      }

      id = R.id.guest3_image;
      ImageView guest3Image = ViewBindings.findChildViewById(rootView, id);
      if (guest3Image == null) {
        break missingId;
      }

      id = R.id.guest4_cardview;
      CardView guest4Cardview = ViewBindings.findChildViewById(rootView, id);
      if (guest4Cardview == null) {
        break missingId;
      }

      id = R.id.guest4_image;
      ImageView guest4Image = ViewBindings.findChildViewById(rootView, id);
      if (guest4Image == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight children are found.
      return new BookingSharedGuestsLayoutBinding((ConstraintLayout) rootView, guest1Cardview,
          guest1Image, guest2Cardview, guest2Image, guest3Cardview, guest3Image, guest4Cardview,
          guest4Image);
    }
    // The message gives the full resource name, such as
    // ag.app.android.aeroguest:id/guest3_cardview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
