/*
 * Shows the passport NFC reading prompt as a bottom sheet that opens fully expanded and skips the
 * collapsed state. When the sheet becomes hidden or half-expanded, or the dialog is dismissed, it
 * looks up the fragment tagged "ScanFragment" in the parent fragment manager and calls its
 * nfcCancelled. The scanning screen must therefore be registered under that tag and implement
 * ScanPassportView. The cancel button dismisses the sheet and so reaches the same dismiss path.
 * The button's text colour can come from the "HotelColorKey" argument, and fonts are applied
 * through the application's component.
 */
package ag.app.android.view.Hotel.Passport.NFCScan;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.Support.SupportEnums;
import ag.app.android.R;
import ag.app.android.aeroguest.databinding.PassportNfcScanningLayoutBinding;
import ag.app.android.view.Base.BaseSheetFragment;
import ag.app.android.view.Hotel.Passport.ScanPassportView;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import javax.inject.Inject;

public class NFCScanningSheetFragment extends BaseSheetFragment {
    public PassportNfcScanningLayoutBinding binding;
    @Inject
    public FontProvider fontProvider;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built as a BottomSheetDialog with the fragment's theme, so the show
        // listener can cast the interface back to that type.
        Dialog dialog = new BottomSheetDialog(requireActivity(), getTheme());

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;

                // design_bottom_sheet is the frame that BottomSheetDialog wraps the content in.
                // Its behavior is looked up once the dialog is showing.
                FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                // With collapsed skipped, a downward swipe goes straight to hidden instead of
                // stopping at the peek height.
                bottomSheetBehavior.setSkipCollapsed(true);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        switch (newState) {
                            case BottomSheetBehavior.STATE_HIDDEN:
                            case BottomSheetBehavior.STATE_HALF_EXPANDED:
                                try {
                                    // A missing ScanFragment, or one of another type, raises here.
                                    // The exception is logged so the state callback does not crash
                                    // the sheet.
                                    ScanPassportView scanPassportView = (ScanPassportView) getParentFragmentManager().findFragmentByTag("ScanFragment");
                                    scanPassportView.nfcCancelled();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                break;
                            case BottomSheetBehavior.STATE_DRAGGING:
                                break;
                            case BottomSheetBehavior.STATE_EXPANDED:
                            case BottomSheetBehavior.STATE_SETTLING:
                            case BottomSheetBehavior.STATE_COLLAPSED:
                            default:
                                //do nothing
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        switch(bottomSheet.getId()){
                            case R.id.design_bottom_sheet:
                                break;
                        }
                    }
                };

                bottomSheetBehavior.addBottomSheetCallback(mBottomSheetCallback);

                // Animates the next layout change of the sheet's children.
                TransitionManager.beginDelayedTransition(bottomSheet);

            }
        });

        return dialog;
    }

    public NFCScanningSheetFragment() {
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.passport_nfc_scanning_layout, container, false);
        binding = PassportNfcScanningLayoutBinding.bind(view);
        // fontProvider is taken from the application component here, so it is ready before the
        // setFont calls below.
        fontProvider = ((AeroGuestApplication) requireActivity().getApplication()).getComponent().fontProvider();
        if(getArguments()!=null && getArguments().getString("HotelColorKey")!=null){
            binding.nfcScanCancelButton.setButtonTextColor(getArguments().getString("HotelColorKey"));
        }
        // dismissAllowingStateLoss lets the button work even after state has been saved, and it
        // leads into onDismiss below.
        binding.nfcScanCancelButton.setOnClickListener(v -> dismissAllowingStateLoss());
        fontProvider.setFont(binding.readingText,"Poppins-Bold");
        fontProvider.setFont(binding.guidingText1,"Poppins-Regular");
        fontProvider.setFont(binding.guidingText2,"Poppins-Bold");
        return binding.getRoot();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on every dismissal, including the cancel button, and expects a ScanFragment
        // implementing ScanPassportView in the parent manager.
        ScanPassportView scanPassportView = (ScanPassportView) getParentFragmentManager().findFragmentByTag("ScanFragment");
        scanPassportView.nfcCancelled();
        super.onDismiss(dialog);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Sets the support context to the NFC scan feature each time the sheet resumes.
        setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.ScanPassportNFC.name());
    }

}
