/*
 * Feeds a RecyclerView from a list of CountryCode entries, and each row's layout comes from the
 * entry's type. Types 0 and 2 become header rows and all other types become item rows.
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it. What an item row
 * shows depends on the context string given at construction, which must name a CountryCodeContexts
 * constant. A row whose name or demonym matches chosenCountryCode, ignoring case, is drawn bold
 * with a selected divider, and a tap goes through CountryCodeItemClickListener to the listener
 * with that row's entry and context.
 */
package ag.app.android.view.Profile.CountryCode;

import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.GlideRequest;
import ag.app.android.Injection.GlideRequests;
import ag.app.android.Model.User.CountryCode.CountryCode;
import ag.app.android.R;
import ag.app.android.Utils.SvgSoftwareLayerSetter;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.AgListHeaderBinding;
import ag.app.android.aeroguest.databinding.CountryCodeFragmentListItemBinding;

import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.List;

import ag.app.android.Utils.StringUtils;

public final class CountryCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Entries in display order; a null list shows no rows.
     */
    public List<CountryCode> countryCodeList;
    public final FontProvider fontProvider;
    /**
     * Rebuilt on every bind: it loads flags as PictureDrawable, circle-cropped, without animation,
     * with SvgSoftwareLayerSetter as its listener.
     */
    public GlideRequest requestBuilder;
    /**
     * Compared, ignoring case, with a row's name or demonym in the two highlighting contexts; it
     * must not be null there, because equalsIgnoreCase is called on it.
     */
    public final String chosenCountryCode;
    /**
     * Passed to CountryCodeContexts.valueOf on every bind and every click, so a string that names
     * no constant throws IllegalArgumentException.
     */
    public final String countryCodeContext;
    /**
     * May be null; taps then do nothing.
     */
    public final CountryCodeListener listener;

    public CountryCodeAdapter(final List<CountryCode> countryCodeList, final CountryCodeListener listener, final FontProvider fontProvider, final String countryCodeContext, final String chosenCountryCode) {
        this.countryCodeList = countryCodeList;
        this.listener = listener;
        this.fontProvider = fontProvider;
        this.countryCodeContext = countryCodeContext;
        this.chosenCountryCode = chosenCountryCode;
    }

    /**
     * A null list counts as zero rows.
     */
    @Override
    public int getItemCount() {
        int size;
        if (this.countryCodeList != null) {
            size = this.countryCodeList.size();
        }
        else {
            size = 0;
        }
        return size;
    }

    /**
     * Uses the entry's own type; an empty or null list, or a null entry at that position, gives 3,
     * which onCreateViewHolder turns into an item row.
     */
    @Override
    public int getItemViewType(final int position) {
        int viewType;
        if (!Utils.isCollectionEmpty(this.countryCodeList) && this.countryCodeList.get(position) != null) {
            viewType = this.countryCodeList.get(position).getType();
        }
        else {
            viewType = 3;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final int itemViewType = this.getItemViewType(position);
        // The request is built from the bound row's own context, and the casts assume Glide
        // returns the app's generated GlideRequests.
        final RequestManager requestManager = (GlideRequests) Glide.with(viewHolder.itemView.getContext());
        this.requestBuilder = ((GlideRequest) ((GlideRequest) ((GlideRequests) requestManager).as(PictureDrawable.class)
                .placeholder$1().error$1().dontAnimate()).circleCrop())
                .listener(new SvgSoftwareLayerSetter());
        final CountryCode countryCode = this.countryCodeList.get(position);
        Uri flagUri;
        switch (itemViewType) {
            // Type 4 rows are item rows that show only the name, with both the flag and the native
            // text hidden.
            case 4: {
                final ItemViewHolder itemViewHolder = (ItemViewHolder)viewHolder;
                itemViewHolder.countryCodeImage.setVisibility(View.GONE);
                itemViewHolder.nativeText.setVisibility(View.GONE);
                itemViewHolder.countryName.setText(countryCode.getName());
                return;
            }
            case 2:
            case 0: {
                ((HeaderViewHolder)viewHolder).headerText.setText(countryCode.getName());
                return;
            }
            default:
                break;
        }
        // Only item rows of types other than 4 get here. With context ordinal 0 the row shows the
        // demonym and no flag; with ordinal 1 it shows the name and flag and can be highlighted;
        // with any other ordinal it shows the name and flag and toggleChosen is not called.
        switch (CountryCodeFragment.CountryCodeContexts.valueOf(this.countryCodeContext).ordinal()) {
            default: {
                ((ItemViewHolder) viewHolder).countryName.setText(countryCode.getName());
                // A null flag sets the image to INVISIBLE, which keeps its space in the layout,
                // unlike the GONE used for type 4 rows.
                if (countryCode.getFlag() != null) {
                    ((ItemViewHolder) viewHolder).countryCodeImage.setVisibility(View.VISIBLE);
                    flagUri = Uri.parse(countryCode.getFlag());
                    ((GlideRequest) this.requestBuilder.loadGeneric(flagUri)).into(((ItemViewHolder) viewHolder).countryCodeImage);
                } else {
                    ((ItemViewHolder) viewHolder).countryCodeImage.setVisibility(View.INVISIBLE);
                }
                break;
            }
            case 1:
                ((ItemViewHolder) viewHolder).countryName.setText(countryCode.getName());
                if (countryCode.getFlag() != null) {
                    ((ItemViewHolder) viewHolder).countryCodeImage.setVisibility(View.VISIBLE);
                    flagUri = Uri.parse(countryCode.getFlag());
                    ((GlideRequest) this.requestBuilder.loadGeneric(flagUri)).into(((ItemViewHolder) viewHolder).countryCodeImage);
                    // Only rows that have a flag can be highlighted. The match ignores
                    // case, so a chosen "denmark" highlights "Denmark".
                    this.toggleChosen(this.chosenCountryCode.equalsIgnoreCase(countryCode.getName()), (ItemViewHolder) viewHolder);
                } else {
                    ((ItemViewHolder) viewHolder).countryCodeImage.setVisibility(View.INVISIBLE);
                    // Reset because view holders are reused; without it, a recycled row could stay
                    // bold from an entry that was highlighted earlier.
                    this.toggleChosen(false, (ItemViewHolder) viewHolder);
                }
                break;
            case 0:
                ((ItemViewHolder) viewHolder).countryName.setText(countryCode.getDemonym());
                ((ItemViewHolder) viewHolder).countryCodeImage.setVisibility(View.INVISIBLE);
                // Here the match is on the demonym, so a chosen "danish" highlights the row whose
                // demonym is "Danish".
                this.toggleChosen(this.chosenCountryCode.equalsIgnoreCase(countryCode.getDemonym()), (ItemViewHolder) viewHolder);
                break;
        }
        ((ItemViewHolder)viewHolder).nativeText.setVisibility(View.VISIBLE);
        if (!StringUtils.isBlank(countryCode.getNativeName())) {
            ((ItemViewHolder)viewHolder).nativeText.setText(countryCode.getNativeName());
        } else {
            ((ItemViewHolder)viewHolder).nativeText.setText("");
        }
        // Captures the position at bind time; the click reads the list again at that position.
        final CountryCodeItemClickListener clickListener = new CountryCodeItemClickListener(this, position);
        ((ItemViewHolder)viewHolder).mView.setOnClickListener(clickListener);
    }

    /**
     * Types 0 and 2 get a header inflated directly into the parent, which is cast to RecyclerView.
     * Every other type, including 3 and 4, gets an item row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup recyclerView, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
        if (viewType == 2 || viewType == 0) {
            final AgListHeaderBinding titleBinding = AgListHeaderBinding.inflate(inflater, (RecyclerView) recyclerView);
            final LinearLayout titleRoot = titleBinding.rootView;
            final HeaderViewHolder headerViewHolder = new HeaderViewHolder(titleRoot);
            final TextView headerText = headerViewHolder.headerText = titleBinding.headerListText;
            this.fontProvider.setFont(headerText, "Poppins-Bold");
            return headerViewHolder;
        }
        final View itemView = inflater.inflate(R.layout.country_code_fragment_list_item, recyclerView, false);
        // Id of the child view being looked up, reported if it is missing
        int missingId = R.id.country_code_denonym_text;
        // Each child is looked up in turn, and missingId moves on only after the previous child
        // was found, so the exception names the first view that is absent.
        final TextView denonymText = (TextView) ViewBindings.findChildViewById(itemView, R.id.country_code_denonym_text);
        if (denonymText != null) {
            missingId = R.id.country_code_divider;
            final View divider = ViewBindings.findChildViewById(itemView, R.id.country_code_divider);
            if (divider != null) {
                missingId = R.id.country_code_image;
                final ImageView countryCodeImage = (ImageView) ViewBindings.findChildViewById(itemView, R.id.country_code_image);
                if (countryCodeImage != null) {
                    missingId = R.id.country_code_native_text;
                    final TextView nativeText = (TextView) ViewBindings.findChildViewById(itemView, R.id.country_code_native_text);
                    if (nativeText != null) {
                        final ConstraintLayout rootView = (ConstraintLayout) itemView;
                        final CountryCodeFragmentListItemBinding binding = new CountryCodeFragmentListItemBinding(rootView,
                                denonymText, divider, countryCodeImage, nativeText);
                        return new ItemViewHolder(binding);
                    }
                }
            }
        }
        // Reached only when one of the four child views is not in the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }

    /**
     * A chosen row gets Poppins bold in both text views and a selected divider; any other row gets
     * Poppins medium and an unselected divider.
     */
    public void toggleChosen(final boolean chosen, final ItemViewHolder itemViewHolder) {
        if (chosen) {
            this.fontProvider.setPoppinsBold(itemViewHolder.countryName);
            this.fontProvider.setPoppinsBold(itemViewHolder.nativeText);
            itemViewHolder.divider.setSelected(true);
        } else {
            this.fontProvider.setPoppinsMedium(itemViewHolder.countryName);
            this.fontProvider.setPoppinsMedium(itemViewHolder.nativeText);
            itemViewHolder.divider.setSelected(false);
        }
    }

    /**
     * Receives the tapped entry and the adapter's context as an enum value.
     */
    public interface CountryCodeListener {
        void onCountryCodeListItemClicked(final CountryCode countryCode, final CountryCodeFragment.CountryCodeContexts context);
    }

    /**
     * headerText is assigned by onCreateViewHolder after construction, not by this constructor.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView headerText;

        public HeaderViewHolder(final View view) {
            super(view);
        }
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View divider;
        public final ImageView countryCodeImage;
        public final TextView countryName;
        public final ConstraintLayout mView;
        public final TextView nativeText;

        public ItemViewHolder(final CountryCodeFragmentListItemBinding countryCodeFragmentListItemBinding) {
            super(countryCodeFragmentListItemBinding.rootView);
            this.mView = countryCodeFragmentListItemBinding.rootView;
            this.divider = countryCodeFragmentListItemBinding.countryCodeDivider;
            this.countryCodeImage = countryCodeFragmentListItemBinding.countryCodeImage;
            // The view with the denonym text id shows either the country name or the demonym,
            // depending on the context.
            this.countryName = countryCodeFragmentListItemBinding.countryCodeDenonymText;
            this.nativeText = countryCodeFragmentListItemBinding.countryCodeNativeText;
            // Both text views start in Poppins-Regular; toggleChosen later switches them to bold
            // or medium.
            CountryCodeAdapter.this.fontProvider.setFont(this.countryName, "Poppins-Regular");
            CountryCodeAdapter.this.fontProvider.setFont(this.nativeText, "Poppins-Regular");
        }
    }
}
