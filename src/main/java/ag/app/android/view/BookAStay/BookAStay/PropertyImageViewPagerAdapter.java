/*
 * Pager adapter that shows each image URL as a zoomable PhotoView loaded with Glide. The
 * constructor postpones the host activity's enter transition, and every page load restarts it on
 * success or on failure, so the transition waits for the first load to finish. Tapping a page
 * toggles the thumbnail strip and the nav bar buttons on PropertyImagesActivity, so the listener
 * passed in must be that activity or the cast throws. Each page view is its own key for the pager.
 */
package ag.app.android.view.BookAStay.BookAStay;

import ag.app.android.R;
import ag.app.android.Utils.AnimUtils;
import ag.app.android.Utils.Utils;
import ag.app.android.view.Components.FullScreenNavbar;
import ag.app.android.aeroguest.databinding.FullScreenNavBarBinding;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public final class PropertyImageViewPagerAdapter extends PagerAdapter {
    
    /**
     * Image URLs; the page count and each page's load source come from this list by position.
     */
    public final List<String> images;
    public final Context context;
    public final PropertyImageListener listener;
    public final FragmentActivity activity;
    
    public PropertyImageViewPagerAdapter(List<String> images,
                                         Context context,
                                         PropertyImageListener listener,
                                         FragmentActivity activity) {
        this.images = images;
        this.context = context;
        this.listener = listener;
        this.activity = activity;
        // Paired with supportStartPostponedEnterTransition in both load callbacks, which let the
        // postponed enter transition run once a load ends.
        this.activity.postponeEnterTransition();
    }
    
    @Override
    public Object instantiateItem(ViewGroup container,
                                  int position) {
        
        PhotoView hotelImage = new PhotoView(context);
        hotelImage.setOnClickListener(view -> {
            // Toggles the thumbnail list and nav bar buttons
            PropertyImagesActivity imagesActivity = (PropertyImagesActivity) listener;
            // GONE means the strip is hidden, so a tap shows it; otherwise the tap slides the
            // strip down and hides the close and support buttons.
            if (imagesActivity.binding.imageList.getVisibility() == View.GONE) {
                imagesActivity.showImages();
            } else {
                imagesActivity.startImageRecyclerAnimation(
                        AnimationUtils.loadAnimation(imagesActivity, R.anim.slide_down), View.GONE);
                FullScreenNavbar navBar = imagesActivity.binding.navBar;
                FullScreenNavBarBinding navBarBinding = navBar.binding;
                AnimUtils.animateVisibility(View.GONE, navBar.getContext(), navBarBinding.closeButtonView);
                AnimUtils.animateVisibility(View.GONE, navBar.getContext(), navBarBinding.supportAction);
            }
        });
        
        // Placeholder drawable for failed loads, the same one the failure callback sets by hand.
        RequestOptions requestOptions = new RequestOptions()
                .error(Utils.getDrawable(context, R.drawable.ic_no_image));
        RequestBuilder<Bitmap> requestBuilder = Glide
                .with(context)
                .asBitmap()
                .load(images.get(position))
                .apply(requestOptions)
                .listener(new RequestListener<Bitmap>() {
                    
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Also released on failure, so a broken URL does not keep the enter
                        // transition waiting.
                        activity.supportStartPostponedEnterTransition();
                        hotelImage.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_no_image));
                        return true;
                    }
                    
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        activity.supportStartPostponedEnterTransition();
                        hotelImage.setImageBitmap(resource);
                        // Returning true stops Glide from handing the bitmap to the target, so the
                        // setImageBitmap call above is what shows the image.
                        return true;
                    }
                });
        requestBuilder.into(
                new ImageViewTarget<Bitmap>(hotelImage) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        hotelImage.setImageBitmap(bitmap);
                    }
                });
        
        ((ViewPager) container).addView(hotelImage, 0);
        // The view is returned as the page key that isViewFromObject compares against.
        return hotelImage;
    }
    
    /**
     * Pages are removed from the container once the pager destroys them.
     */
    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        container.removeView((View) object);
    }
    
    @Override
    public boolean isViewFromObject(View view,
                                    Object object) {
        // An identity check is enough because instantiateItem returns the page view itself.
        return view == object;
    }
    
    @Override
    public int getCount() {
        return images.size();
    }
    
    /**
     * Empty marker; the adapter only uses it by casting it to PropertyImagesActivity in the tap
     * handler.
     */
    public interface PropertyImageListener {
    }
    
}
