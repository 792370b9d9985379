/*
 * Watches the search field: it shows the clear button whenever there is text, falls back to recent
 * searches below two characters, and waits 600 ms after longer input before asking the fragment's
 * presenter for autocomplete results. The timer is replaced on every change, so only the last
 * keystroke within that window sends a request.
 */
package ag.app.android.view.Grab.SearchFragment;

import ag.app.android.Model.BookAStay.Prediction;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public final class SearchTextWatcher implements TextWatcher {
    private GrabSearchFragment fragment;
    /**
     * Holds at most one pending search; a cancelled java.util.Timer cannot schedule again, so each
     * cancel is followed by a new Timer.
     */
    private Timer timer;
    private ImageView clearSearchBtn;

    public SearchTextWatcher(GrabSearchFragment fragmentView, ImageView clearSearchButton) {
        this.fragment = fragmentView;
        this.timer = new Timer();
        this.clearSearchBtn = clearSearchButton;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String newText = editable.toString();
        int addClearSearchIconVisibility = View.INVISIBLE;
        if (newText.length() > 0) {
            addClearSearchIconVisibility = View.VISIBLE;
        }
        clearSearchBtn.setVisibility(addClearSearchIconVisibility);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(final CharSequence sequence, int start, int before, int count) {
        if (sequence.length() < 2) {
            ArrayList<Prediction> recentSearchesList = fragment.presenter.getRecentSearches();
            // Recent searches replace the rows only once the adapter exists; before that, short
            // input leaves the list unchanged. Rows are built as in
            // GrabSearchFragment.onCreateView.
            if (!Utils.isCollectionEmpty(recentSearchesList) && fragment.autocompleteSearchAdapter != null) {
                for (Prediction prediction : recentSearchesList) {
                    prediction.setItemType("");
                    prediction.setRecent(true);
                }
                recentSearchesList.get(0).setItemType("LeadingItemType");
                recentSearchesList.add(0, new Prediction("HeaderItemType", Utils.getString(fragment.getContext(), R.string.bookAStay_recentSearches)));
                recentSearchesList.add(recentSearchesList.size(), new Prediction("HeaderItemType", ""));
                if (recentSearchesList.size() > 0) {
                    fragment.autocompleteSearchAdapter.locationSearchList = recentSearchesList;
                    fragment.autocompleteSearchAdapter.notifyDataSetChanged();
                }
            }
        }
        if (sequence.length() >= 2 && !sequence.toString().equals("")) {
            timer.cancel();
            timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    // A new term resets both See More counters, so every section starts again at
                    // three rows.
                    fragment.presenter.amountSeeMoreOrganizationsPressed = 0;
                    fragment.presenter.amountSeeMoreHotelsPressed = 0;
                    fragment.presenter.getAutoComplete(sequence.toString(), false);
                }
            }, 600);
        } else {
            // Dropping below two characters cancels any pending search, so a stale term is not
            // fetched.
            timer.cancel();
            timer = new Timer();
            Log.e("", "NOT CONNECTED");
        }
    }
}
