/*
 * Runs the three-page introduction carousel that leads to the login screen. onCreate builds the
 * view binding by hand, pulls dependencies from the application component, and wires the start
 * button and a page listener. Both the button and a further drag on the last page open
 * LoginActivity and close this screen, with the listener sharing selectedIndex and mPageEnd
 * between its callbacks to detect that drag. Back must be pressed twice within two seconds to
 * leave for the home screen.
 */
package ag.app.android.view.Introduction;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.IntroductionMainViewpagerActivityBinding;
import ag.app.android.view.Base.BaseActivity;
import ag.app.android.view.UserManagement.LogIn.LoginActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.shuhart.bubblepagerindicator.BubblePageIndicator;

import java.util.HashMap;

import javax.inject.Inject;

public class IntroductionMainActivity extends BaseActivity {
    /**
     * Set by the first back press and cleared 2000 ms later by a posted task.
     */
    public boolean doubleBackToExitPressedOnce = false;
    public IntroductionMainViewpagerActivityBinding binding;
    public IntroductionViewPagerAdapter introductionViewPagerAdapter;
    @Inject
    public FontProvider fontProvider;

    /**
     * True while the last page was selected at the latest scroll-state change; onPageScrolled
     * clears it after any call that does not navigate.
     */
    public boolean mPageEnd;
    /**
     * Index from the latest onPageSelected, read when the scroll state changes.
     */
    public int selectedIndex;
    @Inject
    public AGLogger logger;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, then checked view by view; a failed lookup falls through to
        // the exception at the end of the method.
        View view = getLayoutInflater().inflate(R.layout.introduction_main_viewpager_activity, null, false);
        // Bind the required child views; the id of the first missing one is reported
        int missingId = R.id.get_started_button;
        ConstraintLayout getStartedButton = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.get_started_button);
        if (getStartedButton != null) {
            missingId = R.id.get_started_text;
            TextView getStartedText = (TextView) ViewBindings.findChildViewById(view, R.id.get_started_text);
            if (getStartedText != null) {
                missingId = R.id.indicator;
                BubblePageIndicator indicator = (BubblePageIndicator) ViewBindings.findChildViewById(view, R.id.indicator);
                if (indicator != null) {
                    missingId = R.id.view_pager;
                    ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.view_pager);
                    if (viewPager != null) {
                        binding = new IntroductionMainViewpagerActivityBinding((ConstraintLayout) view, getStartedButton, getStartedText, indicator, viewPager);
                        setContentView(view);

                        // Dependencies are read straight from the application component, filling
                        // both this class's @Inject fields and the fields it inherits from
                        // BaseActivity.
                        DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) getApplication()).component;
                        preferences = component.preferences();
                        oneSignalManager = component.oneSignalManager();
                        // The base class has its own fontProvider, hidden by this class's field,
                        // so both are filled.
                        super.fontProvider = component.fontProvider.get();
                        v2SecurityApi = component.providesSecurityApiProvider.get();
                        v2UserApi = component.providesUserApiV2Provider.get();
                        agLogger = component.providesLoggerProvider.get();
                        userDb = component.userDbProvider.get();
                        fontProvider = component.fontProvider.get();
                        logger = component.providesLoggerProvider.get();

                        binding.getStartedButton.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                Intent intent = new Intent(IntroductionMainActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });

                        FragmentManager fm = getSupportFragmentManager();
                        introductionViewPagerAdapter = new IntroductionViewPagerAdapter(this, fm);
                        binding.viewPager.setAdapter(introductionViewPagerAdapter);
                        // With three pages an offscreen limit of 3 keeps every page's fragment
                        // alive; the margin of 8 is in pixels.
                        binding.viewPager.setPageMargin(8);
                        binding.viewPager.setOffscreenPageLimit(3);
                        binding.indicator.setViewPager(binding.viewPager);
                        fontProvider.setFont(binding.getStartedText, "Poppins-Bold");

                        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            private boolean callHappened;

                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                // Fires only when the previous scroll-state change found the last
                                // page selected and the scroll still reports that page, that is,
                                // the user keeps dragging past the end; callHappened stops the
                                // repeated scroll callbacks from starting LoginActivity more than
                                // once.
                                if (mPageEnd && position == introductionViewPagerAdapter.getCount() - 1) {
                                    if (!callHappened) {
                                        Intent intent = new Intent(IntroductionMainActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                        mPageEnd = false;
                                        callHappened = true;
                                        return;
                                    }
                                }
                                // Any other scroll event cancels the end state, so navigation
                                // needs a state change on the last page followed by a scroll
                                // there.
                                mPageEnd = false;
                            }

                            @Override
                            public void onPageSelected(int position) {
                                selectedIndex = position;
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                                // getCount is 3, so this is index 2; the button is filled purple
                                // with white text there and is transparent with purple text on the
                                // other pages.
                                if (selectedIndex == introductionViewPagerAdapter.getCount() - 1) {
                                    mPageEnd = true;
                                    binding.getStartedText.setTextColor(Utils.getColor(IntroductionMainActivity.this, R.color.AG_PureWhite));
                                    binding.getStartedButton.setBackgroundColor(Utils.getColor(IntroductionMainActivity.this, R.color.AG_Purple));
                                } else {
                                    binding.getStartedButton.setBackgroundColor(Utils.getColor(IntroductionMainActivity.this, R.color.transparent));
                                    binding.getStartedText.setTextColor(Utils.getColor(IntroductionMainActivity.this, R.color.AG_Purple));
                                }
                            }
                        });

                        // Records the introduction view as a metric of 1 under a fixed key, once
                        // per successful onCreate.
                        logger.withMetricI(new HashMap<String, Integer>() {{
                            put("IntroductionScreenWasShown", 1);
                        }});
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onBackPressed() {
        // Second press while the flag is still set: go to the home screen; this activity is not
        // finished here.
        if (doubleBackToExitPressedOnce) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startMain.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startMain.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startMain.addCategory(Intent.CATEGORY_HOME);
            // setFlags replaces the three flags added above, so the intent ends up with
            // FLAG_ACTIVITY_NEW_TASK only.
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
            return;
        }
        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getString(R.string.introduction_clickBackAgainToExit), Toast.LENGTH_SHORT).show();

        // The no-argument Handler posts to the current thread's looper, here the main thread,
        // resetting the flag after 2000 ms.
        new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
    }

    @Override
    public final void finish() {
        super.finish();
        // Every finish, including the two navigations to login, uses no enter animation and slides
        // this screen out to the right.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

}
