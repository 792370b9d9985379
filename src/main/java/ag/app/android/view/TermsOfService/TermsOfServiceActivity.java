package ag.app.android.view.TermsOfService;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.R;
import ag.app.android.Utils.Icons;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.TermsOfServiceActivityBinding;
import ag.app.android.view.Base.BaseActivity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * An activity for displaying the terms of service in the app.
 *
 * The activity has the ability to display inline the full terms and conditions page.
 */
public class TermsOfServiceActivity extends BaseActivity implements TermsOfServiceView {

    public TermsOfServiceActivityBinding binding;

    /**
     * Finishes the activity and performs the necessary transitions and actions.
     */
    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(). There is no enter animation (0), and this screen slides out
        // to the right.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    /**
     * Creates the TermsOfServiceActivity and initializes the necessary components.
     *
     * @param savedInstanceState the saved instance state of the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = TermsOfServiceActivityBinding
                .inflate(getLayoutInflater(), null, false);

        setContentView(binding.getRoot());

        // Dependencies are taken by hand from the application component and assigned to fields
        // inherited from BaseActivity.
        DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) getApplication()).component;
        preferences = component.preferences();
        oneSignalManager = component.oneSignalManager();
        fontProvider = component.fontProvider.get();
        v2SecurityApi = component.providesSecurityApiProvider.get();
        v2UserApi = component.providesUserApiV2Provider.get();
        agLogger = component.providesLoggerProvider.get();
        userDb = component.userDbProvider.get();

        binding.navBar.setNavBarText(Utils.getString(this, R.string.appPolicies_newTermsOfService));
        // The root terms screen has no back arrow.
        binding.navBar.hideLeftActionIcon();

        Bundle bundle = new Bundle();

        // The ActionCode extra is passed on to the fragment, defaulting to 0 when absent.
        bundle.putInt("ActionCode", getIntent().getIntExtra("ActionCode", 0));
        Fragment fragment = new TermsOfServiceFragment();
        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the add go through even after state is saved, at the cost
        // that it may be lost on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.terms_of_service_framelayout,
                fragment).commitAllowingStateLoss();
    }

    /**
     * Overrides the default back button behavior to handle custom behavior.
     */
    @Override
    public void onBackPressed() {
        // Back on the terms screen calls the fragment's logout instead of leaving. On the
        // full-terms page it restores the title, hides the arrow and pops back to the terms
        // screen.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.terms_of_service_framelayout);
        if (fragment instanceof TermsOfServiceFragment) {
            ((TermsOfServiceFragment) fragment).logOut();
        } else {
            binding.navBar.setNavBarText(Utils.getString(this, R.string.appPolicies_newTermsOfService));
            binding.navBar.hideLeftActionIcon();
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Displays a full terms fragment with a nav bar left arrow and the corresponding title
     * @param policy - the policy to be displayed
     * @param type - the type of policy to be displayed
     */
    @Override
    public void showFragment(String policy, String type) {

        // The arrow goes through onBackPressed so it behaves exactly like the back key.
        binding.navBar.setLeftActionIcon(Icons.backArrow,
                v -> onBackPressed());

        FullTermsFragment fragment = new FullTermsFragment();

        Bundle arguments = new Bundle();
        arguments.putString("CONTENTKEY", policy);
        fragment.setArguments(arguments);

        // The page is added on top rather than replacing, and goes on the back stack, so popping
        // it returns to the terms fragment.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.terms_of_service_framelayout, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();

        // type must be non-null. Any value other than the two handled here keeps the previous
        // title.
        if (type.equals("TERMSANDCONDITIONS")) {
            // Every "." is removed from the resource text before it is used as the title.
            String title = Utils.getString(this, R.string.signUp_searchTerms).replace(".", "");
            binding.navBar.setNavBarText(title);
        } else if (type.equals("POLICY")) {
            binding.navBar.setNavBarText(Utils.getString(this, R.string.appPolicies_privacyPolicy));
        }

    }

    @Override
    public void finishFlow() {
        finish();
    }
}
