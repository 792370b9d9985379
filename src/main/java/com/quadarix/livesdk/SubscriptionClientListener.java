package com.quadarix.livesdk;

import com.quadarix.mapssdk.errors.MIError;

/**
 * Events of a live data subscription client.
 */
public interface SubscriptionClientListener {
    void onError(MIError error);

    void onLiveUpdateReceived(LiveTopic topic, LiveUpdate update);

    void onTopicSubscribed(MPLiveTopic topic);

    void onTopicSubscribeError(MIError error, MPLiveTopic topic);

    void onTopicUnsubscribed(MPLiveTopic topic);

    void onTopicUnsubscribeError(MIError error, MPLiveTopic topic);

    void onSubscriptionClientStateChanged(SubscriptionClientState state);
}
