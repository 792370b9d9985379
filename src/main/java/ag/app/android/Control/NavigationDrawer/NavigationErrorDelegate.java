package ag.app.android.Control.NavigationDrawer;

import com.brivono.fs.trframework.TRError;
import com.brivono.fs.trframework.TRFramework;

public class NavigationErrorDelegate implements TRFramework.TRErrorDelegate {

    /**
     * Errors reported through this delegate are ignored.
     */
    @Override
    public void onComplete(final TRError error) {
    }

}
