/*
 * Binds the on_boarding_fragment layout under a ConstraintLayout root: an AgButton, a
 * ConstraintLayout completion view, a BetterViewPager and a BubblePageIndicator. The inflate
 * overloads inflate the layout and funnel into bind. bind looks the four children up by id in
 * order and builds the binding only when all are present. The first missing id stops the lookups
 * and is named in a thrown NullPointerException.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.BetterViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shuhart.bubblepagerindicator.BubblePageIndicator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class OnBoardingFragmentBinding implements ViewBinding {
    public final AgButton gotItButton;
    public final ConstraintLayout onboardingCompleteView;
    public final BetterViewPager onboardingViewPager;
    public final ConstraintLayout rootView;
    public final BubblePageIndicator viewPagerCountIndicator;

    /**
     * Takes the root and four children as given, with no checks.
     */
    public OnBoardingFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull AgButton gotItButton, @NonNull ConstraintLayout onboardingCompleteView, @NonNull BetterViewPager onboardingViewPager, @NonNull BubblePageIndicator viewPagerCountIndicator) {
        this.rootView = rootView;
        this.gotItButton = gotItButton;
        this.onboardingCompleteView = onboardingCompleteView;
        this.onboardingViewPager = onboardingViewPager;
        this.viewPagerCountIndicator = viewPagerCountIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnBoardingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnBoardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent gives layout params only. The addView below requires it
        // to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.on_boarding_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnBoardingFragmentBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id on the failed lookup. For example, with onboarding_view_pager missing,
        // view_pager_count_indicator is never searched and the message names the pager.
        missingId: {
            id = R.id.got_it_button;
            AgButton gotItButton = ViewBindings.findChildViewById(rootView, id);
            if (gotItButton == null) {
                break missingId;
            }

            id = R.id.onboarding_complete_view;
            // Found beneath the root, so onboardingCompleteView is a separate ConstraintLayout
            // from rootView.
            ConstraintLayout onboardingCompleteView = ViewBindings.findChildViewById(rootView, id);
            if (onboardingCompleteView == null) {
                break missingId;
            }

            id = R.id.onboarding_view_pager;
            BetterViewPager onboardingViewPager = ViewBindings.findChildViewById(rootView, id);
            if (onboardingViewPager == null) {
                break missingId;
            }

            id = R.id.view_pager_count_indicator;
            // A view under this id that is not a BubblePageIndicator throws ClassCastException
            // here.
            BubblePageIndicator viewPagerCountIndicator = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerCountIndicator == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when the top element is not a
            // ConstraintLayout.
            return new OnBoardingFragmentBinding((ConstraintLayout) rootView, gotItButton,
                    onboardingCompleteView, onboardingViewPager, viewPagerCountIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
