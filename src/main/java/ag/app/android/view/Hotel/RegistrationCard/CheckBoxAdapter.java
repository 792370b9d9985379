/*
 * Backs a RecyclerView list of registration-card consent checkboxes, one row per CheckBoxRules
 * entry. onCreateViewHolder inflates each row and keeps its AgCheckBox in a CheckBoxViewHolder,
 * and onBindViewHolder wires that box to its rule. Ticking a box writes the state back into the
 * shared rule list, asks the hosting fragment to update its button dimming, and clears the row's
 * error. highlightMissingCheckBoxes later walks the same list to flag mandatory boxes still
 * unticked.
 */
package ag.app.android.view.Hotel.RegistrationCard;

import ag.app.android.Model.RegistrationCard.CheckBoxRules;
import ag.app.android.R;
import ag.app.android.view.Components.AgCheckBox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.List;

public final class CheckBoxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public and reassignable because MandatoryErrorConsumer reads it to turn a rule back into its
     * adapter position.
     */
    public List<CheckBoxRules> checkBoxRules;
    public final AgCheckBox.AgCheckBoxListener listener;
    public final Context context;
    public final String color;

    public CheckBoxAdapter(List<CheckBoxRules> checkBoxRules, AgCheckBox.AgCheckBoxListener listener, Context context, String color) {
        super();
        this.checkBoxRules = checkBoxRules;
        this.listener = listener;
        this.context = context;
        this.color = color;
    }

    /**
     * Marks every mandatory box left unchecked with its error.
     */
    public void highlightMissingCheckBoxes() {
        // Each rule gets its showError flag recomputed, but only rows that end up flagged are
        // redrawn, so a row whose error was just cleared keeps its current look.
        checkBoxRules.forEach(new MandatoryErrorConsumer(this));
    }

    public static final class CheckBoxViewHolder extends RecyclerView.ViewHolder {
        public AgCheckBox agCheckBox;

        public CheckBoxViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return checkBoxRules.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final CheckBoxRules rule = checkBoxRules.get(position);
        // This cast holds because onCreateViewHolder only ever returns CheckBoxViewHolder.
        CheckBoxViewHolder viewHolder = (CheckBoxViewHolder)holder;

        // The listener is set again on every bind, so the lambda captures the rule at this
        // position and not one a recycled holder showed before.
        viewHolder.agCheckBox.setOnCheckedListener((checkBox, checked) -> {
            rule.setChecked(checked);
            if (listener != null) {
                ((RegistrationCardFragment)listener).toggleButtonDim();
            }
            // Only ticking clears the error; unticking does not bring it back until
            // highlightMissingCheckBoxes runs again.
            if (checked) {
                viewHolder.agCheckBox.showError(false);
            }
        });

        if (rule != null) {
            viewHolder.agCheckBox.setListener(listener);
            viewHolder.agCheckBox.setupCheckBox(rule, color);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View root = inflater.inflate(R.layout.ag_check_box_list_item, parent, false);
        // Fails fast with the resource name if the row layout lacks the checkbox, rather than
        // binding a null view later.
        AgCheckBox agCheckBox = ViewBindings.findChildViewById(root, R.id.ag_check_box);
        if (agCheckBox == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.ag_check_box)));
        }
        // The row layout's root must be a LinearLayout, or this cast throws.
        CheckBoxViewHolder viewHolder = new CheckBoxViewHolder((LinearLayout) root);
        viewHolder.agCheckBox = agCheckBox;

        return viewHolder;
    }
}
