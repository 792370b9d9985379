package ag.app.android.aeroguest.databinding;

import ag.app.android.Utils.ConfirmationEditText;

import android.view.View;

/**
 * Binds one number input of an SMS code and its underscore view.
 */
public final class AgSmsCodeInputBinding {
    public final ConfirmationEditText number;

    public final View numberUnderscore;

    public AgSmsCodeInputBinding(ConfirmationEditText number, View numberUnderscore) {
        this.number = number;
        this.numberUnderscore = numberUnderscore;
    }


}
