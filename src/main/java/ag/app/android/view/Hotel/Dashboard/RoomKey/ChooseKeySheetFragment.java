/*
 * Shows a bottom-sheet dialog where a guest picks a door for a booking, then opens that door's key
 * sheet inside the same dialog. onCreateView reads the ids from the arguments and loads cached
 * doors and the booking from the local databases. If doors are cached it builds the view from
 * them; otherwise it fetches doors from the API that matches the hotel's lock provider, and
 * pinCodeResponse caches the result and calls setupView. setupView either lists several doors or
 * opens the single door directly, and showKeySheet pushes a HotekKeyFragment or
 * PinCodeSheetFragment onto the child back stack. The back-stack listener, backPressed and
 * setNavbar all use the door count and back-stack state to decide between returning to the list
 * and dismissing.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Control.Database.HotelDb;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.KeychainApi;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Key.Hotek.Door;
import ag.app.android.Model.Key.Hotek.DoorResponse;
import ag.app.android.Model.Key.Hotek.DoorType;
import ag.app.android.Model.Key.Hotek.HotekKeyUnlockRequest;
import ag.app.android.Model.Key.Site;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.Support.SupportEnums;
import ag.app.android.R;
import ag.app.android.Utils.Icons;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.ChooseKeyFragmentLayoutBinding;
import ag.app.android.view.Base.BaseSheetFragment;
import ag.app.android.view.Components.UnderlinedItem;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.transition.Scene;
import android.transition.TransitionManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ChooseKeySheetFragment extends BaseSheetFragment implements ChooseKeySheetView {

    /**
     * Filled from the fragment arguments; bookingId is the key for both the door cache and the
     * booking lookup.
     */
    public String userId, hotelId, guestId, bookingId;
    public ReservationModel booking;
    public ChooseKeyFragmentLayoutBinding binding;
    /**
     * Stays null until doors come from the cache or the API; backPressed and setNavbar use its
     * size to decide whether there is a list to return to.
     */
    public ArrayList<Door> doors;


    @Inject
    public HotelDb hotelDb;

    @Inject
    public BookingsDb bookingDb;

    @Inject
    public KeychainApi keychainApi;

    @SuppressLint("NonConstantResourceId")
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.choose_key_fragment_layout, container, false);

        binding = ChooseKeyFragmentLayoutBinding.bind(view);

        ((AeroGuestApplication) requireActivity().getApplication()).component.inject(this);


        // Injection must happen first, because this block reads hotelDb and bookingDb; without
        // arguments the ids, doors and booking all stay null.
        if (getArguments() != null) {
            userId = getArguments().getString("UserId");
            hotelId = getArguments().getString("HotelId");
            guestId = getArguments().getString("GuestId");
            bookingId = getArguments().getString("BookingId");
            doors = hotelDb.getDoors(bookingId);
            booking = bookingDb.getBooking(bookingId);
        }

        // Any exception while gathering support details is logged and swallowed, so building the
        // sheet continues.
        try {
            addAdditionalSupportInformation("GuestId", guestId);
            addAdditionalSupportInformation("HotelId", hotelId);
            addAdditionalSupportInformation("UserId", userId);
            addAdditionalSupportInformation("BookingId", bookingId);
            if (hotelId != null) {
                Site hotelKeySite = getHotelKeySite();
                if (hotelKeySite != null)
                    addAdditionalSupportInformation("KeyProvider", hotelKeySite.getLockProvider());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Cached doors skip the network. Otherwise the provider name is upper-cased with
        // Locale.ROOT, so "SaltoKS" becomes "SALTOKS" and calls getSaltoKSDoors; every request
        // reports to pinCodeResponse.
        if (doors != null) {
            setupView(doors);

        } else if (getHotelKeySite() != null) {
            String keyProvider = getHotelKeySite().getLockProvider().toUpperCase(Locale.ROOT);
            switch (keyProvider) {
                case "HOTEK":
                    keychainApi.getHotekDoors(booking.getHotelId(), userId, guestId).enqueue(pinCodeResponse);
                    break;
                case "SALTOKS":
                    keychainApi.getSaltoKSDoors(booking.getHotelId(), userId, guestId, bookingId).enqueue(pinCodeResponse);
                    break;
                case "TESAPIN":
                    keychainApi.getTesaPinCodeDoors(booking.getHotelId(), userId, guestId, bookingId).enqueue(pinCodeResponse);
                    break;
                // GODO looks doors up by the booking's PMS and reservation numbers rather than by
                // user and guest ids.
                case "GODO":
                    keychainApi.getGodoDoors(booking.getHotelId(), booking.getPMSBookingNumber(),booking.getReservationNumber()).enqueue(pinCodeResponse);
                    break;

                // An unrecognised provider shows the generic error and requests nothing.
                default:
                    showError(Utils.getString(getContext(), R.string.common_error));
                    break;
            }
        }

        return view;

    }

    /**
     * Dereferences booking, so the booking must already be loaded before this is called.
     */
    public final Site getHotelKeySite() {
        return hotelDb.getHotelKeySite(booking.getHotelId());
    }

    /**
     * The comparison ignores case, and a missing key site counts as not Hotek; this choice picks
     * the fragment type, the icon and the label template.
     */
    public final boolean isHotekKey() {
        if (getHotelKeySite() != null)
            return getHotelKeySite().getLockProvider().equalsIgnoreCase("HOTEK");
        else
            return false;
    }


    /**
     * With more than one door, a tappable row is built for each; with exactly one, its key sheet
     * opens straight away. An empty list makes get(0) throw, and the catch then opens a key sheet
     * with no door.
     */
    public final void setupView(List<Door> doors) {

        if (doors != null) {
            try {
                if (doors.size() > 1) {
                    // The template is completed by String.format with the door's display name;
                    // Hotek doors use the unlock wording and every other provider uses the
                    // pin-code wording.
                    String text;

                    if (isHotekKey()) {
                        text = Utils.getString(getContext(), R.string.common_unlock_extra);
                    } else
                        text = Utils.getString(getContext(), R.string.key_pinCodeForText);


                    for (Door door : doors) {
                        UnderlinedItem underlinedItem = new UnderlinedItem(getContext());
                        underlinedItem.setBackgroundColor(Utils.getColor(getContext(), R.color.default_background_color));

                        try {
                            // DoorType.valueOf throws IllegalArgumentException for a type string
                            // with no matching constant; it is caught here, so that row is still
                            // added, only without a label.
                            switch (DoorType.valueOf(door.getType())) {
                                case Room:
                                    // For a known room number, e.g. "12", the label is built from
                                    // the room-with-number string; otherwise the generic room text
                                    // is used.
                                    if (booking != null && booking.getRoom() != null && booking.getRoom().getNumber() != null) {
                                        underlinedItem.setLabel(String.format(text, Utils.getString(getContext(), R.string.common_roomWithNumber, booking.getRoom().getNumber())));
                                        underlinedItem.setShortDescription(Utils.getString(getContext(), R.string.common_roomWithNumber, booking.getRoom().getNumber()));
                                    } else {
                                        underlinedItem.setLabel(String.format(text, Utils.getString(getContext(), R.string.bookings_room)));
                                        underlinedItem.setShortDescription(Utils.getString(getContext(), R.string.bookings_room));
                                    }
                                    break;
                                case Main:
                                    underlinedItem.setLabel(String.format(text, Utils.getString(getContext(), R.string.doors_mainDoor)));
                                    underlinedItem.setShortDescription(Utils.getString(getContext(), R.string.doors_mainDoor));
                                    break;
                                case Front:
                                    underlinedItem.setLabel(String.format(text, Utils.getString(getContext(), R.string.doors_frontDoor)));
                                    underlinedItem.setShortDescription(Utils.getString(getContext(), R.string.doors_frontDoor));
                                    break;
                                case Garage:
                                    underlinedItem.setLabel(String.format(text, Utils.getString(getContext(), R.string.doors_garageDoor)));
                                    underlinedItem.setShortDescription(Utils.getString(getContext(), R.string.doors_garageDoor));
                                    break;
                                case Spa:
                                    underlinedItem.setLabel(String.format(text, Utils.getString(getContext(), R.string.doors_spaDoor)));
                                    underlinedItem.setShortDescription(Utils.getString(getContext(), R.string.doors_spaDoor));
                                    break;
                                case Fitness:
                                    underlinedItem.setLabel(String.format(text, Utils.getString(getContext(), R.string.doors_fitnessDoor)));
                                    underlinedItem.setShortDescription(Utils.getString(getContext(), R.string.doors_fitnessDoor));
                                    break;
                                // Unlisted enum values show the raw type string and get no short
                                // description.
                                default:
                                    underlinedItem.setLabel(door.getType());
                                    break;
                            }
                        } catch (IllegalArgumentException ae) {
                            ae.printStackTrace();
                        }

                        underlinedItem.setIconDrawable(isHotekKey() ? Utils.getDrawable(getContext(), R.drawable.ic_wifi_key) : Utils.getDrawable(getContext(), R.drawable.ic_pin_code));
                        underlinedItem.setLabelFont("Poppins-Medium");
                        underlinedItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The short description is read when the row is tapped and becomes
                                // the key sheet's label.
                                String shortDescription = underlinedItem.getShortDescription();
                                showKeySheet(door, shortDescription);
                            }
                        });

                        binding.keyLayout.addView(underlinedItem);
                        // Runs on every loop pass, so the title is set as soon as the first row is
                        // added.
                        setNavbar(Utils.getString(getContext(), R.string.key_unlockDoors));

                    }

                } else {
                    // With no room on the booking, the room-with-number string is filled with an
                    // empty number.
                    String roomNumber = booking.getRoom() != null ? booking.getRoom().getNumber() : "";
                    showKeySheet(doors.get(0), Utils.getString(getContext(), R.string.common_roomWithNumber, roomNumber));
                }
            } catch (Exception e) {
                // Fall back to a key sheet without a specific door
                showKeySheet(null, null);
            }
        }
    }


    /**
     * The door may be null when no specific door is known; the hotel id comes from the booking
     * rather than from the field.
     */
    public final PinCodeSheetFragment createPinCodeSheet(Door door) {
        String hotelId = booking.getHotelId();
        String userId = this.userId;
        String bookingId = this.bookingId;

        boolean partnerApi = getHotelKeySite() != null && getHotelKeySite().getLockProvider().equalsIgnoreCase("TESAPIN");
        Bundle bundle = new Bundle();
        bundle.putSerializable("DoorKey", door);
        bundle.putString("HotelId", hotelId);
        bundle.putString("UserId", userId);
        bundle.putString("BookingId", bookingId);
        PinCodeSheetFragment fragment = new PinCodeSheetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A null request is passed on when the key sheet opens without a door; "Boolkey" is always
     * false from this sheet.
     */
    public final HotekKeyFragment createHotekFragment(HotekKeyUnlockRequest hotekKeyUnlockRequest, String shortDescription, String bookingId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("REQUEST_KEY", hotekKeyUnlockRequest);
        bundle.putString("LABEL_KEY", shortDescription);
        bundle.putString("HotelId", hotelId);
        bundle.putString("BookingId", bookingId);
        bundle.putBoolean("Boolkey", false);
        HotekKeyFragment fragment = new HotekKeyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Dialog dialog = getDialog();
            dialog.getWindow().setWindowAnimations(-1);
        }
    }

    /**
     * With a door, the Hotek request combines the fragment's ids with the door's type and id;
     * without one, each sheet type gets null.
     */
    public final void showKeySheet(Door door, String shortDescription) {

        BaseSheetFragment keySheetFragment;
        if (door != null) {
            keySheetFragment = isHotekKey() ?
                    createHotekFragment(new HotekKeyUnlockRequest(hotelId, guestId, userId, door.getType(), door.getDoorId()), shortDescription, booking.getId()) :
                    createPinCodeSheet(door);
        } else
            keySheetFragment = isHotekKey() ? createHotekFragment(null, shortDescription, bookingId) :
                    createPinCodeSheet(null);

        // The fixed "KeySheet" tag lets backPressed find the current sheet, and adding to the back
        // stack lets a pop return to the door list and fires the height listener.
        FragmentManager CFragmentManager = getChildFragmentManager();
        FragmentTransaction CFragmentTransaction = CFragmentManager.beginTransaction();
        CFragmentTransaction.replace(R.id.frame_layout, keySheetFragment, "KeySheet");

        CFragmentTransaction.addToBackStack("KeySheet");
        // commitAllowingStateLoss commits even after the fragment's state is saved, where commit()
        // would throw, e.g. when an API callback arrives late.
        CFragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public final void onResume() {
        super.onResume();
        setSupportFeatureContext(SupportEnums.SupportFeatures.Trips.label);
        setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.Key.name());
    }

    /**
     * Asks the host activity to prompt for an app rating; an activity that does not implement
     * RoomKeyFinishedListener throws ClassCastException, which is caught and logged.
     */
    @Override
    public final void onDestroy() {
        try {
            RoomKeyFinishedListener listener = (RoomKeyFinishedListener) getActivity();
            if (listener != null)
                listener.triggerRateAppForKey();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * The dialog's system back press is redirected to backPressed, so back steps out of a key
     * sheet instead of always closing the dialog.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog d = new BottomSheetDialog(requireActivity(), R.style.AppBottomSheetDialogTheme) {
            @Override
            public void onBackPressed() {
                backPressed();
            }
        };

        // Once shown, the sheet opens fully expanded with the collapsed state skipped;
        // SheetStateCallback dismisses it if it is dragged to half-expanded.
        d.setOnShowListener((dialog) -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
            bottomSheetDialog.setDismissWithAnimation(true);
            FrameLayout frame = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior<View> mBehavior = BottomSheetBehavior.from(frame);
            mBehavior.setSkipCollapsed(true);
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            mBehavior.addBottomSheetCallback(new SheetStateCallback(this));
            TransitionManager.beginDelayedTransition(frame);
        });
        // When the back stack becomes empty, the sheet wraps its content and shows the close button;
        // otherwise it takes the full screen height
        getChildFragmentManager().addOnBackStackChangedListener(
                new FragmentManager.OnBackStackChangedListener() {
                    @SuppressLint("RestrictedApi")
                    public void onBackStackChanged() {
                        FragmentManager manager = getChildFragmentManager();
                        boolean isBackstackEmpty = manager.getBackStackEntryCount() == 0;
                        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);

                        if (bottomSheet != null) {
                            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                            Scene scene = new Scene(bottomSheet);
                            TransitionManager.go(scene);

                            if (isBackstackEmpty)
                                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            else {
                                DisplayMetrics metrics = new DisplayMetrics();
                                // The screen height is read through the host activity's window
                                // manager, so the context must be an Activity.
                                Activity activity = (Activity) requireContext();
                                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                                layoutParams.height = metrics.heightPixels;
                            }
                            // isAdded guards the binding and the context; on returning to the
                            // list, the title and close icon are restored.
                            if (isBackstackEmpty && isAdded()) {
                                binding.sheetNavBar.showNavBarTextWithAnim(Utils.getString(getContext(), R.string.key_unlockDoors));
                                binding.sheetNavBar.setLeftActionIcon(Icons.close, v -> dismiss());
                            }
                        }
                    }
                });
        return d;
    }

    /**
     * When a key sheet is showing and there are several doors, it pops back to the list, e.g. 3
     * doors pops; with 1 door or none there is no list, so the dialog closes.
     */
    @Override
    public final void backPressed() {
        Fragment singleKeyFragment = getChildFragmentManager().findFragmentByTag("KeySheet");
        if (singleKeyFragment instanceof PinCodeSheetFragment || singleKeyFragment instanceof HotekKeyFragment) {
            if (doors == null) {
                dismiss();
            } else {
                if (doors.size() > 1) {
                    getChildFragmentManager().popBackStack();
                } else
                    dismiss();
            }
        } else
            dismiss();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        // Intentionally saves no state
    }

    /**
     * Shared by every provider's door request.
     */
    public final ApiCallback pinCodeResponse = new ApiCallback<DoorResponse>() {
        @Override
        public void onSuccess(DoorResponse response) {
            // The doors are cached before the isAdded check, so the fetch is kept even if the
            // fragment has already been removed.
            hotelDb.storeDoors(bookingId, response.getDoors());
            // The list is copied into an ArrayList for the field.
            doors = response.getDoors() != null ? new ArrayList<>(response.getDoors()) : null;
            if (!isAdded())
                return;
            setupView(response.getDoors());
        }

        @Override
        public void onError(ApiError e) {
            Log.d("ChooseKeySheetFragment", "onError: " + e.getMessage());
            if (isAdded() && booking != null && booking.getRoom() != null)
                showKeySheet(null, Utils.getString(getContext(), R.string.common_roomWithNumber, booking.getRoom().getNumber()));
        }

        @Override
        public void onCustomServerError(ServerErrorResponse serverErrorResponse) {
            Log.d("ChooseKeySheetFragment", "onError: " + serverErrorResponse.getDescription());
            if (!Utils.isConnected(getContext()))
                showError(Utils.getString(getContext(), R.string.common_networkNotReachable));
            else
                showError(Utils.getString(getContext(), R.string.common_error));
        }
    };

    /**
     * Picks the left action. With no doors the back arrow dismisses; with several doors and a
     * child fragment present it pops to the list; otherwise the close icon dismisses.
     */
    @Override
    public final void setNavbar(String label) {
        binding.sheetNavBar.showNavBarTextWithAnim(label);

        if (doors == null)
            binding.sheetNavBar.setLeftActionIcon(Icons.backArrow, v -> dismiss());
        else if (doors.size() > 1 && getChildFragmentManager().getFragments().size() > 0)
            binding.sheetNavBar.setLeftActionIcon(Icons.backArrow, v -> getChildFragmentManager().popBackStack());
        else
            binding.sheetNavBar.setLeftActionIcon(Icons.close, v -> dismiss());
    }
}
