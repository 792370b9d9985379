package com.quadarix.mapssdk;

import android.content.Context;

/**
 * Holds a Context for creating a MapView in mapViewInitializer.
 */
final class MapViewWarmer  {

    Context context;

    public MapViewWarmer(Context ctx)
    {
        context = ctx;
    }

    Runnable mapViewInitializer = new Runnable() {
        @Override
        public final void run() {
            // Create a throwaway MapView instance to warm up the maps library.
            new com.google.android.gms.maps.MapView(context).onCreate(null);
        }
    };
}
