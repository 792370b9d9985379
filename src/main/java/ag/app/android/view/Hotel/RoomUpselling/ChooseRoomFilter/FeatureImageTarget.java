/*
 * Glide target that puts a loaded bitmap into the ImageView of a feature chip.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFilter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public final class FeatureImageTarget extends ImageViewTarget<Bitmap> {

    /**
     * FeatureFilterAdapter passes the same view here and to super, so the bitmap lands in the view
     * that Glide tracks.
     */
    public final ImageView hotelImageView;

    public FeatureImageTarget(ImageView imageView, ImageView image) {
        super(imageView);
        this.hotelImageView = image;
    }

    @Override
    public final void setResource(Bitmap bitmap) {
        this.hotelImageView.setImageBitmap(bitmap);
    }
}
