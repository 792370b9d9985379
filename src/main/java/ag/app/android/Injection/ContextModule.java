package ag.app.android.Injection;

import android.content.Context;

public final class ContextModule
{
    /**
     * Kept exactly as passed. Null is not rejected.
     */
    public final Context context;

    public ContextModule(Context context)
    {
        this.context = context;
    }
}
