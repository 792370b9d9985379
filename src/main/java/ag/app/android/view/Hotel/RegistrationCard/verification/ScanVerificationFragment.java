package ag.app.android.view.Hotel.RegistrationCard.verification;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.UserDb;
import ag.app.android.Control.Dialog.ConfirmationDialog;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.PassportInfo;
import ag.app.android.Model.RegistrationCard.verification.IdVerification;
import ag.app.android.Model.RegistrationCard.verification.ParsedMRZ;
import ag.app.android.Model.RegistrationCard.verification.PassportResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.ScanPassportFragmentBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Hotel.Passport.NFCScan.NFCScanningSheetFragment;
import ag.app.android.view.Hotel.Passport.ScanPassportPresenter;
import ag.app.android.view.Hotel.Passport.ScanPassportView;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;

import org.jmrtd.BACKey;
import org.jmrtd.PassportService;
import org.jmrtd.lds.icao.DG1File;
import org.jmrtd.lds.icao.MRZInfo;

import net.sf.scuba.smartcards.CardService;

import java.util.HashMap;

/**
 * Scans a passport: camera pictures go to the OCR check until its MRZ reads; then, where the
 * device has NFC, the chip is read with the MRZ's access key. The passport is stored for the user
 * and, in the Verification context, sent to the hotel with the registration card.
 */
public class ScanVerificationFragment extends BaseFragment implements ScanPassportView {

    public enum ScanContext { Verification, Interact }

    // Pictures taken before the guest is asked whether to go on.
    private static final int MAX_PICTURES = 10;

