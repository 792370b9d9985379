/*
 * Runs one of three click actions on the object it was built with. Id 0 goes back from the
 * settings activity. Id 1 passes the PMS number typed in the booking fragment to its presenter for
 * comparison. Any other id validates the sign-up phone number and clears the fields' focus.
 */
package ag.app.android.view.Profile.Settings;

import ag.app.android.view.Components.SignUpFieldsComponent;
import ag.app.android.view.Grab.DetermineBookingFragment.GrabDetermineBookingFragment;
import ag.app.android.view.UserManagement.SignUp.SignUpActivity;

import android.view.View;
import android.widget.EditText;

// Shared click handler; actionId selects which action runs on the target.
public final class SettingsActivity$$ExternalSyntheticLambda0 implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    /**
     * The target comes first and the action id second. The target must be of the class that
     * matches the id, or the cast in onClick throws.
     */
    public SettingsActivity$$ExternalSyntheticLambda0(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        Object obj = this.target;
        switch (i) {
            case 0:
                SettingsActivity settingsActivity = (SettingsActivity) obj;
                settingsActivity.onBackPressed();
                return;
            case 1:
                GrabDetermineBookingFragment grabDetermineBookingFragment = (GrabDetermineBookingFragment) obj;
                grabDetermineBookingFragment.presenter.comparePMSNumbers(((EditText) grabDetermineBookingFragment.enterPmsBinding.pmsEditText).getText().toString());
                return;
            // Every id other than 0 and 1 ends up here.
            default:
                SignUpActivity signUpActivity = (SignUpActivity) obj;
                ((SignUpFieldsComponent) signUpActivity.binding.signUpFieldsComponent).getPhoneNumberField().validatePhoneNumber();
                ((SignUpFieldsComponent) signUpActivity.binding.signUpFieldsComponent).clearFocus();
                return;
        }
    }
}
