package ag.app.android.Injection;

import ag.app.android.Control.Logging.AGLogger;

import android.content.Context;

/**
 * The logger posts to the Broadcast API (see AGLogger).
 */
public final class AGLoggerModule
{
    public final AGLogger providesLogger(Context context)
    {
        return new AGLogger(context);
    }
}
