/*
 * Supplies one ViewPager page per CheckInFlow entry, in list order. Each page is an OnBoardingItem
 * filled from the shared booking and its own flow entry. Each page view also serves as its page
 * key, so instantiateItem and destroyItem add and remove that same view.
 */
package ag.app.android.view.Hotel.CheckIn.onBoarding;

import ag.app.android.Model.Hotel.Booking.CheckInFlow;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.view.Components.OnBoardingItem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public final class OnBoardingViewPagerAdapter extends PagerAdapter
{
    //region Public fields
    public final List<CheckInFlow> flow;
    /**
     * Used to construct each OnBoardingItem page view.
     */
    public final Context context;
    public final ReservationModel booking;
    //endregion

    //region Constructor
    // Constructor
    public OnBoardingViewPagerAdapter(ReservationModel booking, ArrayList<CheckInFlow> flow, Context context)
    {
        this.booking = booking;
        this.flow = flow;
        this.context = context;
    }
    //endregion

    //region View Pager Adapter Methods
    @Override
    public boolean isViewFromObject(View arg0, Object arg1)
    {
        // The key returned by instantiateItem is the page view itself, so identity comparison is
        // enough.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public int getCount()
    {
        // A null list yields zero pages instead of throwing.
        return flow != null ? flow.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // Set the Variant of the Screen
        // From the list of Available Screens.
        CheckInFlow onboarding = flow.get(position);
        // A new view is built every time a page is instantiated; nothing is cached.
        OnBoardingItem item = new OnBoardingItem(context);
        item.setData(booking, onboarding);
        ((ViewPager) container).addView(item, 0);

        return item;
    }
    //endregion
}
