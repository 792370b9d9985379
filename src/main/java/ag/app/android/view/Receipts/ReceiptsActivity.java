/*
 * Runs the receipts screen. It binds its layout by hand, takes its dependencies from the
 * application's Dagger component, then adds a ReceiptListFragment for the booking named by the
 * intent's "BookingId" extra, or with a null booking id when no booking is found.
 * showDetailedReceiptInfo stores the chosen receipt in paymentDb under its bill id and pushes a
 * ReceiptFragment onto the back stack with that id. It also shows the printer layout and sets up a
 * share action in the nav bar. onBackPressed reverses those view changes before popping. Sharing
 * saves the receipt fragment's bitmap to MediaStore and opens a share chooser.
 */
package ag.app.android.view.Receipts;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Control.Database.PaymentDb;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Payment.Receipt;
import ag.app.android.R;
import ag.app.android.Utils.Icons;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.ReceiptsActivityBinding;
import ag.app.android.view.Base.BaseActivity;
import ag.app.android.view.Components.AgNavigationDrawer;
import ag.app.android.view.Components.NavBar;
import ag.app.android.view.Components.ReceiptLayout;
import ag.app.android.view.Payment.ReceiptFragment.ReceiptFragment;
import ag.app.android.view.Receipts.ReceiptListFragment.ReceiptListFragment;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import java.util.HashMap;

import javax.inject.Inject;

public class ReceiptsActivity extends BaseActivity implements ReceiptsView {

    public ReceiptsActivityBinding binding;
    /**
     * Set by showDetailedReceiptInfo and read by sendReceipt and onRequestPermissionsResult; null
     * until a receipt detail has been shown.
     */
    public ReceiptFragment receiptFragment;

    // region Injections
    @Inject
    public PaymentDb paymentDb;
    @Inject
    public BookingsDb bookingsDb;
    @Inject
    public AGLogger logger;
    //endregion

