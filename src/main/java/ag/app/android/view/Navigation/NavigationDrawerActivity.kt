/*
 * Hosts the signed-in user's bottom-menu screen. onCreate builds the stays, profile, inbox and
 * book fragments, adds all four to one container and shows only stays; after that, each
 * bottom-navigation selection reaches onNavigationItemSelected, which hides the other tabs and
 * shows the chosen one with an enter animation picked by getAnimation. Deep links containing GRAB,
 * ShowGrab events and ACTIONKEY intents feed the same flow: the grab screen is started for request
 * 401, and its book-again result selects the book tab through directToBookAgain. The fragment
 * fields are lateinit and are set only when a current user and token exist, so every tab handler
 * depends on onCreate having taken that branch.
 */
package ag.app.android.view.Navigation

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.NavigationDrawer.NavigationDrawerController
import ag.app.android.Control.NavigationDrawer.NavigationDrawerControllerLogoutCallback
import ag.app.android.Event.Key.Tesa.RevokeRukoEndpointMessage
import ag.app.android.Event.ShowGrab
import ag.app.android.Model.inbox.InboxDotToggleMessage
import ag.app.android.Model.inbox.ThreadHotel
import ag.app.android.R
import ag.app.android.Utils.Icons
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.BottomMenuBinding
import ag.app.android.view.Base.BaseActivity
import ag.app.android.view.Base.BaseActivityUnsignedVersionCallback
import ag.app.android.view.BookAStay.BookFragment
import ag.app.android.view.BookAStay.FindDestination.FindDestinationFragment
import ag.app.android.view.Components.NavBar
import ag.app.android.view.Grab.GrabActivity
import ag.app.android.view.Hotel.Dashboard.RoomKey.onity.OnityUtils
import ag.app.android.view.Hotel.RegistrationCard.verification.ScanVerificationFragment
import ag.app.android.view.Profile.ProfileFragment
import ag.app.android.view.inbox.InboxFragment
import ag.app.android.view.inbox.messages.MessagesFragment
import ag.app.android.view.inbox.notifications.NotificationsFragment
import ag.app.android.view.inbox.thread.ThreadActivity
import ag.app.android.view.interact.InteractFragment
import ag.app.android.view.stays.StaysFragment

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.navigation.NavigationBarView
import com.solravex.tesalocklibrary.TESALockLib
import com.brivono.fs.trframework.TRFramework
import com.brivono.fs.trframework.RemoveAllTask
import com.brivono.fs.trframework.BackgroundExecutor

import java.util.Locale
import java.util.Optional


import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hosts the four tab fragments (stays, inbox, book, profile) in one container and switches tabs by
 * hiding and showing them, so each keeps its state; only the Notifications intent swaps in a
 * fresh inbox fragment.
 */
