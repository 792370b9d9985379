/*
 * Binds this activity layout under a ConstraintLayout root. It holds a nav bar, title, description
 * and update text views, an introduction container and a search bar card. It also holds a search
 * edit text, a clear image and a full-size frame layout. inflate builds the tree and passes the
 * root to bind. bind resolves each id and either constructs the binding or throws a
 * NullPointerException naming the first missing id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.NavBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GrabActivityLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An ImageView rather than a button class; the binding attaches no click handling to it.
   */
  @NonNull
  public final ImageView clearSearchBtn;

  @NonNull
  public final TextView grabDescription;

  /**
   * A FrameLayout bound by id grab_full_frame_layout; the binding puts nothing in it.
   */
  @NonNull
  public final FrameLayout grabFullFrameLayout;

  @NonNull
  public final NavBar grabNavBar;

  @NonNull
  public final TextView grabTitle;

  @NonNull
  public final ConstraintLayout introductionLayout;

  @NonNull
  public final EditText searchBarEditText;

  /**
   * The CardView container with id top_bar_search_layout, bound apart from searchBarEditText and
   * clearSearchBtn so each can be reached on its own.
   */
  @NonNull
  public final CardView topBarSearchLayout;

  @NonNull
  public final TextView updateInformationText;

  /**
   * Only assigns. Four parameters are TextViews and two are ConstraintLayouts including the root,
   * so bind's final call must keep this order or fields would hold the wrong views while still
   * compiling.
   */
  public GrabActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearSearchBtn, @NonNull TextView grabDescription,
      @NonNull FrameLayout grabFullFrameLayout, @NonNull NavBar grabNavBar,
      @NonNull TextView grabTitle, @NonNull ConstraintLayout introductionLayout,
      @NonNull EditText searchBarEditText, @NonNull CardView topBarSearchLayout,
      @NonNull TextView updateInformationText) {
    this.rootView = rootView;
    this.clearSearchBtn = clearSearchBtn;
    this.grabDescription = grabDescription;
    this.grabFullFrameLayout = grabFullFrameLayout;
    this.grabNavBar = grabNavBar;
    this.grabTitle = grabTitle;
    this.introductionLayout = introductionLayout;
    this.searchBarEditText = searchBarEditText;
    this.topBarSearchLayout = topBarSearchLayout;
    this.updateInformationText = updateInformationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrabActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrabActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root.
    View root = inflater.inflate(R.layout.grab_activity_layout, parent, false);
    // parent must be non-null when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrabActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Ids are tried in alphabetical order, and the first absent one breaks out with id left set to
    // it.
    missingId: {
      id = R.id.clear_search_btn;
      ImageView clearSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchBtn == null) {
        break missingId;
      }

      id = R.id.grab_description;
      TextView grabDescription = ViewBindings.findChildViewById(rootView, id);
      if (grabDescription == null) {
        break missingId;
      }

      id = R.id.grab_full_frame_layout;
      FrameLayout grabFullFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (grabFullFrameLayout == null) {
        break missingId;
      }

      id = R.id.grab_nav_bar;
      NavBar grabNavBar = ViewBindings.findChildViewById(rootView, id);
      if (grabNavBar == null) {
        break missingId;
      }

      id = R.id.grab_title;
      TextView grabTitle = ViewBindings.findChildViewById(rootView, id);
      if (grabTitle == null) {
        break missingId;
      }

      id = R.id.introduction_layout;
      ConstraintLayout introductionLayout = ViewBindings.findChildViewById(rootView, id);
      if (introductionLayout == null) {
        break missingId;
      }

      id = R.id.search_bar_edit_text;
      EditText searchBarEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchBarEditText == null) {
        break missingId;
      }

      id = R.id.top_bar_search_layout;
      CardView topBarSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarSearchLayout == null) {
        break missingId;
      }

      id = R.id.update_information_text;
      TextView updateInformationText = ViewBindings.findChildViewById(rootView, id);
      if (updateInformationText == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout before construction.
      return new GrabActivityLayoutBinding((ConstraintLayout) rootView, clearSearchBtn,
          grabDescription, grabFullFrameLayout, grabNavBar, grabTitle, introductionLayout,
          searchBarEditText, topBarSearchLayout, updateInformationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if both grab_title and update_information_text are absent, the message names
    // grab_title, the earlier of the two.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
