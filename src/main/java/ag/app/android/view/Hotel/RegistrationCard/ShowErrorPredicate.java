package ag.app.android.view.Hotel.RegistrationCard;

import ag.app.android.Model.RegistrationCard.CheckBoxRules;

import java.util.function.Predicate;

// Predicate for getting only the checkboxes with an error (show an error should be true)
public final class ShowErrorPredicate implements Predicate<CheckBoxRules> {
    /**
     * The flag is set, for example, by MandatoryErrorConsumer.
     */
    @Override
    public boolean test(CheckBoxRules checkBoxRules) {
        return checkBoxRules.isShowError();
    }
}
