package ag.app.android.view.UserManagement.LogIn;

import ag.app.android.Model.User.User;

/**
 * Delayed retry: repeats sign-in verification with the same user's phone number and id. The new
 * callback shares the presenter and so its retry count.
 */
public final class SignInVerifyRetry implements Runnable {
    public final SignInVerifyCallback callback;
    public final User user;

    public SignInVerifyRetry(SignInVerifyCallback signInVerifyCallback, User user) {
        this.callback = signInVerifyCallback;
        this.user = user;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SignInVerifyCallback signInVerifyCallback = this.callback;
        User user = this.user;
        ChangePasswordPresenter changePasswordPresenter = signInVerifyCallback.presenter;
        changePasswordPresenter.v2SecurityApi.signInVaerify(user.getPhoneNumber(), user.getUserId()).enqueue(new SignInVerifyCallback(changePasswordPresenter, user));
    }
}
