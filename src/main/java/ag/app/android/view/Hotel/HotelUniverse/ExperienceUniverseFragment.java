/*
 * Shows one experience in a bottom-sheet dialog that opens fully expanded at the screen's height.
 * onCreateView checks that every required child view exists and gets the font provider and HotelDb
 * from the application component. It then measures the display and loads the experience whose ID
 * arrives in the arguments. From that it fills the texts, the image and the link. The dialog's
 * show listener reads displayMetrics, which onCreateView fills, for the sheet's peek height.
 * Swiping the sheet hidden or pressing the nav bar's close button dismisses it, and the link opens
 * BrowserActivity.
 */
package ag.app.android.view.Hotel.HotelUniverse;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.HotelDb;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.Hotel.Experience;
import ag.app.android.Model.Support.SupportEnums;
import ag.app.android.R;
import ag.app.android.aeroguest.databinding.ExperienceUniverseBinding;
import ag.app.android.view.Base.BaseSheetFragment;
import ag.app.android.view.Components.FullScreenNavbar;
import ag.app.android.view.Hotel.Dashboard.Browser.BrowserActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

import javax.inject.Inject;

public class ExperienceUniverseFragment extends BaseSheetFragment {
    public ExperienceUniverseBinding binding;
    /**
     * A new DisplayMetrics starts with heightPixels at 0 until getMetrics fills it in
     * onCreateView.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Set in onCreateView; it stays null when the lookup fails or finds nothing, and then the
     * sheet is dismissed.
     */
    public Experience experience;
    @Inject
    public FontProvider fontProvider;
    @Inject
    public HotelDb hotelDb;

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // getDialog() must not be null here; otherwise this throws NullPointerException before the
        // animation is set.
        Objects.requireNonNull(getDialog());
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // The cast holds only if the base class builds a BottomSheetDialog; any other dialog type
        // throws ClassCastException here.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialogInterface) {
                // design_bottom_sheet is the Material container that carries the
                // BottomSheetBehavior, so the behaviour must be fetched from that view.
                FrameLayout frameLayout = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                // The peek height is the full screen height, e.g. 2340 px on a 2340 px tall
                // display, so a collapsed sheet is no shorter than an expanded one.
                BottomSheetBehavior.from(frameLayout).setPeekHeight(ExperienceUniverseFragment.this.displayMetrics.heightPixels);
                BottomSheetBehavior.from(frameLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.from(frameLayout).addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public final void onSlide(@NonNull View view, float f) {
                    }

                    @Override
                    public final void onStateChanged(@NonNull View view, int newState) {
                        // Swiping the sheet away must also dismiss the
                        // fragment, or its dialog would stay behind it.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            ExperienceUniverseFragment.this.dismiss();
                        }
                    }
                });
            }
        });
        return bottomSheetDialog;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.experience_universe, viewGroup, false);
        // i always holds the ID being checked, so if a lookup returns null the exception at the
        // end names that view. For example, a missing experience_time makes i equal
        // R.id.experience_time.
        int i = R.id.experience_description;
        TextView textView = ViewBindings.findChildViewById(inflate, R.id.experience_description);
        if (textView != null) {
            i = R.id.experience_location;
            TextView textView2 = ViewBindings.findChildViewById(inflate, R.id.experience_location);
            if (textView2 != null) {
                i = R.id.experience_time;
                TextView textView3 = ViewBindings.findChildViewById(inflate, R.id.experience_time);
                if (textView3 != null) {
                    i = R.id.experience_title;
                    TextView textView4 = ViewBindings.findChildViewById(inflate, R.id.experience_title);
                    if (textView4 != null) {
                        i = R.id.hotel_image;
                        ImageView imageView = ViewBindings.findChildViewById(inflate, R.id.hotel_image);
                        if (imageView != null) {
                            i = R.id.image_progress;
                            ProgressBar progressBar = ViewBindings.findChildViewById(inflate, R.id.image_progress);
                            if (progressBar != null) {
                                i = R.id.link_url;
                                TextView textView5 = ViewBindings.findChildViewById(inflate, R.id.link_url);
                                if (textView5 != null) {
                                    i = R.id.nav_bar;
                                    FullScreenNavbar fullScreenNavbar = ViewBindings.findChildViewById(inflate, R.id.nav_bar);
                                    if (fullScreenNavbar != null) {
                                        i = R.id.static_content;
                                        LinearLayout linearLayout = ViewBindings.findChildViewById(inflate, R.id.static_content);
                                        if (linearLayout != null) {
                                            i = R.id.top_view;
                                            RelativeLayout relativeLayout = ViewBindings.findChildViewById(inflate, R.id.top_view);
                                            if (relativeLayout != null) {
                                                // static_content and top_view must exist for the
                                                // code to reach here, but they are not passed into
                                                // the binding.
                                                this.binding = new ExperienceUniverseBinding((ConstraintLayout) inflate, textView, textView2, textView3, textView4, imageView, progressBar, textView5, fullScreenNavbar);
                                                // requireActivity throws IllegalStateException if
                                                // the fragment is not attached; the cast needs the
                                                // application to be an AeroGuestApplication.
                                                AeroGuestApplication aeroGuestApplication = (AeroGuestApplication) requireActivity().getApplication();
                                                // The fields are filled from the application
                                                // component here.
                                                this.fontProvider = aeroGuestApplication.component.fontProvider.get();
                                                this.hotelDb = aeroGuestApplication.component.hotelDbProvider.get();
                                                ((Activity) requireContext()).getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
                                                // The root is given a fixed height equal to the
                                                // screen height in pixels, matching the peek height
                                                // set when the dialog shows.
                                                this.binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.displayMetrics.heightPixels));
                                                // Only the title is bold; the time, location,
                                                // description and link all use the regular face.
                                                this.fontProvider.setFont(this.binding.experienceTime, "Poppins-Regular");
                                                this.fontProvider.setFont(this.binding.experienceTitle, "Poppins-Bold");
                                                this.fontProvider.setFont(this.binding.experienceLocation, "Poppins-Regular");
                                                this.fontProvider.setFont(this.binding.experienceDescription, "Poppins-Regular");
                                                this.fontProvider.setFont(this.binding.linkUrl, "Poppins-Regular");
                                                String experienceId = null;
                                                if (getArguments() != null) {
                                                    // The key is "EXPERIENCE" plus this ID. With no
                                                    // arguments experienceId stays null and Java string
                                                    // concatenation makes the key "EXPERIENCEnull".
                                                    experienceId = getArguments().getString("EXPERIENCE_ID");
                                                }
                                                Experience loadedExperience = null;
                                                try {
                                                    // The record is stored under a prefixed key, e.g. ID
                                                    // "42" gives "EXPERIENCE42"; the result is cast, so
                                                    // a stored object of another type throws
                                                    // ClassCastException, which the catch below also
                                                    // takes.
                                                    loadedExperience = (Experience) this.hotelDb.db.getData(Experience.class, "EXPERIENCE" + experienceId);
                                                } catch (Exception e) {
                                                    // a failed lookup is logged and then treated as a missing experience
                                                    Log.e("ExperienceUniverseFragment", "Failed to load experience " + experienceId, e);
                                                }
                                                this.experience = loadedExperience;
                                                if (this.experience == null) {
                                                    // dismiss() does not end this method; it still runs
                                                    // on and returns the root view.
                                                    dismiss();
                                                }
                                                // This check is needed because the method goes on
                                                // after dismiss(); without it, a missing experience
                                                // would throw NullPointerException at getImage().
                                                if (this.experience != null) {
                                                    // Glide.with(this) ties the request to this
                                                    // fragment's lifecycle; the cross-fade blends the
                                                    // loaded image in over the placeholder.
                                                    Glide.with(this).load(this.experience.getImage()).transition(DrawableTransitionOptions.withCrossFade()).listener(new RequestListener<Drawable>() {
                                                        @Override
                                                        public final boolean onLoadFailed(@Nullable GlideException glideException, Object obj, Target<Drawable> target, boolean z) {
                                                            // The progress bar is hidden whether the load fails
                                                            // or succeeds, so it never keeps spinning.
                                                            ExperienceUniverseFragment.this.binding.imageProgress.setVisibility(View.GONE);
                                                            // Returning false lets Glide carry on with its
                                                            // default handling of the target, e.g. showing an
                                                            // error drawable.
                                                            return false;
                                                        }

                                                        @Override
                                                        public final boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean z) {
                                                            ExperienceUniverseFragment.this.binding.imageProgress.setVisibility(View.GONE);
                                                            return false;
                                                        }
                                                    }).into(this.binding.hotelImage);
                                                    // Each text is only set when its value is non-null;
                                                    // otherwise the view keeps the text from the layout.
                                                    if (this.experience.getDate() != null) {
                                                        this.binding.experienceTime.setText(this.experience.getDate());
                                                    }
                                                    if (this.experience.getLocation() != null) {
                                                        this.binding.experienceLocation.setText(this.experience.getLocation());
                                                    }
                                                    if (this.experience.getName() != null) {
                                                        this.binding.experienceTitle.setText(this.experience.getName());
                                                    }
                                                    if (this.experience.getExperienceDetails() != null) {
                                                        this.binding.experienceDescription.setText(this.experience.getExperienceDetails());
                                                    }
                                                    // Visibility is decided by getUrl but the label
                                                    // shown comes from getUrlText, so a URL with a null
                                                    // label shows an empty link.
                                                    if (this.experience.getUrl() != null) {
                                                        this.binding.linkUrl.setText(this.experience.getUrlText());
                                                    } else {
                                                        this.binding.linkUrl.setVisibility(View.GONE);
                                                    }
                                                    // The listener is set even when the link is GONE; a
                                                    // GONE view receives no clicks, so it only fires
                                                    // when a URL exists.
                                                    this.binding.linkUrl.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public final void onClick(View view) {
                                                            Intent intent = new Intent(ExperienceUniverseFragment.this.getActivity(), BrowserActivity.class);
                                                            // The browser receives the raw URL from getUrl, not
                                                            // the display text.
                                                            intent.putExtra("WEB_URL_EXTRA_KEY ", ExperienceUniverseFragment.this.experience.getUrl());
                                                            ExperienceUniverseFragment.this.startActivity(intent);
                                                        }
                                                    });
                                                    this.binding.navBar.setOnCloseButtonClickedListener(new View.OnClickListener() {
                                                        @Override
                                                        public final void onClick(View view) {
                                                            dismiss();
                                                        }
                                                    });
                                                }
                                                return this.binding.getRoot();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required views is missing; getResourceName turns the ID in
        // i into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the support context is set again each time the sheet comes back
        // to the foreground: the sub-feature is the enum's name and the feature is the Trips
        // label.
        setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.Experiences.name());
        setSupportFeatureContext(SupportEnums.SupportFeatures.Trips.label);
    }
}
