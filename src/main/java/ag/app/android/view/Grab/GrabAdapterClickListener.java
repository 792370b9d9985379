/*
 * A click is routed by classId to one of two handlers, each of which casts target and data to
 * fixed types. A target or data of any other type fails with a ClassCastException only when the
 * click happens. Case 0 hands the clicked HotelFacilityRules to the GrabOptionsFragment held in
 * the GrabAdapter's listener. Every other value runs the room upselling path on a
 * ChooseRoomOptionsFragment.
 */
package ag.app.android.view.Grab;

import ag.app.android.Model.Hotel.Booking.Locker.HotelFacilityRules;
import ag.app.android.Model.RoomUpselling.RoomUpsellingModel;
import ag.app.android.Model.Support.SupportEnums;
import ag.app.android.view.Grab.GrabOptionsFragment.GrabOptionsFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomCommons;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFlow.ChooseRoomDefaultFragment.ChooseRoomFlowView;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomOptions.ChooseRoomOptionsFragment;

import android.view.View;

import java.io.Serializable;

//Shared click listener; classId selects which target handles the click.
public class GrabAdapterClickListener implements View.OnClickListener {

    private final Object target;
    private final Serializable data;
    /**
     * 0 expects a GrabAdapter target; any other value expects a ChooseRoomOptionsFragment with
     * RoomUpsellingModel data.
     */
    private final int classId;

    public GrabAdapterClickListener(Object target, Serializable data, int classIdentifier) {
        this.classId=classIdentifier;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        switch (classId) {
            case 0:
                ((GrabOptionsFragment) ((GrabAdapter)target).listener).onAreaClicked(
                    (HotelFacilityRules) data
                );
            break;
            // Storing the room options under the booking id comes before the list fragment is
            // shown.
            default:
                ((ChooseRoomOptionsFragment)target).
                bookingsDb.storeUpsellingListModel(((ChooseRoomOptionsFragment)target)
                                        .booking.getId(),((RoomUpsellingModel) data)
                        .getRoomOptions());

                ((ChooseRoomOptionsFragment)target).showLoading();

                try {
                    // valueOf throws IllegalArgumentException when "Choose" is not a constant;
                    // that is printed and the list is still shown.
                    int ordinal = ChooseRoomCommons.ChooseRoomContexts.valueOf("Choose").ordinal();
                    if (ordinal == 0 || ordinal == 1) {
                        ((ChooseRoomOptionsFragment)target).setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.ChooseOrUpgradeRoom.label);
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }

                ((ChooseRoomFlowView) ((ChooseRoomOptionsFragment)target).getParentFragment()).showListFragment(null, "Choose");
            break;
        }
    }
}
