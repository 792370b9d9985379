/*
 * Metrics payload with the single entry DidConfirmNewPasswordForgotPassword mapped to 1, built for
 * a ChangePasswordActivity.
 */
package ag.app.android.view.UserManagement.LogIn;

import java.util.HashMap;

class NewPasswordConfirmedMetrics extends HashMap<String, Integer> {
    final ChangePasswordActivity activity;

    public NewPasswordConfirmedMetrics(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
        put("DidConfirmNewPasswordForgotPassword", 1);
    }
}
