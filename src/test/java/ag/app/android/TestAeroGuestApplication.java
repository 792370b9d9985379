package ag.app.android;

import org.greenrobot.eventbus.EventBus;

/**
 * The app as Robolectric makes it for each test (it takes this class by its name). All tests of a
 * run share one EventBus.getDefault(): when Robolectric ends a test's application, it leaves the
 * bus, or it would go on answering later tests' events (starting its websocket and log-in screen
 * against their backend).
 */
public class TestAeroGuestApplication extends AeroGuestApplication {
    @Override
    public void onTerminate() {
        EventBus.getDefault().unregister(this);
        super.onTerminate();
    }
}
