/*
 * Runs the photo-upload step of ID verification. The user takes a picture of a driver's license,
 * which is scaled down, base64-encoded and sent to the hotel through the presenter. On a tap, the
 * fragment asks for the CAMERA permission; once it is granted, EasyImage opens the camera, and its
 * result comes back through onActivityResult into the picked or cancelled callbacks. The binding
 * and the presenter are set up in onCreateView, and every later callback relies on them. When
 * onImageUploaded runs, the parent fragment's registration frame is swapped to the completion
 * screen, tinted with the hotel color.
 */
package ag.app.android.view.Hotel.RegistrationCard.verification;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Control.Preferences;
import ag.app.android.Control.ProminentDisclosure.ProminentDisclosureHelper;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.RegistrationCard.verification.IdVerification;
import ag.app.android.Model.RegistrationCard.verification.VerifyRequest;
import ag.app.android.Model.Support.SupportEnums;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.ImageVerificationLayoutBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Hotel.CheckIn.CheckInActivity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import pl.aprilapps.easyphotopicker.EasyImage;

public class ImageVerificationFragment extends BaseFragment implements VerificationView {

    /**
     * Set in onCreateView and used by every later callback to stop the button's loading state.
     */
    private ImageVerificationLayoutBinding binding;
    @Inject
    FontProvider fontProvider;
    @Inject
    BookingsDb bookingsDb;
    @Inject
    ProminentDisclosureHelper prominentDisclosureHelper;
    @Inject
    Preferences preferences;

    @Inject
    VerificationFormPresenter presenter;

    /**
     * Taken from the "BookingId" argument, or from "ReservationModelKey" when that one is absent;
     * it stays null when there are no arguments.
     */
    private String bookingId;

    /**
     * Stays null when the fragment has no arguments, so each use of it below is wrapped in a try
     * block.
     */
    private ReservationModel booking;

