/*
 * Hosts the room-type list for one hotel and serves as the view its presenter drives. onCreateView
 * builds the list, takes its dependencies from the application's component and attaches itself to
 * the presenter. onResume reloads the hotel content and availability from BookAStayDb by the keys
 * in its arguments and hands them to the presenter's setupView. Rooms reach RoomAdapter through
 * updateRoomList, and a card click comes back through showRoomBookingInfo to
 * showRoomBookingFragment. That method stores the selection in BookAStayDb and opens the booking
 * fragment with only the storage keys as arguments.
 */
package ag.app.android.view.HotelBeds.RoomTypesFragment;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookAStayDb;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.BookAStay.BookAStayHotelContent;
import ag.app.android.Model.BookAStay.HotelAvailability;
import ag.app.android.Model.BookAStay.Room;
import ag.app.android.Model.BookAStay.RoomImageContainer;
import ag.app.android.Model.BookAStay.RoomType;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.HotelbedsRoomTypesFragmentBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.HotelBeds.BookingFragment.BookAStayRoomFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class RoomTypesFragment extends BaseFragment implements RoomTypesView {
    public RoomAdapter adapter;
    public HotelbedsRoomTypesFragmentBinding binding;
    @Inject
    public BookAStayDb bookAStayDb;
    @Inject
    public FontProvider fontProvider;
    @Inject
    public AGLogger logger;
    @Inject
    public Preferences preferences;
    @Inject
    public RoomTypesPresenter presenter;

    @Override
    public final void hideLoading() {
        this.binding.infoLoadingIndicator.setVisibility(View.GONE);
    }

    @Override
    public final void loadRoomsList(BookAStayHotelContent bookAStayHotelContent, HotelAvailability hotelAvailability) {
        // A missing "position" argument reads as 0. The chosen RoomType's additional rooms become
        // the list, and when base availability is null the list is left as it is.
        int i = getArguments().getInt("position");
        if (bookAStayHotelContent.getBaseAvailability() != null) {
            updateRoomList(((RoomType) bookAStayHotelContent.getBaseAvailability().getRoomAvailabilityList().get(i)).getAdditionalRooms(), bookAStayHotelContent, hotelAvailability);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = HotelbedsRoomTypesFragmentBinding.inflate(layoutInflater, viewGroup);
        // Dependencies come from the application's component here, in onCreateView, so they exist
        // before any other lifecycle method uses them.
        DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) getActivity().getApplication()).component;
        this.presenter = component.roomTypesPresenter();
        component.provideGsonProvider.get();
        this.fontProvider = component.fontProvider.get();
        this.preferences = component.preferences();
        this.logger = component.providesLoggerProvider.get();
        this.bookAStayDb = component.bookAStayDbProvider.get();
        this.binding.infoLoadingIndicator.setVisibility(View.VISIBLE);
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        this.binding.roomList.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        this.binding.roomList.setHasFixedSize(true);
        Preferences preferences = this.preferences;
        preferences.getSelectedRoomConfig(preferences.getCurrentUser().getUserId());
        this.fontProvider.setPoppinsRegular(this.binding.hotelbedsFragmentLayout);
        // Attached last, once the binding and dependencies that this view's methods use are in
        // place.
        this.presenter.attachView(this);
        this.binding.navBarHotelBeds.setNavBarText(Utils.getString(getContext(), R.string.bookAStay_title));
        return this.binding.rootView;
    }

    // Leaving through the host's back press stops a load that is still showing.
    public final void onBackPressed() {
        hideLoading();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Detaching here stops showRoomBookingInfo from acting, since it checks attachment first.
        this.presenter.detachView();
    }

    @Override
    public final void onResume() {
        // On the first resume the adapter is still null, so the list has no adapter until
        // updateRoomList creates one. Later resumes reattach the existing adapter.
        this.binding.roomList.setAdapter(this.adapter);
        RoomTypesPresenter roomTypesPresenter = this.presenter;
        BookAStayHotelContent hotelContent = this.bookAStayDb.getHotelContent(getArguments().getString("content"));
        HotelAvailability hotel = this.bookAStayDb.getHotel(getArguments().getString("hotel"));
        Preferences preferences = this.preferences;
        // The saved room configuration read here is the one showRoomBookingFragment stores when a
        // room is opened.
        roomTypesPresenter.setupView(hotelContent, hotel, preferences.getSelectedRoomConfig(preferences.getCurrentUser().getUserId()));
        RecyclerView roomList = this.binding.roomList;
        if (roomList != null) {
            // Returns the list to its top on every resume.
            roomList.getLayoutManager().scrollToPosition(0);
        }
        super.onResume();
    }

    @Override
    public final void showLoading() {
        this.binding.infoLoadingIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showNoRoomsAvailable() {
        RoomTypesPresenter roomTypesPresenter = this.presenter;
        // An empty list gives the adapter zero items, so even its header row disappears. The
        // presenter's current content and hotel are passed on unchanged.
        updateRoomList(new ArrayList<Room>(), roomTypesPresenter.content, roomTypesPresenter.hotel);
    }

    @Override
    public final void showRoomBookingFragment(Room room, HotelAvailability hotelAvailability, RoomImageContainer roomImageContainer) {
        // Records one ShowRoomsToBookClicked metric for each opened booking screen.
        this.logger.withMetricI(new HashMap<String, Integer>() {
            {
                put("ShowRoomsToBookClicked", 1);
            }
        });
        BookAStayRoomFragment bookAStayRoomFragment = new BookAStayRoomFragment();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out_right);
        BookAStayHotelContent bookAStayHotelContent = this.presenter.content;
        // Objects go into BookAStayDb and only keys go into the bundle. The content is stored
        // under its hotel code, the hotel under its name code, the images under "roomImages" plus
        // the hotel code, and the room under "room" plus the name code.
        this.bookAStayDb.storeHotelContent(bookAStayHotelContent.getHotelCode(), bookAStayHotelContent);
        this.bookAStayDb.storeHotel(hotelAvailability.getHotelNameCode(), hotelAvailability);
        BookAStayDb imageStore = this.bookAStayDb;
        imageStore.db.putData(roomImageContainer, "roomImages" + bookAStayHotelContent.getHotelCode());
        Bundle bundle = new Bundle();
        BookAStayDb roomStore = this.bookAStayDb;
        roomStore.db.putData(room, "room" + hotelAvailability.getHotelNameCode());
        bundle.putString("room", hotelAvailability.getHotelNameCode());
        bundle.putString("roomImages", bookAStayHotelContent.getHotelCode());
        bundle.putString("hotel", hotelAvailability.getHotelNameCode());
        bundle.putString("content", bookAStayHotelContent.getHotelCode());
        bundle.putString("typekey", room.getType());
        Preferences preferences = this.preferences;
        // Saves the presenter's current filter as the user's room configuration, which onResume
        // reads back when this screen returns.
        preferences.setRoomConfig(preferences.getCurrentUser().getUserId(), this.presenter.bookAStayFilter);
        bookAStayRoomFragment.setArguments(bundle);
        transaction.replace(R.id.hotelbeds_fragment_layout, bookAStayRoomFragment, null);
        transaction.addToBackStack(null);
        // commitAllowingStateLoss commits even after the activity has saved its state, in which
        // case the transaction may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void showRoomBookingInfo(Room room, RoomImageContainer roomImageContainer) {
        RoomTypesPresenter roomTypesPresenter = this.presenter;
        // Proceeds only while the presenter reports an attached view. The hotel passed on is the
        // presenter's, not the adapter's.
        if (roomTypesPresenter.isViewAttached()) {
            roomTypesPresenter.getView().showRoomBookingFragment(room, roomTypesPresenter.hotel, roomImageContainer);
        }
    }

    public final void updateRoomList(List<Room> list, BookAStayHotelContent bookAStayHotelContent, HotelAvailability hotelAvailability) {
        // The "type" argument becomes the adapter's clickedType, set once when the adapter is
        // created. Later calls swap only rooms and images, so the adapter keeps its original hotel
        // and type.
        String string = getArguments().getString("type");
        if (this.adapter == null) {
            this.adapter = new RoomAdapter(list, getContext(), bookAStayHotelContent.getImages(), this.fontProvider, this, hotelAvailability, string);
            // Set here as well because onResume may already have attached a null adapter before
            // this one existed.
            this.binding.roomList.setAdapter(this.adapter);
            return;
        }
        List<String> images = bookAStayHotelContent.getImages();
        this.adapter.rooms = list;
        this.adapter.images = images;
        this.adapter.notifyDataSetChanged();
    }
}
