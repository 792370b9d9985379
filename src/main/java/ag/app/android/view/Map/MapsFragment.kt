/*
 * Shows one booking's location on a map that the user cannot scroll or zoom. onCreateView loads
 * the booking from BookingsDb using the BookingId argument, then finds the child
 * SupportMapFragment and asks it for the map. onMapReady later centres the camera on the booking
 * and adds a marker. The booking is read before getMapAsync is called, so it is in place when the
 * map callback runs. Start, resume, pause, stop and low-memory calls are passed on to the child
 * map fragment.
 */
package ag.app.android.view.Map

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.BookingsDb
import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Model.Hotel.Booking.ReservationModel
import ag.app.android.R
import ag.app.android.view.Base.BaseFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentContainerView

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.CameraUpdateFactory as zzar
import ag.app.android.aeroguest.databinding.FragmentMapsFragmentBinding

import javax.inject.Inject

class MapsFragment : BaseFragment(), OnMapReadyCallback {
    var binding: FragmentMapsFragmentBinding? = null
    var mapFragment: SupportMapFragment? = null
    var booking: ReservationModel? = null

    @Inject
    lateinit var bookingsDb: BookingsDb

    @Inject
    lateinit var logger: AGLogger

    var mMap: GoogleMap? = null

    @Override
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View = inflater.inflate(R.layout.fragment_maps_fragment, container, false)
            ?: throw NullPointerException("rootView")
        val containerView = rootView as FragmentContainerView
        binding = FragmentMapsFragmentBinding(containerView, containerView)
        // The database and logger are taken straight from the application component's providers
        // here, so the fragment must be attached to an activity when its view is created.
        val component = (activity!!.application as AeroGuestApplication).component
        bookingsDb = component.bookingsDbProvider.get()
        logger = component.providesLoggerProvider.get()
        booking = bookingsDb.getBooking(if (arguments != null) arguments!!.getString("BookingId") else "")
        // The layout must declare the map with id map; if childFragmentManager does not find it,
        // the !! on the next line throws.
        mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)
        return binding!!.rootView as FragmentContainerView
    }


    override fun onLowMemory() {
        super.onLowMemory()
        mapFragment?.onLowMemory()
    }

    @Override
    override fun onMapReady(map: GoogleMap) {
        // The camera and marker work runs on the UI thread, with zoom level 10 centred on the
        // booking's latitude and longitude.
        activity!!.runOnUiThread {
            mMap = map
            map.getUiSettings().setScrollGesturesEnabled(false)
            map.getUiSettings().setZoomGesturesEnabled(false)

            try {
                val local = booking
                if (local != null) {
                    map.animateCamera(
                        zzar.newLatLngZoom(
                            LatLng(
                                local.latitude,
                                local.longitude
                            ),
                            10f
                        )
                    )
                    map.addMarker(
                        MarkerOptions().position(
                            LatLng(
                                local.latitude,
                                local.longitude
                            )
                        ).title("Hotel Marker")
                    )
                }
            } catch (e: Exception) {
                // A failure while moving the camera or adding the marker is only logged, and the
                // map stays on screen without them.
                logger.logE("Error in on map ready - Thread exception")
            }

        }
    }


    @Override
    override fun onPause() {
        // Pause and stop are forwarded before the fragment's own super call, while start and
        // resume are forwarded after it.
        mapFragment?.onPause()
        super.onPause()
    }

    @Override
    override fun onResume() {
        super.onResume()
        mapFragment?.onResume()
    }

    @Override
    override fun onStart() {
        super.onStart()
        mapFragment?.onStart()
    }

    @Override
    override fun onStop() {
        mapFragment?.onStop()
        super.onStop()
    }
}
