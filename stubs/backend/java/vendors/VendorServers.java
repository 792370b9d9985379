// The stand-ins of the outside services that the app's key and map jobs reach, started beside the
// backend stand-in, with the settings that point the app at them: the TESA web service
// (tesa.server), the Onity credential server (onity.server), the Seos credential service
// (seos.server), the DormaKaba key backend (the app's com.telmerex.mobile.sdk.BACKEND_URL and
// _CERTIFICATE meta-data; the backend stand-in issues its DormaKaba keys there) and the maps' data
// server and live-data broker (quadarix.server, quadarix.mqtt). Used by the start and the key tests.
package vendors;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import backend.BackendServer;

import java.security.Security;

import onity.OnityServer;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import quadarix.MapServer;
import seos.TsmServer;
import telmerex.KeyBackend;
import tesa.TesaServer;

public final class VendorServers {
    public final TesaServer tesa;
    public final OnityServer onity;
    public final TsmServer seos;
    public final KeyBackend dormaKaba;
    public final MapServer maps;

    public VendorServers(BackendServer backend) throws Exception {
        tesa = TesaServer.start(backend);
        onity = OnityServer.start(backend);
        seos = TsmServer.start(backend);
        dormaKaba = backend.dormaKaba = KeyBackend.start();
        maps = MapServer.start();
        System.setProperty("tesa.server", tesa.url());
        System.setProperty("onity.server", onity.url());
        System.setProperty("quadarix.server", maps.url());
        System.setProperty("quadarix.mqtt", maps.mqtt());
    }

    /**
     * Points the app's DormaKaba SDK at the key backend, whose certificate it pins; the SDK reads
     * them when it starts. Android's crypto provider has the key store the SDK pins in.
     */
    public void pointApp(Context app) throws Exception {
        Security.addProvider(new BouncyCastleProvider());
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        meta.putString("com.telmerex.mobile.sdk.BACKEND_URL", dormaKaba.url());
        meta.putString("com.telmerex.mobile.sdk.BACKEND_CERTIFICATE", dormaKaba.certificate());
    }

    public void stop() throws Exception {
        for (String setting : new String[]{"tesa.server", "onity.server", "quadarix.server", "quadarix.mqtt"}) {
            System.clearProperty(setting);
        }
        tesa.stop();
        onity.stop();
        seos.stop();
        dormaKaba.stop();
        maps.stop();
    }
}