    public ScanPassportFragmentBinding binding;
    public ScanPassportPresenter presenter;
    public UserDb userDb;
    public Preferences preferences;
    public AGLogger logger;
    public ScanContext scanContext;
    public Bitmap passportImage;
    public String mrz;
    public ParsedMRZ record;
    public PassportResponse scan;
    public int pictureCount;
    public boolean isAG_BlackAndWhiteOn;
    public boolean cameraPaused;
    public NFCScanningSheetFragment nfcScanningSheetFragment;
    public ReadNFCTask nfcTask;
    public ProcessImageContinuously ocrTask;

    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ScanVerificationPermissionCallback(this));

    public static ScanVerificationFragment newInstance(String hotelColor, String bookingId, String verificationType, ScanContext scanContext, Boolean showSkip) {
        Bundle bundle = new Bundle();
        bundle.putString("HotelColorKey", hotelColor);
        bundle.putString("ReservationModelKey", bookingId);
        bundle.putString("VerificationTypeKey", verificationType);
        bundle.putString("ScanContextKey", scanContext.name());
        bundle.putBoolean("ShowSkipKey", showSkip);
        ScanVerificationFragment fragment = new ScanVerificationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ScanPassportFragmentBinding.inflate(inflater, container, false);
        DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) requireActivity().getApplication()).component;
        presenter = new ScanPassportPresenter();
        presenter.context = component.providesContextProvider.get();
        presenter.userApi = component.providesUserApiV2Provider.get();
        presenter.verifyHotelApi = component.providesVerifyHotelApiProvider.get();
        userDb = component.userDbProvider.get();
        preferences = component.preferences();
        logger = component.providesLoggerProvider.get();
        presenter.attachView(this);

        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        scanContext = ScanContext.valueOf(arguments.getString("ScanContextKey", ScanContext.Verification.name()));
        String color = arguments.getString("HotelColorKey");
        if (color != null && !color.isEmpty()) {
            binding.startScanningBtn.setColor(color);
        }

        binding.startScanningBtn.setButtonText(Utils.getString(getContext(), R.string.scanPassport_start));
        binding.startScanningBtn.setOnClickListener(v -> onStartScanningClicked());
        binding.blackAndWhiteButton.setOnClickListener(new ScanVerificationBlackAndWhiteClickListener(this));

        // A passport scanned before can be used again instead of a new scan
        boolean stored = (userDb.getPassport(preferences.getCurrentUser().getUserId()) != null
                && !userDb.getPassport(preferences.getCurrentUser().getUserId()).isEmpty());
        binding.skipWithPassport.setVisibility(stored && arguments.getBoolean("ShowSkipKey") ? View.VISIBLE : View.GONE);
        binding.skipWithPassport.setOnClickListener(v -> {
            ConfirmationDialog.Builder builder = new ConfirmationDialog.Builder(null, getContext());
            builder.infoText = Utils.getString(getContext(), R.string.scanPassport_useStored);
            builder.confirmationText = Utils.getString(getContext(), R.string.common_confirm);
            builder.skipText = Utils.getString(getContext(), R.string.scanPassport_scanNew);
            builder.showSkipTextButton = true;
            builder.confirmationDialogListener = new ScanVerificationPassportActionListener(this);
            builder.show();
        });

        binding.cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                result.toBitmap(bitmap -> {
                    passportImage = bitmap;
                    ocrTask = new ProcessImageContinuously();
                    ocrTask.execute(bitmap);
                });
            }
        });
        return binding.getRoot();
    }

    public String getBookingId() {
        return getArguments() != null ? getArguments().getString("ReservationModelKey") : null;
    }

    public void onStartScanningClicked() {
        cameraPaused = false;
        binding.startScanningBtn.showLoading();
        permissionLauncher.launch(Manifest.permission.CAMERA);
    }

    public void startCamera() {
        pictureCount = 0;
        binding.cameraView.open();
        new Handler(Looper.getMainLooper()).postDelayed(new ScanVerificationTakePictureRunnable(this), 1000);
    }

    /**
     * Takes the next picture; after MAX_PICTURES unread ones the guest chooses to go on or leave.
     */
    public void takePicture() {
        if (cameraPaused || binding == null) {
            return;
        }
        if (pictureCount >= MAX_PICTURES) {
            ConfirmationDialog.Builder builder = new ConfirmationDialog.Builder(null, getContext());
            builder.infoText = Utils.getString(getContext(), R.string.scanPassport_notRead);
            builder.confirmationText = Utils.getString(getContext(), R.string.scanPassport_tryAgain);
            builder.skipText = Utils.getString(getContext(), R.string.common_cancel);
            builder.showSkipTextButton = true;
            builder.confirmationDialogListener = new ScanVerificationPictureActionListener(this);
            builder.show();
            return;
        }
        pictureCount++;
        binding.cameraView.takePicture();
    }

    public void takePicture$1() {
        takePicture();
    }

    public void setScanningProgress(int progress) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new ScanVerificationProgressRunnable(this, progress));
        }
    }

    @Override
    public void handleScan(PassportResponse passportResponse) {
        ParsedMRZ parsed = passportResponse == null ? null : passportResponse.getParsedMRZ();
        if (parsed == null || !parsed.isValid()) {
            takePicture();
            return;
        }
        scan = passportResponse;
        record = parsed;
        presenter.dateOfBirth = ScanPassportPresenter.formatDateOfBirthForNfc(parsed.getDateOfBirth());
        presenter.expiryDate = ScanPassportPresenter.formatExpiryDateForNfc(parsed.getExpireDate());
        binding.cameraView.close();

        // With NFC the chip is read first; the activity starts the read when the passport is held to the phone
        if (getContext() != null && NfcAdapter.getDefaultAdapter(getContext()) != null) {
            logger.withMetricI(new ScanVerificationNfcEventMap(this));
            // The tag goes to the activity in front, which hands it to this step (onNewIntent)
            NfcAdapter.getDefaultAdapter(getContext()).enableForegroundDispatch(requireActivity(), PendingIntent.getActivity(getContext(), 0,
                    new Intent(getContext(), requireActivity().getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE),
                    new IntentFilter[]{new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)}, new String[][]{{IsoDep.class.getName()}});
            nfcScanningSheetFragment = new NFCScanningSheetFragment();
            Bundle bundle = new Bundle();
            bundle.putString("HotelColorKey", getArguments() != null ? getArguments().getString("HotelColorKey") : null);
            nfcScanningSheetFragment.setArguments(bundle);
            nfcScanningSheetFragment.show(getParentFragmentManager(), "NFCScanningSheet");
        } else {
            completeScan();
        }
    }

    /**
     * Stores the passport for the user; the hotel gets it too when verifying a registration card.
     */
    public void completeScan() {
        String userId = preferences.getCurrentUser().getUserId();
        String image = passportImage == null ? null : Utils.base64EncodeBitmap(Utils.scaleDown(passportImage, true));
        String[] lines = scan.getOCRText() == null ? new String[0] : scan.getOCRText().trim().split("\n");
        if (image != null) {
            userDb.db.putData(image, "PASSPORT" + userId);
        }
        userDb.db.putData(new PassportInfo(record.getLastName(), ScanPassportPresenter.formatDates(record.getDateOfBirth()), record.getDocumentType(),
                record.getIssuingCountryISO(), record.getFirstName(), record.getNationalityISO(), ScanPassportPresenter.formatDates(record.getExpireDate()),
                record.getGender() == null || record.getGender().isEmpty() ? null : record.getGender().charAt(0), record.getDocumentNumber(), image,
                lines.length > 1 ? lines[lines.length - 2] : null, lines.length > 0 ? lines[lines.length - 1] : null), "PASSPORTINFO" + userId);

        if (scanContext == ScanContext.Verification) {
            HashMap<String, String> images = new HashMap<>();
            images.put(IdVerification.IdVerificationType.Passport.name(), image);
            presenter.uploadPassport(userId, getBookingId(), images);
        } else {
            finishScanView();
        }
    }

    @Override
    public void finishScanView() {
        VerificationCompleteFragment completeFragment = new VerificationCompleteFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("FromScan", true);
        String color = getArguments() != null ? getArguments().getString("HotelColorKey") : null;
        bundle.putInt("HotelColor", color == null || color.isEmpty() ? Utils.getColor(getContext(), R.color.AG_DarkPurple) : Color.parseColor(color));
        completeFragment.setArguments(bundle);
        getParentFragmentManager().beginTransaction()
                .replace(getId(), completeFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    private void disableNfcDispatch() {
        if (getActivity() != null && getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)
                && NfcAdapter.getDefaultAdapter(getActivity()) != null) {
            NfcAdapter.getDefaultAdapter(getActivity()).disableForegroundDispatch(getActivity());
        }
    }

    @Override
    public void nfcCancelled() {
        disableNfcDispatch();
        if (nfcTask != null) {
            nfcTask.cancel(true);
            nfcTask = null;
        }
    }

    @Override
    public void showError(String errorMessage) {
        binding.startScanningBtn.hideLoading();
        showSnackbar(errorMessage);
    }

    @Override
    public void onDestroyView() {
        disableNfcDispatch();
        cameraPaused = true;
        binding.cameraView.destroy();
        presenter.detachView();
        binding = null;
        super.onDestroyView();
    }

    /**
     * Turns one camera picture into the scaled image the OCR check reads; null when it can't.
     */
    public class ProcessImageContinuously extends AsyncTask<Bitmap, Void, String> {
        public final ScanVerificationFragment fragment = ScanVerificationFragment.this;

        @Override
        protected String doInBackground(Bitmap... bitmaps) {
            try {
                return Utils.base64EncodeBitmap(Utils.scaleDown(bitmaps[0], true));
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            if (!isCancelled() && fragment.binding != null) {
                new ProcessImageResultRunnable(this, result).run();
            }
        }
    }

    /**
     * Reads the chip's MRZ (data group 1) with the access key from the scanned MRZ; a chip that
     * matches completes the scan.
     */
    public class ReadNFCTask extends AsyncTask<Void, Integer, MRZInfo> {
        private final IsoDep isoDep;
        private final BACKey bacKey;

        public ReadNFCTask(IsoDep isoDep, BACKey bacKey) {
            this.isoDep = isoDep;
            this.bacKey = bacKey;
        }

        @Override
        protected MRZInfo doInBackground(Void... voids) {
            PassportService service = null;
            try {
                service = new PassportService(CardService.getInstance(isoDep), PassportService.NORMAL_MAX_TRANCEIVE_LENGTH,
                        PassportService.DEFAULT_MAX_BLOCKSIZE, false, false);
                service.open();
                service.sendSelectApplet(false);
                service.doBAC(bacKey);
                setScanningProgress(50);
                MRZInfo info = new DG1File(service.getInputStream(PassportService.EF_DG1)).getMRZInfo();
                setScanningProgress(100);
                service.close();
                return info;
            } catch (Exception e) {
                e.printStackTrace();
                if (service != null) {
                    service.close();
                }
                return null;
            }
        }

        @Override
        protected void onPostExecute(MRZInfo info) {
            if (nfcScanningSheetFragment != null) {
                nfcScanningSheetFragment.dismissAllowingStateLoss();
            }
            disableNfcDispatch();
            if (info == null || !info.getDocumentNumber().equals(record.getDocumentNumber())) {
                logger.withMetricI(new ScanVerificationReadNfcFailureMap(this));
                showSnackbar(Utils.getString(getContext(), R.string.scanPassport_chipNotRead), "ErrorSnackBar");
                return;
            }
            completeScan();
        }
    }
}
