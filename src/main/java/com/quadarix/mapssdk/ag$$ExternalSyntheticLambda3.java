/*
 * Adapts a Google Maps map click for MapEventDispatcher: each tapped LatLng is passed to a static
 * MapEventDispatcher method together with the dispatcher stored at construction.
 */
package com.quadarix.mapssdk;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public final /* synthetic */ class ag$$ExternalSyntheticLambda3 implements GoogleMap.OnMapClickListener {
    public final /* synthetic */ MapEventDispatcher f$0;

    public /* synthetic */ ag$$ExternalSyntheticLambda3(MapEventDispatcher mapEventDispatcher) {
        this.f$0 = mapEventDispatcher;
    }

    public final void onMapClick(LatLng latLng) {
        MapEventDispatcher.$r8$lambda$tmaE4wlbWldtDb4NrMvsdNSKUeg(this.f$0, latLng);
    }
}
