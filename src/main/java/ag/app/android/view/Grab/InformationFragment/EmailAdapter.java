/*
 * Lists a user's Email entries as title and content rows for a RecyclerView. onCreateViewHolder
 * inflates each row and checks that it has both text views, and onBindViewHolder labels a row as
 * primary or plain address and shows the address. A null list shows no rows.
 */
package ag.app.android.view.Grab.InformationFragment;

import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.User.Email;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.List;

import ag.app.android.Utils.StringUtils;

public final class EmailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept as given, not copied, so later changes to the caller's list show up once the adapter is
     * notified.
     */
    public final List<Email> emails;
    public final Context context;
    public final FontProvider fontProvider;

    public EmailAdapter(FontProvider fontProvider, Context context, List<Email> emails) {
        this.emails = emails;
        this.context = context;
        this.fontProvider = fontProvider;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflated without attaching, because RecyclerView attaches the row itself.
        View itemView = inflater.inflate(R.layout.title_sub_title_text_layout, parent, false);

        // id of the first required child view that is missing from the layout
        int missingId = R.id.content_text;
        // The content view is checked before the title view, so the exception names the first of
        // them that is missing.
        TextView contentText = (TextView) ViewBindings.findChildViewById(itemView, R.id.content_text);
        if (contentText != null) {
            missingId = R.id.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(itemView, R.id.title_text);
            if (titleText != null) {
                // The layout root must be a LinearLayout, or this cast throws.
                EmailViewHolder holder = new EmailViewHolder((LinearLayout) itemView);
                holder.titleText = titleText;
                holder.contentText = contentText;

                // Fonts are set once per holder, not on every bind, because recycled holders keep
                // them.
                fontProvider.setFont(titleText, "Poppins-Regular");
                fontProvider.setFont(contentText, "Poppins-Regular");

                return holder;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Email model = this.emails.get(position);
        // A null entry is skipped, so a recycled row keeps the texts it showed before.
        if (model != null) {
            EmailViewHolder emailViewHolder = ((EmailViewHolder) holder);

            if (model.getPrimary()) {
                emailViewHolder.titleText.setText(Utils.getString(context, R.string.common_email_primary));
            } else {
                emailViewHolder.titleText.setText(Utils.getString(context, R.string.common_emailAddress));
            }

            // A blank address clears the content text.
            if (!StringUtils.isBlank(model.getEmail())) {
                emailViewHolder.contentText.setText(model.getEmail());
            } else {
                emailViewHolder.contentText.setText("");
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return emails != null ? emails.size() : 0;
    }

    /**
     * Its fields are filled in onCreateViewHolder right after construction, not by the
     * constructor.
     */
    public final class EmailViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView contentText;

        public EmailViewHolder(View itemView) {
            super(itemView);
        }
    }

}
