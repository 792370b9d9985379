/*
 * Shows one pager page per booking model, in the order the list has after sorting with
 * BookingStateComparator. Each page is a DetermineGrabItem built on demand. That view is also the
 * key object the pager tracks, and its taps are forwarded to the DetermineBookingView listener.
 */
package ag.app.android.view.Grab.DetermineBookingFragment;

import ag.app.android.Model.Hotel.Booking.Grab.DetermineGrabResponseModel;
import ag.app.android.view.Components.DetermineGrabItem;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Collections;
import java.util.List;

public final class GrabViewPagerAdapter extends PagerAdapter {
  public List<DetermineGrabResponseModel> grabModels;
  public final DetermineBookingView listener;
  public final Context context;
  public final String hotelColor;

  @Override
  public boolean isViewFromObject(View view, Object o) {
    return view == o;
  }

  // POSITION_NONE: pages are recreated whenever the data set changes
  @Override
  public int getItemPosition(Object object) {
    return POSITION_NONE;
  }

  @Override
  public int getCount() {
    return this.grabModels.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    DetermineGrabResponseModel model = this.grabModels.get(position);
    final DetermineGrabItem grabCell = new DetermineGrabItem(this.context);
    // Pages are numbered from 1 for display, so position 0 is shown as 1.
    grabCell.setupView(model, position + 1, this.hotelColor);
    grabCell.setNotMyBookingListener(it -> this.listener.notMyBooking(model));
    grabCell.setOnAddBookingNumberListener(it -> {
      grabCell.binding.addBookingNumber.showLoading();
      // The whole list goes to the listener, not just this page's model. The spinner is hidden
      // after a fixed 1.5 s, whatever the listener does.
      this.listener.addBookingNumberForBooking(this.grabModels);
      (new Handler()).postDelayed(() -> grabCell.binding.addBookingNumber.hideLoading(), 1500L);
    });
    ((ViewPager) container).addView(grabCell, 0);
    // Returning the view itself is what lets isViewFromObject match pages by identity and lets
    // destroyItem remove the page directly.
    return grabCell;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View)object);
  }

  public GrabViewPagerAdapter(List<DetermineGrabResponseModel> grabModels, DetermineBookingView listener, Context context, String hotelColor) {
    this.grabModels = grabModels;
    // Sorts the caller's list in place, because the field holds the same reference.
    Collections.sort(grabModels, new BookingStateComparator());
    this.listener = listener;
    this.context = context;
    this.hotelColor = hotelColor;
  }


}
