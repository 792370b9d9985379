/*
 * Handles a tap on an item row by passing the adapter's entry at the bound position, and the
 * adapter's context string converted to a CountryCodeContexts value, to the adapter's listener.
 * With no listener or an empty list nothing happens. Any exception, such as an out-of-range
 * position or an unknown context name, is printed and swallowed.
 */
package ag.app.android.view.Profile.CountryCode;

import ag.app.android.Utils.Utils;

import android.view.View;

public final /* synthetic */ class CountryCodeItemClickListener implements View.OnClickListener {
    public final /* synthetic */ CountryCodeAdapter adapter;
    public final /* synthetic */ int position;

    public /* synthetic */ CountryCodeItemClickListener(CountryCodeAdapter countryCodeAdapter, int i) {
        this.adapter = countryCodeAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The list is read at click time, so if the list was replaced after binding, the entry now
        // at this position is reported.
        int position = this.position;
        CountryCodeAdapter adapter = this.adapter;
        CountryCodeAdapter.CountryCodeListener listener = adapter.listener;
        if (listener != null && !Utils.isCollectionEmpty(adapter.countryCodeList)) {
            try {
                listener.onCountryCodeListItemClicked(adapter.countryCodeList.get(position),
                        CountryCodeFragment.CountryCodeContexts.valueOf(adapter.countryCodeContext));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
