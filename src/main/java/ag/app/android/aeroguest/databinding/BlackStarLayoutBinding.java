/*
 * Binds the black_star_layout resource, a ConstraintLayout root with eleven star ImageViews, two
 * description TextViews and two inner ConstraintLayouts. The inflate methods build the tree and
 * hand it to bind, which resolves all fifteen views by id and stops at the first absent one. bind
 * passes the root to the longer constructor, which chains to the shorter one for the fifteen child
 * fields and then records the root. The shorter constructor is public too and sets no root.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BlackStarLayoutBinding implements ViewBinding {
  /**
   * Left unset by the fifteen-argument constructor, so getRoot returns null for an instance built
   * that way; only the constructor taking a root assigns it.
   */
  private ConstraintLayout rootView;

  /**
   * black5Star1 to black5Star5 and blackStar1 to blackStar6 are separate sets of five and six
   * views, each found under its own id.
   */
  @NonNull
  public final ImageView black5Star1;

  @NonNull
  public final ImageView black5Star2;

  @NonNull
  public final ImageView black5Star3;

  @NonNull
  public final ImageView black5Star4;

  @NonNull
  public final ImageView black5Star5;

  @NonNull
  public final ConstraintLayout black5StarLayout;

  @NonNull
  public final ImageView blackStar1;

  @NonNull
  public final ImageView blackStar2;

  @NonNull
  public final ImageView blackStar3;

  @NonNull
  public final ImageView blackStar4;

  @NonNull
  public final ImageView blackStar5;

  @NonNull
  public final ImageView blackStar6;

  @NonNull
  public final TextView starRatingDescription;

  @NonNull
  public final TextView starRatingDescription2;

  @NonNull
  public final ConstraintLayout stars1To4;

  /**
   * Stores the fifteen children in parameter order; it reads nothing from the views themselves.
   */
  public BlackStarLayoutBinding(@NonNull ImageView black5Star1, @NonNull ImageView black5Star2,
      @NonNull ImageView black5Star3, @NonNull ImageView black5Star4,
      @NonNull ImageView black5Star5, @NonNull ConstraintLayout black5StarLayout,
      @NonNull ImageView blackStar1, @NonNull ImageView blackStar2,
      @NonNull ImageView blackStar3, @NonNull ImageView blackStar4,
      @NonNull ImageView blackStar5, @NonNull ImageView blackStar6,
      @NonNull TextView starRatingDescription, @NonNull TextView starRatingDescription2,
      @NonNull ConstraintLayout stars1To4) {
    this.black5Star1 = black5Star1;
    this.black5Star2 = black5Star2;
    this.black5Star3 = black5Star3;
    this.black5Star4 = black5Star4;
    this.black5Star5 = black5Star5;
    this.black5StarLayout = black5StarLayout;
    this.blackStar1 = blackStar1;
    this.blackStar2 = blackStar2;
    this.blackStar3 = blackStar3;
    this.blackStar4 = blackStar4;
    this.blackStar5 = blackStar5;
    this.blackStar6 = blackStar6;
    this.starRatingDescription = starRatingDescription;
    this.starRatingDescription2 = starRatingDescription2;
    this.stars1To4 = stars1To4;
  }

  public BlackStarLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView black5Star1,
      @NonNull ImageView black5Star2, @NonNull ImageView black5Star3,
      @NonNull ImageView black5Star4, @NonNull ImageView black5Star5,
      @NonNull ConstraintLayout black5StarLayout, @NonNull ImageView blackStar1,
      @NonNull ImageView blackStar2, @NonNull ImageView blackStar3, @NonNull ImageView blackStar4,
      @NonNull ImageView blackStar5, @NonNull ImageView blackStar6,
      @NonNull TextView starRatingDescription, @NonNull TextView starRatingDescription2,
      @NonNull ConstraintLayout stars1To4) {
    // The chained call must come first in Java, which is why rootView is assigned afterwards and
    // cannot be final.
    this(black5Star1, black5Star2, black5Star3, black5Star4, black5Star5, black5StarLayout,
        blackStar1, blackStar2, blackStar3, blackStar4, blackStar5, blackStar6,
        starRatingDescription, starRatingDescription2, stars1To4);
    this.rootView = rootView;
  }

  /**
   * Returns whichever root the constructors left in rootView, which is the inflated root for
   * bindings made by bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlackStarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlackStarLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only provides layout params; attaching is done by
    // addView when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.black_star_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlackStarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup; any break leaves id at the view that is missing, and
      // lookups after it are skipped.
      id = R.id.black_5_star_1;
      ImageView black5Star1 = ViewBindings.findChildViewById(rootView, id);
      if (black5Star1 == null) {
        break missingId;
      }

      id = R.id.black_5_star_2;
      ImageView black5Star2 = ViewBindings.findChildViewById(rootView, id);
      if (black5Star2 == null) {
        break missingId;
      }

      id = R.id.black_5_star_3;
      ImageView black5Star3 = ViewBindings.findChildViewById(rootView, id);
      if (black5Star3 == null) {
        break missingId;
      }

      id = R.id.black_5_star_4;
      ImageView black5Star4 = ViewBindings.findChildViewById(rootView, id);
      if (black5Star4 == null) {
        break missingId;
      }

      id = R.id.black_5_star_5;
      ImageView black5Star5 = ViewBindings.findChildViewById(rootView, id);
      if (black5Star5 == null) {
        break missingId;
      }

      // The inner layouts are required like the stars; a layout file that drops
      // black_5_star_layout fails here even though the five black_5_star views were found above.
      id = R.id.black_5_star_layout;
      ConstraintLayout black5StarLayout = ViewBindings.findChildViewById(rootView, id);
      if (black5StarLayout == null) {
        break missingId;
      }

      id = R.id.black_star_1;
      ImageView blackStar1 = ViewBindings.findChildViewById(rootView, id);
      if (blackStar1 == null) {
        break missingId;
      }

      id = R.id.black_star_2;
      ImageView blackStar2 = ViewBindings.findChildViewById(rootView, id);
      if (blackStar2 == null) {
        break missingId;
      }

      id = R.id.black_star_3;
      ImageView blackStar3 = ViewBindings.findChildViewById(rootView, id);
      if (blackStar3 == null) {
        break missingId;
      }

      id = R.id.black_star_4;
      ImageView blackStar4 = ViewBindings.findChildViewById(rootView, id);
      if (blackStar4 == null) {
        break missingId;
      }

      id = R.id.black_star_5;
      ImageView blackStar5 = ViewBindings.findChildViewById(rootView, id);
      if (blackStar5 == null) {
        break missingId;
      }

      id = R.id.black_star_6;
      ImageView blackStar6 = ViewBindings.findChildViewById(rootView, id);
      if (blackStar6 == null) {
        break missingId;
      }

      id = R.id.star_rating_description;
      TextView starRatingDescription = ViewBindings.findChildViewById(rootView, id);
      if (starRatingDescription == null) {
        break missingId;
      }

      // Both description TextViews are required; the second is looked up separately under its own
      // id.
      id = R.id.star_rating_description_2;
      TextView starRatingDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (starRatingDescription2 == null) {
        break missingId;
      }

      id = R.id.stars_1_to_4;
      ConstraintLayout stars1To4 = ViewBindings.findChildViewById(rootView, id);
      if (stars1To4 == null) {
        break missingId;
      }

      // All fifteen lookups have succeeded by this point; the cast requires a ConstraintLayout
      // root.
      return new BlackStarLayoutBinding((ConstraintLayout) rootView, black5Star1, black5Star2,
          black5Star3, black5Star4, black5Star5, black5StarLayout, blackStar1, blackStar2,
          blackStar3, blackStar4, blackStar5, blackStar6, starRatingDescription,
          starRatingDescription2, stars1To4);
    }
    // getResourceName resolves the id of the missing view for the message; this runs only after a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
