/*
 * Runs the hotel grab flow: a search bar and nav bar sit at the top, and fragments are swapped
 * among three containers (grab_frame_layout, grab_large_frame_layout and grab_full_frame_layout).
 * onCreate picks the entry point from the launching intent: a redirect link goes straight to a
 * hotel search, a grab link or shared-booking link goes to the presenter, a stored future trip
 * opens the hotel list, and otherwise a location-based suggestion may be requested. The presenter
 * answers through the GrabActivityView callbacks. Objects handed to fragments are written to
 * bookingsDb.db under a prefixed key, and only the id travels in the Bundle. onBackPressed unwinds
 * the flow by checking which fragment fills each container.
 */
package ag.app.android.view.Grab

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.BookingsDb
import ag.app.android.Control.Dialog.ConfirmationDialog
import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Control.ProminentDisclosure.ProminentDisclosureHelper
import ag.app.android.Model.BookAStay.Prediction
import ag.app.android.Model.Hotel.Booking.BookingHotel
import ag.app.android.Model.Hotel.Booking.Grab.GrabBookingResponseModel
import ag.app.android.Model.Hotel.Booking.Grab.GrabHotelModel
import ag.app.android.Model.Hotel.Booking.Grab.LocationBasedGrabResponse
import ag.app.android.Model.Support.SupportEnums
import ag.app.android.Model.User.User
import ag.app.android.R
import ag.app.android.Utils.DateUtils
import ag.app.android.Utils.Icons
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.GrabActivityLayoutBinding
import ag.app.android.view.Base.BaseActivity
import ag.app.android.view.Grab.DetermineBookingFragment.GrabDetermineBookingFragment
import ag.app.android.view.Grab.GrabHotelFragment.GrabHotelFragment
import ag.app.android.view.Grab.GrabOptionsFragment.GrabOptionsFragment
import ag.app.android.view.Grab.InformationFragment.GrabInformationFragment
import ag.app.android.view.Grab.LocationBasedHotelFragment.LocationBasedHotelFragment
import ag.app.android.view.Grab.SearchFragment.GrabSearchFragment
import ag.app.android.view.Grab.SearchFragment.SearchTextWatcher
import ag.app.android.view.Hotel.CheckIn.LoaderFragment

import android.Manifest
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit

import java.util.Locale

import javax.inject.Inject

/**
 * The class is both the presenter's view and the listener for its hotel, information and
 * location-based fragments, so their callbacks all land in this activity.
 */
