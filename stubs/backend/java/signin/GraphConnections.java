// Stand-in for the phone's HTTP stack under the Facebook SDK's Graph requests (a shadow of the
// SDK's connection factory, used with @Config(shadows = GraphConnections.class)): the SDK opens each
// Graph connection in chunked streaming mode, which Android's HttpURLConnection leaves unused for a
// GET (it has no body), while the JVM's then refuses to read the answer (ProtocolException: cannot
// write to a URLConnection if doOutput=false). This opens the connection as the SDK does, with its
// User-Agent and Accept-Language, and leaves the mode to the connection (a POST's body then goes
// with its length).
package signin;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(className = "com.facebook.GraphRequest$Companion", isInAndroidSdk = false)
public class GraphConnections {
    @RealObject
    private Object companion;

    @Implementation
    protected HttpURLConnection createConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("User-Agent", ReflectionHelpers.callInstanceMethod(companion, "getUserAgent"));
        connection.setRequestProperty("Accept-Language", Locale.getDefault().toString());
        return connection;
    }
}
