package ag.app.android.Utils;

import androidx.fragment.app.Fragment;

/**
 * Moves between the screens of one flow inside the container that holds the current screen.
 */
public final class InternalNavigation {

    private InternalNavigation() {
    }

    /**
     * Replaces from with fragment in from's container and puts the change on the back stack under
     * tag, so back returns to from.
     */
    public static void navigateToChildFragment(Fragment fragment, Fragment from, String tag) {
        from.getParentFragmentManager()
                .beginTransaction()
                .replace(from.getId(), fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }
}
