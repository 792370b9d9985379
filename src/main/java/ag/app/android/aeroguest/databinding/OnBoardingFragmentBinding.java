package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.BetterViewPager;

import com.shuhart.bubblepagerindicator.BubblePageIndicator;

/**
 * An onboarding pager with a BubblePageIndicator for the page count, plus a separate completion
 * view that holds gotItButton.
 */
public final class OnBoardingFragmentBinding {
    public final AgButton gotItButton;
    public final ConstraintLayout onboardingCompleteView;
    public final BetterViewPager onboardingViewPager;
    public final ConstraintLayout rootView;
    public final BubblePageIndicator viewPagerCountIndicator;

    /**
     * rootView comes first, then the four views. All are required non-null.
     */
    public OnBoardingFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull AgButton gotItButton, @NonNull ConstraintLayout onboardingCompleteView, @NonNull BetterViewPager onboardingViewPager, @NonNull BubblePageIndicator viewPagerCountIndicator) {
        this.rootView = rootView;
        this.gotItButton = gotItButton;
        this.onboardingCompleteView = onboardingCompleteView;
        this.onboardingViewPager = onboardingViewPager;
        this.viewPagerCountIndicator = viewPagerCountIndicator;
    }
}
