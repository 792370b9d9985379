package ag.app.android.Integration.OneSignal;

import static org.junit.Assert.assertTrue;

import com.onesignal.notifications.IDisplayableMutableNotification;
import com.onesignal.notifications.INotificationReceivedEvent;

import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: a pushed notification is shown. The push service is outside: a stand-in event hands it over. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceExtensionTest {
    @Test
    public void aReceivedPushIsDisplayed() {
        Set<String> calls = new HashSet<>();
        IDisplayableMutableNotification notification = (IDisplayableMutableNotification) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IDisplayableMutableNotification.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        INotificationReceivedEvent event = (INotificationReceivedEvent) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{INotificationReceivedEvent.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return method.getName().equals("getNotification") ? notification : null;
                });
        new NotificationServiceExtension().onNotificationReceived(event);
        assertTrue(calls.contains("preventDefault") && calls.contains("display"));
    }
}
