package ag.app.android.Control.Logging;

import com.adyen.checkout.core.util.KotlinBase;

public final class LogUtils {
    static {
        // Runs once, when LogUtils is first initialized. The class has no other members.
        KotlinBase.log();
    }
}
