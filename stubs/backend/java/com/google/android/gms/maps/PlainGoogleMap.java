// Stand-in for the map object of Google Play services (its renderer, which can't run here): a
// GoogleMap of the served play-services-maps classes over a plain delegate that draws nothing but
// keeps the camera, the markers (with their tags and z-index), the marker-click and map-click
// listeners and the projection of a 512-pixel-wide screen, so the map's callers run. Its create()
// also sets up the camera-update and bitmap factories that Play services would set up.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.zzal;
import com.google.android.gms.maps.internal.zzat;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class PlainGoogleMap {
    /** The markers on the map, as added and not removed. */
    public final List<Marker> markers = new ArrayList<>();
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    private final List<zzx> markerDelegates = new ArrayList<>();
    private zzat markerClickListener;
    private zzal mapClickListener;
    public final GoogleMap map;

    public PlainGoogleMap() {
        CameraUpdateFactory.zza(plain(ICameraUpdateFactoryDelegate.class, null));
        BitmapDescriptorFactory.zza(plain(zzi.class, null));
        map = new GoogleMap(plain(IGoogleMapDelegate.class, this::onMap));
    }

    /** Taps a marker on the map; true when a listener took the tap. */
    public boolean tap(Marker marker) throws Exception {
        int i = markers.indexOf(marker);
        return i >= 0 && markerClickListener != null && markerClickListener.zzb(markerDelegates.get(i));
    }

    /** Taps the map at a point off its markers; true when a listener took the tap. */
    public boolean tap(LatLng at) throws Exception {
        if (mapClickListener == null) return false;
        mapClickListener.zzb(at);
        return true;
    }

    private Object onMap(Method method, Object[] args) {
        switch (method.getName()) {
            case "getCameraPosition":
                return camera;
            case "getProjection":
                return plain(IProjectionDelegate.class, (m, a) -> {
                    switch (m.getName()) {
                        case "getVisibleRegion":
                            return visibleRegion();
                        case "toScreenLocation":
                            return ObjectWrapper.wrap(toScreen((LatLng) a[0]));
                        case "fromScreenLocation":
                            return fromScreen((Point) ObjectWrapper.unwrap((IObjectWrapper) a[0]));
                        default:
                            return UNHANDLED;
                    }
                });
            case "moveCamera":
            case "animateCamera":
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                Object update = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                if (update instanceof CameraPosition) camera = (CameraPosition) update;
                else if (update instanceof LatLng) camera = new CameraPosition((LatLng) update, camera.zoom, 0, 0);
                else if (update instanceof LatLngBounds) camera = new CameraPosition(((LatLngBounds) update).getCenter(), camera.zoom, 0, 0);
                else if (update instanceof Float) camera = new CameraPosition(camera.target, (Float) update, 0, 0);
                return null;
            case "addMarker":
                MarkerOptions options = (MarkerOptions) args[0];
                Object[] tag = {null};
                zzx[] marker = {null};
                marker[0] = plain(zzx.class, (m, a) -> onMarker(marker[0], options, tag, m, a));
                markers.add(new Marker(marker[0]));
                markerDelegates.add(marker[0]);
                return marker[0];
            case "setOnMarkerClickListener":
                markerClickListener = (zzat) args[0];
                return null;
            case "setOnMapClickListener":
                mapClickListener = (zzal) args[0];
                return null;
            case "clear":
                markers.clear();
                markerDelegates.clear();
                return null;
            default:
                return UNHANDLED;
        }
    }

    /** What a 512-pixel-wide screen shows around the camera's target at its zoom. */
    private VisibleRegion visibleRegion() {
        double half = 180 / Math.pow(2, camera.zoom);
        LatLng sw = new LatLng(camera.target.latitude - half, camera.target.longitude - half);
        LatLng ne = new LatLng(camera.target.latitude + half, camera.target.longitude + half);
        return new VisibleRegion(new LatLng(sw.latitude, sw.longitude), new LatLng(sw.latitude, ne.longitude),
                new LatLng(ne.latitude, sw.longitude), ne, new LatLngBounds(sw, ne));
    }

    /** Pixels a degree on that screen: half its width spans 180 / 2^zoom degrees. */
    private double pixelsPerDegree() {
        return 256 / (180 / Math.pow(2, camera.zoom));
    }

    /** Where a point of the map lies on that screen (the camera's target at its middle). */
    private Point toScreen(LatLng at) {
        double px = pixelsPerDegree();
        return new Point((int) Math.round(256 + (at.longitude - camera.target.longitude) * px), (int) Math.round(256 - (at.latitude - camera.target.latitude) * px));
    }

    /** The point of the map under a pixel of that screen. */
    private LatLng fromScreen(Point p) {
        double px = pixelsPerDegree();
        return new LatLng(camera.target.latitude + (256 - p.y) / px, camera.target.longitude + (p.x - 256) / px);
    }

    private Object onMarker(zzx marker, MarkerOptions options, Object[] tag, Method method, Object[] args) {
        switch (method.getName()) {
            case "zzi": // position
                return options.getPosition();
            case "zzj": // title
                return options.getTitle();
            case "zzn": // remove
                int i = markerDelegates.indexOf(marker);
                if (i >= 0) {
                    markers.remove(i);
                    markerDelegates.remove(i);
                }
                return null;
            case "zzu": // set position
                options.position((LatLng) args[0]);
                return null;
            case "zzf": // z-index
                return options.getZIndex();
            case "zzA": // set z-index
                options.zIndex((Float) args[0]);
                return null;
            case "zzC": // equals
                return marker == args[0];
            case "zzg": // hashCode
                return System.identityHashCode(marker);
            case "zzh": // tag
                return ObjectWrapper.wrap(tag[0]);
            case "zzx": // set tag
                tag[0] = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                return null;
            default:
                return UNHANDLED;
        }
    }

    private static final Object UNHANDLED = new Object();

    interface Handler {
        Object handle(Method method, Object[] args);
    }

    /**
     * A delegate of the given interface: the handler's answer, else a camera update or bitmap for a
     * wrapped result (what the call was given), a plain delegate for a delegate, and defaults.
     */
    @SuppressWarnings("unchecked")
    static <T> T plain(Class<T> type, Handler handler) {
        return (T) Proxy.newProxyInstance(PlainGoogleMap.class.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Object[] a = args == null ? new Object[0] : args;
            switch (method.getName()) {
                case "equals":
                    return proxy == a[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return type.getSimpleName();
                case "asBinder":
                    return null;
            }
            Object answer = handler == null ? UNHANDLED : handler.handle(method, a);
            if (answer != UNHANDLED) return answer;
            Class<?> r = method.getReturnType();
            if (r == IObjectWrapper.class) {
                if ("newLatLngZoom".equals(method.getName())) return ObjectWrapper.wrap(new CameraPosition((LatLng) a[0], (Float) a[1], 0, 0));
                return ObjectWrapper.wrap(a.length > 0 ? a[0] : null);
            }
            if (IInterface.class.isAssignableFrom(r)) return plain(r, null);
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == float.class) return 0f;
            if (r == double.class) return 0d;
            if (r == long.class) return 0L;
            return null;
        });
    }
}
