/*
 * Logs each back-stack change of the FragmentManager it is registered with and does nothing else.
 */
package ag.app.android.view.Hotel.RegistrationCard.verification;

import android.util.Log;

import androidx.fragment.app.FragmentManager;

public class ScanVerificationBackStackListener implements FragmentManager.OnBackStackChangedListener {
    @Override
    public void onBackStackChanged() {
        Log.d("TAG", "onBackStackChanged: ");
    }
}
