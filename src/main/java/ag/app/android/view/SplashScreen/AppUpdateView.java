/*
 * Lets AppUpdatePresenter move the screen past the splash step by calling showNextView.
 */
package ag.app.android.view.SplashScreen;

import ag.app.android.mvp.View;

public interface AppUpdateView extends View {
    void showNextView();
}
