/*
 * Tests whether an object is a ShareBookingFragment, as a Predicate over fragments.
 */
package ag.app.android.view.Components;

import ag.app.android.view.HomeScreen.Connect.ShareBookingFragment;

import androidx.fragment.app.Fragment;

import java.util.function.Predicate;

public final class ShareBookingFragmentPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        // Input that is not a Fragment throws ClassCastException, while null passes the cast and
        // gives false.
        Fragment fragment = (Fragment) obj;
        int i = PhoneNumberField.$r8$clinit;
        return fragment instanceof ShareBookingFragment;
    }
}
