/*
 * Shows one request's conversation as a scrolling list made of a header row, one row per message
 * and a footer row. Positions are shifted by one: position 0 is the header, positions 1 to n map
 * to messages index position - 1, and position n + 1 is the footer. getItemViewType picks the row
 * kind from that position and the message type. onCreateViewHolder inflates the matching layout
 * and copies its views into the holder's public fields. onBindViewHolder fills those fields from
 * the shared messages list, requestMessage and colorCode.
 */
package ag.app.android.view.Requests.SpecificRequest;

import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.Request.Message;
import ag.app.android.Model.Request.RequestMessage;
import ag.app.android.R;
import ag.app.android.Utils.DateUtils;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.RequestFooterBinding;
import ag.app.android.aeroguest.databinding.RequestMessageBinding;
import ag.app.android.aeroguest.databinding.RequestReplyBinding;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

public final class SpecificRequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Taken from requestMessage once, in the constructor. Binding the header reads messages.get(0)
     * and binding the footer reads the last element, so both rows need at least one message.
     */
    public final List<Message> messages;
    public final FontProvider fontProvider;
    /**
     * Parsed with Color.parseColor to tint request cards. When it is null, each card keeps the
     * background colour from its layout.
     */
    public final String colorCode;
    public final RequestMessage requestMessage;
    /**
     * The four view-type values only need to be distinct, because getItemViewType returns them and
     * both create and bind compare against them.
     */
    final static int HEADER = 0;
    final static int MESSAGE = 1;
    final static int REPLY = 2;
    final static int FOOTER = 3;

    public SpecificRequestAdapter(Context c, RequestMessage requestMessage, FontProvider fontProvider, String colorCode) {
        this.context = c;
        this.requestMessage = requestMessage;
        this.messages = requestMessage.getRequestMessages();
        this.fontProvider = fontProvider;
        this.colorCode = colorCode;
    }

    @Override
    public int getItemViewType(int position) {

        // Example with 3 messages: getItemCount is 5. Position 0 is HEADER, positions 1 to 3 read
        // messages 0 to 2, and position 4 is FOOTER because 4 > 3.
        if (position == 0) {
            return HEADER;
        } else if (position > this.messages.size()) {
            return FOOTER;
        } else if (this.messages.get(position - 1).getType().equals("Request")) {
            return MESSAGE;
        } else {
            return REPLY;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder mainViewHolder;
        // The holders do no view lookup of their own, so each branch must assign every holder
        // field here. A field left unassigned stays null and fails when the row is bound.
        if (viewType == MESSAGE) {
            View mainView = layoutInflater.inflate(R.layout.request_message, parent, false);
            RequestMessageBinding requestMessageBinding = RequestMessageBinding.bind(mainView);
            mainViewHolder = new MessageViewHolder(requestMessageBinding.getRoot());
            ((MessageViewHolder) mainViewHolder).message = requestMessageBinding.message;
            ((MessageViewHolder) mainViewHolder).messageLayout = requestMessageBinding.messageLayout;
            // The font is set once when the holder is created, so recycled holders keep it without
            // it being set again at bind time.
            fontProvider.setFont(requestMessageBinding.message, "Poppins-Regular");
        } else if (viewType == REPLY) {
            View mainView = layoutInflater.inflate(R.layout.request_reply, parent, false);
            RequestReplyBinding requestReplyBinding = RequestReplyBinding.bind(mainView);
            mainViewHolder = new ReplyViewHolder(requestReplyBinding.getRoot());
            ((ReplyViewHolder) mainViewHolder).image = requestReplyBinding.image;
            ((ReplyViewHolder) mainViewHolder).message = requestReplyBinding.message;
            ((ReplyViewHolder) mainViewHolder).messageLayout = requestReplyBinding.messageLayout;
            fontProvider.setFont(requestReplyBinding.message, "Poppins-Regular");

        } else if (viewType == HEADER) {
            View mainView = layoutInflater.inflate(R.layout.request_header, parent, false);
            // The root of request_header is itself the TextView, so the same view serves as both
            // the item view and the timeStamp field.
            mainViewHolder = new HeaderViewHolder((TextView)mainView);
            ((HeaderViewHolder) mainViewHolder).timeStamp = (TextView)mainView;
            fontProvider.setFont(((HeaderViewHolder) mainViewHolder).timeStamp, "Poppins-Regular");
        } else {
            // The footer is the fallback branch, so any view type that is not MESSAGE, REPLY or
            // HEADER gets a footer holder.
            RequestFooterBinding requestFooterBinding = RequestFooterBinding.inflate(layoutInflater, (RecyclerView) parent);
            mainViewHolder = new FooterViewHolder(requestFooterBinding.getRoot());
            ((FooterViewHolder) mainViewHolder).requestInfo = requestFooterBinding.requestInfo;
            fontProvider.setFont(requestFooterBinding.requestInfo, "Poppins-Regular");
        }
        return mainViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == HEADER) {
            ((HeaderViewHolder) holder).timeStamp.setText(context.getString(R.string.hotelUniverse_requestMade,
                    DateUtils.formatDate(messages.get(0).getTime(), "dd-MM-yyyy"), DateUtils.formatDate(messages.get(0).getTime(), "HH:mm")));
        } else if (getItemViewType(position) == FOOTER) {
            Message lastReply = messages.get(messages.size() - 1);
            // Objects.equals also accepts a null status. A "Solved" status takes priority over the
            // last-message check and replaces the footer text with the handled notice.
            if (Objects.equals(requestMessage.getStatus(), "Solved")) {
                ((FooterViewHolder) holder).requestInfo.setVisibility(View.VISIBLE);
                String info = Utils.getString(context, R.string.hotelUniverse_requestInfoHandled);
                ((FooterViewHolder) holder).requestInfo.setText(info);
            } else if (lastReply.getType().equals("Request")) {
                ((FooterViewHolder) holder).requestInfo.setVisibility(View.VISIBLE);
            } else {
                ((FooterViewHolder) holder).requestInfo.setVisibility(View.GONE);
            }
        } else {
            if (getItemViewType(position) == MESSAGE) {
                // getItemViewType has already made sure this message's type is "Request", so the
                // tint check below depends only on colorCode being non-null.
                Message message = messages.get(position - 1);
                // A request's own message has no avatar in its layout, so no profile image is loaded.
                MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
                if (colorCode != null && message.getType().equals("Request")) {
                    ((MessageViewHolder) holder).messageLayout.setCardBackgroundColor(Color.parseColor(colorCode));
                }
                messageViewHolder.message.setText(message.getMessage());
            } else if (getItemViewType(position) == REPLY) {
                Message message = messages.get(position - 1);
                ReplyViewHolder replyViewHolder = (ReplyViewHolder) holder;
                TextDrawable.Builder builder = TextDrawable.builder();
                // The fallback letter is used to build a round drawable in the highlight colour.
                String letterToDefaultImage = getLetterToDefaultImage(message);
                TextDrawable defaultImage = builder
                        .buildRound(ContextCompat.getColor(context, R.color.AG_Highlight), letterToDefaultImage);
                // The circular profile image is loaded through Glide, which ties the request to
                // the row's item view. The letter drawable appears while the image loads and again
                // if loading fails.
                Glide.with(replyViewHolder.itemView).load(message.getProfileImageUrl())
                        .apply(new RequestOptions().fitCenter().circleCrop()
                                .placeholder(defaultImage).error(defaultImage))
                        .into(replyViewHolder.image);
                if (colorCode != null && message.getType().equals("Request")) {
                    ((ReplyViewHolder) holder).messageLayout.setCardBackgroundColor(Color.parseColor(colorCode));
                }
                replyViewHolder.message.setText(message.getMessage());
            }
        }
    }

    // One extra item each for the header and the footer
    @Override
    public int getItemCount() {
        return this.messages.size() + 2;
    }

    /**
     * Picks the avatar fallback letter. Example: a sender first name of "Anna" gives "A". With a
     * null or empty first name, a guest id equal to the string form of new UUID(0, 0) gives "E",
     * and any other guest id gives "G".
     */
    public static String getLetterToDefaultImage(Message message) {
        if (message.getSenderFirstName() != null && !message.getSenderFirstName().isEmpty()) {
            return String.valueOf(message.getSenderFirstName().charAt(0));
        }
        if (message.getGuestId().equals(new UUID(0L, 0L).toString())) {
            return "E";
        }
        return "G";
    }


    /**
     * Holds the header's TextView, which onCreateViewHolder assigns right after construction.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView timeStamp;

        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    public final class MessageViewHolder extends RecyclerView.ViewHolder {
        public TextView message;
        /**
         * Typed as MaterialCardView so that binding can call setCardBackgroundColor on it with
         * colorCode.
         */
        public MaterialCardView messageLayout;

        public MessageViewHolder(View view) {
            super(view);
        }
    }

    public final class ReplyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the avatar view that Glide loads into. The card and text fields are assigned in
         * onCreateViewHolder just like the avatar.
         */
        public CircleImageView image;
        public CardView messageLayout;
        public TextView message;

        public ReplyViewHolder(View view) {
            super(view);
        }
    }

    public final class FooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the footer text, which onBindViewHolder shows, hides or sets according to the
         * request status.
         */
        public TextView requestInfo;

        public FooterViewHolder(View view) {
            super(view);
        }
    }
}
