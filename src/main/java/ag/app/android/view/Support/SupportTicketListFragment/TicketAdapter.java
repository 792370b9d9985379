package ag.app.android.view.Support.SupportTicketListFragment;

import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.Support.Comment;
import ag.app.android.Model.Support.Ticket;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.RequestItemLayoutBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ag.app.android.Utils.StringUtils;

import org.joda.time.DateTime;

/**
 * Shows one row per ticket: the sender title, an unread dot, the avatar, the last message and its
 * age. A null ticket list gives no rows.
 */
public final class TicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Ticket> tickets;
    public final FontProvider fontProvider;
    public final Context context;
    public final SupportTicketListView listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        RequestItemLayoutBinding binding = RequestItemLayoutBinding.inflate(inflater, (RecyclerView) parent);
        return new TicketAdapter.TicketViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Context context = this.context;
        final Ticket ticket = this.tickets.get(position);
        final TicketAdapter.TicketViewHolder viewHolder = (TicketAdapter.TicketViewHolder) holder;
        TextView title = viewHolder.subject;
        // The flag is cleared before opening, so the rebind triggered by notifyItemChanged hides
        // the dot. The position is the one captured at bind time.
        viewHolder.view.setOnClickListener(it -> {
            ticket.setNewNotification(false);
            TicketAdapter.this.listener.showTicket(ticket);
            TicketAdapter.this.notifyItemChanged(position);
        });

        // The title is the first space-separated word of the sender's full name, then the "from"
        // text, then the app name. Any exception while building it falls back to the app name
        // alone.
        try {
            if (ticket.getLastComment() != null && ticket.getLastComment().isSentFromAeroguest() && ticket.getLastComment().getFullName() != null) {
                // Show the sender's first name followed by the app name
                title.setText(ticket.getLastComment().getFullName().split(" ")[0] + " "
                        + Utils.getString(context, R.string.hotelBedsArea_from) + " "
                        + Utils.getString(context, R.string.common_appName));
            } else {
                title.setText(Utils.getString(context, R.string.common_appName));
            }
        } catch (Exception e) {
            title.setText(Utils.getString(context, R.string.common_appName));
        }

        // 0 is View.VISIBLE and 8 is View.GONE.
        int visibility = ticket.isNewNotification() ? 0 : 8;
        viewHolder.notificationDot.setVisibility(visibility);
        if (ticket.getLastComment() != null) {
            Comment lastComment = ticket.getLastComment();
            final String url = lastComment.getAvatarImage();
            Drawable placeholder = Utils.getDrawable(context, R.drawable.ic_splashscreen_logotype);
            // The same logo is shown while loading and when the avatar fails to load.
            Glide.with(viewHolder.image).load(url).apply((new RequestOptions()).fitCenter().circleCrop().placeholder(placeholder).error(placeholder)).into(viewHolder.image);
            // Comment text is shown for app-sent comments and for comments without an image. An
            // image from the other side shows the screenshot message instead.
            if (lastComment.isSentFromAeroguest() || lastComment.getCommentImage() == null) {
                title = viewHolder.message;
                title.setText(lastComment.getCommentText());
            } else {
                title = viewHolder.message;
                title.setText(Utils.getString(context, R.string.support_sentAScreenshot));
            }

            try {
                DateTime current = new DateTime();
                // Both times are truncated to whole seconds and the difference is cast to int. For
                // example, a comment 90 seconds old shows the cool-down string plus "ago". At 30
                // seconds or less, including timestamps in the future, it shows the 24-hour clock
                // time "HH:mm" followed by a space.
                long ts = current.getMillis() / (long)1000;
                // A null or unparsable timestamp throws here. The stack trace is printed and the
                // timestamp view is left as it was.
                DateTime parsedTime = DateTime.parse(lastComment.getTimestamp());
                long tms = parsedTime.getMillis() / (long)1000;
                int diffInSeconds = (int)(ts - tms);
                if (diffInSeconds <= 30) {
                    title = viewHolder.timestamp;
                    Date date = new Date(parsedTime.getMillis());
                    Locale locale = Locale.getDefault();
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", locale);
                    title.setText(sdf.format(date) + " ");
                } else {
                    TextView timestampView = viewHolder.timestamp;
                    timestampView.setText(StringUtils.getCoolDownTimeString(context, diffInSeconds) + " "
                            + Utils.getString(context, R.string.common_ago));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public int getItemCount() {
        List<Ticket> tickets = this.tickets;
        return tickets != null ? tickets.size() : 0;
    }

    public TicketAdapter(List<Ticket> tickets, FontProvider fontProvider, Context context, SupportTicketListView listener) {
        this.tickets = tickets;
        this.fontProvider = fontProvider;
        this.context = context;
        this.listener = listener;
    }

    public final class TicketViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout view;
        public final TextView subject;
        public final ImageView notificationDot;
        public final ImageView image;
        public final TextView timestamp;
        public final TextView message;

        public TicketViewHolder(RequestItemLayoutBinding binding) {
            super(binding.getRoot());
            this.view = binding.getRoot();
            this.subject = binding.subject;
            this.notificationDot = binding.notificationDot;
            this.image = binding.image;
            this.timestamp = binding.timestamp;
            this.message = binding.message;
            // Fonts are applied once when the holder is created, not on every bind.
            TicketAdapter.this.fontProvider.setFont(this.message, "Poppins-Regular");
            FontProvider provider = TicketAdapter.this.fontProvider;
            provider.setFont(this.timestamp, "Poppins-Regular");
            provider.setFont(this.subject, "Poppins-Bold");
        }
    }
}
