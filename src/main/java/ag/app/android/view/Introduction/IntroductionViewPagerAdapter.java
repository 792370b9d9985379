/*
 * Supplies the three introduction pages to the ViewPager in IntroductionMainActivity, creating
 * each step fragment with its title and description strings from the context.
 */
package ag.app.android.view.Introduction;

import ag.app.android.R;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class IntroductionViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Used only to resolve the page strings; the activity passes itself.
     */
    public final Context context;

    public IntroductionViewPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    private static final int PAGES = 3;

    @Override
    public Fragment getItem(int position) {
        // Positions 0 and 1 pick the first and second texts; every other position, including 2,
        // falls to the third. All pages use the same map_card drawable.
        switch (position) {
            case 0:
                return IntroductionStepFragment.newInstance(
                        R.drawable.map_card,
                        context.getString(R.string.introduction_firstStepTitle),
                        context.getString(R.string.introduction_firstStepDescription)
                );
            case 1:
                return IntroductionStepFragment.newInstance(
                        R.drawable.map_card,
                        context.getString(R.string.introduction_secondStepTitle),
                        context.getString(R.string.introduction_secondStepDescription)
                );
            default:
                return IntroductionStepFragment.newInstance(
                        R.drawable.map_card,
                        context.getString(R.string.introduction_thirdStepTitle),
                        context.getString(R.string.introduction_thirdStepDescription)
                );
        }
    }

    /**
     * Fixed at PAGES; the activity treats index getCount() - 1 as the last page.
     */
    @Override
    public final int getCount() {
        return PAGES;
    }
}
