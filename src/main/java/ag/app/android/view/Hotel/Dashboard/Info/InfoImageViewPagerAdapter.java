/*
 * Builds the pages of a ViewPager, each an ImageView whose picture Glide loads from a URL string.
 * The pager is backed either by one URL or by a list of URLs. When the list is set, it takes
 * precedence and decides how many pages there are. Each constructor postpones the activity's enter
 * transition, and the Glide listener restarts it once an image loads or fails. Any failed load
 * shows the no-image drawable.
 */
package ag.app.android.view.Hotel.Dashboard.Info;

import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.view.Base.BaseActivity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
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

import java.util.List;

public final class InfoImageViewPagerAdapter extends PagerAdapter {

    public final BaseActivity activity;
    public String image;
    public List<String> images;


    public InfoImageViewPagerAdapter(String image, BaseActivity activity) {
        this.image = image;
        this.activity = activity;
        if (activity != null) activity.postponeEnterTransition();
    }

    public InfoImageViewPagerAdapter(BaseActivity activity, List images) {
        this.images = images;
        this.activity = activity;
        if (activity != null) activity.postponeEnterTransition();
    }

    @Override
    public int getCount() {
        // A list gives one page per entry, and an empty list gives no pages. Without a list there
        // is always exactly one page, even when the single URL is null.
        if (images != null) return images.size();
        else return 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageView hotelImage = new ImageView(this.activity);

        // The position indexes the list directly, so it must stay below getCount().
        String imageURL = images != null ? images.get(position) : image;

        final RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(Utils.getDrawable(this.activity, R.drawable.ic_no_image));

        final RequestBuilder<Bitmap> thumbnailRequest = Glide
                .with(this.activity)
                .asBitmap()
                .load(imageURL)
                .apply(options)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource)
                    {
                        // Exceptions are printed and swallowed here, so the callback never throws
                        // back into Glide. Returning false lets Glide go on to give the target its
                        // own error handling.
                        try {
                            activity.startPostponedEnterTransition();
                            hotelImage.setImageDrawable(Utils.getDrawable(activity, R.drawable.ic_no_image));
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource)
                    {
                        try {
                            // Every page's result restarts the postponed transition, not just the
                            // first page's. Returning false lets setResource run as well, so the
                            // bitmap is applied twice.
                            activity.startPostponedEnterTransition();
                            hotelImage.setImageBitmap(resource);
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                        return false;
                    }
                });

        thumbnailRequest
                .into(new ImageViewTarget<Bitmap>(hotelImage) {
                    @Override
                    protected void setResource(@Nullable Bitmap resource) {
                        hotelImage.setImageBitmap(resource);
                    }
                });

        ((ViewPager) container).addView(hotelImage, 0);
        // The ImageView itself is the page key: isViewFromObject compares by identity, and
        // destroyItem removes this same view.
        return hotelImage;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
