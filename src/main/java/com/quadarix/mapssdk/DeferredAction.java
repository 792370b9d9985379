/*
 * Runs one of two deferred setup steps on a target chosen by classId. Id 0 calls
 * initializeCollections on a QuadaRix, and any other id configures a ChooseRoomMapFragment's map
 * UI and floor selector. The target is cast without a check, so the id and the target type must
 * match or run throws ClassCastException. For the fragment branch, googleMap, mapControl,
 * presenter and binding must already be set when run executes.
 */
package com.quadarix.mapssdk;

import ag.app.android.Control.RecyclerItemClickListener;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Service.KeyServiceItemClickListener;
import ag.app.android.view.Components.AgSideScrollerRecyclerView;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.ChooseRoomMap.ChooseRoomMapFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.FloorAdapter;

import android.content.Context;
import android.os.RemoteException;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;

/**
 * Runnable that performs one of two actions on the given target object, selected by the class id.
 */
public final class DeferredAction implements Runnable {

    /**
     * Selects the branch taken in run. Only 0 gets its own branch.
     */
    public final int classId;
    public final Object target;

    public DeferredAction(Object t, int id) {
        classId = id;
        target = t;
    }

    @Override
    public final void run() {
        // Id 0 expects a QuadaRix target. Every other id, including an unknown one, takes the
        // ChooseRoomMapFragment branch.
        switch (classId) {
            case 0:
                ((QuadaRix)target).initializeCollections();
                break;
            default:
                // Configure the map UI and set up the floor selector of the room map
                ChooseRoomMapFragment fragment = (ChooseRoomMapFragment) target;
                UiSettings settings = fragment.googleMap.getUiSettings();
                // The map settings calls go through the delegate held by the UiSettings. Each
                // RemoteException is rethrown unchecked as RuntimeRemoteException, so one failing
                // call ends run before the later settings and the floor list setup.
                IUiSettingsDelegate delegate = (IUiSettingsDelegate) settings.zza;
                try {
                    delegate.setMyLocationButtonEnabled();
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                try {
                    delegate.setMapToolbarEnabled();
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                try {
                    delegate.setRotateGesturesEnabled();
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                try {
                    delegate.setTiltGesturesEnabled();
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                try {
                    delegate.setIndoorLevelPickerEnabled();
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                // The first floor index is selected on the map control before the floor list is
                // built from the presenter's current filters.
                fragment.mapControl.selectFloor(0);
                Context context = fragment.getContext();
                FontProvider fontProvider = fragment.fontProvider;
                ArrayList floorFilters = fragment.presenter.getFloorFilters();
                String hotelColor = fragment.getHotelColor();
                // The adapter is stored on the fragment so later fragment code sees the same
                // instance. The fragment itself is also passed in.
                fragment.floorAdapter = new FloorAdapter(context, fontProvider, floorFilters, fragment, hotelColor);
                AgSideScrollerRecyclerView floorList = fragment.binding.floorList;
                // Orientation 0 is horizontal and false means not reversed, so the floors scroll
                // side to side in list order.
                floorList.setLayoutManager(new LinearLayoutManager(context, 0, false));
                floorList.setHasFixedSize(true);
                floorList.setAdapter(fragment.floorAdapter);
                AgSideScrollerRecyclerView floorListView = fragment.binding.floorList;
                // Taps on list items reach a KeyServiceItemClickListener that wraps the fragment,
                // through RecyclerItemClickListener.
                floorListView.addOnItemTouchListener(new RecyclerItemClickListener(fragment.getContext(), new KeyServiceItemClickListener(fragment)));
                // setupList runs last, after the layout manager, adapter and touch listener are
                // attached.
                fragment.setupList();
        }
    }
}
