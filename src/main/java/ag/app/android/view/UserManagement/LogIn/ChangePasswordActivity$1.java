package ag.app.android.view.UserManagement.LogIn;

import java.util.HashMap;

/**
 * Map with a single entry, "DidConfirmNewPasswordForgotPassword" mapped to 1.
 */
class ChangePasswordActivity$1 extends HashMap<String, Integer> {
    final ChangePasswordActivity activity;

    public ChangePasswordActivity$1(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
        put("DidConfirmNewPasswordForgotPassword", 1);
    }
}
