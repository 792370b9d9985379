/*
 * Shows the room options for one room configuration of a hotel and opens a booking screen for the
 * room the user picks. onCreate takes its dependencies from the application component, reads the
 * user's saved room configuration and asks the presenter to set up with hotel content and
 * availability. It finds these in BookAStayDb using the "content" and "hotel" intent extras as
 * keys. The presenter answers through loadRoomsList or showNoRoomsAvailable, and both go through
 * updateRoomList, which adds header and footer rows and fills the adapter. A room tap goes through
 * showRoomBookingInfo to showRoomBookingFragment, which stores the objects again and passes only
 * their keys on. The "position" intent extra is the index of the room configuration in every step.
 */
package ag.app.android.view.HotelBeds

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.BookAStayDb
import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Model.BookAStay.BookAStayHotelContent
import ag.app.android.Model.BookAStay.FuckingStupidHolderClass
import ag.app.android.Model.BookAStay.HotelAvailability
import ag.app.android.Model.BookAStay.Room
import ag.app.android.Model.BookAStay.RoomImageContainer
import ag.app.android.Model.BookAStay.RoomType
import ag.app.android.Model.Support.SupportEnums
import ag.app.android.R
import ag.app.android.Utils.Icons
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.HotelbedsRoomTypesFragmentBinding
import ag.app.android.view.Base.BaseActivity
import ag.app.android.view.HotelBeds.BookingFragment.BookAStayRoomFragment
import ag.app.android.view.HotelBeds.RoomTypesFragment.RoomAdapter
import ag.app.android.view.HotelBeds.RoomTypesFragment.RoomTypesPresenter
import ag.app.android.view.HotelBeds.RoomTypesFragment.RoomTypesView

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import java.util.Locale

import javax.inject.Inject

class RoomTypesActivity : BaseActivity(), RoomTypesView, BookAStayRoomFragment.IBookAStayRoomFragment {
    /**
     * Tag for the debug log written when building the header text fails.
     */
    val TAG = javaClass.simpleName

    @Inject
    lateinit var bookAStayDb: BookAStayDb


    @Inject
    lateinit var logger: AGLogger

    @Inject
    lateinit var presenter: RoomTypesPresenter


    var adapter: RoomAdapter? = null

    /**
     * Loaded in onCreate from the current user's saved configuration. While it is null,
     * updateRoomList returns at once and no list is shown.
     */
    var bookAStayFilter:  FuckingStupidHolderClass? = null

    lateinit var binding: HotelbedsRoomTypesFragmentBinding;

    /**
     * Every dependency is assigned before presenter.attachView and setupView, because setupView
     * can call back into this view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HotelbedsRoomTypesFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root);

        (application as AeroGuestApplication).component.let { component ->
            super.preferences = component.preferences()
            oneSignalManager = component.oneSignalManager()
            super.fontProvider = component.fontProvider.get()
            v2SecurityApi = component.providesSecurityApiProvider.get()
            v2UserApi = component.providesUserApiV2Provider.get()
            agLogger = component.providesLoggerProvider.get()
            userDb = component.userDbProvider.get()
            // Overwrites the injected presenter with the one from the component, so attachView
            // below attaches to this instance.
            presenter = component.roomTypesPresenter()
            val gson: Gson = component.provideGsonProvider.get()
            fontProvider = component.fontProvider.get()
            preferences = component.preferences()
            logger = component.providesLoggerProvider.get()
            bookAStayDb = component.bookAStayDbProvider.get()
        }

        binding.infoLoadingIndicator.visibility = View.VISIBLE
        binding.roomList.apply {
            layoutManager = LinearLayoutManager(this@RoomTypesActivity, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
        }
        bookAStayFilter = preferences.getSelectedRoomConfig(preferences.currentUser.userId)

        // Attached before setupView so the presenter's callbacks reach this activity.
        presenter.attachView(this)
        binding.navBarHotelBeds.setNavBarText(Utils.getString(this, R.string.bookAStay_changeRoom_title))
        binding.navBarHotelBeds.setLeftActionIcon(Icons.backArrow,
            View.OnClickListener { onBackPressed() })
        binding.roomList.adapter = adapter
        // The "content" and "hotel" extras are lookup keys, matching the hotelCode and
        // hotelNameCode keys that showRoomBookingFragment stores under.
        presenter.setupView(
            bookAStayDb.getHotelContent(intent.getStringExtra("content")),
            bookAStayDb.getHotel(intent.getStringExtra("hotel")),
            preferences.getSelectedRoomConfig(preferences.currentUser.userId)
        )
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume, so the support context is back in place after returning from
        // another screen.
        supportFeatureContext = SupportEnums.SupportFeatures.Book.label
        subSupportFeatureContext = SupportEnums.SubSupportFeatures.RoomConfiguration.name
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the closing screen slides out to the right.
        overridePendingTransition(0, R.anim.slide_out_right)
    }

    /**
     * Routes through the presenter's view, which is this activity once attached, and supplies
     * presenter.hotel as the availability. Nothing happens while the presenter has no view.
     */
    override fun showRoomBookingInfo(room: Room, imageContainer: RoomImageContainer) {
        this@RoomTypesActivity.apply {
            if (presenter.isViewAttached) presenter.view.showRoomBookingFragment(room, presenter.hotel, imageContainer)
        }
    }

