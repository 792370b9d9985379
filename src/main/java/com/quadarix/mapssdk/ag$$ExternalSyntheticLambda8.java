/*
 * Adapts a Google Maps info window close for MapEventDispatcher: each Marker whose window closes
 * is passed to a static MapEventDispatcher method together with the dispatcher stored at
 * construction.
 */
package com.quadarix.mapssdk;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final /* synthetic */ class ag$$ExternalSyntheticLambda8 implements GoogleMap.OnInfoWindowCloseListener {
    public final /* synthetic */ MapEventDispatcher f$0;

    public /* synthetic */ ag$$ExternalSyntheticLambda8(MapEventDispatcher mapEventDispatcher) {
        this.f$0 = mapEventDispatcher;
    }

    public final void onInfoWindowClose(Marker marker) {
        MapEventDispatcher.$r8$lambda$nqfPAIp7RbIvuSArMYORYl8A6Cg(this.f$0, marker);
    }
}
