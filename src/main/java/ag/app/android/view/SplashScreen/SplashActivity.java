package ag.app.android.view.SplashScreen;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Preferences;
import ag.app.android.Model.User.User;
import ag.app.android.Utils.Utils;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;

import javax.inject.Inject;

/**
 * The launcher: keeps the splash screen up while the server checks the app version, then opens
 * the introduction on a first run, else the log-in screen, or the main screen for a logged-in user.
 */
public class SplashActivity extends AppCompatActivity implements AppUpdateView {

    @Inject
    public AppUpdatePresenter presenter;
    @Inject
    public Preferences preferences;

    public boolean checking = true;
    /**
     * No device id yet: the app has never talked to the server (the first request stores one).
     */
    public boolean firstRun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        ((AeroGuestApplication) getApplication()).component.inject(this);
        splashScreen.setKeepOnScreenCondition(() -> checking);
        firstRun = preferences.getDevId() == null;
        presenter.attachView(this);
        presenter.checkAppVersion(Utils.getAppVersion(this));
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showNextView() {
        checking = false;
        User user = preferences.getCurrentUser();
        String next;
        if (user != null && !preferences.getToken().isEmpty()) {
            next = "ag.app.android.view.Navigation.NavigationDrawerActivity";
        } else if (firstRun) {
            next = "ag.app.android.view.Introduction.IntroductionMainActivity";
        } else {
            next = "ag.app.android.view.UserManagement.LogIn.LoginActivity";
        }
        startActivity(new Intent().setClassName(this, next));
        finish();
    }
}