    /**
     * The Bundle carries only keys, so the objects go into BookAStayDb first. "room" and "hotel"
     * both hold hotelNameCode (room is stored under "room" + hotelNameCode), while "roomImages"
     * and "content" hold hotelCode.
     */
    override fun showRoomBookingFragment(room: Room, hotelAvailability: HotelAvailability, imageContainer: RoomImageContainer) {
        logger.withMetricI(hashMapOf("ShowRoomsToBookClicked" to 1))
        val roomBookingFragment = BookAStayRoomFragment()

        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.fade_out,
                R.anim.fade_in,
                R.anim.slide_out_right
            )

            presenter.content.let { contents ->
                bookAStayDb.apply {
                    storeHotelContent(contents.hotelCode, contents)
                    storeHotel(hotelAvailability.hotelNameCode, hotelAvailability)
                    db.putData(imageContainer, "roomImages${contents.hotelCode}")
                    db.putData(room, "room${hotelAvailability.hotelNameCode}")
                }
                val args = Bundle().apply {
                    putString("room", hotelAvailability.hotelNameCode)
                    putString("roomImages", contents.hotelCode)
                    putString("hotel", hotelAvailability.hotelNameCode)
                    putString("content", contents.hotelCode)
                    putString("typekey", room.type)
                    // Passes the same configuration index on to the booking fragment.
                    putInt("position", intent.getIntExtra("position", 0))
                }
                // Saves the presenter's filter for the current user before the fragment reads it.
                preferences.setRoomConfig(preferences.currentUser.userId, presenter.bookAStayFilter)
                roomBookingFragment.arguments = args
                roomBookingFragment.listener = this@RoomTypesActivity
            }

            // Added to the back stack so Back returns to the room list. commitAllowingStateLoss
            // commits even after the activity state was saved.
            replace(R.id.hotelbeds_fragment_layout, roomBookingFragment, null)
            addToBackStack(null)
            commitAllowingStateLoss()
        }
    }

    /**
     * currentPosition indexes roomAvailabilityList, and that entry is cast to RoomType to get its
     * additionalRooms. With no baseAvailability nothing is drawn, and the loading indicator is
     * left as it is.
     */
    override fun loadRoomsList(content: BookAStayHotelContent, hotel: HotelAvailability) {
        val currentPosition = intent.getIntExtra("position", 0)
        if (content.baseAvailability != null) {
            (content.baseAvailability.roomAvailabilityList[currentPosition] as RoomType).additionalRooms.let { roomList ->
                updateRoomList(
                    roomList,
                    content,
                    hotel,
                    bookAStayFilter,
                    currentPosition
                )
            }
        }
    }

    override fun showLoading() {
        binding.infoLoadingIndicator.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.infoLoadingIndicator.visibility = View.GONE
    }

    /**
     * An empty list still goes through updateRoomList, so only the header and footer rows appear.
     */
    override fun showNoRoomsAvailable() {
        updateRoomList(
            ArrayList(),
            presenter.content,
            presenter.hotel,
            bookAStayFilter,
            intent.getIntExtra("position", 0)
        )
    }

    /**
     * The header's comment is the recommendedFor text followed by the lowercased adults plural.
     * The "and" string and the children plural are added only when the configuration has children,
     * so 2 adults and 0 children gives just the adults part.
     */
    fun updateRoomList(rooms: MutableList<Room>, content: BookAStayHotelContent, hotel: HotelAvailability, filters: FuckingStupidHolderClass?, roomPosition: Int) {
        if (filters == null) return
        // Header and footer rows wrap the room list
        val header = Room().apply { type = "header" }
        val bottom = Room().apply { type = "bottom" }
        // The counts come from the configuration at roomPosition. Any failure here, such as no
        // configuration at roomPosition, leaves the header comment unset and is only logged.
        try {
            val children = filters.roomConfigurations[roomPosition].children
            val adults = filters.roomConfigurations[roomPosition].adults
            // getQuantityString picks the plural form for the count and also formats that count
            // into the text.
            val adultsText = resources.getQuantityString(R.plurals.adults, adults, adults).lowercase(Locale.getDefault())
            val childrenText = resources.getQuantityString(R.plurals.children, children, children).lowercase(Locale.getDefault())
            val adultsAndChildrenText = "$adultsText ${getString(R.string.common_and)} $childrenText"
            header.comment = if (filters.roomConfigurations[roomPosition].children != 0)
                "${getString(R.string.bookAStay_roomSelection_recommendedFor)} $adultsAndChildrenText"
            else
                "${getString(R.string.bookAStay_roomSelection_recommendedFor)} $adultsText"
        } catch (e: Exception) { Log.d(TAG, "error: ${e.message}")}


        // Null when the extra is absent, and it is passed to the adapter unchanged.
        val typeKey = intent.getStringExtra("type")

        // rooms may be empty. The type checks keep repeated calls from adding a second header
        // or footer to the same list, which is mutated in place.
        if (rooms.isEmpty() || rooms[0].type != header.type) rooms.add(0, header)
        // The line above leaves at least one row, so the last index is always valid here.
        if (rooms[rooms.size - 1].type != bottom.type) rooms.add(bottom)


        // The first call creates the adapter and attaches it. Later calls swap in the new rooms
        // and images and redraw every row.
        if (adapter == null) {
            RoomAdapter(rooms, this, content.images, fontProvider, this@RoomTypesActivity, hotel, typeKey).let {
                adapter = it
                binding.roomList.adapter = it
            }
        } else {
            adapter?.apply {
                this.rooms = rooms
                this.images = content.images
                notifyDataSetChanged()
            }
        }
    }
}
