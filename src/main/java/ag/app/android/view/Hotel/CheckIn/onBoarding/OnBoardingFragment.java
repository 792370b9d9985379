/*
 * Builds the check-in onboarding screen for the booking whose id arrives in the "BookingId"
 * argument. It picks the pages to show: a room page with the first room image when the booking's
 * flow has a ChooseRoom step and room images exist, then always an Early page. It hands those
 * pages to OnBoardingViewPagerAdapter and recolours the start button with the hotel colour as the
 * user pages. A tap logs a metric and tells CheckInBroadcastManager that check-in onboarding is
 * complete. The loading methods and onResume use binding, so they rely on onCreateView having run
 * first.
 */
package ag.app.android.view.Hotel.CheckIn.onBoarding;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Control.Database.HotelDb;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.Hotel.Booking.CheckInFlow;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.OnBoardingFragmentBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.GenericInterfaces.Loading;
import ag.app.android.view.Hotel.CheckIn.CheckInPresenter;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * The onboarding screens that are displayed at the beginning of the CheckIn process.
 */
public class OnBoardingFragment extends BaseFragment implements Loading
{
    /**
     * Assigned in onCreateView; showLoading, hideLoading and onResume dereference it, so they must
     * not run before the view is created.
     */
    public OnBoardingFragmentBinding binding;
    /**
     * Despite the annotation, this and the other injected fields are filled by hand from the
     * application component in onCreateView.
     */
    @Inject
    public BookingsDb bookingsDb;
    @Inject
    public AGLogger logger;
    @Inject
    public FontProvider fontProvider;
    public ReservationModel booking;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = OnBoardingFragmentBinding.inflate(inflater, container, false);
        // Requires the fragment to be attached, since getActivity() is dereferenced directly.
        AeroGuestApplication agApp = (AeroGuestApplication)getActivity().getApplication();
        DaggerIApplicationsComponent.IApplicationsComponentImpl component = agApp.component;
        fontProvider = component.fontProvider.get();
        component.preferences();
        bookingsDb = component.bookingsDbProvider.get();
        HotelDb hotelDb = component.hotelDbProvider.get();
        logger = component.providesLoggerProvider.get();
        // With no arguments, a null id is passed to getBooking, and the result depends on
        // BookingsDb.
        String bookingId = getArguments() != null ? getArguments().getString("BookingId") : null;
        booking = bookingsDb.getBooking(bookingId);
        fontProvider.setPoppinsRegular(binding.onboardingCompleteView);
        fontProvider.setFont(binding.gotItButton, "Poppins-Bold");
        // When there is no booking or its check-in flow is empty, the root view is returned with
        // no adapter, no button text and no click handler.
        if (booking != null && !Utils.isCollectionEmpty(booking.getCheckInFlow()))
        {
            // Set when any step in the booking's flow is ChooseRoom; the loop stops at the first
            // match.
            boolean showRoomSelect = false;
            for (CheckInFlow flow : booking.getCheckInFlow())
            {
                if (flow.getStep().equals("ChooseRoom")) {
                    showRoomSelect = true;
                    break;
                }
            }
            ArrayList<CheckInFlow> flows = new ArrayList<>();
            // The room page needs both a ChooseRoom step and at least one image, and it always
            // shows the first image URL.
            if(booking.getRoomImageUrls()!=null && !booking.getRoomImageUrls().isEmpty() && showRoomSelect)
                flows.add(new CheckInFlow("ChooseRoom", false, false, 1, booking.getRoomImageUrls().get(0)));
            // Early is always appended, so flows holds one or two pages, with the room page first
            // when present.
            flows.add(new CheckInFlow("Early", false, false, 1, null));
            String color = booking.getHotelColor();
            final ReservationModel currBooking = booking;
            // visibleFlows drives only the button colouring, the offscreen limit and the page
            // indicator; the adapter is given the full flows list.
            List<CheckInFlow> visibleFlows = new ArrayList<>();
            for (CheckInFlow f : flows)
            {
                // Steps with ordinal 2 are not shown; at most three steps are counted
                if (CheckInPresenter.States.valueOf(f.getStep()).ordinal() != 2 && visibleFlows.size() < 3)
                    visibleFlows.add(f);
            }

            // A single visible page starts on the filled hotel-colour style; with more pages the
            // button starts with the default background and hotel-coloured text.
            try {
                if (visibleFlows.size() == 1) {
                    // When getHotelColor is not a string Color.parseColor accepts, the button
                    // keeps whatever colours were applied before the failure.
                    binding.gotItButton.setColor(Color.parseColor(color));
                    binding.gotItButton.setButtonTextColor(Utils.getColor(getContext(), R.color.AG_PureWhite));
                } else {
                    binding.gotItButton.setColor(Utils.getColor(getContext(), R.color.default_background_color));
                    binding.gotItButton.setButtonTextColor(Color.parseColor(color));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Always true here, because booking was null-checked above and currBooking is the same
            // reference.
            if (currBooking != null) {
                OnBoardingViewPagerAdapter onboardingPageAdapter = new OnBoardingViewPagerAdapter(currBooking, flows, getActivity().getBaseContext());
                binding.onboardingViewPager.setAdapter(onboardingPageAdapter);
                // Keeps every visible page alive off screen, for example two pages when both room
                // and Early pages are counted.
                binding.onboardingViewPager.setOffscreenPageLimit(visibleFlows.size());
                binding.onboardingViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1,
                                               int arg2) {
                    }

                    @Override
                    public void onPageSelected(int pageNum) {
                        try {
                            // With two visible pages, lastPageNum is 1: selecting page 1 fills the
                            // button with the hotel colour, and going back to page 0 restores the
                            // outline style.
                            int lastPageNum = visibleFlows.size() - 1;
                            if (lastPageNum == pageNum) {
                                binding.gotItButton.setColor(Color.parseColor(color));
                                binding.gotItButton.setButtonTextColor(Utils.getColor(getContext(), R.color.AG_PureWhite));
                            } else {
                                binding.gotItButton.setColor(Utils.getColor(getContext(), R.color.default_background_color));
                                binding.gotItButton.setButtonTextColor(Color.parseColor(color));
                            }
                        } catch (Exception e) {
                            // Button colours stay unchanged when they cannot be applied
                        }
                    }
                });
                // The count indicator is attached only when there is more than one visible page to
                // count.
                if (visibleFlows.size() > 1) {
                    binding.viewPagerCountIndicator.setVisibility(View.VISIBLE);
                    binding.viewPagerCountIndicator.setViewPager(binding.onboardingViewPager);
                } else {
                    binding.viewPagerCountIndicator.setVisibility(View.GONE);
                }
            }

