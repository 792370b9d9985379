/*
 * Binds the list_with_search_field_layout: a list, a Lottie loading animation, an edit field and a
 * sheet header under a ConstraintLayout root. It offers two routes. The two-argument inflate
 * checks five ids, including filler, which it requires but does not keep. The three-argument
 * inflate delegates to bind, which checks only the four kept views. Both build the same holder and
 * throw NullPointerException naming the first missing id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.R;
import ag.app.android.view.Components.AGDesignSystem.AGEditText;
import ag.app.android.view.Components.AGSheetHeaderComponent;
import ag.app.android.view.Components.AgRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class ListWithSearchFieldLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The app's AgRecyclerView; no adapter is attached here.
   */
  @NonNull
  public final AgRecyclerView countryCodeList;

  /**
   * A LottieAnimationView that this class neither starts nor stops.
   */
  @NonNull
  public final LottieAnimationView countryCodeLoader;

  @NonNull
  public final AGEditText countryCodeSearchField;

  @NonNull
  public final AGSheetHeaderComponent navBar;

  /**
   * There is no filler parameter: the holder keeps four children and the root.
   */
  public ListWithSearchFieldLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgRecyclerView countryCodeList, @NonNull LottieAnimationView countryCodeLoader,
      @NonNull AGEditText countryCodeSearchField, @NonNull AGSheetHeaderComponent navBar) {
    this.rootView = rootView;
    this.countryCodeList = countryCodeList;
    this.countryCodeLoader = countryCodeLoader;
    this.countryCodeSearchField = countryCodeSearchField;
    this.navBar = navBar;
  }

  /**
   * inflate(inflater, parent) lands here, while inflate(inflater, parent, false) goes through
   * bind, so only this route requires filler. It never attaches the root to parent.
   */
  @NonNull
  public static ListWithSearchFieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.list_with_search_field_layout, parent, false);
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.country_code_list;
      AgRecyclerView countryCodeList = ViewBindings.findChildViewById(root, id);
      if (countryCodeList == null) {
        break missingId;
      }

      id = R.id.country_code_loader;
      LottieAnimationView countryCodeLoader = ViewBindings.findChildViewById(root, id);
      if (countryCodeLoader == null) {
        break missingId;
      }

      id = R.id.country_code_search_field;
      AGEditText countryCodeSearchField = ViewBindings.findChildViewById(root, id);
      if (countryCodeSearchField == null) {
        break missingId;
      }

      id = R.id.filler;
      // Fetched only to prove it exists. A layout without filler fails here although bind would
      // accept it, and the found view is then dropped.
      View filler = ViewBindings.findChildViewById(root, id);
      if (filler == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      AGSheetHeaderComponent navBar = ViewBindings.findChildViewById(root, id);
      if (navBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the top element is not a ConstraintLayout.
      return new ListWithSearchFieldLayoutBinding((ConstraintLayout) root, countryCodeList,
          countryCodeLoader, countryCodeSearchField, navBar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWithSearchFieldLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through bind, so filler is not required on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListWithSearchFieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_with_search_field_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWithSearchFieldLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Same order as the two-argument inflate minus filler. If country_code_loader and nav_bar
      // are both absent, country_code_loader is reported.
      id = R.id.country_code_list;
      AgRecyclerView countryCodeList = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeList == null) {
        break missingId;
      }

      id = R.id.country_code_loader;
      LottieAnimationView countryCodeLoader = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeLoader == null) {
        break missingId;
      }

      id = R.id.country_code_search_field;
      AGEditText countryCodeSearchField = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeSearchField == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      AGSheetHeaderComponent navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      return new ListWithSearchFieldLayoutBinding((ConstraintLayout) rootView, countryCodeList,
          countryCodeLoader, countryCodeSearchField, navBar);
    }
    // id holds the last value assigned before the break; for example, it is R.id.nav_bar when only
    // the header is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
