/*
 * Recomputes each rule's error flag as mandatory and unticked, and asks the adapter to redraw the
 * rows that become flagged.
 */
package ag.app.android.view.Hotel.RegistrationCard;

import ag.app.android.Model.RegistrationCard.CheckBoxRules;

import java.util.function.Consumer;

// Flags mandatory unchecked rules with an error and refreshes their rows
public final class MandatoryErrorConsumer implements Consumer<CheckBoxRules> {
    private final CheckBoxAdapter adapter;

    MandatoryErrorConsumer(CheckBoxAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void accept(CheckBoxRules rule) {
        boolean showError = rule.getIsMandatory() && !rule.isChecked();
        rule.setShowError(showError);
        if (showError) {
            // indexOf finds the first equal rule, so with duplicate entries only the first
            // matching row is redrawn.
            adapter.notifyItemChanged(adapter.checkBoxRules.indexOf(rule));
        }
    }
}
