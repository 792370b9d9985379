/*
 * A bottom sheet that lets the user pick a guest count and a room count with two steppers, then
 * hands that pair to iRoomFilterSheetFragment. onCreateDialog opens the sheet expanded and nearly
 * full height. onCreateView inflates and checks the layout, builds the binding and seeds both
 * steppers from the arguments. onValueChanged copies each stepper change into guests or rooms. The
 * Done, Cancel and close buttons, cancelling the dialog, and dragging the sheet to hidden or
 * collapsed all end in reportSelection, which sends the current pair at most once per dialog.
 */
package ag.app.android.view.BookAStay.BookAStay.BookAStayRoomFilter;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Event.ShowSupportFragment;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.Support.SupportEnums;
import ag.app.android.R;
import ag.app.android.Utils.Icons;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.ChooseRoomSheetBinding;
import ag.app.android.view.Base.BaseSheetFragment;
import ag.app.android.view.Components.AGDivider;
import ag.app.android.view.Components.AGSheetHeaderComponent;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.AgSingleStepper;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.greenrobot.eventbus.EventBus;

public class RoomFilterSheetFragment extends BaseSheetFragment implements AgSingleStepper.AgStepperListener {

    /**
     * Cap for the guest stepper: once its value reaches this, the top label switches to the
     * max-guests string and the plus sign is no longer highlighted.
     */
    private final static int MAX_GUESTS = 40;
    /**
     * Cap for the room stepper, used the same way as MAX_GUESTS.
     */
    private final static int MAX_ROOMS = 8;
    /**
     * Serves both as an argument key and as the room stepper's tag; onValueChanged reads the tag
     * to decide which field to update.
     */
    public static final String ROOMS_KEY = "ROOMS";
    public static final String GUESTS_KEY ="GUESTS";

    /**
     * Filled from the default display in onCreateDialog; its heightPixels sets the sheet's peek
     * height.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    public ChooseRoomSheetBinding binding;

    //State saving
    public int guests;
    public int rooms;

    /**
     * Receives the result. reportSelection calls it without a null check, so it must be set before
     * the sheet can close.
     */
    public IRoomFilterSheetFragment iRoomFilterSheetFragment;

    /**
     * Callback for the chosen counts. It fires on every exit path, not only the Done button.
     */
    public interface IRoomFilterSheetFragment {
        void onDoneClicked(int guests, int rooms);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Resets the once-only guard so a reused fragment can report again for each new dialog.
        selectionReported = false;
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int deltaHeightValue = 27; // deltaValue to reduce the height from upper side
        // Integer division, e.g. a 2340 px tall display gives 2340/27 = 86, so the peek height is
        // 2254 px.
        final int deltaHeight = displayMetrics.heightPixels/deltaHeightValue;
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // With outside touches ignored, the sheet closes only through its buttons, a cancel
        // (onCancel) or a drag.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                final FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                // Peek height is the display height minus deltaHeight, and the state is forced to
                // expanded, so the sheet opens almost full screen.
                BottomSheetBehavior.from(bottomSheet).setPeekHeight(displayMetrics.heightPixels - (deltaHeight));
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.from(bottomSheet).addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull final View view, final int slideOffset) {
                        // Despite its name, slideOffset holds the new state constant. Reaching
                        // either hidden or collapsed counts as closing the sheet.
                        if (slideOffset == BottomSheetBehavior.STATE_HIDDEN
                                || slideOffset == BottomSheetBehavior.STATE_COLLAPSED) {
                            // Dismiss first, then report. The selectionReported guard makes any
                            // later exit path a no-op.
                            RoomFilterSheetFragment.this.dismiss();
                            reportSelection();
                        }
                    }

