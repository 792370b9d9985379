/*
 * Callbacks that the add-card screen offers its card fragments and text watchers: render notices,
 * focus moves, preview text with a cursor, and length and card-type checks.
 */
package ag.app.android.view.Payment.AddCard;

import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Loading;

public interface AddCardView extends View, Loading {

    void frontFragmentRendered();
    void backFragmentRendered();

    void focusNext();

    void setExpiry(int cursor, String expiry);
    void setNumber(int cursor, String number);

    void formatLength(int cardMaxLength);
    int getCardMaxLength();

    void validateCardType(String prefix);
}
