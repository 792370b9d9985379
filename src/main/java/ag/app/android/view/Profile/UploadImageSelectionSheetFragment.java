package ag.app.android.view.Profile;

import ag.app.android.Control.Dialog.PhotoChallengeDialogListener;
import ag.app.android.aeroguest.databinding.UploadImageSelectionFragmentLayoutBinding;
import ag.app.android.view.Base.BaseSheetFragment;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;

import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Sheet that takes a picture from the camera or the gallery, each after its permission is granted,
 * and hands the file to photoChallengeDialogListener. The title comes from the "TitleKey" argument.
 */
public class UploadImageSelectionSheetFragment extends BaseSheetFragment {

    public UploadImageSelectionFragmentLayoutBinding binding;
    public PhotoChallengeDialogListener photoChallengeDialogListener;

    // Registered as field initializers, before the fragment is created, as registerForActivityResult
    // requires.
    private final ActivityResultLauncher<String> cameraPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new CameraPermissionCallback(this));
    private final ActivityResultLauncher<String> galleryPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new GalleryPermissionCallback(this));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = UploadImageSelectionFragmentLayoutBinding.inflate(inflater, container, false);
        binding.sheetNavBar.setNavBarText(requireArguments().getString("TitleKey"));
        binding.uploadFromCamera.setOnClickListener(v -> cameraPermissionLauncher.launch(Manifest.permission.CAMERA));
        // Android 13 replaced the storage permission with one for images.
        binding.uploadFromGallery.setOnClickListener(v -> galleryPermissionLauncher.launch(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE));
        binding.cancelText.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    public void onUploadFromCameraClicked() {
        EasyImage.openCameraForImage(this);
    }

    public void onUploadFromGalleryClicked() {
        EasyImage.openGallery(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new EasyImage.Callbacks() {
            @Override
            public void onImagesPicked(@NonNull ArrayList<File> imageFiles) {
                if (photoChallengeDialogListener != null) {
                    photoChallengeDialogListener.imageSelectedCallback(imageFiles);
                }
                dismiss();
            }

            @Override
            public void onCanceled(@NonNull EasyImage.ImageSource source) {
                // The sheet stays open for another choice.
            }
        });
    }
}
