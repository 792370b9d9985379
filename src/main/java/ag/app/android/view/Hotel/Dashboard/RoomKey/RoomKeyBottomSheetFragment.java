package ag.app.android.view.Hotel.Dashboard.RoomKey;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Control.KeyChain.SeosKeyIntegration;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.ProminentDisclosure.ProminentDisclosureHelper;
import ag.app.android.Event.Key.AssaAbloy.CredentialStatusUpdated;
import ag.app.android.Event.Key.AssaAbloy.KeyIssuedMessage;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Key.Site;
import ag.app.android.Model.Support.SupportEnums;
import ag.app.android.R;
import ag.app.android.Service.Key.Salto.DigitalKeyRetriever;
import ag.app.android.Service.Key.Salto.SaltoKeyCallbacks;
import ag.app.android.Service.Key.Salto.SaltoKeyService;
import ag.app.android.Utils.Icons;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.AgKeyMainLayoutBinding;
import ag.app.android.aeroguest.databinding.RoomKeyActivityBinding;
import ag.app.android.view.Base.BaseSheetFragment;
import ag.app.android.view.Components.AgKeyMainLayout;
import ag.app.android.view.Hotel.Dashboard.RoomKey.onity.OnityUtils;
import ag.app.android.view.Payment.PayFragment.PaymentFragmentLambda1;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Vibrator;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.oblevex.justinmobile.sdk.ble.JustinBle;
import com.oblevex.justinmobile.sdk.common.UnlockingParams;
import com.oblevex.justinmobile.sdk.exceptions.JustinException;
import com.oblevex.justinmobile.sdk.model.DigitalKey;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The room key sheet of one booking ("BookingId" argument). The presenter of the hotel's lock
 * provider fills it with the key's state; once the key is ready, the door is opened through that
 * provider after the Bluetooth and location checks.
 */
public class RoomKeyBottomSheetFragment extends BaseSheetFragment implements RoomKeyView, AgKeyMainLayout.IKeyLayout {

    /**
     * The settings screen a link opens. AgKeyMainLayout picks the screen by ordinal, so the order
     * stays: app details, Bluetooth, location.
     */
    public enum SettingsQuery {
        Permission,
        Bluetooth,
        Location
    }

    public RoomKeyActivityBinding binding;
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    public ReservationModel booking;
    public SaltoKeyService saltoKeyService;

    @Inject
    public RoomKeyPresenter presenter;
    @Inject
    public SeosKeyIntegration seosKeyIntegration;
    @Inject
    public BookingsDb bookingsDb;
    @Inject
    public AGLogger logger;
    @Inject
    public ProminentDisclosureHelper prominentDisclosureHelper;

