/*
 * Shows the last sign-up screen, asking whether the user wants notifications. onCreateView
 * inflates and binds the layout, injects dependencies from the application component, applies
 * fonts and wires two buttons. Both buttons log a tap metric and record the choice, true or false,
 * for the stored current user. Both then open the navigation drawer activity with CLEAR_TOP and
 * finish the hosting activity.
 */
package ag.app.android.view.UserManagement.SignUp;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Integration.OneSignal.OneSignalManager;
import ag.app.android.R;
import ag.app.android.aeroguest.databinding.NotificationSettingsFragmentBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Navigation.NavigationDrawerActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import javax.inject.Inject;

public class EnableNotificationsFragment extends BaseFragment {

    @Inject
    public FontProvider fontProvider;

    @Inject
    public OneSignalManager oneSignalManager;

    @Inject
    public Preferences preferences;

    @Inject
    public AGLogger logger;

    /**
     * Set in onCreateView; the click listeners reach their views through it.
     */
    public NotificationSettingsFragmentBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.notification_settings_fragment, container, false);
        binding = NotificationSettingsFragmentBinding.bind(root);

        // Dependency Injection
        ((AeroGuestApplication)getActivity().getApplication())
                .getComponent()
                .inject(this);

        // The injected fields stay null until the injection above has run, so it must come before
        // any font or listener setup.
        fontProvider.setFont(binding.oneLastThingText, "Poppins-Bold");
        fontProvider.setFont(binding.receiveNotificationsText, "Poppins-Regular");
        fontProvider.setFont(binding.skipButton, "Poppins-Bold");

        binding.enableNotificationButton.setOnClickListener(v -> {
            logger.withMetricI(new HashMap<String, Integer>() {
                {
                    put("DidTapEnableNotifications", 1);
                }
            });
            // The setting is applied to the current user saved in preferences during sign-up.
            oneSignalManager.setNotificationIsEnabled(preferences.getCurrentUser(), true);

            Intent myIntent = new Intent(getActivity(), NavigationDrawerActivity.class);
            // With CLEAR_TOP, if the drawer activity is already in the task, the activities above
            // it are closed and that instance is brought to the front.
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(myIntent);
            // Finishing the host activity keeps Back from returning to the sign-up flow.
            getActivity().finish();
        });

        binding.skipButton.setOnClickListener(v -> {
            logger.withMetricI(new HashMap<String, Integer>() {
                {
                    put("DidTapSkipNotifications", 1);
                }
            });
            // Skipping still records an explicit false, so skipping is stored as a choice rather
            // than left unset.
            oneSignalManager.setNotificationIsEnabled(preferences.getCurrentUser(), false);

            Intent myIntent = new Intent(getActivity(), NavigationDrawerActivity.class);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(myIntent);
            getActivity().finish();
        });

        // This is the same root view inflated above, now bound to the binding.
        return binding.getRoot();
    }
}