    /**
     * Registered as a field initializer so the launcher exists before the fragment is started, as
     * registerForActivityResult requires; a denial only stops the button's loading state.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    openCamera();
                } else {
                    binding.startVerifyBtn.hideLoading();
                }
            });

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage matches the request code itself and calls back only for results it started
        // through openCamera.
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new EasyImage.Callbacks() {
            @Override
            public void onImagesPicked(@NonNull ArrayList<File> arrayList) {
                // On success this is overwritten; on failure the catch block returns first, so
                // this starting value never goes into a request.
                String imageString = "hej";
                try {
                    File imageFile = null;
                    // Keeps the last file in the list; with an empty list imageFile stays null and
                    // is passed on as is, and anything thrown lands in the catch below.
                    for (File element : arrayList) {
                        imageFile = element;
                    }
                    String base64Image = Utils.imageFileToBase64(imageFile);
                    // Round trip file to base64 to Bitmap, scaled down, then back to base64, so
                    // the image sent is the reduced one.
                    Bitmap scaledImage = Utils.scaleDown(Utils.base64DecodeBitmap(base64Image), false);
                    imageString = Utils.base64EncodeBitmap(scaledImage);
                } catch (Exception e) {
                    e.printStackTrace();
                    binding.startVerifyBtn.hideLoading();
                    return;
                }
                final String finalImageString = imageString;
                // The request holds a single entry, keyed by the DriversLicense enum name, whose
                // value is the encoded image.
                VerifyRequest request = new VerifyRequest( new HashMap<String, String>() {{
                    put(IdVerification.IdVerificationType.DriversLicense.name(), finalImageString );
                }} );

                // Sends the current user's ID and the booking ID along with the image; the next
                // screen is opened in onImageUploaded, not here.
                presenter.uploadImageToHotel(
                        preferences.getCurrentUser().getUserId(),
                        bookingId,
                        request
                );
            }

            @Override
            public void onCanceled(@NonNull EasyImage.ImageSource imageSource) {
                // Cleanup runs only for camera captures; for every source the loading state is
                // still cleared below.
                if (imageSource == EasyImage.ImageSource.CAMERA_IMAGE) {
                    // Remove the photo the camera left behind before it was cancelled
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    File photoFile = null;
                    // This is the key under which EasyImage keeps the path of the last camera
                    // photo in the default shared preferences.
                    String lastPhotoPath = sharedPreferences.getString("pl.aprilapps.easyphotopicker.last_photo", null);
                    if (lastPhotoPath != null) {
                        File lastPhoto = new File(lastPhotoPath);
                        if (lastPhoto.exists()) {
                            photoFile = lastPhoto;
                        }
                    }
                    if (photoFile != null) photoFile.delete();
                }
                binding.startVerifyBtn.hideLoading();
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = ImageVerificationLayoutBinding.inflate(inflater, container, false);
        // Dependencies are taken straight from the application component instead of through the
        // @Inject fields, and the presenter is built by hand.
        DaggerIApplicationsComponent.IApplicationsComponentImpl component =
                ((AeroGuestApplication) getActivity().getApplication()).component;
        component.hotelDbProvider.get();
        bookingsDb = component.bookingsDbProvider.get();
        fontProvider = component.fontProvider.get();
        prominentDisclosureHelper = component.prominentDisclosureHelper();
        preferences = component.preferences();
        presenter = new VerificationFormPresenter();
        // The API has to be set before the presenter is used by the upload in onImagesPicked.
        presenter.verifyHotelApi = component.providesVerifyHotelApiProvider.get();

        // Attaching this fragment as the view lets the presenter report back through the
        // VerificationView callbacks.
        presenter.attachView(this);

        prominentDisclosureHelper.parent = this;

        if (getArguments() != null) {
            bookingId = getArguments().getString("BookingId", getArguments().getString("ReservationModelKey"));
            getArguments().getString("hotelId");
            booking = bookingsDb.getBooking(bookingId);
        }

        fontProvider.setPoppinsBold(binding.startVerifyHeader);
        fontProvider.setPoppinsRegular(binding.startVerifyDescription);

        try {
            // With a null booking this throws; the catch block leaves the button's default color
            // in place.
            binding.startVerifyBtn.setColor(booking.getHotelColor());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (getActivity() != null && getActivity() instanceof CheckInActivity) {
            ((CheckInActivity) getActivity()).setNavBarText(Utils.getString(getContext(), R.string.bookings_checkInCaps),
                    Utils.getString(getContext(), R.string.checkIn_IdVerification_photoDL));
            ((CheckInActivity) getActivity()).setNavbarTransparent(true);
        }

        Glide.with(this)
                .load(Utils.getDrawable(getContext(), R.drawable.ic_drivers_license))
                .into(binding.imageView);

        binding.startVerifyHeader.setText(Utils.getString(getContext(),
                R.string.checkIn_IdVerification_takeAPhotoWithPhone));
        binding.startVerifyDescription.setText(Utils.getString(getContext(),
                R.string.checkIn_IdVerification_alignDriversLicense));
        binding.startVerifyBtn.setButtonText(Utils.getString(getContext(),
                R.string.checkIn_IdVerification_takeAPhoto));

        // Each tap goes through the permission launcher; if permission is already granted, the
        // callback opens the camera straight away.
        binding.startVerifyBtn.setOnClickListener(v -> requestPermissionLauncher.launch(Manifest.permission.CAMERA));

        return binding.getRoot();
    }

    private void openCamera() {
        // Started from this fragment, so the result arrives in this fragment's onActivityResult.
        EasyImage.openCameraForImage(this);
    }

    @Override
    public void onImageUploaded() {
        // Default color; a valid hotel color string such as "#FF0000" replaces it, while a null
        // booking or a string that cannot be parsed leaves it unchanged.
        int color = Utils.getColor(getContext(), R.color.AG_DarkPurple);

        try {
            if (booking.getHotelColor() != null) {
                color = Color.parseColor(booking.getHotelColor());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        VerificationCompleteFragment completeFragment = new VerificationCompleteFragment();
        Bundle completeBundle = new Bundle();
        // FromScan false tells the completion screen the ID came from a photo; HotelColor is
        // passed as a resolved color int.
        completeBundle.putBoolean("FromScan", false);
        completeBundle.putInt("HotelColor", color);
        completeFragment.setArguments(completeBundle);
        // Without a parent fragment nothing is navigated, but the loading state is still cleared.
        if (getParentFragment() != null) {
            getParentFragment().getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.registration_card_frame, completeFragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
        binding.startVerifyBtn.hideLoading();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the camera only when the first requested permission is CAMERA and it was granted.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && permissions[0].equalsIgnoreCase(Manifest.permission.CAMERA)) {
            openCamera();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tags the support context as ScanToVerify each time the screen comes back to the
        // foreground.
        setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.ScanToVerify.name());

    }
}
