/*
 * Turns a list of receipts into RecyclerView rows showing an image, the receiver name and the
 * price. The owning view swaps receipts directly and calls notifyDataSetChanged. On each bind the
 * row and the row just above it are read from that list, so the header outcome depends only on
 * list order. A tap on a row is passed back to the ReceiptsListView given at construction.
 */
package ag.app.android.view.Receipts.ReceiptListFragment;

import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.Payment.Receipt;
import ag.app.android.R;
import ag.app.android.Utils.DateUtils;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.ReceiptListItemBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Lists receipts with a date header above a row when its date differs from the row above it, or
 * when the row is first in the list.
 */
public final class ReceiptsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public List<Receipt> receipts;

    public final FontProvider fontProvider;

    /**
     * Taken from the parent in onCreateViewHolder and used for image loading and the placeholder;
     * it is null until the first holder is created.
     */
    public Context context;

    public final ReceiptsListView receiptsListView;

    /**
     * Formatted date of the row above the one being bound, used for the header decision. It is
     * taken from list order, not bind order.
     */
    public String previousDate = null;

    public ReceiptsAdapter(ReceiptsListView receiptsListView, FontProvider fontProvider, List<Receipt> receipts)
    {
        this.receiptsListView = receiptsListView;
        this.fontProvider = fontProvider;
        this.receipts = receipts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        context = viewGroup.getContext();

        ReceiptListItemBinding itemBinding = ReceiptListItemBinding.inflate(LayoutInflater.from(context), viewGroup, false);

        ReceiptViewHolder viewHolder = new ReceiptViewHolder(itemBinding.getRoot());

        viewHolder.dateHeaderText = itemBinding.dateHeaderText;
        viewHolder.locationTitle = itemBinding.locationTitleText;
        viewHolder.priceOfItem = itemBinding.priceText;
        viewHolder.receiptImage = itemBinding.receiptImageView;
        viewHolder.receiptItemView = itemBinding.getRoot();

        // Fonts are applied once per holder here rather than on every bind.
        fontProvider.setFont(viewHolder.dateHeaderText, "Poppins-Medium");
        fontProvider.setFont(viewHolder.locationTitle, "Poppins-Bold");
        fontProvider.setFont(viewHolder.priceOfItem, "Poppins-Bold");
        fontProvider.setFont(itemBinding.roomTypeText, "Poppins-Bold");

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos)
    {
        final ReceiptViewHolder receiptViewHolder = (ReceiptViewHolder)viewHolder;

        final Receipt item = receipts.get(pos);

        if (item != null)
        {
            // The same placeholder also serves as the error image when a load fails.
            Drawable no_image_placeholder = Utils.getDrawable(context, R.drawable.ic_no_image);

            if (item.getInvoiceImage() != null)
            {
                Glide
                    .with(context)
                    .load(item.getInvoiceImage())
                    .apply(new RequestOptions().placeholder(no_image_placeholder).error(no_image_placeholder))
                    .into(receiptViewHolder.receiptImage);
            }

            receiptViewHolder.locationTitle.setText(item.getReceiverName());

            // The currency code and the amount are joined with a space, e.g. USD and 12.5 give USD
            // 12.5.
            String priceOfTransport = item.getCurrencyCode() + " " + item.getTotalAmount();

            receiptViewHolder.priceOfItem.setText(priceOfTransport);

            receiptViewHolder.receiptItemView.setOnClickListener(view ->
            {
                receiptsListView.showDetailedReceiptInfo(item);
            });

            final String format = "EEE MMM d, yyyy";

            String currentFormattedDate = DateUtils.formatDate(item.getDate(), format);

            // For rows dated D1, D1, D2, the header shows at positions 0 and 2 and is hidden at 1.
            // Position 0 has no row above it, so its header always shows, and the indexOf check
            // also forces a header on any row equal to the first receipt.
            Receipt previousItem = pos > 0 ? receipts.get(pos - 1) : null;

            previousDate = previousItem != null ? DateUtils.formatDate(previousItem.getDate(), format) : null;

            // If current date is the same as previous,
            // don't bother with the following 2 lines of code.
            // If previous date is null or not the same as current date,
            // rebind the new date for the current date header.
            if (previousDate == null || !previousDate.equals(currentFormattedDate) || receipts.indexOf(item) == 0)
            {
                receiptViewHolder.dateHeaderText.setText(currentFormattedDate);

                // Visibility is set in both branches because a holder can be rebound to a
                // different row.
                receiptViewHolder.dateHeaderText.setVisibility(View.VISIBLE);

                previousDate = currentFormattedDate;
            }
            else
            {
                receiptViewHolder.dateHeaderText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount()
    {
        return receipts.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    public final class ReceiptViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView receiptImage;

        public TextView locationTitle;

        public TextView priceOfItem;

        public TextView dateHeaderText;

        public LinearLayout receiptItemView;

        public ReceiptViewHolder(View view)
        {
            super(view);
        }
    }
}
