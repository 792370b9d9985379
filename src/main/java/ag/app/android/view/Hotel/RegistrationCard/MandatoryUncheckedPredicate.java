/*
 * Accepts only rules that are mandatory and not yet ticked, the same condition
 * MandatoryErrorConsumer uses to flag errors.
 */
package ag.app.android.view.Hotel.RegistrationCard;

import ag.app.android.Model.RegistrationCard.CheckBoxRules;

import java.util.function.Predicate;

// Predicate for getting only mandatory and unchecked rules
public final class MandatoryUncheckedPredicate implements Predicate<CheckBoxRules> {

    @Override
    public boolean test(CheckBoxRules checkBoxRule) {

        return checkBoxRule.getIsMandatory() && !checkBoxRule.isChecked();
    }
}