    // region ReceiptBooking Activity Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bind the layout's views by hand, failing on the first missing one
        View root = getLayoutInflater().inflate(R.layout.receipts_activity, null, false);
        // Stays null unless all four views are found; the check after the lookups turns that into
        // an exception that names the first view that was missing.
        ReceiptsActivityBinding inflated = null;
        int missingId = R.id.activity_content;
        ConstraintLayout activityContent = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.activity_content);
        if (activityContent != null) {
            // The inflated root is itself the navigation drawer.
            AgNavigationDrawer drawer = (AgNavigationDrawer) root;
            missingId = R.id.fragment_layout;
            FrameLayout fragmentLayout = (FrameLayout) ViewBindings.findChildViewById(root, R.id.fragment_layout);
            if (fragmentLayout != null) {
                missingId = R.id.nav_bar;
                NavBar navBar = (NavBar) ViewBindings.findChildViewById(root, R.id.nav_bar);
                if (navBar != null) {
                    missingId = R.id.printer_layout;
                    RelativeLayout printerLayout = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.printer_layout);
                    if (printerLayout != null) {
                        // The drawer is passed twice, once as the binding root and once as
                        // drawerLayout, which is used below.
                        inflated = new ReceiptsActivityBinding(drawer, activityContent, drawer, fragmentLayout, navBar, printerLayout);
                    }
                }
            }
        }
        if (inflated == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // The binding must be set before the nav bar and drawer setup below, and before
        // onBackPressed, which reads it.
        binding = inflated;
        setContentView(binding.getRoot());
        AeroGuestApplication application = (AeroGuestApplication) getApplication();
        DaggerIApplicationsComponent.IApplicationsComponentImpl component = application.component;

        // Dagger member injection
        preferences = component.preferences();
        oneSignalManager = component.oneSignalManager();
        fontProvider = component.fontProvider.get();
        v2SecurityApi = component.providesSecurityApiProvider.get();
        v2UserApi = component.providesUserApiV2Provider.get();
        // agLogger and logger both come from the same logger provider.
        agLogger = component.providesLoggerProvider.get();
        userDb = component.userDbProvider.get();
        // The value obtained here is not stored.
        component.provideGsonProvider.get();
        this.paymentDb = component.paymentDbProvider.get();
        this.bookingsDb = component.bookingsDbProvider.get();
        this.logger = component.providesLoggerProvider.get();
        // Hands this activity to the component's prominent-disclosure helper as its parent.
        component.prominentDisclosureHelper().parent = this;

        // The back arrow goes through onBackPressed, so the receipt-detail cleanup runs there too.
        binding.navBar.setLeftActionIcon(Icons.backArrow, v -> {
            onBackPressed();
        });

        // A transparent scrim and zero elevation keep the drawer from dimming or shadowing the
        // content.
        binding.drawerLayout.setScrimColor(Color.TRANSPARENT);
        binding.drawerLayout.setDrawerElevation(0f);
        binding.drawerLayout.setContent(this, binding.activityContent);

        // getBooking looks the booking up again through bookingsDb on each call; both branches add
        // the same list fragment and differ only in the booking id passed.
        if (getBooking() != null) {
            ReservationModel reservationModel = getBooking();
            if (binding.fragmentLayout != null && reservationModel != null) {
                String bookingId = reservationModel.getId();
                ReceiptListFragment receiptListFragment = new ReceiptListFragment();
                Bundle listArguments = new Bundle();
                listArguments.putString("BookingIdKey", bookingId);
                receiptListFragment.setArguments(listArguments);
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                // The list is added without a back stack entry, so Back removes only a detail
                // fragment that was pushed on top of it. commitAllowingStateLoss lets the commit
                // go through even if state has already been saved.
                fragmentTransaction.add(R.id.fragment_layout, receiptListFragment).commitAllowingStateLoss();
            }
        } else {
            if (binding.fragmentLayout != null) {
                ReceiptListFragment receiptFragment = new ReceiptListFragment();
                Bundle listArguments = new Bundle();
                // No booking was found, so the list fragment receives a null booking id under the
                // same key.
                listArguments.putString("BookingIdKey", null);
                receiptFragment.setArguments(listArguments);
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                fragmentTransaction.add(R.id.fragment_layout, receiptFragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the slide-out-right exit animation and no enter animation when the activity
        // closes.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        // Puts back the list title that showDetailedReceiptInfo replaced.
        binding.navBar.setNavBarText(Utils.getString(this, R.string.receipts_Receipts));
        // The tag matches the one used when the detail fragment is added, so this finds the open
        // receipt detail, if there is one.
        final ReceiptFragment receiptFragment = (ReceiptFragment) getSupportFragmentManager().findFragmentByTag("RECEIPT_FRAGMENT_TAG");
        if (receiptFragment != null) {
            // This local variable hides the binding field until the closing brace; the
            // printerLayout and navBar calls that follow use the field again.
            ReceiptLayout binding = receiptFragment.binding.receiptComponentLayout;
            // Runs the print animation in reverse, starting from the receipt layout's current
            // height.
            binding.setupPrintAnimationReverse(binding.getReceiptLayout().getHeight());
        }
        binding.printerLayout.setVisibility(View.INVISIBLE);
        binding.navBar.showSupport();
        // super pops the detail fragment's back stack entry if there is one; otherwise it closes
        // the activity.
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first requested permission and its result are checked.
        if (permissions.length > 0 && permissions[0].equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Bitmap bitmap = receiptFragment.getReceiptBitmap();
                ContentResolver receiptImage = getContentResolver();
                // insertImage returns null if the image could not be saved; in that case no share
                // chooser is shown.
                String path = MediaStore.Images.Media.insertImage(receiptImage, bitmap, "title", null);
                if (path != null) {
                    Uri imageUri = Uri.parse(path);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/png");
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    startActivity(Intent.createChooser(share, "Share"));
                }
            }
        }
    }
    // endregion

    @Override
    public void showDetailedReceiptInfo(Receipt receipt) {
        // Hides the keyboard before the detail fragment slides in.
        Utils.hideKeyboard(this);

        if (binding.fragmentLayout != null) {
            receiptFragment = new ReceiptFragment();
            binding.printerLayout.setVisibility(View.VISIBLE);
            // Copies the receipt items into the bill item list before the receipt is stored.
            receipt.setBillItemList(receipt.getReceiptItemList());
            Bundle arguments = new Bundle();
            // The fragment gets only the bill id in its arguments under "BillId"; the receipt
            // itself is saved in paymentDb under that same id.
            paymentDb.db.putData(receipt, receipt.getBillId());
            arguments.putString("BillId", receipt.getBillId());
            if (getBooking() != null)
                arguments.putString("BookingId", getBooking().getId());
            // Always passes archive as true for receipts opened from this screen.
            arguments.putBoolean("archive", true);
            receiptFragment.setArguments(arguments);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // The detail slides in from the right and slides out to the right when popped, while
            // the list stays still.
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.do_nothing, R.anim.do_nothing, R.anim.slide_out_right);
            // addToBackStack lets Back pop this fragment; the tag is the one onBackPressed
            // searches for.
            ft.add(R.id.fragment_layout, receiptFragment, "RECEIPT_FRAGMENT_TAG").addToBackStack(null).commitAllowingStateLoss();
            // Each time a detail is shown, the right nav bar action is set to share; every tap
            // logs a DidTapShareReceipt metric with a count of 1 and then shares.
            binding.navBar.setRightActionIcon(Icons.share, v -> {
                logger.withMetricI(new HashMap<String, Integer>() {{
                    put("DidTapShareReceipt", 1);
                }});
                sendReceipt();
            });
            binding.navBar.setNavBarText(Utils.getString(this, R.string.payment_receiptTitle));
        }
    }

    public void sendReceipt() {
        // Uses the detail fragment that showDetailedReceiptInfo set up last.
        Bitmap bitmap = receiptFragment.getReceiptBitmap();
        ContentResolver receiptImage = getContentResolver();
        // Saves the bitmap with the fixed title "title" and no description, then shares the
        // returned content URI as a PNG image.
        String path = MediaStore.Images.Media.insertImage(receiptImage, bitmap, "title", null);
        if (path != null) {
            Uri imageUri = Uri.parse(path);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/png");
            share.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(Intent.createChooser(share, "Share"));
        }
    }

    public ReservationModel getBooking() {
        Intent intent = getIntent();
        // Reads the "BookingId" extra on each call and looks it up in bookingsDb.
        String bookingId = intent.getStringExtra("BookingId");
        return bookingsDb.getBooking(bookingId);
    }

    /**
     * Registered in a field initializer, which runs during construction, before the activity
     * starts, as AndroidX requires; sendReceipt runs only if the permission is granted.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    sendReceipt();
                }
            });

}
