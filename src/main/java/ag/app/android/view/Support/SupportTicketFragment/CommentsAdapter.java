/*
 * Binds support-ticket comments into a RecyclerView as chat bubbles. getItemViewType picks type 1
 * when a comment's sender flag is set and type 2 otherwise. onCreateViewHolder inflates the
 * matching combined layout and copies its child views into a holder, and onBindViewHolder fills in
 * text, colors, the optional image and, for type 1, an avatar. Images go through handleImage,
 * which either loads a URL with Glide or decodes inline data. showMessageAnimation is a one-shot
 * flag: the next item bound after it is set plays the fall-down animation, and binding then clears
 * the flag.
 */
package ag.app.android.view.Support.SupportTicketFragment;

import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.Support.Comment;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.MessageImageLayoutBinding;
import ag.app.android.aeroguest.databinding.RequestFooterBinding;
import ag.app.android.aeroguest.databinding.RequestMessageBinding;
import ag.app.android.aeroguest.databinding.RequestReplyBinding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import ag.app.android.Utils.StringsKt;

public final class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FontProvider fontProvider;
    /**
     * Read on every count, type and bind call; replacing or changing the list needs a matching
     * notify call on the adapter so RecyclerView stays in step with it.
     */
    public List<Comment> comments;
    public final Context context;
    public final SupportTicketView listener;
    /**
     * Public and mutable so the owner can request an animation for the next bound item; only
     * onBindViewHolder clears it.
     */
    public boolean showMessageAnimation;

    /**
     * Holder for the footer layout; it keeps no references to child views.
     */
    public final class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the views of one received_combined_message row. onCreateViewHolder assigns the fields
     * right after construction, not this constructor, so they are null until then.
     */
    public final class ReceivedMessageViewHolder extends RecyclerView.ViewHolder {
        public TextView message;
        public CardView messageLayout;
        public CircleImageView image;
        public CardView imageParent;
        public ImageView messageImage;
        public RelativeLayout imageLayout;
        public ProgressBar imageLoader;

        public ReceivedMessageViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the views of one reply_combined_message row; unlike the received holder it has no
     * avatar, and its fields are also assigned by onCreateViewHolder.
     */
    public final class ReplyMessageViewHolder extends RecyclerView.ViewHolder {
        public TextView message;
        public MaterialCardView messageLayout;
        public ImageView messageImage;
        public CardView imageParent;
        public RelativeLayout imageLayout;
        public ProgressBar imageLoader;

        public ReplyMessageViewHolder(View itemView) {
            super(itemView);
        }
    }

    public CommentsAdapter(List<Comment> comments, Context context, FontProvider fontProvider, SupportTicketView listener) {
        this.showMessageAnimation = false;

        this.comments = comments;
        this.context = context;
        this.fontProvider = fontProvider;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 uses the received layout and type 2 the reply layout. onCreateViewHolder and
        // onBindViewHolder branch on these same numbers, so all three must change together.
        return comments.get(position).isSentFromAeroguest() ? 1 : 2;
    }

    // Loads the image from a URL, or decodes it when it is inline base64
    public void handleImage(RelativeLayout holder, ImageView imageView, String encodedImage, ProgressBar imageLoader) {
        // Visibility is reset first because holders are recycled: a row hidden for a blank image
        // must reappear when it is rebound to a comment that has one.
        holder.setVisibility(View.VISIBLE);
        // A blank image string hides the whole image block, spinner included.
        if (StringsKt.isBlank(encodedImage)) {
            holder.setVisibility(View.GONE);
        } else if (encodedImage.contains("http")) {
            Glide.with(imageView)
                    .load(encodedImage)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            imageView.setImageDrawable(resource);
                            imageLoader.setVisibility(View.GONE);
                            return true;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // On failure the ic_no_image drawable replaces the picture and the
                            // spinner is hidden, so the row never stays in a loading state.
                            imageView.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_no_image));
                            imageLoader.setVisibility(View.GONE);
                            return true;
                        }
                    })
                    .into(imageView);
        } else {
            // Clears any Glide request still pending on this recycled ImageView, so a late URL
            // load cannot overwrite the decoded bitmap.
            Glide.with(imageView).clear(imageView);
            // Decoding runs synchronously during binding, on the thread that binds the row.
            Bitmap bitmap = Utils.base64DecodeBitmap(encodedImage);
            imageView.setImageBitmap(bitmap);
            imageLoader.setVisibility(View.GONE);
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Comment comment = this.comments.get(position);
        if (comment == null) {
            return;
        }
        int viewType = getItemViewType(position);
        if (viewType == 3) {
            return;
        }
        if (viewType == 1) {
            // The cast relies on onCreateViewHolder having built a ReceivedMessageViewHolder for
            // type 1.
            ReceivedMessageViewHolder receivedMessageViewHolder = (ReceivedMessageViewHolder) holder;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) receivedMessageViewHolder.imageParent.getLayoutParams();
            // ALIGN_PARENT_START pins received images to the start edge, while the reply branch
            // uses ALIGN_PARENT_END, which puts the two sides of the conversation on opposite
            // edges. setLayoutParams is needed for the changed rule to take effect in layout.
            params.addRule(RelativeLayout.ALIGN_PARENT_START);
            receivedMessageViewHolder.imageParent.setLayoutParams(params);
            handleImage(receivedMessageViewHolder.imageLayout, receivedMessageViewHolder.messageImage, comment.getCommentImage(), receivedMessageViewHolder.imageLoader);

            String messageText = comment.getCommentText();

            // Received bubbles are medium grey with black text; reply bubbles are purple with
            // white text.
            int messageLayoutColor = Utils.getColor(this.context, R.color.AG_MediumGrey);
            int messageTextColor = Utils.getColor(this.context, R.color.AG_Black);
            TextView message = receivedMessageViewHolder.message;
            CardView messageLayout = receivedMessageViewHolder.messageLayout;
            // Blank text hides the bubble, so an image-only comment shows no empty card. Non-blank
            // text is trimmed, so "  hi\n" shows as "hi", and the bubble is made visible again in
            // case a recycled holder had hidden it.
            if (StringsKt.isBlank(messageText)) {
                messageLayout.setVisibility(View.GONE);
            } else {
                messageLayout.setVisibility(View.VISIBLE);
                message.setText(messageText.trim());
                message.setTextColor(messageTextColor);
                messageLayout.setCardBackgroundColor(messageLayoutColor);
            }

            CircleImageView image = receivedMessageViewHolder.image;
            // The same logo drawable serves as the placeholder while loading and as the error
            // image when the avatar cannot be loaded.
            Drawable placeHolder = Utils.getDrawable(this.context, R.drawable.ic_splashscreen_logotype);
            Glide.with(image)
                    .load(comment.getAvatarImage())
                    .apply(new RequestOptions().fitCenter().circleCrop().placeholder(placeHolder).error(placeHolder))
                    .into(image);

            // Only the first row bound after the flag is set animates; clearing it here keeps rows
            // bound later, for example while scrolling, from animating too.
            if (this.showMessageAnimation) {
                Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.item_animation_fall_down);
                ReceivedMessageViewHolder itemHolder = (ReceivedMessageViewHolder) holder;
                itemHolder.itemView.startAnimation(animation);
                this.showMessageAnimation = false;
            }
        } else if (viewType == 2) {
            // Mirrors the received branch for reply rows, with end alignment, reply colors and no
            // avatar.
            ReplyMessageViewHolder replyMessageViewHolder = (ReplyMessageViewHolder) holder;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) replyMessageViewHolder.imageParent.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            replyMessageViewHolder.imageParent.setLayoutParams(params);

            handleImage(replyMessageViewHolder.imageLayout, replyMessageViewHolder.messageImage, comment.getCommentImage(), replyMessageViewHolder.imageLoader);

            String messageText = comment.getCommentText();
            int messageLayoutColor = Utils.getColor(this.context, R.color.AG_Purple);
            int messageTextColor = Utils.getColor(this.context, R.color.AG_PureWhite);
            TextView message = replyMessageViewHolder.message;
            MaterialCardView messageLayout = replyMessageViewHolder.messageLayout;
            if (StringsKt.isBlank(messageText)) {
                messageLayout.setVisibility(View.GONE);
            } else {
                messageLayout.setVisibility(View.VISIBLE);
                message.setText(messageText.trim());
                message.setTextColor(messageTextColor);
                messageLayout.setCardBackgroundColor(messageLayoutColor);
            }

            // Same one-shot animation handling as the received branch.
            if (this.showMessageAnimation) {
                Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.item_animation_fall_down);
                ReplyMessageViewHolder itemHolder = (ReplyMessageViewHolder) holder;
                itemHolder.itemView.startAnimation(animation);
                this.showMessageAnimation = false;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Layouts below are inflated with attachToRoot false because RecyclerView attaches item
        // views itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root;
        int id;

        if (viewType == 1) {
            root = inflater.inflate(R.layout.received_combined_message, parent, false);
            id = R.id.image_layout;
            // findChildViewById searches the inflated tree for the included block. If either
            // lookup returns null, control falls through to the exception at the end, with id
            // still holding the ID that was not found.
            View imageLayoutView = ViewBindings.findChildViewById(root, id);
            if (imageLayoutView != null) {
                MessageImageLayoutBinding imageLayoutBinding = MessageImageLayoutBinding.bind(imageLayoutView);
                id = R.id.text_message_layout;
                View textMessageLayoutView = ViewBindings.findChildViewById(root, id);
                if (textMessageLayoutView != null) {
                    // Received rows bind the text block with RequestReplyBinding and reply rows
                    // with RequestMessageBinding, so the two layouts include different text
                    // sub-layouts under the same text_message_layout ID.
                    RequestReplyBinding requestReplyBinding = RequestReplyBinding.bind(textMessageLayoutView);
                    // The root is cast to LinearLayout, so the top element of the received layout
                    // must be one.
                    LinearLayout layout = (LinearLayout) root;
                    ReceivedMessageViewHolder viewHolder = new ReceivedMessageViewHolder(layout);
                    viewHolder.message = requestReplyBinding.message;
                    viewHolder.messageImage = imageLayoutBinding.messageImage;
                    viewHolder.imageParent = imageLayoutBinding.imageParentLayout;
                    viewHolder.messageLayout = requestReplyBinding.messageLayout;
                    viewHolder.image = requestReplyBinding.image;
                    viewHolder.imageLayout = imageLayoutBinding.rootView;
                    viewHolder.imageLoader = imageLayoutBinding.imageLoader;
                    // The font is applied once, when the holder is created; binding changes only
                    // text, colors and images.
                    this.fontProvider.setFont(viewHolder.message, "Poppins-Regular");
                    return (RecyclerView.ViewHolder) viewHolder;
                }
            }
        } else if (viewType == 3) {
            RequestFooterBinding requestFooterBinding = RequestFooterBinding.inflate(inflater, (RecyclerView) parent);
            RelativeLayout rootView = requestFooterBinding.rootView;
            FooterViewHolder viewHolder = new FooterViewHolder(rootView);
            this.fontProvider.setFont(requestFooterBinding.requestInfo, "Poppins-Regular");
            return (RecyclerView.ViewHolder) viewHolder;
        } else {
            // Every type other than 1 and 3 gets the reply layout.
            root = inflater.inflate(R.layout.reply_combined_message, parent, false);
            id = R.id.image_layout;
            View imageLayoutView = ViewBindings.findChildViewById(root, id);
            if (imageLayoutView != null) {
                MessageImageLayoutBinding imageLayoutBinding = MessageImageLayoutBinding.bind(imageLayoutView);
                id = R.id.text_message_layout;
                View textMessageLayoutView = ViewBindings.findChildViewById(root, id);
                if (textMessageLayoutView != null) {
                    RequestMessageBinding requestMessageBinding = RequestMessageBinding.bind(textMessageLayoutView);
                    LinearLayout layout = (LinearLayout) root;
                    ReplyMessageViewHolder viewHolder = new ReplyMessageViewHolder(layout);
                    viewHolder.message = requestMessageBinding.message;
                    viewHolder.messageImage = imageLayoutBinding.messageImage;
                    viewHolder.imageParent = imageLayoutBinding.imageParentLayout;
                    viewHolder.messageLayout = requestMessageBinding.messageLayout;
                    View messageStatusImage = requestMessageBinding.messageStatusImage;
                    viewHolder.imageLayout = imageLayoutBinding.rootView;
                    viewHolder.imageLoader = imageLayoutBinding.imageLoader;
                    // The status icon of the reply layout is hidden on every reply row.
                    messageStatusImage.setVisibility(View.GONE);
                    this.fontProvider.setFont(viewHolder.message, "Poppins-Regular");
                    return (RecyclerView.ViewHolder) viewHolder;
                }
            }
        }

        // Reached only when one of the two child lookups fails; the message names the missing
        // resource, such as the text_message_layout ID.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
