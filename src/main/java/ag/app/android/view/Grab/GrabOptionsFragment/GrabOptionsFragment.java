/*
 * Shows the hotel options for a grab booking and routes the chosen one to the host activity.
 * onCreateView looks up the stored GrabBookingResponseModel by the "GrabOptionsKey" argument,
 * fills the header and gives GrabAdapter a list of one or two options. GrabAdapter calls
 * onAreaClicked when a row is picked, and the row's type string decides which GrabActivityView
 * screen opens. onViewCreated then loads the header image and holds the enter transition until the
 * load ends. The tracer started in onCreateView is shared with onAreaClicked and onDestroy, so
 * those need onCreateView to have run first.
 */
package ag.app.android.view.Grab.GrabOptionsFragment;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Control.LayoutManagerWrappers.WrapLinearLayoutManager;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.Hotel.Booking.Grab.GrabBookingResponseModel;
import ag.app.android.Model.Hotel.Booking.Locker.HotelFacilityRules;
import ag.app.android.Model.Support.SupportEnums;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.GrabOptionsFragmentBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Grab.GrabActivityView;
import ag.app.android.view.Grab.GrabAdapter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import ag.app.android.view.Grab.GrabPerformanceTrace;
import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import ag.app.android.Utils.StringUtils;

public class GrabOptionsFragment extends BaseFragment implements GrabOptionsView {

    /**
     * Set in onCreateView; every view access below goes through it.
     */
    public GrabOptionsFragmentBinding binding;

    /**
     * Although marked for injection, these three fields are filled by hand from the application
     * component in onCreateView, so they are null before it runs.
     */
    @Inject
    public FontProvider fontProvider;

    @Inject
    public AGLogger logger;

    @Inject
    public BookingsDb bookingsDb;

    /**
     * Stays null when the fragment has no arguments, and the options list and support information
     * are then skipped.
     */
    public GrabBookingResponseModel grabBookingResponseModel;

    /**
     * Started in onCreateView, then counted on each option choice and on destroy.
     */
    public GrabPerformanceTrace tracer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TransitionInflater inflater = TransitionInflater.from(requireContext());
        inflater.inflateTransition(R.transition.change_image_transform);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = GrabOptionsFragmentBinding.inflate(inflater, container, false);

