/*
 * Implements the zzfl interface from the Google measurement library; its zza method reads
 * zzbh.zzdf and returns the result of zzna.zzy().
 */
package ag.app.android.Handler;

import com.google.android.gms.internal.measurement.zzna;
import com.google.android.gms.measurement.internal.zzbh;
import com.google.android.gms.measurement.internal.zzfl;

import java.util.List;

public final class WebsocketHandlerFactory implements zzfl {

    @Override
    public final Object zza() {
        List list = zzbh.zzdf;
        return zzna.zzy();
    }

}
