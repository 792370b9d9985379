/*
 * A RecyclerView adapter that shows a strip of image URLs as cards, loading each one with Glide.
 * If a load fails, the card shows the ic_no_image drawable. The card at checkedPosition gets the
 * border drawable, and every other card gets the no-border drawable. Tapping an image moves the
 * owning PropertyImagesActivity's innerMainImage pager straight to that index, so the listener
 * passed in must be that activity.
 */
package ag.app.android.view.BookAStay.BookAStay;

import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public final class PropertyImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<String> imageList;
    /**
     * Only read in onBindViewHolder. After changing it, the affected rows must be rebound before
     * their borders redraw.
     */
    public int checkedPosition = 0; // initially first
    public final IBookAStayPropertyImagesAdapter iBookAStayPropertyImagesAdapter;

    /**
     * An empty type. The adapter casts its instance to PropertyImagesActivity on each tap.
     */
    public interface IBookAStayPropertyImagesAdapter{};

    public PropertyImagesAdapter(final List<String> imageList, final Context context, final IBookAStayPropertyImagesAdapter iBookAStayPropertyImagesAdapter) {
        this.context = context;
        this.imageList = imageList;
        this.iBookAStayPropertyImagesAdapter = iBookAStayPropertyImagesAdapter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.property_image_list_item, parent, false);
        final CardView cardView = (CardView) itemView;
        // A missing image view fails at once with its resource name.
        final ImageView imageView = ViewBindings.findChildViewById(itemView, R.id.property_image);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(itemView.getResources().getResourceName(R.id.property_image)));
        }
        final ImagesViewHolder imagesViewHolder = new ImagesViewHolder(cardView);
        imagesViewHolder.imageView = imageView;
        imagesViewHolder.cardView = cardView;
        return imagesViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // position indexes imageList directly, so the list must not shrink without notifying the
        // adapter.
        final String imageUrl = imageList.get(position);
        final ImagesViewHolder imagesViewHolder = (ImagesViewHolder) holder;

        if (checkedPosition == position) {
            imagesViewHolder.cardView.setBackground(Utils.getDrawable(context, R.drawable.property_image_border));
        } else {
            imagesViewHolder.cardView.setBackground(Utils.getDrawable(context, R.drawable.property_image_noborder));
        }
        // The click handler keeps the position from bind time and jumps the pager there without
        // animation.
        imagesViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PropertyImagesActivity) iBookAStayPropertyImagesAdapter).binding.innerMainImage
                        .setCurrentItem(position, false);
            }
        });

        // The error drawable replaces the image whenever the URL fails to load.
        RequestOptions requestOptions = new RequestOptions().error(Utils.getDrawable(context, R.drawable.ic_no_image));
        Glide.with(context).load(imageUrl).apply(requestOptions).into(imagesViewHolder.imageView);
    }

    @Override
    public int getItemCount() {
        return this.imageList.size();
    }

    /**
     * The holder's fields are filled by onCreateViewHolder right after it is built, not by the
     * constructor.
     */
    public static final class ImagesViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView imageView;

        public ImagesViewHolder(View view) {
            super(view);
        }
    }


}
