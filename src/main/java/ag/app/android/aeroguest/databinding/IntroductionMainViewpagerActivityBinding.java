/*
 * Binds the introduction_main_viewpager_activity layout: a ConstraintLayout used as a get-started
 * button, its text, a BubblePageIndicator and a ViewPager. inflate defers to bind, which requires
 * all four children. Otherwise bind throws NullPointerException with the first absent id's name.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.shuhart.bubblepagerindicator.BubblePageIndicator;

public final class IntroductionMainViewpagerActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, so it acts as a button only through View click listeners that the
   * caller attaches.
   */
  @NonNull
  public final ConstraintLayout getStartedButton;

  @NonNull
  public final TextView getStartedText;

  /**
   * A third-party BubblePageIndicator held independently of viewPager; this class does not connect
   * the two.
   */
  @NonNull
  public final BubblePageIndicator indicator;

  /**
   * An androidx ViewPager shows nothing until an adapter is set, and no adapter is set here.
   */
  @NonNull
  public final ViewPager viewPager;

  public IntroductionMainViewpagerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout getStartedButton, @NonNull TextView getStartedText,
      @NonNull BubblePageIndicator indicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.getStartedButton = getStartedButton;
    this.getStartedText = getStartedText;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroductionMainViewpagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroductionMainViewpagerActivityBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind sees this root. attachToParent true then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.introduction_main_viewpager_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroductionMainViewpagerActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // get_started_button is the first lookup, so it is the one named if several children are
      // missing.
      id = R.id.get_started_button;
      ConstraintLayout getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = R.id.get_started_text;
      TextView getStartedText = ViewBindings.findChildViewById(rootView, id);
      if (getStartedText == null) {
        break missingId;
      }

      id = R.id.indicator;
      BubblePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the top element is not a ConstraintLayout.
      return new IntroductionMainViewpagerActivityBinding((ConstraintLayout) rootView,
          getStartedButton, getStartedText, indicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
