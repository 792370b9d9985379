/*
 * Keeps live-data topic subscriptions in step with what the map shows, and turns received live
 * updates into badges on location markers. The constructor loads the active live-data model,
 * either at once when online or, when offline, once a cellular or Wi-Fi network becomes available.
 * It also hooks refreshTopics to camera idle, sends each incoming update to the listener
 * registered for its domain type, and re-badges locations just before they are drawn.
 * refreshTopics does nothing until the model is ready; after that it syncs either one merged set
 * of "any" subscriptions or one set per enabled domain type. syncSubscriptions builds the wanted
 * topics from visible building floors and visible outdoor locations, then subscribes and
 * unsubscribes only the difference. A location whose display rule or marker bitmap is not yet
 * available is kept in unrenderedLocations and badged on a later refresh.
 */
package com.quadarix.mapssdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;
import com.quadarix.livesdk.ActiveLiveDataModel;
import com.quadarix.livesdk.AvailabilityProperty;
import com.quadarix.livesdk.CO2Property;
import com.quadarix.livesdk.CountProperty;
import com.quadarix.livesdk.HumidityProperty;
import com.quadarix.livesdk.LiveDataManager;
import com.quadarix.livesdk.LiveTopicCriteria;
import com.quadarix.livesdk.LiveUpdate;
import com.quadarix.livesdk.MPLiveTopic;
import com.quadarix.livesdk.OccupancyProperty;
import com.quadarix.livesdk.TemperatureProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/* package */ final class LiveLocationManager {
    /**
     * Per-domain lists of subscribed topics. A null list leaves that domain type out of the count
     * in refreshTopics and out of syncing. A non-null list is changed in place by
     * syncSubscriptions so it mirrors the live subscriptions for that type.
     */
    List<MPLiveTopic> availabilityTopics = null;
    List<MPLiveTopic> occupancyTopics = null;
    List<MPLiveTopic> positionTopics = null;
    List<MPLiveTopic> temperatureTopics = null;
    List<MPLiveTopic> countTopics = null;
    List<MPLiveTopic> co2Topics = null;
    List<MPLiveTopic> humidityTopics = null;

    /**
     * Non-null only in merged mode. The per-type branch of refreshTopics unsubscribes every topic
     * in it and sets it back to null, which lets the per-type lists take over again.
     */
    private List<MPLiveTopic> combinedTopics = null;

    /**
     * A non-null listener receives every update of its domain type for a known location. It also
     * makes applyBadges skip the built-in badge for that type, so the app draws it instead.
     */
    OnLiveLocationUpdateListener availabilityListener = null;
    OnLiveLocationUpdateListener occupancyListener = null;
    OnLiveLocationUpdateListener positionListener = null;
    OnLiveLocationUpdateListener temperatureListener = null;
    OnLiveLocationUpdateListener countListener = null;
    OnLiveLocationUpdateListener co2Listener = null;
    OnLiveLocationUpdateListener humidityListener = null;

    /**
     * Static, so all instances share it. It is set at construction and again when QuadaRix reports
     * ready, and every topic criteria built in syncSubscriptions is scoped by it.
     */
    private static String dataSetId;
    /**
     * Set by refreshTopics and read by syncSubscriptions, so syncSubscriptions relies on
     * refreshTopics having captured the current buildings and floor first.
     */
    private List<Building> buildings = new ArrayList<>();
    private int floorZIndex;

    /**
     * Written by the live-data callbacks. refreshTopics returns early while liveDataReady is
     * false, so no subscription is made before a model has arrived.
     */
    ActiveLiveDataModel liveDataModel = null;
    boolean liveDataReady = false;

    /**
     * Locations whose badge could not be drawn because the rule or marker bitmap was missing.
     * refreshTopics retries them once their marker bitmap exists.
     */
    private List<MPLocation> unrenderedLocations = new ArrayList<>();

    public LiveLocationManager(StateCallbacks stateCallbacks, MapCallbacks mapCallbacks, ListenerCallbacks listenerCallbacks) {

        // The data set may not be loaded yet; in that case the id stays unchanged here and the
        // ready listener below fills it in.
        if (QuadaRix.getDataSet() != null) {
            dataSetId = QuadaRix.getDataSet().getId();
        }

        // This refreshes the id once QuadaRix is ready, which covers the case where no data set
        // was loaded at construction.
        QuadaRix.setOnQuadaRixReadyListener(() -> {
            refreshDataSetId();
        });

        this.stateCallbacks = stateCallbacks;
        this.listenerCallbacks = listenerCallbacks;
        this.mapCallbacks = mapCallbacks;

        // When offline, the model is fetched from the network callback instead. Without an
        // application context, neither path runs and liveDataReady stays false.
        if (QuadaRix.isOnline()) {
            liveDataManager.getActiveLiveData(model -> {
                liveDataModel = model;
                liveDataReady = true;
            });
        } else if (QuadaRix.getApplicationContext() != null) {
            // Multiple transport types on one request match a network that has either of them, so
            // cellular or Wi-Fi is enough to trigger onAvailable.
            NetworkRequest networkRequest = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build();
            ((ConnectivityManager) QuadaRix.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).registerNetworkCallback(networkRequest, networkCallback);
        }

        // Each time the camera settles, subscriptions are re-derived from the new viewport and
        // floor.
        listenerCallbacks.addOnCameraIdleListener(this::refreshTopics);

        // Updates for locations unknown to QuadaRix are dropped. Each branch returns after calling
        // its listener. If the matching listener is null, the later checks compare other domain
        // names and cannot match, so for example an "occupancy" update with no occupancy listener
        // reaches no listener at all.
        liveDataManager.setOnReceivedLiveUpdateListener((topic, liveUpdate) -> {
            MPLocation liveLocation = QuadaRix.getLocationById(liveUpdate.getId());
            if (liveLocation != null) {
                if (topic.getDomainType().equals("occupancy")) {
                    if (occupancyListener != null) {
                        occupancyListener.onLocationReceivedLiveUpdate(liveLocation);
                        return;
                    }
                }
                if (topic.getDomainType().equals("availability")) {
                    if (availabilityListener != null) {
                        availabilityListener.onLocationReceivedLiveUpdate(liveLocation);
                        return;
                    }
                }
                if (topic.getDomainType().equals("position")) {
                    if (positionListener != null) {
                        positionListener.onLocationReceivedLiveUpdate(liveLocation);
                        return;
                    }
                }
                if (topic.getDomainType().equals("temperature")) {
                    if (temperatureListener != null){
                        temperatureListener.onLocationReceivedLiveUpdate(liveLocation);
                        return;
                    }
                }
                if (topic.getDomainType().equals("count")) {
                    if (countListener != null){
                        countListener.onLocationReceivedLiveUpdate(liveLocation);
                        return;
                    }
                }
                if (topic.getDomainType().equals("co2")) {
                    if (co2Listener != null){
                        co2Listener.onLocationReceivedLiveUpdate(liveLocation);
                        return;
                    }
                }
                if (topic.getDomainType().equals("humidity")) {
                    if (humidityListener != null){
                        humidityListener.onLocationReceivedLiveUpdate(liveLocation);
                    }
                }
            }
        });

        // Runs before locations are drawn. Every location that carries live updates gets its badge
        // reapplied, and a redraw is needed only when at least one of them is currently visible.
        listenerCallbacks.setOnWillUpdateLocationsOnMap(locations -> {

            boolean willRefreshMap = false;
            for (MPLocation location : locations) {
                if (!location.liveUpdates.isEmpty()) {
                    applyBadges(location);
                    if (mapCallbacks.getCurrentVisibleLocations().contains(location)) {
                        willRefreshMap = true;
                    }
                }
            }
            if (willRefreshMap) {
                // Refresh the map shortly after, so the updated badges are shown.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                // Posted to the main looper 50 ms later, so the redraw happens on the UI thread
                // after the badge icons have been set.
                mainHandler.postDelayed(() -> {
                    mapCallbacks.refreshMap(1);
                }, 50);
            }
        });
    }

    /**
     * Static because it only writes the static dataSetId. It keeps the old id when no data set is
     * loaded.
     */
    private static void refreshDataSetId() {
        if (QuadaRix.getDataSet() != null) {
            dataSetId = QuadaRix.getDataSet().getId();
        }
    }

    /**
     * Java runs field initializers before the constructor body, so this manager and
     * networkCallback below already exist when the constructor uses them, even though they are
     * declared after it.
     */
    final LiveDataManager liveDataManager = LiveDataManager.getInstance();
    private final StateCallbacks stateCallbacks;
    private final ListenerCallbacks listenerCallbacks;
    private final MapCallbacks mapCallbacks;

    /**
     * Registered only on the offline path of the constructor. Every time a network becomes
     * available, it requests the active live-data model again.
     */
    ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            liveDataManager.getActiveLiveData(model -> {

                // The check on liveDataReady means unregistering happens only on the first model
                // received. If several onAvailable calls each start a request, the later responses
                // only overwrite the model and do not unregister again.
                if (!liveDataReady && QuadaRix.getApplicationContext() != null) {
                    ((ConnectivityManager) QuadaRix.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
                }

                liveDataModel = model;
                liveDataReady = true;
            });

        }
    };

    /**
     * Called on camera idle. It re-badges pending locations and then reconciles subscriptions with
     * the current viewport, floor and enabled domain types.
     */
    public final void refreshTopics() {

        MapPositionState mapState = stateCallbacks.getMapState();

        // Any missing piece (buildings, visible bounds or the live-data model) makes this a no-op
        // until a later camera idle.
        if (QuadaRix.getBuildings() == null || mapState.mapState.getVisibleBounds() == null || !liveDataReady ) {
            return;
        }

        buildings = QuadaRix.getBuildings().getBuildingsInBounds(mapState.mapState.getVisibleBounds());
        floorZIndex = mapState.currentFloor;

        List<MPLocation> visibleLocations = new ArrayList<>();
        // Iterates over a copy, so changes to the map's visible-location list during the loop do
        // not affect it.
        for (MPLocation location : new CopyOnWriteArrayList<>(mapCallbacks.getCurrentVisibleLocations())) {
            if(location != null) {
                // Locations outside buildings get their own topic subscriptions
                if (!location.isInsideABuilding()) {
                    visibleLocations.add(location);
                }
                // If the location is ready to have a badge, and it was previously not ready, then apply badge
                if (unrenderedLocations.contains(location) && location.getMarkerBitmap() != null) {
                    applyBadges(location);
                    unrenderedLocations.remove(location);
                }
            }
        }

        // Counts the enabled domain types. Example: availability, occupancy and temperature lists
        // non-null gives 3; with a model that has 3 domain types, the merged branch is taken.
        Integer subscriptionsCount = 0;
        if (availabilityTopics != null) { subscriptionsCount += 1; }
        if (positionTopics != null) { subscriptionsCount += 1; }
        if (occupancyTopics != null) { subscriptionsCount += 1; }
        if (temperatureTopics != null) { subscriptionsCount += 1; }
        if (countTopics != null) { subscriptionsCount += 1; }
        if (co2Topics != null) { subscriptionsCount += 1; }
        if (humidityTopics != null) { subscriptionsCount += 1; }

        // Only the counts are compared, not the names. Equal counts switch to one "any"
        // subscription set per floor and per outdoor location instead of one set per type.
        if (liveDataModel != null && liveDataModel.getDomainTypes().size() == subscriptionsCount) {
            // The merged list is built only when it does not exist yet. Each per-type list is
            // emptied as it is copied, so while it exists only combinedTopics records those
            // subscriptions and later calls reuse it.
            if(combinedTopics == null) {
                combinedTopics = new ArrayList<>();
                if (availabilityTopics != null) {
                    combinedTopics.addAll(availabilityTopics);
                    availabilityTopics.clear();
                }
                if (occupancyTopics != null) {
                    combinedTopics.addAll(occupancyTopics);
                    occupancyTopics.clear();
                }
                if (positionTopics != null) {
                    combinedTopics.addAll(positionTopics);
                    positionTopics.clear();
                }
                if (temperatureTopics != null) {
                    combinedTopics.addAll(temperatureTopics);
                    temperatureTopics.clear();
                }
                if (countTopics != null) {
                    combinedTopics.addAll(countTopics);
                    countTopics.clear();
                }
                if (co2Topics != null) {
                    combinedTopics.addAll(co2Topics);
                    co2Topics.clear();
                }
                if (humidityTopics != null) {
                    combinedTopics.addAll(humidityTopics);
                    humidityTopics.clear();
                }
            }
            // Syncs the merged list with the "any" domain type, so each topic covers every domain
            // type at once.
            syncSubscriptions("any", combinedTopics, visibleLocations);
        } else if(liveDataReady && liveDataModel != null && liveDataModel.getDomainTypes() != null) {
            if (combinedTopics != null) {
                for (MPLiveTopic liveTopic : combinedTopics) {
                    liveDataManager.unsubscribeTopic(liveTopic);
                }
                combinedTopics = null;
            }
            // A type is synced only when its list is enabled and the model offers that domain
            // type; otherwise its list is left untouched.
            if (availabilityTopics != null && liveDataModel.getDomainTypes().contains("availability")) {
            syncSubscriptions("availability", availabilityTopics, visibleLocations);
            }

            if (occupancyTopics != null && liveDataModel.getDomainTypes().contains("occupancy")) {
                syncSubscriptions("occupancy", occupancyTopics, visibleLocations);
            }

            if (positionTopics != null && liveDataModel.getDomainTypes().contains("position")) {
                syncSubscriptions("position", positionTopics, visibleLocations);
            }


            if (temperatureTopics != null && liveDataModel.getDomainTypes().contains("temperature")) {
                syncSubscriptions("temperature", temperatureTopics, visibleLocations);
            }

            if (countTopics != null && liveDataModel.getDomainTypes().contains("count")) {
                syncSubscriptions("count", countTopics, visibleLocations);
            }

            if (co2Topics != null && liveDataModel.getDomainTypes().contains("co2")) {
                syncSubscriptions("co2", co2Topics, visibleLocations);
            }

            if (humidityTopics != null && liveDataModel.getDomainTypes().contains("humidity")) {
                syncSubscriptions("humidity", humidityTopics, visibleLocations);
            }
        }
    }

    /**
     * Draws at most one badge per location. Occupancy and availability take priority, shown
     * together when both are present. Otherwise the first present of temperature, CO2, humidity
     * and count is used, in that order. A type whose listener is set is never drawn here.
     */
    private void applyBadges(MPLocation location) {

        // Removed first so a location that is now drawn leaves the retry list; each badge method
        // re-adds it when it still lacks a rule or bitmap.
        unrenderedLocations.remove(location);
        LiveUpdate occupancyUpdate = null;
        LiveUpdate availabilityUpdate = null;
        LiveUpdate temperatureUpdate = null;
        LiveUpdate countUpdate = null;
        LiveUpdate co2Update = null;
        LiveUpdate humidityUpdate = null;

        if (occupancyListener == null) {
            occupancyUpdate = location.getLiveUpdate("occupancy");
        }
        if (availabilityListener == null) {
            availabilityUpdate = location.getLiveUpdate("availability");
        }
        if (occupancyUpdate != null && availabilityUpdate != null) {
            applyAvailabilityOccupancyBadge(availabilityUpdate, occupancyUpdate, location);
        } else if (occupancyUpdate != null) {
            applyOccupancyBadge(occupancyUpdate, location);
        } else if (availabilityUpdate != null) {
            applyAvailabilityBadge(availabilityUpdate, location);
        }

        // Environmental badges are considered only when neither occupancy nor availability
        // supplied an update, so they never cover those badges.
        if (availabilityUpdate == null && occupancyUpdate == null) {
            if (temperatureListener == null) {
                temperatureUpdate = location.getLiveUpdate("temperature");
            }
            if (countListener == null) {
                countUpdate = location.getLiveUpdate("count");
            }
            if (co2Listener == null) {
                co2Update = location.getLiveUpdate("co2");
            }
            if (humidityListener == null) {
                humidityUpdate = location.getLiveUpdate("humidity");
            }
            if (temperatureUpdate != null) {
                applyTemperatureBadge(temperatureUpdate, location);
            } else if (co2Update != null) {
                applyCo2Badge(co2Update, location);
            } else if (humidityUpdate != null) {
                applyHumidityBadge(humidityUpdate, location);
            } else if (countUpdate != null) {
                applyCountBadge(countUpdate, location);
            }
        }
    }

    /**
     * Shows the people count as text. A negative count is drawn as a dash icon instead, so for
     * example -1 shows a dash and 3 shows "3".
     */
    private void applyOccupancyBadge(LiveUpdate occupancyUpdate, MPLocation location) {
        OccupancyProperty occupancyProperties = occupancyUpdate.getOccupancyProperties();
        if (occupancyProperties == null) {
            return;
        }
        LocationDisplayRule rule = stateCallbacks.getDisplayRuleManager().getRuleForLocation(location);
        // Without a display rule there is no base icon, so the location is queued and retried
        // later.
        if (rule == null) {
            unrenderedLocations.add(location);
            return;
        }
        if (location.getMarkerBitmap() != null) {
            Bitmap markerBitmap = location.getMarkerBitmap();
            BadgeStyleBuilder builder;
            if(occupancyProperties.getNrOfPeople() < 0){
                Bitmap countUnavailableIcon = MarkerIconFactory.createIconBitmap(R.drawable.misdk_baseline_dash_24, 0, 20, 20, true);
                builder = new BadgeStyleBuilder(rule.getIcon(), countUnavailableIcon);
            } else {
                builder = new BadgeStyleBuilder(rule.getIcon(),Integer.toString(occupancyProperties.getNrOfPeople()));
            }
            builder.position = BadgePosition.bottomLeft;
            builder.textColor = Color.BLACK;
            // Rendering needs the builder's icon; when it is null, the marker keeps its current
            // icon.
            if (builder.icon != null) {
                Bitmap bottomLeftBadged = BadgeRenderer.render(builder.build(), true);
                if (bottomLeftBadged != null) {
                    // Copying the marker bitmap's density makes the badged bitmap scale like the
                    // original marker.
                    bottomLeftBadged.setDensity(markerBitmap.getDensity());
                    // A location with no marker yet gets no icon change; the rendered bitmap is
                    // simply discarded.
                    if (location.marker != null) {
                        location.setMarkerIcon(bottomLeftBadged, bottomLeftBadged.getWidth(), bottomLeftBadged.getHeight());
                    }
                }
            }
        } else {
            unrenderedLocations.add(location);
        }
    }

    /**
     * Chooses the badge from both values. People above 0 and available gives an amber count.
     * People above 0 and unavailable gives a red closed icon. 0 or fewer and available gives a
     * green check. 0 or fewer and unavailable gives an amber dash. Unlike the occupancy-only
     * badge, a count of 0 shows no number.
     */
    private void applyAvailabilityOccupancyBadge(LiveUpdate availabilityUpdate, LiveUpdate occUpdate, MPLocation location) {
        AvailabilityProperty availabilityProperties = availabilityUpdate.getAvailabilityProperty();
        OccupancyProperty occupancyProperties = occUpdate.getOccupancyProperties();
        if (availabilityProperties == null || occupancyProperties == null) {
            return;
        }
        LocationDisplayRule rule = stateCallbacks.getDisplayRuleManager().getRuleForLocation(location);
        if (rule == null) {
            unrenderedLocations.add(location);
            return;
        }
        // Also needs a context; without one the location is queued for a retry, just as when the
        // bitmap is missing.
        if ((location.getMarkerBitmap() != null && stateCallbacks.getContext() != null)) {
            Bitmap markerBitmap = location.getMarkerBitmap();
            BadgeStyleBuilder builder;

            if(occupancyProperties.getNrOfPeople() > 0) {
                if(availabilityProperties.isAvailable()){
                    builder = new BadgeStyleBuilder(rule.getIcon(), Integer.toString(occupancyProperties.getNrOfPeople()));
                    builder.textColor = Color.parseColor("#ad5f00");
                } else {
                    Bitmap badgeOccupiedIcon = MarkerIconFactory.createIconBitmap(R.drawable.misdk_baseline_closed_24, 0, 20, 20, true);
                    builder = new BadgeStyleBuilder(rule.getIcon(), badgeOccupiedIcon);
                    builder.textColor = Color.parseColor("#DE1B1B");
                }
            } else {
                if(availabilityProperties.isAvailable()) {
                    Bitmap completelyAvailableIcon = MarkerIconFactory.createIconBitmap(R.drawable.misdk_baseline_check_24dp, 0, 20, 20, true);
                    builder = new BadgeStyleBuilder(rule.getIcon(), completelyAvailableIcon);
                    builder.textColor = Color.parseColor("#2a844e");
                } else {
                    Bitmap countUnavailableIcon = MarkerIconFactory.createIconBitmap(R.drawable.misdk_baseline_dash_24, 0, 20, 20, true);
                    builder = new BadgeStyleBuilder(rule.getIcon(), countUnavailableIcon);
                    builder.textColor = Color.parseColor("#ad5f00");
                }
            }
            builder.position = BadgePosition.bottomLeft;

            if (builder.icon != null) {
                Bitmap bottomRightBadged = BadgeRenderer.render(builder.build(), true);
                if (bottomRightBadged != null) {
                    bottomRightBadged.setDensity(markerBitmap.getDensity());
                    if (location.marker != null) {
                        location.setMarkerIcon(bottomRightBadged, bottomRightBadged.getWidth(), bottomRightBadged.getHeight());
                    }
                }
            }
        } else {
            unrenderedLocations.add(location);
        }
    }

    /**
     * Draws a green check when the location is available and a red closed icon when it is not. The
     * icon and the text colour both follow isAvailable.
     */
    private void applyAvailabilityBadge(LiveUpdate availabilityUpdate, MPLocation location) {
        AvailabilityProperty availabilityProperties = availabilityUpdate.getAvailabilityProperty();
        if (availabilityProperties == null) {
            return;
        }
        LocationDisplayRule rule = stateCallbacks.getDisplayRuleManager().getRuleForLocation(location);
        if (rule == null) {
            unrenderedLocations.add(location);
            return;
        }
        if ((location.getMarkerBitmap() != null && stateCallbacks.getContext() != null)) {
            Bitmap markerBitmap = location.getMarkerBitmap();
            Bitmap bottomRightBadged;
            Bitmap availabilityIcon;

            if(availabilityProperties.isAvailable()) {
                availabilityIcon = MarkerIconFactory.createIconBitmap(R.drawable.misdk_baseline_check_24dp, 0, 20, 20, true);
            }
            else {
                availabilityIcon = MarkerIconFactory.createIconBitmap(R.drawable.misdk_baseline_closed_24, 0, 20, 20, true);
            }
            BadgeStyleBuilder builder = new BadgeStyleBuilder(rule.getIcon(), availabilityIcon);
            builder.position = BadgePosition.bottomLeft;
            if(availabilityProperties.isAvailable()){
                builder.textColor = Color.parseColor("#2a844e");
            }
            else{
                builder.textColor = Color.parseColor("#DE1B1B");
            }
            if (builder.icon != null) {
                bottomRightBadged = BadgeRenderer.render(builder.build(), true);
                if (bottomRightBadged != null) {
                    bottomRightBadged.setDensity(markerBitmap.getDensity());
                    if (location.marker != null) {
                        location.setMarkerIcon(bottomRightBadged, bottomRightBadged.getWidth(), bottomRightBadged.getHeight());
                    }
                }
            }
        } else {
            unrenderedLocations.add(location);
        }
    }
    /**
     * Shows the temperature's localized text in black at the bottom left. A missing rule or bitmap
     * queues the location for a retry.
     */
    private void applyTemperatureBadge(LiveUpdate temperatureUpdate, MPLocation location) {
        TemperatureProperty temperatureProperty = temperatureUpdate.getTemperatureProperty();
        if (temperatureProperty == null) {
            return;
        }
        LocationDisplayRule rule = stateCallbacks.getDisplayRuleManager().getRuleForLocation(location);
        if (rule == null) {
            unrenderedLocations.add(location);
            return;
        }
        if (location.getMarkerBitmap() != null) {
            Bitmap markerBitmap = location.getMarkerBitmap();
            BadgeStyleBuilder builder = new BadgeStyleBuilder(rule.getIcon(),temperatureProperty.getLocalizedString());
            builder.position = BadgePosition.bottomLeft;
            builder.textColor = Color.BLACK;
            if (builder.icon != null) {
                Bitmap bottomLeftBadged = BadgeRenderer.render(builder.build(), true);
                if (bottomLeftBadged != null) {
                    bottomLeftBadged.setDensity(markerBitmap.getDensity());
                    if (location.marker != null) {
                        location.setMarkerIcon(bottomLeftBadged, bottomLeftBadged.getWidth(), bottomLeftBadged.getHeight());
                    }
                }
            }
        } else {
            unrenderedLocations.add(location);
        }
    }
    /**
     * Shows the CO2 ppm value as a whole-number string, using the same layout and retry rules as
     * the other single-value badges.
     */
    private void applyCo2Badge(LiveUpdate co2Update, MPLocation location) {
        CO2Property co2Property = co2Update.getCO2Property();
        if (co2Property == null) {
            return;
        }
        LocationDisplayRule rule = stateCallbacks.getDisplayRuleManager().getRuleForLocation(location);
        if (rule == null) {
            unrenderedLocations.add(location);
            return;
        }
        if (location.getMarkerBitmap() != null) {
            Bitmap markerBitmap = location.getMarkerBitmap();
            BadgeStyleBuilder builder = new BadgeStyleBuilder(rule.getIcon(),co2Property.getPPMStringAsWholeNumber());
            builder.position = BadgePosition.bottomLeft;
            builder.textColor = Color.BLACK;
            if (builder.icon != null) {
                Bitmap bottomLeftBadged = BadgeRenderer.render(builder.build(), true);
                if (bottomLeftBadged != null) {
                    bottomLeftBadged.setDensity(markerBitmap.getDensity());
                    if (location.marker != null) {
                        location.setMarkerIcon(bottomLeftBadged, bottomLeftBadged.getWidth(), bottomLeftBadged.getHeight());
                    }
                }
            }
        } else {
            unrenderedLocations.add(location);
        }
    }
    /**
     * Shows the relative humidity string in black. A missing humidity property leaves the marker
     * as it is and does not queue a retry.
     */
    private void applyHumidityBadge(LiveUpdate humidityUpdate, MPLocation location) {
        HumidityProperty humidityProperty = humidityUpdate.getHumidityProperty();
        if (humidityProperty == null) {
            return;
        }
        LocationDisplayRule rule = stateCallbacks.getDisplayRuleManager().getRuleForLocation(location);
        if (rule == null) {
            unrenderedLocations.add(location);
            return;
        }
        if (location.getMarkerBitmap() != null) {
            Bitmap markerBitmap = location.getMarkerBitmap();
            BadgeStyleBuilder builder = new BadgeStyleBuilder(rule.getIcon(),humidityProperty.getRelativeHumidtyString());
            builder.position = BadgePosition.bottomLeft;
            builder.textColor = Color.BLACK;
            if (builder.icon != null) {
                Bitmap bottomLeftBadged = BadgeRenderer.render(builder.build(), true);
                if (bottomLeftBadged != null) {
                    bottomLeftBadged.setDensity(markerBitmap.getDensity());
                    if (location.marker != null) {
                        location.setMarkerIcon(bottomLeftBadged, bottomLeftBadged.getWidth(), bottomLeftBadged.getHeight());
                    }
                }
            }
        } else {
            unrenderedLocations.add(location);
        }
    }

    /**
     * Shows the integer count as text. Count is the last fallback in applyBadges, so it appears
     * only when no other badge applies.
     */
    private void applyCountBadge(LiveUpdate countUpdate, MPLocation location) {
        CountProperty countProperty = countUpdate.getCountProperty();
        if (countProperty == null) {
            return;
        }
        LocationDisplayRule rule = stateCallbacks.getDisplayRuleManager().getRuleForLocation(location);
        if (rule == null) {
            unrenderedLocations.add(location);
            return;
        }
        if (location.getMarkerBitmap() != null) {
            Bitmap markerBitmap = location.getMarkerBitmap();
            BadgeStyleBuilder builder = new BadgeStyleBuilder(rule.getIcon(),Integer.toString(countProperty.getCount()));
            builder.position = BadgePosition.bottomLeft;
            builder.textColor = Color.BLACK;
            if (builder.icon != null) {
                Bitmap bottomLeftBadged = BadgeRenderer.render(builder.build(), true);
                if (bottomLeftBadged != null) {
                    bottomLeftBadged.setDensity(markerBitmap.getDensity());
                    if (location.marker != null) {
                        location.setMarkerIcon(bottomLeftBadged, bottomLeftBadged.getWidth(), bottomLeftBadged.getHeight());
                    }
                }
            }
        } else {
            unrenderedLocations.add(location);
        }
    }

    /**
     * Builds the topics wanted for the current view, then compares them with liveTopics. Only the
     * topics that are no longer wanted are unsubscribed and only new ones are subscribed.
     * liveTopics is updated in place, so the caller's field stays in sync.
     */
    private void syncSubscriptions(String domainType, List<MPLiveTopic> liveTopics, List<MPLocation> visibleLocations) {

        List<MPLiveTopic> topicsToSubscribeTo = new ArrayList<>();

        // The four corners are listed in order around the edge, so they form a closed
        // quadrilateral rather than a self-crossing shape when its area is computed.
        VisibleRegion visibleRegion = stateCallbacks.getMapState().mapState.projection.getVisibleRegion();
        List<LatLng> boundingBox = new ArrayList<>();
        boundingBox.add(visibleRegion.farLeft);
        boundingBox.add(visibleRegion.farRight);
        boundingBox.add(visibleRegion.nearRight);
        boundingBox.add(visibleRegion.nearLeft);

        double visibleRegionArea = SphericalUtil.computeArea(boundingBox);

        for (Building building : buildings) {

            // A building with no floor at the current z-index gets no floor topic.
            Floor currentFloor = building.getFloorByZIndex(floorZIndex);
            if (currentFloor == null) {
                continue;
            }
            // Example: a visible area of 200000 gives a threshold of 10000, so a floor of area
            // 8000 is skipped when zoomed far out.
            double floorArea = currentFloor.getGeometry().getArea();
            double visibleAreaPercentage = visibleRegionArea * 0.05; // Only subscribe to floors whose area is at least 5% of the visible region's area
            if (floorArea < visibleAreaPercentage) {
                continue;
            }
            LiveTopicCriteria topicCriteria = null;
            Floor floor = building.getProcessedFloors().get(floorZIndex);
            if (floor != null) {
                if (domainType.equals("any")) {
                    // Topic scoped to this building and floor, with any room and any location, so
                    // one topic covers every indoor location on the floor.
                    topicCriteria = LiveTopicCriteria.getBuilder(dataSetId).anyVenue().setBuildingId(building.getId()).setFloorId(floor.getFloorId()).anyRoom().anyLocation().anyDomainType().build();
                } else {
                    topicCriteria = LiveTopicCriteria.getBuilder(dataSetId).anyVenue().setBuildingId(building.getId()).setFloorId(floor.getFloorId()).anyRoom().anyLocation().setDomainType(domainType).build();
                }
            }

            if (topicCriteria != null) {
                topicsToSubscribeTo.add(topicCriteria);
            }
        }
        // Each visible outdoor location gets its own topic, matched by location id across any
        // venue, building and floor.
        for (MPLocation location : visibleLocations) {
            if (domainType.equals("any")) {
                topicsToSubscribeTo.add(LiveTopicCriteria.getBuilder(dataSetId).anyVenue().anyBuilding().anyFloor().anyRoom().setLocationId(location.id).anyDomainType().build());
            } else {
                topicsToSubscribeTo.add(LiveTopicCriteria.getBuilder(dataSetId).anyVenue().anyBuilding().anyFloor().anyRoom().setLocationId(location.id).setDomainType(domainType).build());
            }
        }

        List<MPLiveTopic> topicsToUnsubscribeFrom = new ArrayList<>();

        // Relies on the topics' equals to match them. Example: stored [A, B] and wanted [B, C]
        // unsubscribes A, subscribes only C and leaves liveTopics as [B, C].
        for (MPLiveTopic subscribedTopic : liveTopics) {
            if (!topicsToSubscribeTo.contains(subscribedTopic)) {
                topicsToUnsubscribeFrom.add(subscribedTopic);
            } else {
                topicsToSubscribeTo.remove(subscribedTopic);
            }
        }

        // Logs one stop entry per call, not one per topic.
        if(topicsToUnsubscribeFrom.size() > 0) {
            LogEntry stoppedEntry = LogEntry.create(LogDomain.LIVE_DATA, Event.SUBSCRIPTION_STOPPED);
            stoppedEntry.addParameter("domain_type", domainType);
            LogManager.getInstance().addEntry(stoppedEntry);
        }

        for (MPLiveTopic liveTopic : topicsToUnsubscribeFrom) {
            liveDataManager.unsubscribeTopic(liveTopic);
        }

        // Drops the unsubscribed topics from the caller's list so the next comparison starts from
        // the real subscriptions.
        liveTopics.removeAll(topicsToUnsubscribeFrom);

        if (topicsToSubscribeTo.size() > 0) {
            // Only topics not already subscribed reach this call, because the loop above removed
            // every topic that was kept.
            liveDataManager.subscribeTopics(topicsToSubscribeTo);

            LogEntry  startedEntry = LogEntry.create(LogDomain.LIVE_DATA, Event.SUBSCRIPTION_STARTED);
            startedEntry.addParameter("domain_type", domainType);
            LogManager.getInstance().addEntry(startedEntry);

            liveTopics.addAll(topicsToSubscribeTo);
        }
    }
}