                    @Override
                    public void onSlide(@NonNull final View view, final float slideOffset) {
                        // Nothing
                    }
                });
            }
        });

        return dialog;
    }

    @Override
    public void onCancel(@NonNull final DialogInterface dialog) {
        // Covers back presses and any other cancel, so these report the current values too.
        super.onCancel(dialog);
        reportSelection();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Children are looked up one by one; the first missing one aborts with its id
        final View rootView = inflater.inflate(R.layout.choose_room_sheet, container, false);
        final AgSingleStepper guestStepper = ViewBindings.findChildViewById(rootView, R.id.guest_stepper);
        if (guestStepper == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.guest_stepper)));
        }
        final ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, R.id.room_sheet_button_container);
        if (buttonContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.room_sheet_button_container)));
        }
        final AGDivider buttonDivider = ViewBindings.findChildViewById(rootView, R.id.room_sheet_button_divider);
        if (buttonDivider == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.room_sheet_button_divider)));
        }
        final AgButton cancelButton = ViewBindings.findChildViewById(rootView, R.id.room_sheet_cancel_button);
        if (cancelButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.room_sheet_cancel_button)));
        }
        final AgButton doneButton = ViewBindings.findChildViewById(rootView, R.id.room_sheet_done_button);
        if (doneButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.room_sheet_done_button)));
        }
        final AGSheetHeaderComponent navBar = ViewBindings.findChildViewById(rootView, R.id.room_sheet_nav_bar);
        if (navBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.room_sheet_nav_bar)));
        }
        final AgSingleStepper roomStepper = ViewBindings.findChildViewById(rootView, R.id.room_stepper);
        if (roomStepper == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.room_stepper)));
        }
        // The layout's root must be a ConstraintLayout; this cast assumes it.
        final ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        final LinearLayout stepperContainer = ViewBindings.findChildViewById(rootView, R.id.stepper_container);
        if (stepperContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.stepper_container)));
        }
        // The binding keeps only the views the fragment uses later.
        binding = new ChooseRoomSheetBinding(rootLayout, guestStepper, cancelButton, doneButton, navBar, roomStepper);

        final AeroGuestApplication application = (AeroGuestApplication) getActivity().getApplication();
        final DaggerIApplicationsComponent.IApplicationsComponentImpl applicationsComponent = application.component;
        final FontProvider fontProvider = applicationsComponent.fontProvider.get();
        final AGLogger logger = applicationsComponent.providesLoggerProvider.get();
        applicationsComponent.preferences();

        // Done dismisses and reports the values the steppers last set.
        binding.roomSheetDoneButton.setOnClickListener(v -> {
            dismiss();
            reportSelection();
        });

        // The support icon only posts a ShowSupportFragment event on the default EventBus;
        // whichever subscriber handles it opens support.
        binding.roomSheetNavBar.setLeftActionIcon(Icons.support, view -> EventBus.getDefault().post(new ShowSupportFragment()));
        binding.roomSheetCancelButton.setOnClickListener(view -> {
            dismiss();
            reportSelection();
        });
        // backClicked is a field initialised at construction, so it is already non-null here.
        binding.roomSheetNavBar.setRightActionIcon(Icons.close, backClicked);
        binding.roomSheetNavBar.setSheetText(Utils.getString(getContext(),R.string.book_guests_and_rooms));
        // These tags route each onValueChanged call to the right field.
        binding.guestStepper.setStepperTag(GUESTS_KEY);
        binding.roomStepper.setStepperTag(ROOMS_KEY);
        // When the guest value is at or above MAX_GUESTS, the stepper's top label is replaced with
        // the max-guests text.
        binding.guestStepper.setTopValueListener(() -> {
            if (binding.guestStepper.getValue() >= MAX_GUESTS) {
                binding.guestStepper.setTopValue(Utils.getString(getContext(), R.string.book_maxnumberguests));
            }
        });
        // Each step the user takes updates guests and rooms.
        binding.guestStepper.listener = this;
        binding.roomStepper.listener = this;
        binding.roomStepper.setTopValueListener(() -> {
            if (binding.roomStepper.getValue() >= MAX_ROOMS) {
                binding.roomStepper.setTopValue(Utils.getString(getContext(), R.string.bookings_max_rooms));
            }
        });

        binding.guestStepper.setMainTextText(Utils.getString(getContext(),R.string.hotelUniverse_guests));
        binding.roomStepper.setMainTextText(Utils.getString(getContext(),R.string.bookAStay_rooms));

        // Without arguments the defaults are 2 guests and 1 room. With a bundle that lacks a key,
        // Bundle.getInt returns 0.
        binding.guestStepper.setValue(getArguments() != null ? getArguments().getInt(GUESTS_KEY) : 2);
        binding.roomStepper.setValue(getArguments() != null ? getArguments().getInt(ROOMS_KEY) : 1);
        // Seeds the fields, so closing without any step reports the starting values.
        guests = binding.guestStepper.getValue();
        rooms = binding.roomStepper.getValue();

        binding.guestStepper.setMaxValue(MAX_GUESTS);
        binding.roomStepper.setMaxValue(MAX_ROOMS);

        // The plus sign is highlighted unless the value is at the cap, and the minus sign unless
        // it is at the minimum. For example, 8 rooms dims the room plus sign.
        binding.roomStepper.highlightPlusSign(binding.roomStepper.getValue() != MAX_ROOMS);
        binding.roomStepper.highlightMinusSign(binding.roomStepper.getValue() != binding.roomStepper.getMinValue());
        binding.guestStepper.highlightPlusSign(binding.guestStepper.getValue() != MAX_GUESTS);
        binding.guestStepper.highlightMinusSign(binding.guestStepper.getValue() != binding.guestStepper.getMinValue());
        return rootLayout;
    }

    /**
     * Close-icon handler: dismisses the sheet and reports, like Cancel and Done.
     */
    public final View.OnClickListener backClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RoomFilterSheetFragment.this.dismiss();
            reportSelection();
        }
    };

    /**
     * Set by the first report and cleared only in onCreateDialog, so one dialog sends at most one
     * callback.
     */
    private boolean selectionReported;

    /**
     * Sends guests and rooms to the listener the first time it is called. Later calls return
     * early.
     */
    private void reportSelection() {
        if (selectionReported) {
            return;
        }
        selectionReported = true;
        iRoomFilterSheetFragment.onDoneClicked(guests, rooms);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tags the base sheet with the rooms-or-guests support context each time it resumes.
        setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.RoomsOrGuests.name());
    }

    @Override
    public void onValueChanged(AgSingleStepper singleStepper) {
        // A stepper without a tag is ignored. Any tag other than GUESTS_KEY updates rooms.
        if (singleStepper.getStepperTag() == null) {
            return;
        }
        if (singleStepper.getStepperTag().equals(GUESTS_KEY)) {
            guests = singleStepper.getValue();
        } else {
            rooms = singleStepper.getValue();
        }
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the dialog window's enter and exit animation style.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }
}
