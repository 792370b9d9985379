package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.NavBar;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the search screen's views as final, non-null fields. The search edit text and its clear
 * button are separate fields, so each can be reached without the card around them.
 */
public final class GrabActivityLayoutBinding {
  @NonNull
  public final ImageView clearSearchBtn;

  @NonNull
  public final TextView grabDescription;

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

  @NonNull
  public final CardView topBarSearchLayout;

  @NonNull
  public final TextView updateInformationText;

  /**
   * Three TextViews and two layout types appear in a fixed order; swapping two of the same type
   * compiles and silently binds the wrong view.
   */
  public GrabActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearSearchBtn, @NonNull TextView grabDescription,
      @NonNull FrameLayout grabFullFrameLayout, @NonNull NavBar grabNavBar,
      @NonNull TextView grabTitle, @NonNull ConstraintLayout introductionLayout,
      @NonNull EditText searchBarEditText, @NonNull CardView topBarSearchLayout,
      @NonNull TextView updateInformationText) {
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

}
