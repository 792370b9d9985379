/*
 * Pages through a list of Experience items in a ViewPager, building one HotelExperience view per
 * page. instantiateItem creates the page view, adds it to the pager and returns that same view as
 * the page key. Because of that, isViewFromObject can compare by identity and destroyItem can
 * remove the key directly. The page count follows the list size.
 */
package ag.app.android.view.Hotel.HotelUniverse;

import ag.app.android.Model.Hotel.Experience;
import ag.app.android.view.Base.BaseActivity;
import ag.app.android.view.Components.HotelExperience;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public final class ExperienceAdapter extends PagerAdapter {
    public final BaseActivity activity;
    public final Context context;
    public final List<Experience> experiences;

    /**
     * The list is kept as passed, not copied, so later changes the caller makes to it change what
     * the pager shows once the pager is told of them.
     */
    public ExperienceAdapter(ArrayList arrayList, Context context, BaseActivity baseActivity) {
        this.experiences = arrayList;
        this.context = context;
        this.activity = baseActivity;
    }

    /**
     * Removes the page view, so pages ViewPager pages out are detached from the container.
     */
    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        return this.experiences.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        Experience experience = this.experiences.get(position);
        // Each call builds a fresh view, so a page that was destroyed and comes back gets rebuilt
        // from the list entry at that position.
        HotelExperience hotelExperience = new HotelExperience(this.context);
        hotelExperience.setupView(experience, this.activity);
        ((ViewPager) viewGroup).addView(hotelExperience, 0);
        // The view itself is returned as the key object that isViewFromObject and destroyItem
        // receive later.
        return hotelExperience;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
