/*
 * Metric map holding one counter set to 1, which SignInCallback passes to the logger when it
 * requests a verification code.
 */
package ag.app.android.view.UserManagement.SignUp.FinishAccount;

import java.util.HashMap;

class VerificationCodeRequestMetrics extends HashMap<String, Integer> {
    final FinishAccountPresenter presenter;

    public VerificationCodeRequestMetrics( FinishAccountPresenter presenter) {
        super();
        this.presenter = presenter;
        put("DidTapRequestVerificationCodeCreateUser", 1);
    }
}
