package ag.app.android;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * The app as Robolectric makes it for each test (it takes this class by its name). Robolectric
 * makes a new application for each test but keeps static state, such as EventBus.getDefault():
 * each test's app starts on a new bus, as in a new process. The old one still holds the earlier
 * tests' screens, which would answer this test's events, and its main-thread poster may wait for a
 * message that Robolectric dropped with the last test's main looper queue: it then never again
 * delivers a main-thread event posted from another thread (the websocket's).
 */
public class TestAeroGuestApplication extends AeroGuestApplication {
    @Override
    public void onCreate() {
        try {
            Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
            defaultBus.setAccessible(true);
            defaultBus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