@Suppress("Deprecation")
class GrabActivity : BaseActivity(), GrabActivityView,
  LocationBasedHotelFragment.LocationBasedHotelListener,
  GrabInformationFragment.InformationUpdatedListener, GrabHotelFragment.IGrabHotelFragment {
  /**
   * Set at the start of onCreate. Every view access below goes through it, so nothing may touch it
   * before that.
   */
  lateinit var binding: GrabActivityLayoutBinding

  @Inject
  lateinit var presenter: GrabPresenter

  @Inject
  lateinit var logger: AGLogger

  @Inject
  lateinit var prominentDisclosureHelper: ProminentDisclosureHelper

  @Inject
  lateinit var bookingsDb: BookingsDb

  /**
   * Loaded in onCreate. The listeners chain them: when the search bar finishes appearing, the nav
   * bar appears next, and when the nav bar starts hiding, the search bar is hidden too.
   */
  lateinit var showSearchBarAnimation: Animation
  lateinit var hideSearchBarAnimation: Animation
  lateinit var showNavBarAnimation: Animation
  lateinit var hideNavBarAnimation: Animation

  /**
   * Kept so the previous watcher can be removed before a new one is attached. Without this, each
   * call to showSearchFragment would add another listener that keeps feeding an old fragment.
   */
  private var searchTextWatcher: SearchTextWatcher? = null

  override fun finish() {
    super.finish()

    // There is no enter animation for the activity coming back; the closing screen scales down
    // toward the top-right.
    overridePendingTransition(0, R.anim.scale_down_top_right_cornor)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = GrabActivityLayoutBinding.inflate(layoutInflater)
    setContentView(binding.root)

    (application as AeroGuestApplication).component.inject(this)

    // Set before the permission check further down in onCreate uses the helper.
    prominentDisclosureHelper.parent = this

    presenter.attachView(this)

    // The show animations load the same resource as two separate Animation objects, and so do the
    // hide animations. This lets each object carry its own listener.
    showSearchBarAnimation = AnimationUtils.loadAnimation(this, R.anim.push_in_from_top)
    hideSearchBarAnimation = AnimationUtils.loadAnimation(this, R.anim.pushed_out_top)
    showNavBarAnimation = AnimationUtils.loadAnimation(this, R.anim.push_in_from_top)
    hideNavBarAnimation = AnimationUtils.loadAnimation(this, R.anim.pushed_out_top)

    showSearchBarAnimation.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationStart(animation: Animation) {}
      override fun onAnimationRepeat(animation: Animation) {}
      override fun onAnimationEnd(animation: Animation) {
        // Only brings in the nav bar if it is fully gone, so a nav bar that is already showing is
        // not animated again.
        if (binding.grabNavBar.visibility == View.GONE && binding.grabNavBar.visibility != View.VISIBLE) {
          binding.grabNavBar.startAnimation(showNavBarAnimation)
          binding.grabNavBar.visibility = View.VISIBLE
        }
      }
    })

    showNavBarAnimation.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationStart(animation: Animation) {}
      override fun onAnimationRepeat(animation: Animation) {}
      override fun onAnimationEnd(animation: Animation) {}
    })

    hideNavBarAnimation.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationStart(animation: Animation) {
        // The hideSearchBar(View.GONE) call here leaves the search bar GONE. showGrabOptions waits
        // for exactly that state before it commits its shared-element transaction.
        if (binding.topBarSearchLayout.visibility == View.VISIBLE) {
          hideSearchBar(View.GONE)
        }
      }
      override fun onAnimationRepeat(animation: Animation) {}
      override fun onAnimationEnd(animation: Animation) {}
    })

    fontProvider.setFont(binding.searchBarEditText, "Poppins-Medium")
    fontProvider.setFont(binding.grabTitle, "Poppins-Bold")
    fontProvider.setFont(binding.grabDescription, "Poppins-Regular")
    fontProvider.setFont(binding.updateInformationText, "Poppins-Bold")

    showNavbarClose(true)

    // Focus is refused while the information fragment covers the large frame. Otherwise, focusing
    // the bar opens the search fragment unless it is already showing.
    binding.searchBarEditText.onFocusChangeListener =
      View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
        if (hasFocus) {
          if (supportFragmentManager.findFragmentById(R.id.grab_large_frame_layout) is GrabInformationFragment) {
            binding.searchBarEditText.clearFocus()
          } else if (supportFragmentManager.findFragmentById(R.id.grab_frame_layout) !is GrabSearchFragment) {
            showSearchFragment()
          }
        }
      }

    // Clearing the text also makes sure the search fragment is showing and gives focus back to the
    // bar.
    binding.clearSearchBtn.setOnClickListener {
      binding.searchBarEditText.setText("")
      if (supportFragmentManager.findFragmentById(R.id.grab_frame_layout) !is GrabSearchFragment) {
        showSearchFragment()
      }
      binding.searchBarEditText.requestFocus()
    }

    setupView()

    val futureTripKey = intent.getStringExtra("FutureTripKey")
    val futureTrip = bookingsDb.getFutureTrip(futureTripKey)

    // A link in the intent takes priority over a stored future trip.
    if (intent != null && intent.data != null) {
      try {
        val intentUrl = intent.dataString
        // The URL is upper-cased so the host and path checks ignore case.
        if (intentUrl != null && intentUrl.uppercase(Locale.getDefault())
            .contains("GRAB.EXAMPLE") &&
          intentUrl.uppercase(Locale.getDefault())
            .contains("REDIRECT")) {

          val data = intent.data

          val city: String
          val zone: String
          // Fields are read from the end of the path. For segments [..., "Z", "C", "P", "Q"], zone
          // is "Z" (size-4) and city is "C" (size-3), and "P" and "Q" fill the last two Prediction
          // arguments. Fewer than four segments throws, and the catch below handles it.
          val pathSegments = data!!.pathSegments
          city = pathSegments[pathSegments.size - 3]
          zone = pathSegments[pathSegments.size - 4]

          val prediction = Prediction(
            city, zone,
            pathSegments[pathSegments.size - 2], pathSegments[pathSegments.size - 1]
          )

          binding.searchBarEditText.setText(prediction.description)

          searchForHotels(prediction, null)
        } else if (intentUrl != null && intentUrl.uppercase(Locale.getDefault())
            .contains("GRAB.EXAMPLE") && intentUrl.uppercase(
            Locale.getDefault()).contains("/L/")) {
          // The metric records whether the link arrived from an NFC tag or from an ordinary link.
          if (NfcAdapter.ACTION_NDEF_DISCOVERED == intent.action) {
            logger.withMetricI(object : HashMap<String, Int?>() {
              init {
                put("GrabUserEnteredGrabFromNFC", 1)
              }
            })

          } else {
            logger.withMetricI(object : HashMap<String, Int?>() {
              init {
                put("GrabUserEnteredGrabFromLink", 1)
              }
            })
          }

          // The presenter resolves the grab site from the full link URI.
          presenter.getGrabSite(intent.data)
        } else if (intentUrl != null && intentUrl.uppercase(Locale.getDefault())
            .contains("SHARE.BOOKING.EXAMPLE/B/")) {
          presenter.claimSharedBooking(intent.data)
        }
      } catch (ignored: Exception) {
        ignored.printStackTrace()
      }
    } else if (futureTrip != null) {
      // For a future trip, the introduction is skipped and the search bar is prefilled with the
      // trip's location.
      binding.introductionLayout.visibility = View.GONE

      binding.searchBarEditText.setText(futureTrip.locationPrediction.description)
      binding.clearSearchBtn.visibility = View.VISIBLE

      val grabHotelFragment = GrabHotelFragment()
      grabHotelFragment.iGrabHotelFragment = this
      val bundle = Bundle()

      // The trip object goes into bookingsDb.db under FUTURE_TRIP plus its eventId. The fragment
      // receives only that eventId under FutureTripKey.
      bookingsDb.db.putData((futureTrip), "FUTURE_TRIP${futureTrip.eventId}")

      bundle.putString("FutureTripKey", futureTrip.eventId)

      grabHotelFragment.arguments = bundle

      // With allowStateLoss, the commit does not throw if the activity state was already saved,
      // but the transaction may then be lost if the activity is recreated.
      supportFragmentManager.commit(allowStateLoss = true) {
        setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
        replace(R.id.grab_frame_layout, grabHotelFragment)
      }
    } else {
      logger.withMetricI(object : HashMap<String, Int?>() {
        init {
          put("GrabUserEnteredGrabFromTrips", 1)
        }
      })

      // A location lookup happens only when the feature flag is on and fine location is already
      // granted. If no location is available, nothing is requested.
      if (presenter.isLocationSuggestionFeatureEnabled && prominentDisclosureHelper.hasPermission(
          Manifest.permission.ACCESS_FINE_LOCATION)) {
        try {
          val location = Utils.getCurrentUserLocation(this)
          if (location != null) {
            presenter.getHotel(location.latitude, location.longitude)
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    }

    setSupportFeatureContext(SupportEnums.SupportFeatures.Grab.label)
  }

  override fun onResume() {
    super.onResume()
    // The support context is set again on resume, because another screen may have changed it. The
    // Search sub-context is also set.
    setSupportFeatureContext(SupportEnums.SupportFeatures.Grab.label)
    setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.Search.name)
  }

  fun showSearchFragment() {
    val grabSearchFragment = GrabSearchFragment()
    // While search is open, the left icon becomes a back arrow that runs the same back handling as
    // the system back button.
    binding.grabNavBar.setLeftActionIcon(this, Icons.backArrow, View.OnClickListener {
      onBackPressed()
    })

    supportFragmentManager.commit(allowStateLoss = true) {
      setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
      replace(R.id.grab_frame_layout, grabSearchFragment)
      // The back stack entry lets back pop the search fragment and restore the previous
      // small-frame content.
      addToBackStack(null)
    }
    // The commit is scheduled, not run immediately, so the current text is assigned before the
    // fragment is attached.
    grabSearchFragment.searchText = binding.searchBarEditText.text.toString()
    searchTextWatcher?.let { binding.searchBarEditText.removeTextChangedListener(it) }
    searchTextWatcher = SearchTextWatcher(grabSearchFragment, binding.clearSearchBtn)
    binding.searchBarEditText.addTextChangedListener(searchTextWatcher)

    binding.introductionLayout.visibility = View.GONE
    binding.grabNavBar.setActivityTitleBody(Utils.getString(this, R.string.grab_findHotel))

    binding.searchBarEditText.requestFocus()
  }

  fun setupView() {
    binding.updateInformationText.setOnClickListener {
      val bundle = Bundle()

      // The hotel color comes from the presenter's current grab model. It is null when no model is
      // loaded, and the null value is stored in the Bundle as is.
      val grabHotelBookingResponse = presenter.grabModel
      var grabHotelColor: String? = null
      if (grabHotelBookingResponse != null) {
        grabHotelColor = grabHotelBookingResponse.hotelColor
      }

      bundle.putString("HotelColorKey", grabHotelColor)

      val grabInformationFragment = GrabInformationFragment()
      grabInformationFragment.arguments = bundle
      grabInformationFragment.listener = this

      supportFragmentManager.commit(allowStateLoss = true) {
        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right,
          R.anim.slide_out_right)
        // The fragment is added rather than replaced, so the fragment underneath keeps its state.
        // Back pops it off.
        add(R.id.grab_large_frame_layout, grabInformationFragment)
        addToBackStack(null)
      }
      binding.grabNavBar.setActivityTitleBody(Utils.getString(this, R.string.grab_updateInformation))
      // INVISIBLE hides the search bar but keeps its space in the layout, unlike the GONE used
      // when the nav bar hides.
      hideSearchBar(View.INVISIBLE)
    }

    val currentUser = preferences.currentUser
    // A profile counts as complete only with at least one email and non-blank first and last
    // names. A complete profile gets the short description; otherwise the update-information link
    // is revealed.
    if (currentUser != null && !Utils.isCollectionEmpty(currentUser.emails)
      && !currentUser.firstName.isBlank() && !currentUser.lastName.isBlank()) {
      binding.grabDescription.text = Utils.getString(this, R.string.grab_descriptionShort)
    } else {
      binding.updateInformationText.visibility = View.VISIBLE
    }
  }

  override fun searchForHotels(prediction: Prediction, sessionToken: String?) {
    Utils.hideKeyboard(this)

    binding.introductionLayout.visibility = View.GONE
    binding.searchBarEditText.setText(prediction.description)
    binding.searchBarEditText.clearFocus()
    // The prediction is stored under GRABPREDICTION plus its id. The fragment gets only that id
    // and, if one is present, the session token.
    bookingsDb.db.putData((prediction), "GRABPREDICTION${prediction.id}")

    val grabHotelFragment = GrabHotelFragment()
    grabHotelFragment.iGrabHotelFragment = this
    val bundle = Bundle()

    bundle.putString("PredictionIdKey", prediction.id)
    if (sessionToken != null) {
      bundle.putString("SessionTokenKey", sessionToken)
    }
    grabHotelFragment.arguments = bundle

    supportFragmentManager.commit(allowStateLoss = true) {
      setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
      // No back stack entry is added, so this hotel list replaces whatever the small frame held.
      replace(R.id.grab_frame_layout, grabHotelFragment)
    }
  }

  fun hideNavBar() {
    // Does nothing unless the nav bar is visible. This keeps hideNavBarAnimation, and the
    // search-bar hide it triggers, from running twice.
    if (binding.grabNavBar.visibility != View.VISIBLE) return
    binding.grabNavBar.startAnimation(hideNavBarAnimation)
    binding.grabNavBar.visibility = View.GONE
  }

  fun showSearchBar() {
    // Posting to the main looper delays the animation to a later main-thread pass, after the
    // current work such as pending fragment commits.
    Handler(mainLooper).post {
      runOnUiThread {
        binding.topBarSearchLayout.startAnimation(showSearchBarAnimation)
        binding.topBarSearchLayout.visibility = View.VISIBLE
      }
    }
  }

  fun hideSearchBar(visibility: Int) {
    Handler(mainLooper).post {
      runOnUiThread {
        binding.topBarSearchLayout.startAnimation(hideSearchBarAnimation)
        binding.topBarSearchLayout.visibility = visibility
      }
    }
  }

  override fun searchGrabOptions(grabHotelModel: GrabHotelModel, sharedView: ImageView) {
    // The presenter fetches the options and returns them through showGrabOptions, passing the same
    // shared view along.
    presenter.getGrabInformationForHotel(grabHotelModel, sharedView)
  }

  override fun determineBookingFragmentRendered() {
    binding.grabFullFrameLayout.visibility = View.GONE
  }

  override fun showGrabOptions(
    grabHotelData: GrabBookingResponseModel?, sharedView: ImageView?,
  ) {
    // A null response shows the generic error, and no fragment is opened.
    if (grabHotelData == null) {
      showError(Utils.getString(this, R.string.rateHotelDialog_error))
      return
    }
    // The response is stored under GRABOPTIONS plus hotelId, and the fragment gets only that
    // hotelId.
    bookingsDb.db.putData((grabHotelData), "GRABOPTIONS${grabHotelData.hotelId}")

    val fragment = GrabOptionsFragment()
    val bundle = Bundle()

    bundle.putString("GrabOptionsKey", grabHotelData.hotelId)
    if (sharedView != null) {
      // With a shared view, hideNavBar starts the hide-nav animation, which hides the search bar
      // with GONE. The listener set next waits for that state, then commits a shared-element
      // transition into the small frame.
      hideNavBar()
      hideSearchBarAnimation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
          if (binding.topBarSearchLayout.visibility == View.GONE) {
            bundle.putString("nameKey",
              ViewCompat.getTransitionName(sharedView))
            fragment.arguments = bundle
            supportFragmentManager.commit(allowStateLoss = true) {
              setReorderingAllowed(true)
              replace(R.id.grab_frame_layout, fragment)
              addToBackStack(null)
              // The shared view must have a transition name; a null name throws here.
              addSharedElement(sharedView, sharedView.transitionName!!)
            }
            // The listener removes itself after one commit, so later search-bar hides do not open
            // the options fragment again.
            hideSearchBarAnimation.setAnimationListener(null)
          }
        }

        override fun onAnimationRepeat(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {}
      })
    } else {
      // Without a shared view, the options slide in over the full frame instead.
      hideSearchBar(View.INVISIBLE)

      fragment.arguments = bundle
      supportFragmentManager.commit(allowStateLoss = true) {
        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right,
          R.anim.slide_out_right)
        replace(R.id.grab_full_frame_layout, fragment)
        addToBackStack(null)
      }
    }
  }

  override fun showBookAStay(bookingHotel: BookingHotel) {
    bookingsDb.db.putData((bookingHotel), "BOOKINGHOTEL${bookingHotel.hotelId}")

    // The hotel is passed back to the caller by result code 403 plus its hotelId extra. The hotel
    // object itself is in bookingsDb.db under BOOKINGHOTEL plus that id.
    setResult(403)
    intent.putExtra("BookingHotelIdKey", bookingHotel.hotelId)
    setResult(403, intent)
    finish()
  }

  override fun showDetermineBooking() {
    // A grab model must already be loaded; otherwise an error is shown and nothing opens.
    if (presenter.grabModel == null) {
      showError(Utils.getString(this, R.string.rateHotelDialog_error))
      return
    }

    if (binding.grabNavBar.visibility != View.VISIBLE) {
      binding.grabNavBar.startAnimation(showNavBarAnimation)
      binding.grabNavBar.visibility = View.VISIBLE
    }

    binding.grabNavBar.setLeftActionIcon(Icons.backArrow, View.OnClickListener {
      onBackPressed()
    })

    val fragment = GrabDetermineBookingFragment()
    val args = Bundle()
    args.putString("GrabIdKey", presenter.grabModel!!.hotelId)
    fragment.arguments = args

    // The model is stored under the same GRABOPTIONS key used by showGrabOptions, so it overwrites
    // any entry with the same hotelId.
    bookingsDb.db.putData((presenter.grabModel), "GRABOPTIONS${presenter.grabModel!!.hotelId}")

    supportFragmentManager.commit(allowStateLoss = true) {
      setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
      replace(R.id.grab_large_frame_layout, fragment)
      addToBackStack(null)
    }
  }

  override fun showGrabbedSuccessfully() {
    binding.grabNavBar.hideLeftActionIcon()

    // While this loader fills the large frame, onBackPressed ignores back presses. This keeps the
    // user from leaving during the 3000 ms delay.
    val fragment = LoaderFragment.newInstance("GrabBooking", false)

    supportFragmentManager.commit(allowStateLoss = true) {
      // The pop animations are 0, so the loader has no exit animation.
      setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0)
      add(R.id.grab_large_frame_layout, fragment)
      addToBackStack(null)
    }

    // After 3000 ms, showTripsList(true) sets result 402 and finishes the activity.
    Handler().postDelayed({ showTripsList(true) }, 3000)
  }

  override fun showTripsList(isTBS: Boolean) {
    // Only the TBS case sets result 402. Otherwise finish runs without setting a result here.
    if (isTBS) setResult(402)
    finish()
  }

  override fun onInformationAdded(user: User) {
    preferences.setCurrentUser(user)
    // setupView runs again so the description reflects the updated user, and the information
    // fragment is then popped off.
    setupView()
    showSearchBar()

    supportFragmentManager.popBackStack()

    binding.grabNavBar.setLeftActionIcon(Icons.close, View.OnClickListener { onBackPressed() })
    binding.grabNavBar.setActivityTitleBody("")
  }

  @Deprecated("Deprecated")
  @Suppress("DEPRECATION")
  override fun onBackPressed() {
    if (supportFragmentManager.findFragmentById(R.id.grab_large_frame_layout) is LoaderFragment) {
      return
    }
    // The close icon is the default; branches below may change it again.
    binding.grabNavBar.setLeftActionIcon(Icons.close, View.OnClickListener { onBackPressed() })

    when (val fragment: Fragment? =
      supportFragmentManager.findFragmentById(R.id.grab_large_frame_layout)) {
      is GrabInformationFragment -> {
        binding.grabNavBar.setActivityTitleBody("")
        showSearchBar()
        supportFragmentManager.popBackStack()
        return
      }

      is GrabDetermineBookingFragment -> {
        val largeFragment =
          fragment.childFragmentManager.findFragmentById(R.id.determine_booking_frame_layout)
        // If the determine-booking fragment is showing information in its own child container,
        // back pops only that child and shows a back arrow.
        if (largeFragment is GrabInformationFragment) {
          showNavbarClose(false)
          fragment.childFragmentManager.popBackStack()

        } else {
          hideNavBar()
          // The full frame was hidden by determineBookingFragmentRendered and is restored here
          // before popping back to the hotel options.
          binding.grabFullFrameLayout.visibility = View.VISIBLE
          supportFragmentManager.popBackStack()
          binding.grabNavBar.setLeftActionIcon(Icons.close, View.OnClickListener { onBackPressed() })
          binding.grabNavBar.setActivityTitleBody(Utils.getString(this, R.string.grab_findHotel))
        }
        return
      }
    }

    val smallFragment = supportFragmentManager.findFragmentById(R.id.grab_frame_layout)
    // Options and search fragments in the small frame are popped with the keyboard hidden first.
    // Any other content falls through to the default back handling.
    if (smallFragment is GrabOptionsFragment || smallFragment is GrabSearchFragment) {
      Utils.hideKeyboard(this)
      supportFragmentManager.popBackStack()
      return
    }

    super.onBackPressed()
  }

  override fun setNavBarBody(body: String) {
    binding.grabNavBar.setActivityTitleBody(body)
  }

  /**
   * Either icon runs the same back handling; only the icon differs.
   */
  override fun showNavbarClose(isClose: Boolean) {
    if (isClose) {
      binding.grabNavBar.setLeftActionIcon(
        Icons.close, View.OnClickListener { onBackPressed() })
    } else {
      binding.grabNavBar.setLeftActionIcon(
        Icons.backArrow, View.OnClickListener { onBackPressed() })
    }

  }

  public override fun onDestroy() {
    Utils.hideKeyboard(this)
    super.onDestroy()
  }

  override fun showLocationBasedHotelFragment(model: LocationBasedGrabResponse) {
    // The check skips showing a bottom sheet on an activity that is already finishing.
    if (isFinishing) return
    val locationBasedHotelFragment = LocationBasedHotelFragment(this)

    // The model is stored under LOCATION_BASED_GRAB plus hotelId, and the sheet receives only the
    // hotelId under GrabKey.
    bookingsDb.db.putData((model), "LOCATION_BASED_GRAB${model.hotelId}")

    val bundle = Bundle()
    bundle.putString("GrabKey", model.hotelId)
    locationBasedHotelFragment.arguments = bundle
    DateUtils.showBottomSheetFragment(locationBasedHotelFragment, supportFragmentManager)
  }

  @Suppress("Deprecation")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Only when both the request code and the result code are 301 does a dialog appear. Its
    // confirm and skip actions do nothing beyond closing it.
    if (301 == requestCode
      && 301 == resultCode) {
      if (isFinishing) {
        return
      }

      ConfirmationDialog.Builder(fontProvider, this).apply {
        title = Utils.getString(this@GrabActivity, R.string.lockers_noneAvailable)
        confirmationText = Utils.getString(this@GrabActivity, R.string.common_ok)

        confirmationDialogListener = object : ConfirmationDialog.IConfirmationDialogListener {
          override fun onActionConfirmed() {
          }

          override fun onActionSkipped() {
          }
        }
      }.show()
    }
  }
}
