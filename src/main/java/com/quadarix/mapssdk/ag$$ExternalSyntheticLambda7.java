/*
 * Adapts a Google Maps info window long click for MapEventDispatcher: each pressed Marker is
 * passed to a static MapEventDispatcher method together with the dispatcher stored at
 * construction.
 */
package com.quadarix.mapssdk;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final /* synthetic */ class ag$$ExternalSyntheticLambda7 implements GoogleMap.OnInfoWindowLongClickListener {
    public final /* synthetic */ MapEventDispatcher f$0;

    public /* synthetic */ ag$$ExternalSyntheticLambda7(MapEventDispatcher mapEventDispatcher) {
        this.f$0 = mapEventDispatcher;
    }

    public final void onInfoWindowLongClick(Marker marker) {
        MapEventDispatcher.$r8$lambda$76_b4eOymXmKBclfioUREAcxf58(this.f$0, marker);
    }
}
