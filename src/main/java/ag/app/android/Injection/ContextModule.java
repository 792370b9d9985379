/*
 * Holds one Context given at construction and hands it out, along with the default
 * SharedPreferences for a context.
 */
package ag.app.android.Injection;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class ContextModule
{
    public final Context context;

    public ContextModule(Context context)
    {
        this.context = context;
    }

    public final Context providesContext()
    {
        return context;
    }

    /**
     * Uses the context passed as the argument, not the stored field.
     */
    public final SharedPreferences providesSharedPreferences(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
