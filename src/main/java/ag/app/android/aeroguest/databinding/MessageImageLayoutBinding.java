/*
 * Binds the message_image_layout layout under a RelativeLayout root: an image loader progress bar,
 * a CardView holder and the message image. bind checks the three children with nested ifs rather
 * than a labeled block, with the same effect. The first child not found is named in a
 * NullPointerException, and inflate still funnels into bind.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageImageLayoutBinding implements ViewBinding {
    public final ProgressBar imageLoader;
    public final CardView imageParentLayout;
    public final RelativeLayout rootView;
    public final ImageView messageImage;

    public MessageImageLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar imageLoader, @NonNull CardView imageParentLayout, @NonNull ImageView messageImage) {
        this.rootView = rootView;
        this.imageLoader = imageLoader;
        this.imageParentLayout = imageParentLayout;
        this.messageImage = messageImage;
    }

    @NonNull
    public static MessageImageLayoutBinding bind(@NonNull View view) {
        // i tracks the id being looked up. It is reassigned just before each deeper lookup, so the
        // throw below reports the innermost failure. For example, it reports image_parent_layout
        // when the progress bar exists but the card does not.
        int i = R.id.image_loader;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.image_loader);
        if (progressBar != null) {
            i = R.id.image_parent_layout;
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.image_parent_layout);
            if (cardView != null) {
                i = R.id.message_image;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.message_image);
                if (imageView != null) {
                    // Reached only when all three lookups returned non-null. The cast requires the
                    // root to be a RelativeLayout.
                    return new MessageImageLayoutBinding((RelativeLayout) view, progressBar,
                            cardView, imageView);
                }
            }
        }
        // Every failing branch falls through to here, with i naming the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.message_image_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
