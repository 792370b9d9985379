package ag.app.android.aeroguest.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.shuhart.bubblepagerindicator.BubblePageIndicator;

public final class IntroductionMainViewpagerActivityBinding {
  /**
   * These are fields despite the get prefix. getStartedButton is typed ConstraintLayout, so only
   * View and layout APIs are available on it, not Button methods.
   */
  @NonNull
  public final ConstraintLayout getStartedButton;

  @NonNull
  public final TextView getStartedText;

  @NonNull
  public final BubblePageIndicator indicator;

  @NonNull
  public final ViewPager viewPager;

  public IntroductionMainViewpagerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout getStartedButton, @NonNull TextView getStartedText,
      @NonNull BubblePageIndicator indicator, @NonNull ViewPager viewPager) {
    this.getStartedButton = getStartedButton;
    this.getStartedText = getStartedText;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

}
