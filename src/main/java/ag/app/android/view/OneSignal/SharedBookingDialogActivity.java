/*
 * Shows a dialog-styled screen about a shared booking. onCreate inflates the layout and checks its
 * two required views. It fills the activity's fields from the application component. It then reads
 * the serializable extras "user" and "booking" and formats the shareBooking_keyReceivedDescription
 * string with the user's name and the reservation's hotel name. The close button leaves through
 * the base class's back handling, and nothing else is kept between calls.
 */
package ag.app.android.view.OneSignal;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.User.User;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.ShareBookingOsDialogBinding;
import ag.app.android.view.Base.BaseActivity;
import ag.app.android.view.Components.AgButton;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import javax.inject.Inject;

public class SharedBookingDialogActivity extends BaseActivity
{
    public ShareBookingOsDialogBinding binding;

    @Inject
    public FontProvider fontProvider;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(R.layout.share_booking_os_dialog, null, false);

        // Each required view is looked up by ID; an absent one aborts onCreate with an NPE naming
        // the resource.
        AgButton dialogCloseButton = ViewBindings.findChildViewById(rootView, R.id.dialog_close_button);
        if (dialogCloseButton == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.dialog_close_button)));
        }

        TextView sharedText = ViewBindings.findChildViewById(rootView, R.id.shared_text);
        if (sharedText == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.shared_text)));
        }

        // The cast requires the inflated root to be a RelativeLayout.
        RelativeLayout layout = (RelativeLayout) rootView;
        binding = new ShareBookingOsDialogBinding(layout, dialogCloseButton, sharedText);

        setContentView(layout);

        // member injection; the base activity keeps its own font provider
        DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) getApplication()).component;
        preferences = component.preferences();
        oneSignalManager = component.oneSignalManager();
        // This class declares its own fontProvider, which hides the inherited field, so the
        // inherited one can only be reached through super.
        super.fontProvider = component.fontProvider.get();
        v2SecurityApi = component.providesSecurityApiProvider.get();
        v2UserApi = component.providesUserApiV2Provider.get();
        agLogger = component.providesLoggerProvider.get();
        userDb = component.userDbProvider.get();
        fontProvider = component.fontProvider.get();

        // Both extras are read by key and cast to their model types; neither is checked for null
        // before use below.
        User user = (User) getIntent().getSerializableExtra("user");
        ReservationModel reservationModel = (ReservationModel) getIntent().getSerializableExtra("booking");

        // The bold font is applied to the message view before its text is set.
        fontProvider.setFont(binding.sharedText, "Poppins-Bold");

        // Calls the base class's onBackPressed from the lambda, closing the dialog.
        binding.dialogCloseButton.setOnClickListener(view -> super.onBackPressed());

        try
        {
            String shareName = user.getFirstName();
            // The last name is appended only when non-null: first name "A" with last name "B"
            // gives "A B"; with a null last name it stays "A".
            if (null != user.getLastName())
            {
                shareName = shareName + " " + user.getLastName();
            }

            // The resource string takes two format arguments, the composed name and the
            // reservation's hotel name.
            binding.sharedText.setText(Utils.getString(this, R.string.shareBooking_keyReceivedDescription, shareName, reservationModel.getHotelName()));
        }
        catch (NumberFormatException ex)
        {
            // Only NumberFormatException is caught and printed; any other exception thrown above
            // propagates out of onCreate.
            ex.printStackTrace();
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
    }
}
