/*
 * Builds the text screen. It inflates and binds the layout, fills dependencies from the
 * application component by hand, and attaches a newly built presenter. It then picks a title from
 * the content type and either renders caller-supplied content at once or asks the presenter to
 * load it. Results come back through showText or showError, and onDestroy detaches the presenter
 * so late results no longer reach the view.
 */
package ag.app.android.view.Introduction.TermsAndConditions;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.HotelDb;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.Support.SupportEnums;
import ag.app.android.R;
import ag.app.android.Utils.Icons;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.TermsAndConditionsActivityBinding;
import ag.app.android.view.Base.BaseActivity;
import ag.app.android.view.Components.NavBar;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.viewbinding.ViewBindings;

import javax.inject.Inject;

import ag.app.android.Utils.StringUtils;

/**
 * Shows terms and conditions, privacy policy or other text content.
 * <p>
 * The content type is passed with the intent extra "TermsContextKey" as the name of a
 * TermsAndConditionsPresenter.ContentType. Custom content can be passed with the intent extra
 * "CustomContentStoreKey" (looked up in the hotel database) or "CustomContentKey" (raw text);
 * otherwise the presenter loads the content for the given type.
 * <p>
 * A custom title can be passed with the intent extra "CustomBodyKey".
 */
public class TermsAndConditionsActivity extends BaseActivity implements TermsAndConditionsView
{

    @Inject
    public TermsAndConditionsPresenter presenter;

    @Inject
    public HotelDb hotelDb;

    public TermsAndConditionsActivityBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Inflated without a parent and not attached; the root becomes the content view once all
        // children are checked.
        View rootView = getLayoutInflater().inflate(R.layout.terms_and_conditions_activity, null, false);

        // Each required child is looked up by ID; a missing one fails onCreate with an NPE naming
        // the resource.
        NavBar appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
        if (appBar == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.app_bar)));
        }

        ProgressBar nameProgressbar = ViewBindings.findChildViewById(rootView, R.id.name_progressbar);
        if (nameProgressbar == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.name_progressbar)));
        }

        TextView termsAndConditionsText = ViewBindings.findChildViewById(rootView, R.id.terms_and_conditions_text);
        if (termsAndConditionsText == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.terms_and_conditions_text)));
        }

        // The cast requires the layout's root to be a ConstraintLayout.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        binding = new TermsAndConditionsActivityBinding(layout, appBar, nameProgressbar, termsAndConditionsText);

        setContentView(layout);

        // member injection
        DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) getApplication()).component;
        // Fields inherited from BaseActivity are assigned straight from the component's accessors
        // and providers.
        preferences = component.preferences();
        oneSignalManager = component.oneSignalManager();
        fontProvider = component.fontProvider.get();
        v2SecurityApi = component.providesSecurityApiProvider.get();
        v2UserApi = component.providesUserApiV2Provider.get();
        agLogger = component.providesLoggerProvider.get();
        userDb = component.userDbProvider.get();
        // The presenter is created with new and given only the user API and a context; this
        // instance replaces whatever the injected field held.
        TermsAndConditionsPresenter termsPresenter = new TermsAndConditionsPresenter();
        termsPresenter.v2UserApi = component.providesUserApiV2Provider.get();
        termsPresenter.context = component.providesContextProvider.get();
        presenter = termsPresenter;
        component.fontProvider.get();
        hotelDb = component.hotelDbProvider.get();

        // Attaching before any load matters: the callbacks check isViewAttached and would drop a
        // result delivered to an unattached presenter.
        presenter.attachView(this);

        // The nav bar's back arrow behaves like the system back button.
        binding.appBar.setLeftActionIcon(Icons.backArrow, view ->
        {
            onBackPressed();
        });


        String title = "";
        // A missing intent or extra leaves contentType null, which is then passed to
        // ContentType.of.
        String contentType = getIntent() != null ? getIntent().getStringExtra("TermsContextKey") : null;
        try
        {
            // ordinals of TermsAndConditionsPresenter.ContentType: terms of service, privacy policy, custom content
            switch (TermsAndConditionsPresenter.ContentType.of(contentType).ordinal())
            {
                // Terms of service and privacy policy each set a localized title and tag the
                // support sub-feature accordingly.
                case 0:
                    title = Utils.getString(this, R.string.profile_support_termsOfService);
                    binding.appBar.setActivityTitleBody(title);
                    setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.TermsOfService.name());

                    break;
                case 1:
                    title = Utils.getString(this, R.string.appPolicies_privacyPolicy);
                    binding.appBar.setActivityTitleBody(title);
                    setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.PrivacyPolicy.name());

                    break;
                // Custom content keeps the nav bar's existing title unless CustomBodyKey supplies
                // a non-blank one.
                case 2:
                    String customTitleBody = getIntent() != null ? getIntent().getStringExtra("CustomBodyKey") : null;
                    if (!StringUtils.isBlank(customTitleBody))
                    {
                        binding.appBar.setActivityTitleBody(customTitleBody);
                    }
                    break;
            }
        }
        catch (IllegalArgumentException ex)
        {
            // When resolving the type throws IllegalArgumentException, CustomBodyKey is still
            // applied, so an unrecognised type can keep a caller-chosen title.
            if (getIntent() != null)
            {
                title = getIntent().getStringExtra("CustomTitleKey");
            }

            String customTitleBody = getIntent() != null ? getIntent().getStringExtra("CustomBodyKey") : null;
            if (!StringUtils.isBlank(customTitleBody))
            {
                binding.appBar.setActivityTitleBody(customTitleBody);
            }
            ex.printStackTrace();
        }

        String content = null;
        // The store key takes precedence: if both extras are present, CustomContentKey is ignored
        // and the text comes from the hotel database lookup.
        if (getIntent().getStringExtra("CustomContentStoreKey") != null)
        {
            content = hotelDb.getCustomTerms(getIntent().getStringExtra("CustomContentStoreKey"));
        }
        else if (getIntent().getStringExtra("CustomContentKey") != null)
        {
            content = getIntent().getStringExtra("CustomContentKey");
        }

        // Non-blank custom text is rendered immediately without a request; otherwise the presenter
        // loads text for the raw TermsContextKey value and answers later through a callback.
        if (!StringUtils.isBlank(content))
        {
            showText(content);
        }
        else
        {
            presenter.getAppropriateContent(getIntent() != null ? getIntent().getStringExtra("TermsContextKey") : null);
        }
    }

    @Override
    public final void onDestroy()
    {
        // Detaching before super.onDestroy means callbacks completing afterwards find no view and
        // skip the UI.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // onResume runs after onCreate and on every return to the screen, so the sub-feature ends
        // up as Other, replacing the value set in onCreate's switch.
        setSupportFeatureContext(SupportEnums.SupportFeatures.Profile.label);
        setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.Other.name());
    }

    @Override
    public final void showText(String content)
    {
        // Content is parsed as HTML in compact mode; the same path serves custom text and
        // presenter results, and hiding the spinner marks loading as done.
        binding.termsAndConditionsText.setText(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_COMPACT));
        binding.nameProgressbar.setVisibility(View.GONE);
    }

    @Override
    public final void finish()
    {
        super.finish();
        // Zero means no entry animation for the screen being revealed, while this one slides out
        // to the right.
        overridePendingTransition(0, R.anim.slide_out_right);
    }
}