            binding.gotItButton.setButtonText(Utils.getString(getContext(), R.string.checkin_startCheckin));
            // The button only gets a click handler when the onboarding content was built.
            binding.gotItButton.setOnClickListener(v -> recordMetricAndNotify());
        }

        return binding.getRoot();
    }

    @Override
    public final void onResume()
    {
        // Resets the button out of its loading state and restores its label whenever the screen
        // returns to the foreground.
        hideLoading();
        super.onResume();
    }

    @Override
    public final void showLoading()
    {
        binding.gotItButton.showLoading();
    }

    @Override
    public final void hideLoading()
    {
        binding.gotItButton.hideLoading();
        // Sets the label again after loading ends.
        binding.gotItButton.setButtonText(Utils.getString(getContext(), R.string.checkin_startCheckin));
    }

    private void recordMetricAndNotify()
    {
        // Sends one metric, with a count of 1, for each tap on the start button.
        logger.withMetricI(new HashMap<String, Integer>()
        {{
            put("DidTapContinueCheckInFlowFromInfo", 1);
        }});

        // Skips the notification if the fragment has been detached by the time the tap is handled.
        if (getActivity() != null)
        {
            getActivity().runOnUiThread(() -> CheckInBroadcastManager.getInstance(getActivity()).onCheckInCompleted());
        }
    }
}
