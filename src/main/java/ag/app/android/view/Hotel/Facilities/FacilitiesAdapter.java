/*
 * Renders a flat list of hotel facilities in a RecyclerView as two kinds of rows: section headers
 * and plain entries. getItemViewType picks the row kind from each item's list type.
 * onCreateViewHolder builds the matching holder from the same item layout and styles it.
 * onBindViewHolder fills in the item's name.
 */
package ag.app.android.view.Hotel.Facilities;

import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.BookAStay.HotelFacility;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.FacilityListItemBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class FacilitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public final FontProvider fontProvider;
    /**
     * Mixed list of header and entry rows; its order is the on-screen order and its size is the
     * item count.
     */
    public final List<HotelFacility> facilitiesList;
    public final Context context;


    public FacilitiesAdapter(FontProvider _fontProvider,Context _context, List<HotelFacility> facilities)

    {

        this.context = _context;
        this.facilitiesList = facilities;
        fontProvider = _fontProvider;

    }


    @Override
    public int getItemViewType(int position)
    {
        // List type 1 marks a header and gives view type 1; any other value, such as 0 or 2, gives
        // an ordinary entry with view type 0.
        if (this.facilitiesList.get(position).getListType()==1)
        {
            return  1;
        }else {
            return 0;
        }

    }

    @Override
    public int getItemCount() {
        return facilitiesList.size();
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, final int position)
    {

        // Any exception thrown while binding is printed and swallowed, so the row keeps whatever
        // text the recycled view last showed.
        try {
            HotelFacility o = this.facilitiesList.get(position);
            if (holder instanceof FacilitiesHeaderViewHolder) {
                FacilitiesHeaderViewHolder vh = (FacilitiesHeaderViewHolder) holder;
                vh.header.setText(o.getName());
                vh.header.setTextColor(ContextCompat.getColor(context, R.color.AG_HeaderGrey));
            }

            else if (holder instanceof FacilitiesViewHolder) {
                FacilitiesViewHolder vh = (FacilitiesViewHolder) holder;
                vh.item.setText(o.getName());
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {


        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // View type 0 builds an entry holder; every other value, in practice 1, builds a header
        // holder.
        if (viewType==0)
        {
            FacilityListItemBinding binding = FacilityListItemBinding.inflate(inflater, parent, false);
            FacilitiesViewHolder vh=new  FacilitiesViewHolder(binding.getRoot());
            vh.item=binding.facilityName;
            fontProvider.setPoppinsRegular(vh.item);
            return vh;
        }
        else
        {
            // Header rows reuse the item layout, restyled as a section title
            FacilityListItemBinding binding = FacilityListItemBinding.inflate(inflater, parent, false);
            FacilitiesHeaderViewHolder vh= new FacilitiesHeaderViewHolder(binding.getRoot());
            vh.header=binding.facilityName;
            fontProvider.setPoppinsBold(vh.header);
            TextView headerTextView=vh.header;

            // 12 is in scaled pixels, the TextView default unit, while the top margin below is 8
            // dp converted to pixels for the current display.
            headerTextView.setTextSize(12);
            // The cast requires the name view's parent in the item layout to be a LinearLayout;
            // any other parent makes this throw ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)headerTextView.getLayoutParams();
            layoutParams.topMargin=Utils.convertDpToPixel(8,context);
            vh.header.setLayoutParams(layoutParams);
            return vh;
        }

    }

    /**
     * Entry row holder; its item field is set right after construction in onCreateViewHolder, so
     * it is null until then.
     */
    public final class  FacilitiesViewHolder extends RecyclerView.ViewHolder
    {
        public TextView item;


        public FacilitiesViewHolder(View v)
        {
            super(v);

        }
    }

    /**
     * Header row holder; header is likewise set by onCreateViewHolder after construction.
     */
    public final class  FacilitiesHeaderViewHolder extends RecyclerView.ViewHolder
    {
        public TextView header;


        public FacilitiesHeaderViewHolder(View v)
        {
            super(v);


        }
    }
}
