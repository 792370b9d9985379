/*
 * A RecyclerView adapter that shows each Currency's code and name in a row and reports taps to a
 * CurrencyListener. The currencies field is public. The fragment reassigns it and then calls
 * notifyDataSetChanged, and every bind reads whatever list is current. onCreateViewHolder inflates
 * the row, checks for three required children and applies the font.
 */
package ag.app.android.view.Profile.Currency.ChooseCurrency;

import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.User.Currency.Currency;
import ag.app.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

public final class CurrencyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Currency> currencies;
    public final CurrencyListener listener;
    public final FontProvider fontProvider;

    public CurrencyAdapter(ArrayList<Currency> currencies, FontProvider fontProvider, CurrencyListener listener) {
        this.currencies = currencies;
        this.fontProvider=fontProvider;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows.
        return currencies != null ? currencies.size() : 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Currency model = this.currencies.get(position);
        final CurrencyViewHolder v = (CurrencyViewHolder) holder;
        // A null entry is bound with no change to the text or the click listener.
        if (model != null) {
            v.currencyCode.setText(model.getCode());
            v.name.setText(model.getName());
            // The click listener is set again on every bind, so a recycled row reports the
            // currency it currently shows.
            v.itemView.setOnClickListener(view -> listener.onCurrencySelected(model));

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.currency_fragment_list_item, parent, false);
        // Track which required child view is being looked up, for the error message
        int missingId = R.id.currency_list_item_code;
        TextView currencyCode = ViewBindings.findChildViewById(view, R.id.currency_list_item_code);
        if (currencyCode != null) {
            missingId = R.id.currency_list_item_name;
            TextView name = ViewBindings.findChildViewById(view, R.id.currency_list_item_name);
            if (name != null) {
                missingId = R.id.divider;
                if (ViewBindings.findChildViewById(view, R.id.divider) != null) {
                    // Casts the inflated root to ConstraintLayout; a row layout with a different
                    // root type throws ClassCastException. The divider is only checked for and is
                    // not kept.
                    CurrencyViewHolder currencyViewHolder = new CurrencyViewHolder((ConstraintLayout) view);

                    currencyViewHolder.name = name;
                    currencyViewHolder.currencyCode = currencyCode;
                    this.fontProvider.setFont(currencyViewHolder.name,"Poppins-Regular");
                    this.fontProvider.setFont(currencyViewHolder.currencyCode,"Poppins-Regular");
                    return currencyViewHolder;
                }
            }
        }
        // Reached when any of the three children is missing. The message names the id being
        // checked at that point; for example, if the name view is absent, missingId is already
        // currency_list_item_name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }


    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public final class CurrencyViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView currencyCode;

        public CurrencyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Implemented by the sheet fragment, which handles the tap and passes the currency on to its
     * own listener field.
     */
    public interface CurrencyListener {
        void onCurrencySelected(Currency currency);
    }
}
