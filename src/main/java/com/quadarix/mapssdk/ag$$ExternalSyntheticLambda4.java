/*
 * Adapts a Google Maps long click for MapEventDispatcher: each pressed LatLng is passed to a
 * static MapEventDispatcher method together with the dispatcher stored at construction.
 */
package com.quadarix.mapssdk;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public final /* synthetic */ class ag$$ExternalSyntheticLambda4 implements GoogleMap.OnMapLongClickListener {
    public final /* synthetic */ MapEventDispatcher f$0;

    public /* synthetic */ ag$$ExternalSyntheticLambda4(MapEventDispatcher mapEventDispatcher) {
        this.f$0 = mapEventDispatcher;
    }

    public final void onMapLongClick(LatLng latLng) {
        MapEventDispatcher.$r8$lambda$xHwe4DUFdnwYxbOmcllHorSy2zY(this.f$0, latLng);
    }
}
