/*
 * Fragment that lists the room types cached for one booking. newInstance packs a color key,
 * booking code and view context into arguments, and onCreateView reads them back under the same
 * keys. onCreateView binds the recycler and title views by hand, styles the title, collapses or
 * expands according to the view context, then loads room types from the bookings database into a
 * vertical ChooseRoomTypeAdapter. collapse and expand toggle the enabled state of the root layout,
 * and the fragment passes itself to the adapter as its ChooseRoomTypeView.
 */
package ag.app.android.view.Hotel.RoomUpselling.UpgradeRoom;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.RoomUpselling.RoomType;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.GenericRecyclerviewLayoutBinding;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomCommons;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFlow.ChooseRoomDefaultFragment.ChooseRoomTransition.FragmentExpandable;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChooseRoomTypeFragment extends Fragment implements FragmentExpandable, ChooseRoomTypeView {

    @Inject
    public FontProvider fontProvider;
    @Inject
    public BookingsDb bookingsDb;

    public GenericRecyclerviewLayoutBinding binding;

    /**
     * The three key strings must match the ones read in onCreateView. A missing ViewContextKey
     * makes onCreateView throw.
     */
    public static ChooseRoomTypeFragment newInstance(String colorKey, String bookingCode, String currentContext){
        Bundle bundle = new Bundle();
        bundle.putString("ColorKey", colorKey);
        bundle.putString("BookingId", bookingCode);
        bundle.putString("ViewContextKey", currentContext);
        ChooseRoomTypeFragment fragment = new ChooseRoomTypeFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.generic_recyclerview_layout, container, false);

        // Id of the child view that is looked up, reported if it is missing
        int missingViewId = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view);
        if (recyclerView != null) {
            // As in the other hand-written bindings, this id is reported if the title lookup
            // fails.
            missingViewId = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(view, R.id.title_text);
            if (titleText != null) {
                // The root must be a RelativeLayout. It is passed both as rootView and as
                // rootLayout, so collapse and expand act on the whole screen.
                RelativeLayout layout = (RelativeLayout) view;
                binding = new GenericRecyclerviewLayoutBinding(layout, recyclerView, titleText, layout);

                // Requires an attached activity whose application is AeroGuestApplication. The two
                // assignments overwrite the injected fields.
                DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) getActivity().getApplication()).component;
                fontProvider = component.fontProvider.get();
                this.bookingsDb = component.bookingsDbProvider.get();

                fontProvider.setFont((TextView) binding.titleText, "Poppins-Bold");
                ((TextView) binding.titleText).setText(Utils.getString(getContext(), R.string.roomUpselling_upgradeRoom_selectType));

                // First view context collapses the list, second expands it
                int ordinal = ChooseRoomCommons.ViewContexts.valueOf(getArguments() != null ? getArguments().getString("ViewContextKey") : null).ordinal();
                // Enum.valueOf on the line above throws when the argument is null or not a
                // constant name. Ordinals other than 0 and 1 leave the enabled state as inflated.
                if (ordinal == 0) {
                    collapse();
                } else if (ordinal == 1) {
                    expand();
                }

                List<RoomType> roomTypes;
                if (getArguments() != null) {
                    String bookingId = getArguments().getString("BookingId");
                    try {
                        // The key is the prefix plus the booking id. For example, booking "ABC"
                        // reads "ROOMUPSELLINGTYPESABC", and a null id reads the prefix plus
                        // "null". The stored value comes back as a raw ArrayList, and elements are
                        // not checked until the adapter reads them.
                        roomTypes = (List<RoomType>) this.bookingsDb.db.getData(ArrayList.class, "ROOMUPSELLINGTYPES" + bookingId);
                    } catch (Exception e) {
                        roomTypes = null;
                    }
                } else {
                    roomTypes = null;
                }
                Context context = getContext();
                // A missing color key passes null through to each card's setRoomType.
                String color = (getArguments() != null) ? getArguments().getString("ColorKey") : null;

                // Passing this makes the fragment the adapter's ChooseRoomTypeView.
                ChooseRoomTypeAdapter chooseRoomTypeAdapter = new ChooseRoomTypeAdapter(this, roomTypes, context, color);
                ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                ((RecyclerView) binding.recyclerView).setAdapter(chooseRoomTypeAdapter);

                return (RelativeLayout) binding.rootView;
            }
        }
        String missingId = view.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Uses binding, so it works only after onCreateView has bound the views. Calling it earlier
     * throws NullPointerException.
     */
    @Override
    public void collapse(){
        ((RelativeLayout) binding.rootLayout).setEnabled(false);
    }

    /**
     * Same precondition as collapse: binding must already be set by onCreateView.
     */
    @Override
    public void expand(){
        ((RelativeLayout) binding.rootLayout).setEnabled(true);
    }
}
