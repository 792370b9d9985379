package ag.app.android.Control.Database;

import android.graphics.Path;
import android.text.TextUtils;

import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.utils.Utils$1;
import com.google.android.gms.measurement.internal.zzin;
import com.google.android.gms.measurement.internal.zziq;

import dagger.internal.Provider;

import java.util.ArrayList;
import java.util.List;

/**
 * dbProvider holds a List, a javax.inject.Provider or a zziq, depending on the constructor. Each
 * method casts it to the type it expects.
 */
public final class HotelDb_Factory implements Provider {
    public final Object dbProvider;

    public HotelDb_Factory() {
        this.dbProvider = new ArrayList();
    }

    public HotelDb_Factory(Object dbProvider) {
        this.dbProvider = dbProvider;
    }

    public final void apply(Path path) {
        List list = (List) this.dbProvider;
        // Walks the list from last to first and skips null or hidden entries.
        for (int size = list.size() - 1; size >= 0; size--) {
            TrimPathContent trimPathContent = (TrimPathContent) list.get(size);
            Utils$1 utils$1 = Utils.threadLocalPathMeasure;
            if (!(trimPathContent == null || trimPathContent.hidden)) {
                // Start and end are percentages and the offset is in degrees, all scaled to
                // fractions: 50 becomes 0.5, and an offset of 90 becomes 0.25.
                Utils.applyTrimPathIfNeeded(path, trimPathContent.startAnimation.getFloatValue() / 100.0f, trimPathContent.endAnimation.getFloatValue() / 100.0f, trimPathContent.offsetAnimation.getFloatValue() / 360.0f);
            }
        }
    }

    @Override
    public final Object get() {
        HotelDb hotelDb = new HotelDb();
        hotelDb.db = (Database) ((javax.inject.Provider) this.dbProvider).get();
        return hotelDb;
    }

    public static HotelDb_Factory fromSingleChar(String str) {
        zziq state;
        // Only a one-character string is mapped. Null, empty or longer input gives UNINITIALIZED.
        if (!TextUtils.isEmpty(str) && str.length() <= 1) {
            state = zzin.zza(str.charAt(0));
        } else {
            state = zziq.UNINITIALIZED;
        }
        return new HotelDb_Factory(state);
    }
}
