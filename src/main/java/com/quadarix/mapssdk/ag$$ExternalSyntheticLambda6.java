/*
 * Adapts a Google Maps info window click for MapEventDispatcher: each clicked Marker is passed to
 * a static MapEventDispatcher method together with the dispatcher stored at construction.
 */
package com.quadarix.mapssdk;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final /* synthetic */ class ag$$ExternalSyntheticLambda6 implements GoogleMap.OnInfoWindowClickListener {
    public final /* synthetic */ MapEventDispatcher f$0;

    public /* synthetic */ ag$$ExternalSyntheticLambda6(MapEventDispatcher mapEventDispatcher) {
        this.f$0 = mapEventDispatcher;
    }

    public final void onInfoWindowClick(Marker marker) {
        MapEventDispatcher.$r8$lambda$IN_uLqa2r7Rx31R1I3p97YWP_yo(this.f$0, marker);
    }
}
