package com.quadarix.livesdk;

import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * A client that subscribes to live data topics and reports the updates to its listener.
 */
public abstract class SubscriptionClient {

    public abstract void setSubscriptionListener(SubscriptionClientListener listener);

    public abstract SubscriptionClientListener getSubscriptionListener();

    public abstract void connect(boolean cleanSession) throws MqttException;

    public abstract void disconnect() throws MqttException;

    public abstract boolean isConnected();

    public abstract void subscribeTopic(MPLiveTopic topic) throws MqttException;

    public abstract void unsubscribeTopic(MPLiveTopic topic) throws MqttException;

    public abstract boolean hasClient();
}
