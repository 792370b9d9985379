package com.quadarix.livesdk;

import android.content.Context;

import com.quadarix.mapssdk.MPLocation;
import com.quadarix.mapssdk.QuadaRix;
import com.quadarix.mapssdk.errors.MIError;

import org.eclipse.paho.client.mqttv3.MqttException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Live data of the locations: subscribes to live topics through the subscription client, keeps
 * each update on its location and passes it on to the map.
 */
public class LiveDataManager implements SubscriptionClientListener {

    /**
     * Receives each live update that reached a location.
     */
    public interface OnReceivedLiveUpdateListener {
        void onReceivedLiveUpdate(LiveTopic topic, LiveUpdate liveUpdate);
    }

    private static LiveDataManager instance;

    final Context context;
    SubscriptionClient subscriptionClient;
    final LiveDataClient liveDataClient = new LiveDataClient();
    final List<MPLiveTopic> subscribedTopics = Collections.synchronizedList(new ArrayList<>());
    SubscriptionClientState state = SubscriptionClientState.DISCONNECTED;
    private OnReceivedLiveUpdateListener receivedLiveUpdateListener;
    /** Connecting and subscribing wait for the broker, so they run off the caller's thread. */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private LiveDataManager(Context context) {
        this.context = context;
        this.subscriptionClient = new MqttSubscriptionClient();
        this.subscriptionClient.setSubscriptionListener(this);
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new LiveDataManager(context.getApplicationContext());
        }
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    public static synchronized LiveDataManager getInstance() {
        if (instance == null) {
            instance = new LiveDataManager(QuadaRix.getApplicationContext());
        }
        return instance;
    }

    /**
     * Asks which live data domain types are active for the current data set.
     */
    public void getActiveLiveData(OnActiveLiveDataResultListener listener) {
        if (QuadaRix.getDataSet() == null) {
            listener.onDataReceived(null);
            return;
        }
        liveDataClient.requestActiveLiveData(QuadaRix.getDataSet().getId(), listener);
    }

    public void setOnReceivedLiveUpdateListener(OnReceivedLiveUpdateListener listener) {
        receivedLiveUpdateListener = listener;
    }

    public void subscribeTopics(List<MPLiveTopic> topics) {
        for (MPLiveTopic topic : topics) {
            synchronized (subscribedTopics) {
                if (!subscribedTopics.contains(topic)) {
                    subscribedTopics.add(topic);
                }
            }
            executor.execute(() -> subscribe(topic));
        }
    }

    public void unsubscribeTopic(MPLiveTopic topic) {
        subscribedTopics.remove(topic);
        executor.execute(() -> {
            try {
                if (subscriptionClient.hasClient()) {
                    subscriptionClient.unsubscribeTopic(topic);
                }
            } catch (MqttException e) {
                onTopicUnsubscribeError(new MIError(6003, e.getMessage()), topic);
            }
        });
    }

    private void subscribe(MPLiveTopic topic) {
        try {
            subscriptionClient.subscribeTopic(topic);
        } catch (MqttException e) {
            onTopicSubscribeError(new MIError(6002, e.getMessage()), topic);
        }
    }

    /**
     * In the background the connection is closed; back in the foreground it is opened again with
     * the topics subscribed before.
     */
    public void onApplicationStateChanged(boolean foreground) {
        executor.execute(() -> {
            try {
                if (foreground) {
                    for (MPLiveTopic topic : new ArrayList<>(subscribedTopics)) {
                        subscriptionClient.subscribeTopic(topic);
                    }
                } else if (subscriptionClient.hasClient()) {
                    subscriptionClient.disconnect();
                }
            } catch (MqttException e) {
                onError(new MIError(6000, e.getMessage()));
            }
        });
    }

    @Override
    public void onLiveUpdateReceived(LiveTopic topic, LiveUpdate update) {
        MPLocation location = QuadaRix.getLocationById(update.getId());
        if (location == null) {
            return;
        }
        location.setLiveUpdate(update);
        OnReceivedLiveUpdateListener listener = receivedLiveUpdateListener;
        if (listener != null) {
            listener.onReceivedLiveUpdate(topic, update);
        }
    }

    @Override
    public void onSubscriptionClientStateChanged(SubscriptionClientState state) {
        this.state = state;
    }

    @Override
    public void onError(MIError error) {
    }

    @Override
    public void onTopicSubscribed(MPLiveTopic topic) {
    }

    @Override
    public void onTopicSubscribeError(MIError error, MPLiveTopic topic) {
        subscribedTopics.remove(topic);
    }

    @Override
    public void onTopicUnsubscribed(MPLiveTopic topic) {
    }

    @Override
    public void onTopicUnsubscribeError(MIError error, MPLiveTopic topic) {
    }
}
