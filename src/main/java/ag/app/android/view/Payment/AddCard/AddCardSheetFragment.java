/*
 * Shows the add-card flow in a bottom-sheet dialog that opens almost to full screen height, with
 * an AddCardContentFragment hosted as a child. onCreateView measures the display into
 * displayMetrics, and the dialog's show listener later reads that measurement for the peek height.
 * onViewCreated passes four string arguments and the result listener to the content fragment and
 * adds it to the child back stack.
 */
package ag.app.android.view.Payment.AddCard;

import ag.app.android.AeroGuestApplication;
import ag.app.android.R;
import ag.app.android.aeroguest.databinding.AddCardSheetFragmentLayoutBinding;
import ag.app.android.view.Base.BaseSheetFragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

public class AddCardSheetFragment extends BaseSheetFragment {

    public AddCardSheetFragmentLayoutBinding binding;
    /**
     * Handed by reference to the content fragment in onViewCreated, so it must be assigned before
     * the view is created.
     */
    public AddCardContentFragment.AddCardResultListener listener;
    /**
     * Filled in onCreateView and read by the show listener; the dialog is shown after the view
     * exists, so the height is already measured then.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme) {
            @Override
            public void onBackPressed() {
                getChildFragmentManager().findFragmentById(R.id.add_card_sheet_frame_layout);
                super.onBackPressed();
            }
        };
        bottomSheetDialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            // Peek height is the screen height minus 50 pixels, and the sheet starts collapsed, so
            // on a 2000-pixel display it opens showing 1950 pixels.
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(((int) displayMetrics.heightPixels) - 50);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
            BottomSheetBehavior.from(bottomSheet)
                .addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // Dragging the sheet fully down hides it, and dismissing then closes the
                        // dialog fragment as well.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            dismiss();
                        }
                    }
                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                    }
                });
        });
        return bottomSheetDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_card_sheet_fragment_layout, container, false);
        binding = AddCardSheetFragmentLayoutBinding.bind(view);
        injectDependencies();
        Display display = ((Activity) requireContext()).getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        // The root view gets the same reduced height as the peek height, so the content matches
        // what the collapsed sheet shows.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height - 50));
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        getChildFragmentManager().findFragmentById(binding.addCardSheetFrameLayout.getId());
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AddCardContentFragment frontFragment = new AddCardContentFragment();
        Bundle bundle = new Bundle();
        // When the sheet has no arguments at all, all four values become null.
        bundle.putString("TitleTextKey", getArguments()!=null?getArguments().getString("TitleTextKey"):null);
        bundle.putString("HotelColorKey", getArguments()!=null?getArguments().getString("HotelColorKey"):null);
        bundle.putString("AddCardContextKey", getArguments()!=null?getArguments().getString("AddCardContextKey"):null);
        bundle.putString("BillIdExtra", getArguments()!=null?getArguments().getString("BillIdExtra"):null);
        frontFragment.setArguments(bundle);
        frontFragment.listener = listener;
        FragmentManager fragmentManager = getChildFragmentManager();
        // commitAllowingStateLoss still runs the transaction after the state has been saved, but
        // the change may then be lost when the state is restored.
        fragmentManager.beginTransaction()
            .add(R.id.add_card_sheet_frame_layout, frontFragment)
            .addToBackStack(null)
            .commitAllowingStateLoss();
        // Throws NullPointerException if there is no dialog or the dialog has no window.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    /**
     * The cast throws ClassCastException unless the activity's application is an
     * AeroGuestApplication.
     */
    private void injectDependencies() {
        ((AeroGuestApplication) requireActivity().getApplication()).getComponent().inject(this);
    }
}
