/*
 * Shows a list of State entries in a RecyclerView as two row kinds: header rows for entries whose
 * code is "Header", and item rows that show a code and a name. getItemViewType picks the kind for
 * a position, onCreateViewHolder builds the matching holder and sets its fonts once, and
 * onBindViewHolder fills in the text and routes taps on item rows to the StateListener. The
 * adapter keeps the list passed to its constructor rather than a copy, so later changes to that
 * list show up in later binds and clicks.
 */
package ag.app.android.view.Profile.state;

import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.User.State;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.AgListHeaderBinding;
import ag.app.android.aeroguest.databinding.StateFragmentListItemBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;


import java.util.ArrayList;
import java.util.List;

/**
 * View type 0 is a header row and 1 is an item row; onCreateViewHolder and onBindViewHolder depend
 * on these two values matching.
 */
public final class StatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final FontProvider fontProvider;
    public final StateListener listener;
    public List<State> stateList;

    public StatesAdapter(ArrayList<State> stateList, FontProvider fontProvider,
                  StateListener listener) {
        this.stateList = stateList;
        this.fontProvider = fontProvider;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {

        // The empty check guards the get call below. For example, an entry with code "Header"
        // gives 0, while an entry with code "CA" or a null entry gives 1.
        if (!Utils.isCollectionEmpty(stateList)) {
            if (stateList.get(position) != null && "Header".equals(stateList.get(position).getCode())) {
                return 0;
            }
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            // Header rows take their root from binding.rootView and their text from
            // binding.headerListText.
            // The font is set once per holder here, not on every bind.
            final AgListHeaderBinding binding = AgListHeaderBinding.inflate(inflater, (RecyclerView) parent);
            final HeaderViewHolder headerVH = new HeaderViewHolder(binding.rootView);
            headerVH.headerText = binding.headerListText;
            fontProvider.setFont(headerVH.headerText, "Poppins-Bold");
            return headerVH;
        } else {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            final View itemView = inflater.inflate(R.layout.state_fragment_list_item, parent, false);
            // Bind the item's views by hand, failing on the first missing one
            int missingId = R.id.state_code;
            final TextView stateCode = (TextView) ViewBindings.findChildViewById(itemView, R.id.state_code);
            if (stateCode != null) {
                // missingId is moved forward before each lookup, so the exception names the view
                // that failed. If state_code exists but state_name does not, the message names
                // state_name.
                missingId = R.id.state_name;
                final TextView stateName = (TextView) ViewBindings.findChildViewById(itemView, R.id.state_name);
                if (stateName != null) {
                    return new ItemViewHolder(new StateFragmentListItemBinding((ConstraintLayout) itemView, stateCode, stateName));
                }
            }
            // Reached only when one of the two lookups returned null.
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The type is worked out again from the same position, so the cast below matches the
        // holder that onCreateViewHolder built for that type, as long as the list entry has not
        // changed kind since then.
        final int viewType = getItemViewType(position);
        final State state = stateList.get(position);
        if (viewType == 0) {
            ((HeaderViewHolder) holder).headerText.setText(state.getName());
        } else {

            // Item rows show the name for every state, whether or not it has a code.
            ItemViewHolder itemVH = (ItemViewHolder) holder;
            itemVH.stateName.setText(state.getName());
            // The code text and visibility change only for states that have a code. A null code
            // clears the code text.
            if (state.getCode() != null) {
                String stateCode = state.getCode();
                itemVH.stateCode.setText(stateCode);
                itemVH.stateCode.setVisibility(TextView.VISIBLE);
            } else {
                itemVH.stateCode.setText("");
            }

            // The listener captures the bind-time position and reads stateList at that index when
            // tapped, so it gets whatever entry is at that index at tap time. Any exception thrown
            // by the listener is printed and not rethrown.
            itemVH.mView.setOnClickListener(view -> {
                // With no listener, a tap does nothing.
                if (null != listener) {
                    if (!Utils.isCollectionEmpty(stateList)) {
                        try {
                            listener.onStateListItemClicked(stateList.get(position));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so the binding methods are never called for it.
        return this.stateList != null ? this.stateList.size() : 0;
    }

    /**
     * An inner, non-static class, so its constructor can reach the adapter's fontProvider. Fonts
     * are applied once here when the holder is created, not on each bind.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout mView;
        public final TextView stateCode;
        public final TextView stateName;

        public ItemViewHolder(StateFragmentListItemBinding binding) {
            super(binding.rootView);
            mView = binding.rootView;
            stateCode = binding.stateCode;
            stateName = binding.stateName;

            fontProvider.setFont(stateCode, "Poppins-Regular");
            fontProvider.setFont(stateName, "Poppins-Regular");
        }

        @Override
        public String toString() {
            // Adds the current code text in quotes after the default holder description.
            return super.toString() + " '" + stateCode.getText() + "'";
        }
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Not final and left unset by the constructor: onCreateViewHolder assigns it right after
         * construction, and it stays null until then.
         */
        public TextView headerText;

        public HeaderViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Callback that receives the State entry at the tapped item row's position.
     */
    public interface StateListener {

        void onStateListItemClicked(State state);
    }
}