class NavigationDrawerActivity : BaseActivity(), NavigationDrawerView,
    NavigationBarView.OnItemSelectedListener, NavBar.Listener {

    /**
     * Built in onCreate with this activity. logOut and the missing-user path use its preferences,
     * APIs, key database and closeSession.
     */
    lateinit var navigationDrawerController: NavigationDrawerController

    /**
     * Inflated first in onCreate. Every view access in this class goes through it, so no view may
     * be touched before onCreate.
     */
    lateinit var binding: BottomMenuBinding

    /**
     * These tab fragments live as long as the activity. onNewIntent replaces inboxFragment with a
     * new instance, so code must read the field each time rather than keep an earlier reference.
     */
    lateinit var bookFragment: BookFragment
    lateinit var staysFragment: StaysFragment
    lateinit var profileFragment: ProfileFragment
    lateinit var inboxFragment: InboxFragment
    /**
     * Set by directToBookAgain. onCreate copies it into the book fragment's BookAgainKey argument
     * only once, so later assignments never reach those arguments.
     */
    var bookAgainId: String? = null
    /**
     * Holds the same supportFragmentManager, assigned only in the signed-in branch of onCreate.
     */
    lateinit var manager: FragmentManager

    /**
     * Slides the shared shadow view horizontally under the tab named by key. The offset is
     * measured from the trips anchor, so trips sits at zero; for example, with shadowInbox.x at
     * 300 and shadowTrips.x at 40, INBOX animates translationX to 260. No animation runs when the
     * visible fragment already is the target tab.
     */
    fun alignShadow(key: String) {
        // Tabs are hidden rather than removed, so isVisible is what tells the current tab apart.
        // The first visible fragment in the manager's list is taken as the current one.
        val fragment: Optional<Fragment> = supportFragmentManager.fragments.stream()
            .filter { obj: Fragment -> obj.isVisible }
            .findFirst()

        // With no visible fragment there is no current tab to compare against, so the shadow stays
        // where it is.
        if (!fragment.isPresent) {
            return
        }

        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.bottomMenuConstraintLayout)

        val animation: ObjectAnimator

        // Keys match case-insensitively. Any other key leaves the shadow untouched.
        when (key.uppercase(Locale.getDefault())) {
            "INBOX" -> {
                if (fragment.get() !is InboxFragment) {
                    animation = ObjectAnimator.ofFloat(
                        binding.shadow,
                        "translationX",
                        (binding.shadowInbox.x - binding.shadowTrips.x)
                    )
                    // The animation runs for 250 ms on translationX, so the view's layout position
                    // never changes.
                    animation.setDuration(250)
                    animation.start()
                }
            }
            "STAYS" -> {
                // Here the offset is shadowTrips.x minus itself, which is 0, so the shadow returns
                // to its untranslated position.
                if (fragment.get() !is StaysFragment) {
                    animation = ObjectAnimator.ofFloat(
                        binding.shadow,
                        "translationX",
                        (binding.shadowTrips.x - binding.shadowTrips.x)
                    )
                    animation.setDuration(250)
                    animation.start()
                }
            }
            "PROFILE" -> {
                if (fragment.get() !is ProfileFragment) {
                    animation = ObjectAnimator.ofFloat(
                        binding.shadow,
                        "translationX",
                        (binding.shadowProfile.x - binding.shadowTrips.x)
                    )
                    animation.setDuration(250)
                    animation.start()
                }
            }
            "BOOKASTAY" -> {
                if (fragment.get() !is BookFragment) {
                    animation = ObjectAnimator.ofFloat(
                        binding.shadow,
                        "translationX",
                        (binding.shadowBook.x - binding.shadowTrips.x)
                    )
                    animation.setDuration(250)
                    animation.start()
                }
            }
        }
    }

    /**
     * Selecting the book item goes through the item-selected listener, so the tab switch happens
     * in onNavigationItemSelected.
     */
    override fun directToBookAgain(bookingHotelIdKey: String) {
        // The id is stored on the activity only. The book fragment's arguments were fixed in
        // onCreate and are not updated here.
        bookAgainId = bookingHotelIdKey
        binding.bottomNavigationView.selectedItemId = R.id.action_book
    }

    override fun finish() {
        // The transition is overridden after super.finish. Passing 0 means no enter animation for
        // the screen below, while this screen leaves with the explode-out animation.
        super.finish()
        overridePendingTransition(0, R.anim.explode_out_bottom_50_x)
    }

    // picks the enter animation from the tab being opened and the fragment currently visible
    fun getAnimation(key: String): Int {
        val fragment: Optional<Fragment> = supportFragmentManager.fragments.stream()
            .filter { obj: Fragment -> obj.isVisible }
            .findFirst()

        // When nothing is visible yet, the explode-in animation is used.
        if (!fragment.isPresent) {
            return R.anim.explode_in_bottom_50_x
        }

        // Callers pass "Inbox" and "Profile" in mixed case, and ROOT uppercasing normalizes them.
        // For example, opening STAYS while the inbox is visible gives slide_in_left, but while the
        // book tab is visible it gives slide_in_right. PROFILE always slides in from the right and
        // BOOKASTAY from the left, whatever tab is showing.
        return when (key.uppercase(Locale.ROOT)) {
            "INBOX" -> if (fragment.get() is BookFragment) {
                R.anim.slide_in_right
            } else if (fragment.get() is StaysFragment) {
                R.anim.slide_in_right
            } else if (fragment.get() is ProfileFragment) {
                R.anim.slide_in_left
            } else {
                R.anim.slide_in_right
            }
            "STAYS" -> if (fragment.get() is BookFragment) {
                R.anim.slide_in_right
            } else if (fragment.get() is InboxFragment) {
                R.anim.slide_in_left
            } else if (fragment.get() is ProfileFragment) {
                R.anim.slide_in_left
            } else {
                R.anim.slide_in_right
            }
            "PROFILE" -> R.anim.slide_in_right
            "BOOKASTAY" -> R.anim.slide_in_left
            else -> R.anim.explode_in_bottom_50_x
        }
    }

    /**
     * Only the four per-tab anchor views are hidden here. The moving shadow view keeps its
     * visibility.
     */
    fun hideShadows() {
        binding.shadowTrips.visibility = View.INVISIBLE
        binding.shadowInbox.visibility = View.INVISIBLE
        binding.shadowBook.visibility = View.INVISIBLE
        binding.shadowProfile.visibility = View.INVISIBLE
    }

    /**
     * Clears each integration in turn, then posts RevokeRukoEndpointMessage, enqueues the server
     * logout and closes the session. closeSession does not wait for the server response, which
     * goes to NavigationDrawerControllerLogoutCallback. If any step throws, all remaining steps,
     * closeSession included, are skipped and the error is only logged.
     */
    override fun logOut() {
        // The lateinit field is read outside the try, so onCreate must have assigned it before
        // logOut runs.
        val navigationDrawerController = this.navigationDrawerController
        try {
            val currentUser = navigationDrawerController.preferences.currentUser
            val userId = currentUser.userId
            navigationDrawerController.oneSignalManager.logoutUser()
            // the TESA library needs an instance before it can log out
            if (TESALockLib.instance == null) {
                TESALockLib.instance = TESALockLib(this)
            }
            if (TESALockLib.instance != null) {
                TESALockLib.logout(this) { }
            }
            OnityUtils.applicationContext = applicationContext.applicationContext
            if (OnityUtils.hasAuthorizedWithServer()) {
                val trFramework = TRFramework.t
                // The removal is handed to the background executor with an empty completion, so
                // logout continues without waiting for it.
                BackgroundExecutor.execute(RemoveAllTask(0, trFramework) { })
            }
            // The key is the fixed prefix followed by the userId, so only the current user's entry
            // is cleared.
            navigationDrawerController.keyDb.db.clearData("RUKO_ENDPOINT_HEALTH" + userId)
            val message = RevokeRukoEndpointMessage()
            EventBus.getDefault().post(message)
            navigationDrawerController.v2SecurityApi.logoutUser(
                currentUser.phoneNumber,
                navigationDrawerController.preferences.devId
            ).enqueue(NavigationDrawerControllerLogoutCallback(navigationDrawerController))
            navigationDrawerController.closeSession(this, "UserLoggedOut")
        } catch (e: Exception) {
            // The catch block reads currentUser again to build its log message.
            navigationDrawerController.logger.logE(
                "couldnt log out with error " + e + " for user with phonenumber "
                        + navigationDrawerController.preferences.currentUser.phoneNumber
            )
            e.printStackTrace()
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // a snackbar passed back by any activity is shown regardless of the codes
        if (data?.getStringExtra("CustomSnackBar") != null) {
            showSnackbar(
                data.getStringExtra("CustomSnackText").orEmpty(),
                data.getStringExtra("CustomSnackBar").orEmpty()
            )
        }
        else if (data != null && requestCode == 200 && resultCode == 200) {
            // Both the request code and the result code must be 200. A missing or blank id is
            // ignored.
            val bookingHotelIdKey = data.getStringExtra("BookAgainId")
            if (!bookingHotelIdKey.isNullOrBlank()) directToBookAgain(bookingHotelIdKey)
        }
        // result from the grab booking screen
        else if (requestCode == 401) {
            // Only result 403 from the grab screen carries a booking id. Any other result for 401
            // is dropped.
            if (data != null && resultCode == 403) {
                val bookingHotelIdKey = data.getStringExtra("BookingHotelIdKey")
                if (!bookingHotelIdKey.isNullOrBlank()) {
                    // direct to book again fragment
                    directToBookAgain(bookingHotelIdKey)
                }
            }
        } else if (resultCode == 101) {
            supportFragmentManager.findFragmentById(R.id.fragment_container)
        }
    }

    /**
     * The check runs each time the window attaches, and only when a current user exists. Its
     * response is handled by BaseActivityUnsignedVersionCallback.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The non-null assertion needs preferences to be set, which onCreate does before
        // setContentView attaches the window.
        val user = super.preferences!!.currentUser ?: return
        v2UserApi!!.checkForUnsignedVersion(user.userId).enqueue(BaseActivityUnsignedVersionCallback(this))
    }

    override fun onBackPressed() {
        // Back from the destination search first restores the bottom navigation, then falls
        // through to the default back handling.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (fragment is FindDestinationFragment) {
            showBottomNavigationView()
            super.onBackPressed()
            return
        }
        if (fragment is InteractFragment) {
            // an open scan verification screen is closed first
            val interactViewStubFragment = fragment.childFragmentManager.fragments.stream()
                .filter { obj -> obj is ScanVerificationFragment }.findFirst().orElse(null)
            if (interactViewStubFragment != null) {
                // Popping the child back stack consumes the back press, so the activity stays open
                // and the bottom navigation is shown again.
                fragment.childFragmentManager.popBackStack()
                showBottomNavigationView()
            } else super.onBackPressed()
        } else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BottomMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The application component fills the BaseActivity fields used by logOut,
        // onAttachedToWindow and other base-class code.
        val component = (application as AeroGuestApplication).component
        super.preferences = component!!.preferences()
        oneSignalManager = component.oneSignalManager()
        fontProvider = component.fontProvider.get()
        v2SecurityApi = component.providesSecurityApiProvider.get()
        v2UserApi = component.providesUserApiV2Provider.get()
        agLogger = component.providesLoggerProvider.get()
        userDb = component.userDbProvider.get()
        preferences = component.preferences()

        val bookAStayDb = component.bookAStayDbProvider.get()
        val logger = component.providesLoggerProvider.get()
        val bookingsDb = component.bookingsDbProvider.get()
        val typefaceProvider = component.fontProvider.get()
        val userDb = component.userDbProvider.get()
        binding.bottomNavigationView.menu
        navigationDrawerController = NavigationDrawerController(
            this
        )
        // Both a current user and a token are needed. Otherwise the session is closed with
        // "UserIsMissing", and the fragment fields stay uninitialised.
        if (preferences!!.currentUser != null && preferences!!.token != null) {
            // A null tint list lets the menu icons keep their own drawable colours.
            binding.bottomNavigationView.itemIconTintList = null
            // The listener is set before the initial stays selection below, so that selection also
            // goes through onNavigationItemSelected.
            binding.bottomNavigationView.setOnItemSelectedListener(this)
            manager = supportFragmentManager
            staysFragment = StaysFragment()
            profileFragment = ProfileFragment()
            val bookFragmentBundle = Bundle()
            bookFragmentBundle.putString("BookAgainKey", bookAgainId)
            val bookFragment = BookFragment()
            bookFragment.arguments = bookFragmentBundle
            this.bookFragment = bookFragment
            val tabSelection = InboxFragment.TabSelections.Messages
            val inboxFragmentBundle = Bundle()
            inboxFragmentBundle.putSerializable("TabSelection", tabSelection)
            val inboxFragment = InboxFragment()
            inboxFragment.arguments = inboxFragmentBundle
            this.inboxFragment = inboxFragment
            val transaction = manager.beginTransaction()
            // Fragments already in the container, such as ones the framework restored after
            // recreation, are removed in the same transaction. This leaves only the four new
            // instances.
            manager.fragments.filter { it.id == R.id.fragment_container }.forEach { transaction.remove(it) }
            // All four fragments are added, and three are hidden, in one transaction. Switching
            // tabs later only toggles visibility, so each tab keeps its state.
            transaction.add(R.id.fragment_container, profileFragment)
            transaction.add(R.id.fragment_container, staysFragment)
            transaction.add(R.id.fragment_container, inboxFragment)
            transaction.add(R.id.fragment_container, bookFragment)
            transaction.hide(profileFragment)
            transaction.hide(inboxFragment)
            transaction.hide(bookFragment)
            transaction.show(staysFragment!!)
            transaction.commit()
            // This fires the listener. Because the commit above is queued rather than run
            // immediately, stays may not be visible yet, in which case the listener runs its own
            // show transaction and nav bar setup.
            binding.bottomNavigationView.selectedItemId = R.id.action_trips
            setNavBarLeftAlignedWithAnim(Utils.getString(this, R.string.stays_title))
            binding.navBar.setRightActionIcon(Icons.menu, View.OnClickListener {
                performActionSheetMenu(
                    BaseActivity.ActionSheetMenu.Profile
                );
            })
            val receivedIntent = intent
            // The match ignores case, so any data string containing "grab" in any case opens the
            // grab screen.
            if (receivedIntent?.dataString != null && receivedIntent.dataString!!
                    .uppercase(Locale.getDefault()).contains("GRAB")
            ) {
                showGrabBooking(receivedIntent)
            }
        } else {
            navigationDrawerController.closeSession(this, "UserIsMissing")
        }
    }

    /**
     * The ACTIONKEY values Booking, Notifications and Messages route to tabs, and unknown values
     * do nothing. The grab link check runs only when no ACTIONKEY is present. The activity's own
     * intent is not replaced here, so onResume still reads the original intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val key = intent.getStringExtra("ACTIONKEY")
        if (key != null) {
            when (key) {
                "Booking" -> binding.bottomNavigationView.selectedItemId = R.id.action_trips
                "Notifications" -> {
                    supportFragmentManager.findFragmentById(
                        R.id.fragment_container
                    )
                    showBottomNavigationView()
                    toggleTextVisibility(true)
                    setNavbarText(Utils.getString(this, R.string.menu_inbox))
                    binding.navBar.showSupport()
                    val tabSelection = InboxFragment.TabSelections.Notifications
                    val bundle = Bundle()
                    bundle.putSerializable("TabSelection", tabSelection)
                    val inboxFragment = InboxFragment()
                    inboxFragment.arguments = bundle
                    // The inbox is swapped for a fresh one opened on the notifications
                    // tab; state loss is allowed because a new intent can arrive after state has
                    // been saved.
                    val transaction = supportFragmentManager.beginTransaction()
                    // setCustomAnimations affects only the operations added after it, so the hides
                    // and removal that follow are animated as well.
                    transaction.setCustomAnimations(getAnimation("Inbox"), 0, 0, 0)
                    transaction.hide(staysFragment).hide(profileFragment).hide(bookFragment)
                        .remove(this.inboxFragment)
                    transaction.add(R.id.fragment_container, inboxFragment, null)
                    this.inboxFragment = inboxFragment
                    transaction.commitAllowingStateLoss()
                }
                "Messages" -> {
                    // The inbox tab is shown before the thread screen opens on top of it.
                    binding.bottomNavigationView.menu.performIdentifierAction(R.id.action_inbox, 0)
                    // From API 33 the typed getSerializableExtra is used. Older versions cast the
                    // untyped result, which may be null.
                    if (Build.VERSION.SDK_INT >= 33) {
                        showMessagesFragment(
                            intent.getSerializableExtra("data", ThreadHotel::class.java)
                        )
                    } else {
                        showMessagesFragment(
                            intent.getSerializableExtra("data") as ThreadHotel?
                        )
                    }
                }
            }
        } else if (intent.dataString != null && intent.dataString!!
                .uppercase(Locale.getDefault()).contains("GRAB")
        ) showGrabBooking(intent)
    }

    override fun onResume() {
        super.onResume()
        // The snackbar extras stay on the launching intent, so the snackbar is shown again on
        // every resume while they are present.
        if (intent != null && intent.getStringExtra("CustomSnackBar") != null) {
            showSnackbar(
                intent.getStringExtra("CustomSnackText").orEmpty(), intent.getStringExtra("CustomSnackBar").orEmpty()
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowGrabMessage(message: ShowGrab?) {
        showGrabBooking(null)
    }

    /**
     * Re-selecting the visible inbox, stays or book tab calls that fragment's own action instead
     * of switching. Profile always re-runs its show transaction. The method returns true to mark
     * the item selected, and false for any other id.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_inbox -> {
                if (inboxFragment!!.isVisible) inboxFragment!!.showInbox()
                else showInbox()
                return true
            }
            R.id.action_trips -> {
                if (staysFragment!!.isVisible) {
                    staysFragment!!.showBookings()
                } else {
                    setNavBarLeftAlignedWithAnim(Utils.getString(this, R.string.stays_title))
                    binding.navBar.setRightActionIcon(Icons.menu, View.OnClickListener {
                        performActionSheetMenu(
                            BaseActivity.ActionSheetMenu.Profile
                        );
                    })
                    // setCustomAnimations is called after the hides, so only the show of stays is
                    // animated.
                    supportFragmentManager.beginTransaction().hide(inboxFragment!!)
                        .hide(profileFragment!!).hide(
                            bookFragment!!
                        )
                        .setCustomAnimations(getAnimation("STAYS"), 0, 0, 0)
                        .show(
                        staysFragment!!
                    ).commit()
                }
                return true
            }
            R.id.action_book -> {
                if (bookFragment!!.isVisible) {
                    bookFragment!!.showFindDestination()
                } else {
                    binding.navBar.hideRightActionIcon()
                    setNavBarMidAlignedWithAnim()
                    supportFragmentManager.beginTransaction().hide(staysFragment!!).hide(
                        inboxFragment!!
                    ).hide(profileFragment!!)
                        .setCustomAnimations(getAnimation("BOOKASTAY"), 0, 0, 0).show(bookFragment!!)
                        .commitNow()
                }
                return true
            }
            R.id.action_profile -> {
                setNavBarLeftAlignedWithAnim(Utils.getString(this, R.string.profile_title))
                binding.navBar.hideRightActionIcon()
                supportFragmentManager.beginTransaction().hide(staysFragment!!).hide(inboxFragment!!)
                    .hide(bookFragment!!).setCustomAnimations(
                        getAnimation("Profile"), 0, 0, 0
                    ).show(
                    profileFragment!!
                ).commit()
                return true
            }

        }
        return false
    }

    /**
     * The title is always set. The animation runs in reverse only when the alignment actually
     * changes, so repeated calls do not replay it.
     */
    fun setNavBarLeftAlignedWithAnim(title: String?) {
        val navBar = binding.navBar
        title?.let { navBar.setNavBarText(it) }
        if (navBar.alignment !== NavBar.NavBarTextAlignment.Left) {
            navBar.hideLeftActionIcon()
            navBar.alignment = NavBar.NavBarTextAlignment.Left
            navBar.animatorSet.reverse()
        }
    }

    /**
     * Runs the same animator set forward, so left and central are the two ends of one animation.
     * Nothing happens if the bar is already central.
     */
    fun setNavBarMidAlignedWithAnim() {
        val navBar = binding.navBar
        if (navBar.alignment !== NavBar.NavBarTextAlignment.Central) {
            navBar.showLeftActionIcon()
            navBar.alignment = NavBar.NavBarTextAlignment.Central
            navBar.animatorSet.start()
        }
    }

    override fun setNavbarText(text: String) {
        val navBar = binding.navBar
        navBar.setNavBarText(text)
    }

    /**
     * Restores the bottom navigation and its separator. No method in this class hides them.
     */
    fun showBottomNavigationView() {
        binding.bottomNavigationView.visibility = View.VISIBLE
        binding.bottomNavigationSeparator.visibility = View.VISIBLE
    }

    /**
     * Starts the grab screen for request 401, whose booking result onActivityResult turns into a
     * book-again selection.
     */
    fun showGrabBooking(grabIntent: Intent?) {
        // opens the grab booking screen
        val intent = Intent(this, GrabActivity::class.java)
        // a grab deep link is passed on to the grab booking screen
        if (grabIntent?.dataString != null && grabIntent.dataString!!
                .uppercase(Locale.getDefault()).contains("GRAB")
        ) {
            intent.data = grabIntent.data
        }
        startActivityForResult(intent, 401)
        overridePendingTransition(R.anim.scale_up_top_right_cornor, R.anim.fade_out_med_speed)
    }

    fun showInbox() {
        // When the inbox is already showing, whichever child list is current, messages or
        // notifications, scrolls back to the top. Any other child is left alone.
        if (inboxFragment!!.isVisible) {
            val inboxFragment = inboxFragment!!
                .childFragmentManager
                .findFragmentById(inboxFragment!!.binding.inboxFrame.id)
            if (inboxFragment is MessagesFragment) {
                inboxFragment
                    .binding.conversationList.getRecyclerView().smoothScrollToPosition(0)
            } else if (inboxFragment is NotificationsFragment) {
                inboxFragment.binding.notificationsList.getRecyclerView().smoothScrollToPosition(0)
            }
        } else {
            // Otherwise the inbox tab is shown with the support action on the nav bar.
            setNavBarLeftAlignedWithAnim(Utils.getString(this, R.string.menu_inbox))
            binding.navBar.showSupport()
            supportFragmentManager.beginTransaction().hide(staysFragment!!).hide(profileFragment!!)
                .hide(bookFragment!!)
                .setCustomAnimations(getAnimation("Inbox"), 0, 0, 0).show(
                    inboxFragment!!
                ).commit()
        }
    }

    /**
     * The badge is created once and kept by the navigation view under the inbox item id, so later
     * events reuse it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showInboxNotification(showDot: InboxDotToggleMessage) {
        val inboxButton = binding.bottomNavigationView.menu.findItem(R.id.action_inbox)
        val badgeDrawable: BadgeDrawable = binding.bottomNavigationView.getOrCreateBadge(R.id.action_inbox)

        // An unread flag always shows the badge.
        if (showDot.hasUnread) {
            badgeDrawable.setVisible(true)
        } else {
            // With nothing unread, the badge is hidden only when the item's icon does not equal a
            // freshly loaded inbox_selector drawable, compared with equals.
            if (!inboxButton.icon?.equals(Utils.getDrawable(this, R.drawable.inbox_selector))!!) {
                badgeDrawable.setVisible(false)
            }
        }
    }

    /**
     * Switches to the inbox tab, then opens the thread screen with the hotel under HotelKey. The
     * hotel may be null. The new-task flag is set on the intent.
     */
    fun showMessagesFragment(hotel: ThreadHotel?) {
        showInbox()
        val intent = Intent(this, ThreadActivity::class.java)
        intent.putExtra("HotelKey", hotel)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Showing goes through the nav bar's showText. Hiding sets the text view to GONE directly, so
     * it takes no layout space.
     */
    override fun toggleTextVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.navBar.showText()
        } else {
            binding.navBar.binding.navbarText.visibility = View.GONE
        }
    }
}
