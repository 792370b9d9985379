package ag.app.android.Model.Key.SeosMobileKey;

import android.content.Context;

import com.assaabloy.mobilekeys.api.MobileKeysListener;

/**
 * Methods that are called when MobileKeys state is changed
 */
public class MobileKeysListenerImp implements MobileKeysListener {
    final Context context;

    public MobileKeysListenerImp(Context context) {
        super();
        this.context = context;
    }

    /**
     * This method is called when a MobileKeys status is changed.
     */
    @Override
    public void onMobileKeysChanged(int status) {
    }
}
