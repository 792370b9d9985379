package com.quadarix.mapssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.quadarix.livesdk.LiveDataManager;
import com.quadarix.livesdk.LiveTopicCriteria;
import com.quadarix.mapssdk.errors.MIError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import quadarix.MapServer;

/** The maps SDK's jobs against the map-data stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MapsJobsTest {

    MapServer server;
    final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void start() throws Exception {
        server = MapServer.start();
        System.setProperty("quadarix.server", server.url());
        System.setProperty("quadarix.mqtt", server.mqtt());
    }

    @After
    public void stop() throws Exception {
        QuadaRix.onApplicationTerminate();
        server.stop();
        System.clearProperty("quadarix.server");
        System.clearProperty("quadarix.mqtt");
        // The next test is a new app process: the SDK's loads still retrying here (a refused key's
        // sync retries until it succeeds) end before it starts.
        await(() -> Thread.getAllStackTraces().values().stream()
                .noneMatch(stack -> Arrays.stream(stack).anyMatch(f -> f.getClassName().equals(QuadaRix.class.getName()))));
        // The next test is a new app process: no key is kept.
        Field key = QuadaRix.class.getDeclaredField("apiKey");
        key.setAccessible(true);
        key.set(null, null);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Initialises with the hotel's key and synchronises its content; null on success. */
    MIError sync(String key) throws InterruptedException {
        QuadaRix.initialize(context, key);
        return synchronize();
    }

    /** The location once the SDK's location thread has cached it, which it does after the sync's answer. */
    static MPLocation location(String id) throws InterruptedException {
        await(() -> QuadaRix.getLocationById(id) != null);
        return QuadaRix.getLocationById(id);
    }

    MIError synchronize() throws InterruptedException {
        AtomicReference<MIError> result = new AtomicReference<>();
        List<Boolean> done = new ArrayList<>();
        QuadaRix.synchronizeContent(error -> {
            result.set(error);
            done.add(true);
        });
        await(() -> !done.isEmpty());
        return result.get();
    }

    @Test
    public void syncsTheHotelsVenueIntoTheCache() throws Exception {
        assertNull(sync("H1"));
        assertTrue(QuadaRix.isReady());
        assertEquals("Harbour Hotel Copenhagen", QuadaRix.getVenues().getVenues().get(0).getName());
        assertEquals("CPH", QuadaRix.getBuildings().getBuildings().get(0).getAdministrativeId());
        assertEquals("102", location("R102").getName());
        assertTrue(QuadaRix.isAPIKeyValid());
    }

    @Test
    public void anotherHotelsKeyAfterTerminateStartsTheSdkOnce() throws Exception {
        assertNull(sync("H1"));
        QuadaRix.onApplicationTerminate();
        server.requests.clear();
        // As the app does when the guest's next stay is at another hotel.
        assertNull(sync("H2"));
        assertEquals("Fjord Lodge Aarhus", QuadaRix.getVenues().getVenues().get(0).getName());
        assertEquals("R12", location("R12").getId());
        assertEquals(1, Collections.frequency(new ArrayList<>(server.requests), "GET /sync/solutions?solutionId=h2&v=5"));
    }

    @Test
    public void anInvalidKeyIsRefusedAndMarkedInvalid() throws Exception {
        QuadaRix.initialize(context, "NoHotel");
        List<Boolean> told = new ArrayList<>();
        QuadaRix.setAPIKeyValidityListener(() -> told.add(true));
        QuadaRix.synchronizeContent(error -> { });
        // The key's mark is written off the caller's thread.
        await(() -> !told.isEmpty() && !QuadaRix.isAPIKeyValid());
        assertTrue(server.requests.contains("GET /sync/solutions?solutionId=nohotel&v=5"));
    }

    @Test
    public void aFloorsRoomsOfTheBuildingAreFound() throws Exception {
        assertNull(sync("H1"));
        AtomicReference<List<MPLocation>> found = new AtomicReference<>();
        // As check-in's room map asks: floor 1 (index 10), category Room, the hotel's building.
        QuadaRix.getLocationsAsync(null, new MPFilter.Builder().setFloorIndex(10).setCategories(Collections.singletonList("Room"))
                .setParents(Collections.singletonList("CPH")).build(), (locations, error) -> found.set(locations));
        await(() -> found.get() != null);
        List<String> names = new ArrayList<>();
        for (MPLocation location : found.get()) names.add(location.getName());
        Collections.sort(names);
        assertEquals(Arrays.asList("101", "102"), names);
    }

    @Test
    public void aRoomsOccupancyArrivesLive() throws Exception {
        assertNull(sync("H1"));
        LiveDataManager.getInstance().subscribeTopics(Collections.singletonList(LiveTopicCriteria.getBuilder(QuadaRix.getDataSet().getId())
                .anyVenue().anyBuilding().anyFloor().anyRoom().setLocationId("R201").setDomainType("occupancy").build()));
        MPLocation room = location("R201");
        // Published until the subscription is in place: the broker keeps no earlier update.
        await(() -> {
            server.occupy("H1", "R201", 3);
            return room.getLiveUpdate("occupancy") != null;
        });
        assertEquals(3, room.getLiveUpdate("occupancy").getOccupancyProperties().getNrOfPeople());
    }

    @Test
    public void aMapsLiveDataCanBeSwitchedOffBeforeItWasEverOn() throws Exception {
        assertNull(sync("H1"));
        // As a map screen's live-data toggle, first set to off.
        new MapControl(context).disableLiveData("occupancy");
    }

    @Test
    public void selectingAnotherRoomOnTheMapDeselectsTheFirst() throws Exception {
        assertNull(sync("H1"));
        MapControl map = new MapControl(context);
        MPLocation first = location("R101"), second = location("R102");
        map.selectLocation(first);
        map.selectLocation(second);
        assertFalse(first.isSelected());
        assertTrue(second.isSelected());
    }

    @Test
    public void aRoomRenamedTwiceOnTheServerShowsItsLatestName() throws Exception {
        assertNull(sync("H1"));
        // As the SDK's locations loader takes each new download of the venue's locations.
        String body = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/sync/locations?solutionId=h1").build()).execute().body().string();
        LocationDataSetCache loader = new LocationDataSetCache();
        LocationCollection rooms = (LocationCollection) loader.parseJson(body);
        loader.putCache(rooms);
        MPLocation room = null;
        for (MPLocation location : rooms.addedLocations) if (location.getId().equals("R102")) room = location;
        for (String number : Arrays.asList("102A", "102B")) {
            loader.putCache(loader.parseJson(body.replace("\"name\":\"102\"", "\"name\":\"" + number + "\"")));
            assertEquals(number, room.getName());
        }
    }

    @Test
    public void aMissingResourceIsReportedOnce() throws Exception {
        assertNull(sync("H1"));
        List<MIError> told = Collections.synchronizedList(new ArrayList<>());
        new CategoryDataLoader().load(server.url() + "/sync/missing?solutionId=h1", (data, error) -> told.add(error));
        await(() -> !told.isEmpty());
        Thread.sleep(200);
        assertEquals(1, told.size());
        assertEquals(404, told.get(0).httpStatus);
    }

    @Test
    public void aGuestsOwnBookingsAreAskedForWithoutATimeSpan() throws Exception {
        assertNull(sync("H1"));
        List<MIError> told = Collections.synchronizedList(new ArrayList<>());
        // As a guest's "my bookings" list asks: only the owner, no time span.
        MPBookingService.getInstance().getBookingsUsingQuery(new MPBookingsQuery.Builder().setOwnerId("guest7").build(), (bookings, error) -> told.add(error));
        await(() -> !told.isEmpty());
        assertTrue(server.requests.contains("GET /h1/api/booking/userbookings?userId=guest7"));
    }

    @Test
    public void aBatchOfIconsNamingOneIconTwiceIsReported() throws Exception {
        assertNull(sync("H1"));
        List<Integer> told = Collections.synchronizedList(new ArrayList<>());
        // As the display rules ask when two location types share one icon.
        String icon = server.url() + "/H1/icons/room.png";
        QuadaRix.getImageProvider().loadImagesAsync(Arrays.asList(icon, icon), (images, error) -> told.add(images.size()));
        await(() -> !told.isEmpty());
        assertEquals(Collections.singletonList(1), told);
    }

    @Test
    public void aTypeWithoutAnIconLeavesTheIconsLoadedWithoutError() throws Exception {
        assertNull(sync("H1"));
        List<MIError> told = Collections.synchronizedList(new ArrayList<>());
        // As the map's renderer loads the solution's display rules, then their icons; the hotel's Room type has none.
        DisplayRuleManager2 rules = new DisplayRuleManager2();
        rules.applyDisplayRules(error -> rules.loadDisplayRuleIcons(told::add));
        await(() -> !told.isEmpty());
        assertEquals(Collections.singletonList(null), told);
    }
}
