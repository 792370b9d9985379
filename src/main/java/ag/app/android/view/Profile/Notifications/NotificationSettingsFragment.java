/*
 * Shows one switch that turns notifications on or off for the current user. onCreateView builds
 * the view binding, pulls the font provider, notification manager and preferences from the
 * application component, sets fonts on the three texts, and sets the switch from the stored
 * player's enabled flag. Only then does it attach a listener that sends every later change to the
 * manager. onResume tags the support context as the profile's notification preferences before the
 * base class resumes.
 */
package ag.app.android.view.Profile.Notifications;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Preferences;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent.IApplicationsComponentImpl;
import ag.app.android.Integration.OneSignal.OneSignalManager;
import ag.app.android.Model.OneSignal.Player;
import ag.app.android.Model.Support.SupportEnums;
import ag.app.android.R;
import ag.app.android.aeroguest.databinding.NotificationsFragmentBinding;
import ag.app.android.view.Base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import javax.inject.Inject;

public class NotificationSettingsFragment extends BaseFragment {
    @Inject
    public FontProvider fontProvider;
    @Inject
    public OneSignalManager oneSignalManager;
    @Inject
    public Preferences preferences;

    public NotificationsFragmentBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run first because every later step reads binding, and it throws if the layout
        // lacks a required view.
        initViews(inflater, container);

        // The @Inject fields are filled here by hand from the application's component. This needs
        // the fragment to be attached to an activity whose application is an AeroGuestApplication.
        IApplicationsComponentImpl component = ((AeroGuestApplication) getActivity().getApplication()).component;
        fontProvider = component.fontProvider.get();
        oneSignalManager = component.oneSignalManager();
        preferences = component.preferences();

        fontProvider.setFont(binding.notificationsTitle, "Poppins-Bold");
        fontProvider.setFont(binding.notificationsDescription, "Poppins-Regular");
        fontProvider.setFont(binding.enableNotificationsText, "Poppins-Regular");

        Player currentPlayer = preferences.getCurrentPlayer();
        // With no stored player the switch starts off instead of failing.
        binding.enableNotificationsSwitch.setChecked(currentPlayer != null && currentPlayer.isEnabled());

        // The listener is added after setChecked, so setting the starting state does not send a
        // request to the manager.
        binding.enableNotificationsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            oneSignalManager.setNotificationIsEnabled(preferences.getCurrentUser(), binding.enableNotificationsSwitch.isChecked());
        });

        return binding.getRoot();
    }


    /**
     * Inflates the layout without attaching it to the container, then checks the switch, text,
     * description and title in that order. id always holds the last ID looked up, so the exception
     * names the resource of the first missing view. The binding is built only when all four are
     * found, and the root is cast to LinearLayout.
     */
    private void initViews(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.notifications_fragment, container, false);
        int id = R.id.enable_notifications_switch;
        SwitchCompat enableNotificationsSwitch = ViewBindings.findChildViewById(view, id);
        if (enableNotificationsSwitch != null) {
            id = R.id.enable_notifications_text;
            TextView enableNotificationsText = ViewBindings.findChildViewById(view, id);
            if (enableNotificationsText != null) {
                id = R.id.notifications_description;
                TextView notificationsDescription = ViewBindings.findChildViewById(view, id);
                if (notificationsDescription != null) {
                    id = R.id.notifications_title;
                    TextView notificationsTitle = ViewBindings.findChildViewById(view, id);
                    if (notificationsTitle != null) {
                        binding = new NotificationsFragmentBinding(
                                (LinearLayout) view, enableNotificationsSwitch, enableNotificationsText,
                                notificationsDescription, notificationsTitle
                        );
                    }
                    else throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                }
                else throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            else throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        else throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onResume() {
        // The feature uses the enum's label, while the sub-feature uses the constant's name().
        setSupportFeatureContext(SupportEnums.SupportFeatures.Profile.label);
        setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.NotificationPreferences.name());
        super.onResume();
    }
}
