/*
 * Turns the result of an asynchronous MQTT connect into state and error callbacks on the listener
 * of the owning MqttSubscriptionClient. The listener is read from the client on every callback, so
 * one set after this object is built is still used, and each call is skipped while none is set.
 */
package com.quadarix.livesdk;

import com.quadarix.mapssdk.errors.MIError;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

final class ConnectListener implements IMqttActionListener {
    final MqttSubscriptionClient client;

    public ConnectListener(MqttSubscriptionClient client) {
        this.client = client;
    }

    /**
     * On failure the listener first hears DISCONNECTED and then receives an MIError with code
     * 6001.
     */
    public final void onFailure(IMqttToken token, Throwable exception) {
        if (MqttSubscriptionClient.getListener(this.client) != null) {
            MqttSubscriptionClient.getListener(this.client).onSubscriptionClientStateChanged(SubscriptionClientState.DISCONNECTED);
        }

        if (MqttSubscriptionClient.getListener(this.client) != null) {
            MqttSubscriptionClient.getListener(this.client).onError(new MIError(6001, "Failed to disconnect to server"));
        }

    }

    public final void onSuccess(IMqttToken token) {
        if (MqttSubscriptionClient.getListener(this.client) != null) {
            MqttSubscriptionClient.getListener(this.client).onSubscriptionClientStateChanged(SubscriptionClientState.CONNECTED);
        }

    }
}
