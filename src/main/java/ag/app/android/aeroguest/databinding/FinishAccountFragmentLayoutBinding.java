/*
 * Binds the finish-account screen: description and header texts, a nav bar, a nested scroll view
 * and a sign-up fields component, all found by id below the root. inflate builds the tree and
 * passes the root to bind. bind either constructs the binding with every view or throws a
 * NullPointerException naming the first missing id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.NavBar;
import ag.app.android.view.Components.SignUpFieldsComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The root is a ConstraintLayout. The scroll container is a plain child field, nestedScrollView.
 */
public final class FinishAccountFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView finishAccountHeaderText;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Held as a single SignUpFieldsComponent view, not a nested binding, so its inner views are not
   * fields here.
   */
  @NonNull
  public final SignUpFieldsComponent signUpFields;

  /**
   * Only assigns; the two TextView parameters come first and are matched by position.
   */
  public FinishAccountFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionText, @NonNull TextView finishAccountHeaderText,
      @NonNull NavBar navBar, @NonNull NestedScrollView nestedScrollView,
      @NonNull SignUpFieldsComponent signUpFields) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.finishAccountHeaderText = finishAccountHeaderText;
    this.navBar = navBar;
    this.nestedScrollView = nestedScrollView;
    this.signUpFields = signUpFields;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinishAccountFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinishAccountFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns the layout root for bind; addView then attaches
    // it when asked.
    View root = inflater.inflate(R.layout.finish_account_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinishAccountFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in a fixed order, and the first null breaks out with id set to the missing
    // one.
    missingId: {
      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.finish_account_header_text;
      TextView finishAccountHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (finishAccountHeaderText == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // Looked up below the root like the other children, since findChildViewById searches the
      // root's descendants and never matches the root view itself.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.sign_up_fields;
      SignUpFieldsComponent signUpFields = ViewBindings.findChildViewById(rootView, id);
      if (signUpFields == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, in line with the field type.
      return new FinishAccountFragmentLayoutBinding((ConstraintLayout) rootView, descriptionText,
          finishAccountHeaderText, navBar, nestedScrollView, signUpFields);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without sign_up_fields yields a message ending in id/sign_up_fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