    private final ActivityResultLauncher<Void> bluetoothEnabledLauncher =
            registerForActivityResult(new EnableBluetooth(), new RoomKeyBluetoothEnabledCallback(this));
    private final ActivityResultLauncher<String[]> bluetoothPermissionsLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new RoomKeyBluetoothPermissionsCallback(this)::onActivityResult);
    private final ActivityResultLauncher<String[]> locationPermissionsLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new RoomKeyLocationPermissionsCallback(this)::onActivityResult);

    /**
     * Bluetooth switched off while the sheet is open shows its message; switched on, the key is
     * ready again.
     */
    private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state == BluetoothAdapter.STATE_OFF) {
                showNoBluetoothConnection();
            } else if (state == BluetoothAdapter.STATE_ON) {
                bluetoothReady();
            }
        }
    };
    private boolean receiversRegistered;
    private ServiceConnection saltoServiceConnection;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = RoomKeyActivityBinding.inflate(inflater, container, false);
        ((AeroGuestApplication) requireActivity().getApplication()).component.inject(this);
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        prominentDisclosureHelper.parent = this;

        if (getArguments() != null) {
            booking = bookingsDb.getBooking(getArguments().getString("BookingId"));
        }
        binding.appBar.setLeftActionIcon(Icons.close, new PaymentFragmentLambda1(this, 1));
        binding.agKeyMainLayout.setListener(this);
        binding.agKeyMainLayout.setBooking(booking);
        keyLayout().videoText.setOnClickListener(v -> showKeyInfoVideo());

        presenter.booking = booking;
        presenter.attachView(this);
        presenter.setupView();
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new RoomKeyBottomSheetShowListener(this));
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        setSupportFeatureContext(SupportEnums.SupportFeatures.Trips.label);
        setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.Key.name());
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        terminateTasks();
        if (saltoServiceConnection != null) {
            requireContext().unbindService(saltoServiceConnection);
            saltoServiceConnection = null;
        }
        presenter.detachView();
        if (receiversRegistered) {
            requireContext().unregisterReceiver(bluetoothStateReceiver);
            receiversRegistered = false;
        }
        super.onDestroyView();
    }

    /**
     * Stops the scans, polls and countdowns that the open sheet started.
     */
    public void terminateTasks() {
        seosKeyIntegration.stopScanningLockDevices();
        presenter.assaAbloyKeyPresenter.cancelAsyncTask();
        presenter.tesaKeyPresenter.cancelAsyncTask();
        if (presenter.resetKeyReadyLayoutTask != null) {
            presenter.resetKeyReadyLayoutTask.cancel(true);
        }
        if (presenter.saltoKeyPresenter.justinBle != null) {
            presenter.saltoKeyPresenter.justinBle.stopUnlocking();
        }
    }

    /**
     * Progress of a credential being issued to this device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCredentialStatusUpdated(CredentialStatusUpdated event) {
        showKeysPercentageLoader(event.getStatusPercentage());
    }

    /**
     * A key arrived from the server: the key's state is read again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeyIssuedMessage(KeyIssuedMessage event) {
        presenter.setupView();
    }

    /*
    |--------------------------------------------------------------------------
    | Bluetooth and location checks before a door is opened
    |--------------------------------------------------------------------------
    */

    /**
     * No Bluetooth at all shows its message. Otherwise the Bluetooth permissions (Android 12 and
     * up) are asked for, then Bluetooth switched on, then the location checked.
     */
    public void checkBluetooth() {
        BluetoothManager manager = requireContext().getSystemService(BluetoothManager.class);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null) {
            showBluetoothNotSupported();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && !(prominentDisclosureHelper.hasPermission(Manifest.permission.BLUETOOTH_SCAN)
                && prominentDisclosureHelper.hasPermission(Manifest.permission.BLUETOOTH_CONNECT))) {
            prominentDisclosureHelper.requestPermission(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT},
                    Utils.getString(getContext(), R.string.key_bluetoothPermissionDisclosure), bluetoothPermissionsLauncher, true);
        } else if (!adapter.isEnabled()) {
            bluetoothEnabledLauncher.launch(null);
        } else {
            checkCoarseLocationPermission();
        }
    }

    /**
     * With location granted the door is opened; else location is asked for.
     */
    public void checkCoarseLocationPermission() {
        if (prominentDisclosureHelper.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            unlockDoor();
        } else {
            prominentDisclosureHelper.requestPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    Utils.getString(getContext(), R.string.key_locationPermissionDisclosure), locationPermissionsLauncher, true);
        }
    }

    /**
     * Opens the door through the hotel's lock provider: an Onity phone looks for the room's lock
     * and opens it. DormaKaba keys are read by the reader itself, so the sheet only shows the key
     * as ready; a door's result stays up until the reset task shows the key as ready again.
     */
    public void unlockDoor() {
        Site site = presenter.getSite();
        String lockProvider = site == null || site.getLockProvider() == null ? "" : site.getLockProvider();
        switch (lockProvider) {
            case Site.ASSA_ABLOY:
            case Site.VOSTIO:
                seosKeyIntegration.openDoor(this, site);
                break;
            case Site.RUKO:
                presenter.tesaKeyPresenter.startUnlockRukoDoor(requireActivity());
                break;
            case Site.SALTO:
                startSaltoUnlocking();
                break;
            case Site.ONITY:
                OnityUtils.startScan(new ScanStartedListener(presenter.onityKeyPresenter), new DevicesReturnedListener(presenter.onityKeyPresenter));
                break;
            default:
                if (presenter.resetKeyReadyLayoutTask == null || presenter.resetKeyReadyLayoutTask.getStatus() == AsyncTask.Status.FINISHED) {
                    binding.agKeyMainLayout.keyReady();
                }
                break;
        }
    }

    /**
     * Binds the Salto key service, then presents the guest's digital key to the nearest lock. The
     * lock's answer comes back through the service's callbacks.
     */
    public void startSaltoUnlocking() {
        if (saltoServiceConnection != null) {
            requireContext().unbindService(saltoServiceConnection);
        }
        saltoServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                saltoKeyService = ((SaltoKeyService.SetupSaltoKeyBinder) binder).getService();
                saltoKeyService.logger = logger;
                saltoKeyService.justinBleResultAndDiscoverCallbacks = new SaltoKeyCallbacks(saltoKeyService);
                try {
                    if (presenter.saltoKeyPresenter.justinBle == null) {
                        presenter.saltoKeyPresenter.justinBle = new JustinBle(requireContext());
                    }
                    DigitalKey digitalKey = new DigitalKey(presenter.saltoKeyPresenter.keyId);
                    saltoKeyService.setSaltoKeyIsProcessing(true);
                    presenter.saltoKeyPresenter.justinBle.startUnlocking(new UnlockingParams.Builder().build(),
                            new DigitalKeyRetriever(saltoKeyService, digitalKey), saltoKeyService.justinBleResultAndDiscoverCallbacks);
                } catch (JustinException e) {
                    saltoKeyService.justinBleResultAndDiscoverCallbacks.onFailure(e);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                saltoKeyService = null;
            }
        };
        requireContext().bindService(new Intent(requireContext(), SaltoKeyService.class), saltoServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public void showBluetoothNotSupported() {
        binding.agKeyMainLayout.showNoBluetoothPermission();
    }

    /*
    |--------------------------------------------------------------------------
    | RoomKeyView
    |--------------------------------------------------------------------------
    */

    @Override
    public void showPickupKeyAtReception() {
        binding.agKeyMainLayout.showNoKeyIntegrationOnHotel();
    }

    @Override
    public void addSupportAdditionalInfo(String key) {
        addAdditionalSupportInformation("KeyProvider", key);
    }

    @Override
    public void registerBroadcastReceivers() {
        if (!receiversRegistered) {
            requireContext().registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            receiversRegistered = true;
        }
    }

    @Override
    public void showKeysRevoked() {
        showMessage(R.string.key_keysRevoked, Utils.getString(getContext(), R.string.key_getKeyAtReceptionDescription));
    }

    @Override
    public void showNoKeysFound() {
        showMessage(R.string.key_noKeysFound, Utils.getString(getContext(), R.string.key_getKeyAtReceptionDescription));
    }

    @Override
    public void showNoInternetFound() {
        showMessage(R.string.common_noInternet, Utils.getString(getContext(), R.string.common_pleaseTryAgain));
    }

    @Override
    public void showNoLocationActive() {
        showMessage(R.string.common_enableGPS, binding.agKeyMainLayout.createLinkToSettings(
                Utils.getString(getContext(), R.string.key_locationSettingsDescription, Utils.getString(getContext(), R.string.common_phoneSettings)),
                SettingsQuery.Location));
        keyLayout().textMain.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void showNoBluetoothConnection() {
        showMessage(R.string.key_turnOnBluetooth, binding.agKeyMainLayout.createLinkToSettings(
                Utils.getString(getContext(), R.string.key_bluetoothSettingsDescription, Utils.getString(getContext(), R.string.common_phoneSettings)),
                SettingsQuery.Bluetooth));
        keyLayout().textMain.setMovementMethod(LinkMovementMethod.getInstance());
        keyLayout().image.setImageDrawable(Utils.getDrawable(getContext(), R.drawable.ic_bluetooth));
    }

    @Override
    public void startUnlocking() {
        checkBluetooth();
    }

    @Override
    public void showAssaAbloyLogoImage() {
        binding.seosImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void bluetoothReady() {
        if (binding.agKeyMainLayout.isSaltoKey()) {
            binding.agKeyMainLayout.setupSaltoSheet();
        } else {
            binding.agKeyMainLayout.keyReady();
        }
    }

    @Override
    public void dormaKabaKeyReady() {
        binding.agKeyMainLayout.keyReady();
    }

    /**
     * The result stays on screen for a while, then the key is shown as ready again.
     */
    @Override
    public void doorUnlocked() {
        binding.agKeyMainLayout.doorUnlocked();
        presenter.initResetKeyReadyLayoutTask();
    }

    @Override
    public void doorUnlockedError() {
        binding.agKeyMainLayout.doorUnlockedError();
        presenter.initResetKeyReadyLayoutTask();
    }

    @Override
    public void doorUnlockedErrorNoBluetooth() {
        showNoBluetoothConnection();
    }

    @Override
    public void showFixingKey(boolean status) {
        keyLayout().textError.setText(status ? Utils.getString(getContext(), R.string.key_fixingKey) : "");
        keyLayout().textError.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSaltoButton() {
        binding.agKeyMainLayout.setupSaltoSheet();
    }

    /**
     * -1 means the key's state is not known yet.
     */
    @Override
    public void showKeysPercentageLoader(int percentage) {
        keyLayout().textHeader.setText(percentage < 0 ? Utils.getString(getContext(), R.string.key_preparingKey)
                : Utils.getString(getContext(), R.string.key_preparingKeyPercentage, percentage));
        binding.agKeyMainLayout.increaseSize(Math.max(percentage, 0));
    }

    @Override
    public void saltoKeyReady() {
        binding.agKeyMainLayout.setupSaltoSheet();
    }

    @Override
    public FragmentActivity getViewActivity() {
        return getActivity();
    }

    @Override
    public void showKeyInfoVideoReady(boolean show) {
        keyLayout().videoText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showUnlockingDoors() {
        binding.agKeyMainLayout.startUnlockDoors();
    }

    @Override
    public void showNoKeyIntegrationOnHotel() {
        binding.agKeyMainLayout.showNoKeyIntegrationOnHotel();
    }

    @Override
    public void TesaKeyReady() {
        binding.agKeyMainLayout.keyReady();
    }

    @Override
    public AeroGuestApplication getAppContext() {
        return (AeroGuestApplication) requireActivity().getApplication();
    }

    @Override
    public void vibrate() {
        ((Vibrator) requireContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
    }

    @Override
    public void postDoorUnlockSession(String eventType) {
        presenter.postDoorUnlockSession(eventType);
    }

    /**
     * The Onity key opens the door on the unlock button, as the Salto key does.
     */
    @Override
    public void onityKeyReady() {
        binding.agKeyMainLayout.setupSaltoSheet();
    }

    @Override
    public void showKeysActivated() {
        binding.agKeyMainLayout.keyReady();
    }

    /*
    |--------------------------------------------------------------------------
    | Counts and cool-down of door unlocks (SeosKeyIntegration)
    |--------------------------------------------------------------------------
    */

    public void doorUnlockCount(int count) {
        binding.resetCount.setText(String.valueOf(count));
    }

    public void showCoolDownPeriod(long seconds) {
        showMessage(R.string.key_unlockFailed, Utils.getString(getContext(), R.string.common_cooldownMessage, DateUtils.formatElapsedTime(seconds)));
    }

    public void hideCoolDownPeriod() {
        binding.agKeyMainLayout.keyReady();
    }

    /**
     * Opens the hotel's key help video and counts the click.
     */
    public void showKeyInfoVideo() {
        Site site = presenter.getSite();
        if (site != null && site.getKeyInfoVideo() != null) {
            logger.withMetricI(new RoomKeyVideoHelpEvents(this));
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(site.getKeyInfoVideo().getUrl())));
        }
    }

    private AgKeyMainLayoutBinding keyLayout() {
        return binding.agKeyMainLayout.binding;
    }

    private void showMessage(int header, CharSequence text) {
        binding.agKeyMainLayout.prepareErrorScreen();
        keyLayout().textHeader.setText(Utils.getString(getContext(), header));
        keyLayout().textMain.setText(text);
    }

    /**
     * Asks to switch Bluetooth on; true when the user did.
     */
    private static final class EnableBluetooth extends ActivityResultContract<Void, Boolean> {
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Void input) {
            return new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        }

        @Override
        public Boolean parseResult(int resultCode, @Nullable Intent intent) {
            return resultCode == Activity.RESULT_OK;
        }
    }
}
