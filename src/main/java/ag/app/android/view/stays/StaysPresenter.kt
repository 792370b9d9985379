/*
 * Loads a user's reservations in three groups (current, previous, canceled) from the hotel API and
 * passes them to the view. Each group's page arrives as a StaysModel whose pagingState is the
 * cursor for the next page. It is stored in one of three fields and handed to view.setBookings.
 * setupView fetches all three groups in parallel, refetchBookings reloads one group, and
 * loadNextPage follows the stored cursor to return only the next page's reservations. Event bus
 * messages about new or linked bookings reload the current group, and hotelApi, preferences and
 * logger must be assigned before any fetch runs.
 */
package ag.app.android.view.stays

import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Control.Preferences
import ag.app.android.Event.BookingReceivedMessage
import ag.app.android.Event.SnapCheckInWebSocketReceived
import ag.app.android.Integration.api.V3HotelApi
import ag.app.android.Model.stays.NewReservationModel
import ag.app.android.Model.stays.StaysModel
import ag.app.android.mvp.BasePresenter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Response
import java.io.IOException

class StaysPresenter : BasePresenter<StaysView>() {

    /**
     * Each constant's name is sent as the reservation type in the request, so renaming a constant
     * changes what the API is asked for.
     */
    enum class ReservationState {
        Current,
        Previous,
        Canceled
    }

    lateinit var hotelApi: V3HotelApi;
    lateinit var preferences: Preferences;
    lateinit var logger: AGLogger;

    /**
     * Holds the latest model for its group; its pagingState is the cursor loadNextPage reads, and
     * null means there is no further page to load.
     */
    var currentStays: StaysModel = StaysModel();
    var previousStays: StaysModel = StaysModel();
    var canceledStays: StaysModel = StaysModel();

    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
    };
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others, and the Main dispatcher
     * lets results reach the view directly while network calls switch to IO inside
     * getReservations.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun setupView() {
        view.setupView()
        // Inside launch, this is the CoroutineScope, so the call resolves to the private extension
        // below rather than recursing into this method.
        scope.launch(exceptionHandler) { this.setupView() }
    }

    /**
     * Here too, this resolves to the private extension, which gets the scope it needs for async;
     * the result is empty when the group has no stored cursor.
     */
    suspend fun loadNextPage(state: ReservationState) = coroutineScope { this.loadNextPage(state) }

    // a booking arrived on the user's account (websocket BookingClaimed)
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookingReceived(message: BookingReceivedMessage) {
        refetchBookings(ReservationState.Current, true)
    }

    // a booking snapped at the hotel was linked to the user's journey (websocket SnapToJourneyLinked)
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSnapCheckIn(message: SnapCheckInWebSocketReceived) {
        refetchBookings(ReservationState.Current, true)
    }

    // reloads the first page of the given type and hands it to the view
    fun refetchBookings(state: ReservationState, animate: Boolean) {
        scope.launch(exceptionHandler) {
            // A failed fetch becomes an empty model, so the view shows no bookings for the group;
            // replacing the whole model also restarts paging from the first page.
            val stays = getReservations(state, null) ?: StaysModel()
            // A response without a cursor marks the group as fully loaded.
            stays.lastPage = stays.pagingState == null
            when (state) {
                ReservationState.Current -> currentStays = stays
                ReservationState.Previous -> previousStays = stays
                ReservationState.Canceled -> canceledStays = stays
            }
            view?.setBookings(state, stays, animate)
        }
    }

    /**
     * Returns null when the response is unsuccessful, after logging the message. execute() blocks
     * until the response arrives, on the IO dispatcher.
     */
    private suspend fun getReservations(state: ReservationState, nextPageState: String?): StaysModel? {
        var stays: StaysModel? = null;
        var response: Response<StaysModel>;

        // execute() blocks, so it runs on the IO dispatcher; only IOException is caught here, and
        // any other exception propagates to the caller.
        response = try { withContext(Dispatchers.IO) {
        if (nextPageState != null) {
            hotelApi.getReservations(preferences.getCurrentUser().userId,
                    state.name,
                    nextPageState).execute();
        } else {
            hotelApi.getReservationsNoPageState(preferences.getCurrentUser().userId,
                    state.name).execute();
        }
        } } catch (e: IOException) {
            logger.logE("Failed to get reservations for userID: ${preferences.getCurrentUser().userId} with following message: ${e.message}");
            return null;
        }

        // A successful response can still carry a null body, which the caller treats the same as a
        // failure.
        if (response.isSuccessful) {
            stays = response.body();
        } else {
            logger.logE("Failed to get reservations for userID: ${preferences.getCurrentUser().userId} with following message: ${response.message()}");
        }

        return stays;
    }

    // stores the paging state of the next page on the stays of the given type
    private fun setPagingStateFromType(state: ReservationState, pagingState: String?) {
        when (state) {
            ReservationState.Current -> currentStays.pagingState = pagingState
            ReservationState.Previous -> previousStays.pagingState = pagingState
            ReservationState.Canceled -> canceledStays.pagingState = pagingState
        };
    }

    private suspend fun CoroutineScope.loadNextPage(state: ReservationState): List<NewReservationModel> {
        val results: MutableList<NewReservationModel> = mutableListOf<NewReservationModel>();
        val asyncTask: Deferred<StaysModel?>;

        //grab the pageState based on type of trip
        val pageState: String? = when (state) {
            ReservationState.Current -> currentStays.pagingState
            ReservationState.Previous -> previousStays.pagingState
            ReservationState.Canceled -> canceledStays.pagingState
        };

        if (pageState != null) {
            // The await on the next line follows at once, so the fetch runs sequentially in
            // effect.
            asyncTask = async { getReservations(state, pageState) };

            val nextStays = asyncTask.await();

            // If the fetch failed, the stored cursor becomes null, so later calls return an empty
            // list until the group is refetched.
            setPagingStateFromType(state, nextStays?.pagingState);
            nextStays?.list?.let { results.addAll(it) };
        }

        return results;
    }

    private suspend fun CoroutineScope.setupView() {
        var resultBinding: List<StaysModel?>;
        var asyncTasks: List<Deferred<StaysModel?>>;

        asyncTasks = listOf(async { getReservations(ReservationState.Current, null) },
                async { getReservations(ReservationState.Previous, null) },
                async { getReservations(ReservationState.Canceled, null) });

        // awaitAll returns results in list order, so index 0 is Current, 1 is Previous and 2 is
        // Canceled, which the assignments below rely on.
        resultBinding = asyncTasks.awaitAll();

        currentStays = resultBinding[0] ?: StaysModel();
        currentStays.lastPage = currentStays.pagingState == null;

        previousStays = resultBinding[1] ?: StaysModel();
        previousStays.lastPage = previousStays.pagingState == null;

        canceledStays = resultBinding[2] ?: StaysModel();
        canceledStays.lastPage = canceledStays.pagingState == null;

        // updating views
        view.setBookings(ReservationState.Current, currentStays, false);
        view.setBookings(ReservationState.Previous, previousStays, false);
        view.setBookings(ReservationState.Canceled, canceledStays, false);
    }

}
