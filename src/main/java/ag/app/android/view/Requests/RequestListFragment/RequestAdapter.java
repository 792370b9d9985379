package ag.app.android.view.Requests.RequestListFragment;

import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.Request.Request;
import ag.app.android.R;
import ag.app.android.aeroguest.databinding.RequestItemLayoutBinding;
import ag.app.android.view.Requests.RequestsView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Binds one row per Request. The owning fragment swaps the requests field and calls
 * notifyDataSetChanged instead of building a new adapter.
 */
@SuppressWarnings("NullableProblems")
public final class RequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final RequestsView requestsView;
    public final FontProvider fontProvider;
    public final Context context;
    /**
     * Not final because RequestListFragment.updateRequestsList replaces it in place.
     */
    public List<Request> requests;

    public RequestAdapter(List<Request> requests, RequestsView requestsView, FontProvider fontProvider, Context context) {
        this.requests = requests;
        this.requestsView = requestsView;
        this.fontProvider = fontProvider;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final RequestItemLayoutBinding binding = RequestItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), (RecyclerView) parent);
        RequestViewHolder holder = new RequestViewHolder(binding.getRoot());
        holder.layout = binding.requestItemLayout;
        holder.subject = binding.subject;
        holder.notificationDot = binding.notificationDot;
        holder.image = binding.image;
        holder.timestamp = binding.timestamp;
        holder.message = binding.message;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Request request = requests.get(position);

        RequestViewHolder genericRequestViewHolder = (RequestViewHolder) holder;
        fontProvider.setPoppinsMedium(genericRequestViewHolder.message);
        fontProvider.setPoppinsBold(genericRequestViewHolder.subject);
        fontProvider.setPoppinsRegular(genericRequestViewHolder.timestamp);

        // Both branches must set visibility because holders are recycled. INVISIBLE keeps the
        // dot's space, so the row layout does not shift.
        if (!request.isLastRequestIsSeen()) {
            genericRequestViewHolder.notificationDot.setVisibility(View.VISIBLE);
        } else {
            genericRequestViewHolder.notificationDot.setVisibility(View.INVISIBLE);
        }

        TextDrawable.Builder builder = TextDrawable.builder();
        String initial;

        // The avatar letter is the first character of the first name. With no name, it is "E" when
        // the sender id is the all-zero UUID string, and "G" otherwise.
        if (request.getFirstName() != null && !request.getFirstName().isEmpty()) {
            initial = String.valueOf(request.getFirstName().charAt(0));
        } else {
            initial = request.getSenderId().equals(new UUID(0, 0).toString()) ? "E" : "G";
        }

        // The same drawable is both placeholder and error image, so rows with a missing or failing
        // profile image still show the letter circle.
        TextDrawable drawable = builder.buildRound(ContextCompat.getColor(context, R.color.AG_Highlight), initial);

        Glide.with(holder.itemView)
                .load(request.getLastRequestProfileImage())
                .apply(new RequestOptions()
                        .fitCenter()
                        .circleCrop()
                        .placeholder(drawable)
                        .error(drawable))
                .into(genericRequestViewHolder.image);

        genericRequestViewHolder.subject.setText(request.getSubject());
        genericRequestViewHolder.message.setText(request.getLastRequestMessage());
        // Shows only hour and minute in 24-hour form, e.g. 14:07. The day is not shown.
        @SuppressLint("SimpleDateFormat") DateFormat dateFormatter = new SimpleDateFormat("HH:mm");

        Date date = request.getLastRequestTime();
        genericRequestViewHolder.timestamp.setText(dateFormatter.format(date));
        // A new listener is set on every bind, so a recycled row always opens the request it
        // currently shows.
        genericRequestViewHolder.layout.setOnClickListener(view -> {
            requestsView.storeRequest(request);
            requestsView.getSpecificRequest(request.getId());
        });
    }

    /**
     * Plain view references filled from the binding in onCreateViewHolder.
     */
    public static final class RequestViewHolder extends RecyclerView.ViewHolder {

        public TextView subject;
        public ImageView notificationDot;
        public ImageView image;
        public TextView timestamp;
        public LinearLayout layout;
        public TextView message;

        public RequestViewHolder(View itemView) {
            super(itemView);
        }
    }
}
