package ag.app.android.view.HomeScreen.Connect.NFCSharing;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Event.NfcShareSuccessMessage;
import ag.app.android.Service.HostCardEmulationService;
import ag.app.android.Utils.Icons;
import ag.app.android.aeroguest.databinding.ShareBookingNfcActivityBinding;
import ag.app.android.view.Base.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shares the booking of the "BookingId" extra (as BookingsDb holds it) by NFC: the phone serves
 * the booking's share link as an NFC tag until another phone has read it.
 */
public class ShareBookingNfcActivity extends BaseActivity implements NFCSharingView {

    public ShareBookingNfcActivityBinding binding;

    @Inject
    public NFCSharingPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ShareBookingNfcActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ((AeroGuestApplication) getApplication()).component.inject(this);

        presenter.attachView(this);
        presenter.booking = presenter.bookingsDb.getBooking(getIntent().getStringExtra("BookingId"));

        binding.appBar.setLeftActionIcon(Icons.backArrow, view -> finish());
        binding.nfcSharingSuccessAnimation.rootView.setVisibility(View.GONE);
        setFonts();
        presenter.getNFCCredentials();
    }

    @Override
    public void onResume() {
        super.onResume();
        // NFC may have been turned on in the settings meanwhile
        presenter.checkNFC();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void setFonts() {
        fontProvider.setFont(binding.nfcSharingDescription, "Poppins-Regular");
        fontProvider.setFont(binding.nfcNotEnabledLayout.nfcNotEnabledText, "Poppins-Medium");
        fontProvider.setFont(binding.nfcSharingSuccessAnimation.animationStateText, "Poppins-Bold");
    }

    @Override
    public void startNFCService(String guestUrl) {
        startService(new Intent(this, HostCardEmulationService.class).putExtra("NDEFMESSAGESTRING", guestUrl));
    }

    @Override
    public void nfcEnabled() {
        binding.nfcNotEnabledLayout.rootView.setVisibility(View.GONE);
        binding.nfcShareGuidingAnimation.rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void nfcNotEnabled() {
        binding.nfcNotEnabledLayout.rootView.setVisibility(View.VISIBLE);
        binding.nfcShareGuidingAnimation.rootView.setVisibility(View.GONE);
    }

    /** Posted by HostCardEmulationService once a reader has read the link. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNfcShareSuccess(NfcShareSuccessMessage message) {
        binding.nfcShareGuidingAnimation.rootView.setVisibility(View.GONE);
        binding.nfcSharingSuccessAnimation.rootView.setVisibility(View.VISIBLE);
    }
}