        // The host activity's application must be an AeroGuestApplication, or this cast throws.
        DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) getActivity().getApplication()).component;
        bookingsDb = component.bookingsDbProvider.get();
        fontProvider = component.fontProvider.get();
        logger = component.providesLoggerProvider.get();

        // The Firebase trace is started here, and later increments add named counters to it.
        tracer = GrabPerformanceTrace.newInstance("GrabHotelActionSelectionTrace");
        ((Trace) tracer.trace).start();

        fontProvider.setFont(binding.imageTextView, "Poppins-Bold");
        fontProvider.setFont(binding.itemDescriptionText, "Poppins-Medium");

        // Logged once per view creation, so returning to this screen logs it again.
        logger.withMetricI(new HashMap<String, Integer>() {{
            put("GrabWasPresentedWithHotelOptions", 1);
        }});

        binding.navBar.setOnCloseButtonClickedListener(view -> getActivity().onBackPressed());
        binding.itemDescriptionText.setText(Utils.getString(getContext(), R.string.grab_whatCanWeDo));
        // The same key is looked up again below for the BookAStay image check.
        grabBookingResponseModel = getArguments() != null ? bookingsDb.getGrabOptions(getArguments().getString("GrabOptionsKey")) : null;
        if (grabBookingResponseModel != null) {
            // With a blank hotel name the header text is not set here; otherwise the welcome
            // string is upper-cased in full.
            if (!StringUtils.isBlank(grabBookingResponseModel.getHotelName())) {
                binding.imageTextView.setText(
                        Utils.getString(getContext(), R.string.locker_welcomeTo, grabBookingResponseModel.getHotelName()).toUpperCase()
                );
            }
            // Recyclerview:
            binding.optionsRecyclerView.setLayoutManager(new WrapLinearLayoutManager(getActivity()));
            binding.optionsRecyclerView.setHasFixedSize(true);

            List<HotelFacilityRules> optionsName = new ArrayList<>();

            // The Grab option is always the first row, and its type "Grab" must match an itemTypes
            // constant name because onAreaClicked resolves it with valueOf.
            optionsName.add(new HotelFacilityRules(Utils.getString(getContext(), R.string.grab_grabBooking), getString(R.string.grab_grabABooking), grabBookingResponseModel.getGrabImageUrl(), "Grab"));

            // The BookAStay row is added only when the hotel and its primary image are both
            // present, so the list holds one or two rows.
            if ((grabBookingResponseModel.getBookAStayHotel() != null) && ((getArguments() != null ? bookingsDb.getGrabOptions(getArguments().getString("GrabOptionsKey")) : null).getBookAStayHotel().getPrimaryHotelImage() != null)) {
                optionsName.add(new HotelFacilityRules(Utils.getString(getContext(), R.string.menu_bookAStay), getString(R.string.grab_needABed), grabBookingResponseModel.getBookAStayHotel().getPrimaryHotelImage().getImageUrl(), "BookAStay"));
            }
            GrabAdapter adapter = new GrabAdapter(optionsName, getContext(), fontProvider, this);
            binding.optionsRecyclerView.setAdapter(adapter);

            // Tags support requests opened from this screen with the Grab feature and the hotel
            // landing page.
            setSupportFeatureContext(SupportEnums.SupportFeatures.Grab.label);
            setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.HotelLandingPage.name());

            if (grabBookingResponseModel != null) {
                // Adds the hotel name and id to the support details.
                addAdditionalSupportInformation("Hotel", grabBookingResponseModel.getHotelName());
                addAdditionalSupportInformation("HotelId", grabBookingResponseModel.getHotelId());
                if (grabBookingResponseModel.getBookAStayHotel() != null) {
                }
            }
        }
        return binding.getRoot();
    }

    /**
     * The host activity must implement GrabActivityView; a failed cast is not caught. A type
     * string that names no itemTypes constant makes valueOf throw IllegalArgumentException, which
     * is caught, so the click then does nothing.
     */
    public final void onAreaClicked(HotelFacilityRules facility) {
        try {
            GrabActivityView activity = (GrabActivityView) getActivity();
            switch (GrabAdapter.itemTypes.valueOf(facility.getType())) {
                case Grab:
                    // Each choice is counted both on the trace and as a logged metric.
                    tracer.increment("GrabDidChooseGrabBooking");
                    logger.withMetricI(new HashMap<String, Integer>() {{
                        put("GrabDidChooseGrabBooking", 1);
                    }});
                    activity.showDetermineBooking();
                    break;
                case BookAStay:
                    tracer.increment("GrabDidChooseBookAStay");
                    logger.withMetricI(new HashMap<String, Integer>() {{
                        put("GrabDidChooseBookAStay", 1);
                    }});
                    // This row exists only when the BookAStay hotel is non-null, so the hotel
                    // passed on is set.
                    activity.showBookAStay(grabBookingResponseModel.getBookAStayHotel());
                    break;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Counted on every destroy, even after an option was chosen, so it counts destroys and not
        // only cancellations.
        tracer.increment("GrabWasPresentedWithHotelOptionsCancelled");
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The enter transition is held until the header image has loaded or failed, and both
        // listener callbacks below release it. Without an image to load it is released at once.
        postponeEnterTransition();

        if (getArguments() != null) {
            // The "nameKey" argument becomes the image's shared-element transition name, which has
            // to match the name used by the screen that started the transition.
            String desImage = getArguments().getString("nameKey");

            if (desImage != null) {
                binding.imageView.setTransitionName(desImage);
            }
        }
        if (grabBookingResponseModel != null) {
            if (grabBookingResponseModel.getGrabImageUrl() != null) {
                String imageUrl = grabBookingResponseModel.getGrabImageUrl();
                // Shown by Glide in place of the image when the load fails.
                Drawable drawable = Utils.getDrawable(getContext(), R.drawable.ic_no_image);

                Glide.with(this)
                        .load(imageUrl)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                startPostponedEnterTransition();
                                // Returning false lets Glide still put the error drawable or
                                // loaded image into the view after the transition is released.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                startPostponedEnterTransition();
                                return false;
                            }
                        })
                        .apply(new RequestOptions().dontTransform().centerCrop().error(drawable))
                        .into(binding.imageView);
            }
        }
        // Covers the case where no image load was started, since neither listener would then
        // release the postponed transition.
        if (grabBookingResponseModel == null || grabBookingResponseModel.getGrabImageUrl() == null) {
            startPostponedEnterTransition();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
