package ag.app.android.view.UserManagement.LogIn;

import ag.app.android.Model.User.User;

/**
 * Delayed retry: repeats sign-in verification with the same user's phone number and id. The new
 * callback shares the presenter and so its retry count.
 */
public final class ChangePasswordPresenter$4$$ExternalSyntheticLambda0 implements Runnable {
    public final ChangePasswordPresenter$4 callback;
    public final User user;

    public ChangePasswordPresenter$4$$ExternalSyntheticLambda0(ChangePasswordPresenter$4 changePasswordPresenter$4, User user) {
        this.callback = changePasswordPresenter$4;
        this.user = user;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangePasswordPresenter$4 changePasswordPresenter$4 = this.callback;
        User user = this.user;
        ChangePasswordPresenter changePasswordPresenter = changePasswordPresenter$4.presenter;
        changePasswordPresenter.v2SecurityApi.signInVaerify(user.getPhoneNumber(), user.getUserId()).enqueue(new ChangePasswordPresenter$4(changePasswordPresenter, user));
    }
}
