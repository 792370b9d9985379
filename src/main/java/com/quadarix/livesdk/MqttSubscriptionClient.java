/*
 * Connects to an MQTT broker through Paho's asynchronous client, subscribes to and unsubscribes
 * from live-data topics, and reports every outcome to one SubscriptionClientListener. connect
 * builds the client once and installs a callback that parses each payload as JSON into a LiveTopic
 * and LiveUpdate pair, then blocks until the connect attempt ends. subscribeTopic connects first
 * when needed, while unsubscribeTopic expects connect to have run. Paho's callbacks reach the
 * listener through the static getListener, and each one does nothing while no listener is set.
 */
package com.quadarix.livesdk;

import com.google.gson.Gson;
import com.quadarix.mapssdk.errors.MIError;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * The implementation of the subscription client for the MQTT protocol.
 *
 */
public class MqttSubscriptionClient extends SubscriptionClient {
    private static  final String         m_url      = "livedata-mq.example";
    private static  final int            m_port     = 8883;
    private         final String         m_protocol = "mqtt";
    /**
     * QoS 1 asks the broker for at-least-once delivery on every subscription made here.
     */
    private         final int            m_qos      = 1;
    /**
     * Generated once per instance, so every connect and reconnect of this object uses the same
     * client id.
     */
    private         final String         m_clientId = MqttAsyncClient.generateClientId();
    private         MqttAsyncClient      m_client;
    /**
     * Paho keeps in-flight message state here in memory only, so that state does not survive the
     * process.
     */
    private         MemoryPersistence    m_persistence;
    private         SubscriptionClientListener m_listener;

    public MqttSubscriptionClient() {
        super();
        m_persistence = new MemoryPersistence();
    }

    @Override
    public void setSubscriptionListener(final SubscriptionClientListener listener ) {
        m_listener = listener;
    }

    @Override
    public SubscriptionClientListener getSubscriptionListener() {
        return m_listener;
    }

    private SSLSocketFactory createTrustAllSocketFactory() {
        try {
            // Create a TrustManager that trusts all certificates
            TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                    // Do nothing
                }

                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                    // Do nothing
                }

                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }};

            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, trustAllCerts, new SecureRandom());

            // Create a socket factory that uses the trust manager
            return sc.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static boolean verifyAnyHost(String hostname, SSLSession session) {
        return true;
    }

    @Override
    public void connect(boolean cleanSession) throws MqttException {
        if ( m_client == null ) {
            // Created only on the first connect; later calls reuse this client and its callback.
            m_client = new MqttAsyncClient( System.getProperty("quadarix.mqtt", "ssl://"+m_url+":"+m_port), m_clientId, m_persistence, new org.eclipse.paho.client.mqttv3.TimerPingSender(), null);
            m_client.setCallback( new MqttCallback() {
                // Only reports error 6000. Because connect turns on automatic reconnect, Paho
                // tries to restore the link by itself.
                public void connectionLost(Throwable cause) {
                    if (getListener(MqttSubscriptionClient.this) != null) {
                        getListener(MqttSubscriptionClient.this).onError(new MIError(6000, "Lost connection to server"));
                    }
                }


                public void messageArrived(String topic, MqttMessage message) {
                    try {
                        // The bytes are decoded with the platform's default charset.
                        String json = new String(message.getPayload());
                        LiveTopic liveTopic = new LiveTopic(topic);
                        LiveUpdate liveUpdate = new Gson().fromJson( json, LiveUpdate.class );
                        // For the "ciscodna" dataset the same JSON is parsed again as a
                        // CiscoDNAEntry, and the generic LiveUpdate is replaced by one wrapping
                        // that entry.
                        if ( liveTopic.getDataset().equals( "ciscodna")) {
                            CiscoDNAEntry entry = new Gson().fromJson( json, CiscoDNAEntry.class );
                            liveUpdate = new LiveUpdate( entry );
                        }
                        if ( getListener(MqttSubscriptionClient.this) != null ) {
                            getListener(MqttSubscriptionClient.this).onLiveUpdateReceived( liveTopic, liveUpdate );
                        }
                    } catch ( Exception e ) {
                        e.printStackTrace();
                    }
                }
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
        }
        // Options are rebuilt on every call, so cleanSession applies only to this attempt.
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(cleanSession);
        // Waits between automatic reconnect attempts are capped at 2000 ms.
        options.setMaxReconnectDelay(2000);
        options.setAutomaticReconnect(true);
        options.setMaxInflight(10);

        // CONNECTING is reported before the attempt starts. CONNECTED or DISCONNECTED follows from
        // ConnectListener.
        if (m_listener != null) {
            m_listener.onSubscriptionClientStateChanged(SubscriptionClientState.CONNECTING);
        }
        IMqttToken token = m_client.connect( options, null, new ConnectListener( this ));
        // Blocks the caller until the connect succeeds or fails. On failure Paho throws
        // MqttException here after the listener has been told.
        token.waitForCompletion();
    }

    @Override
    public void disconnect() throws MqttException {
        // When not connected, nothing happens and no state change is reported.
        if (isConnected()) {

            if (m_listener != null) {
                m_listener.onSubscriptionClientStateChanged(SubscriptionClientState.DISCONNECTING);
            }
            // The 1 ms quiesce timeout gives outstanding work almost no time to finish before the
            // link closes.
            IMqttToken token = m_client.disconnect( 1L, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    if (getListener(MqttSubscriptionClient.this) != null) {
                        getListener(MqttSubscriptionClient.this).onSubscriptionClientStateChanged(SubscriptionClientState.DISCONNECTED);
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    if (getListener(MqttSubscriptionClient.this) != null) {
                        getListener(MqttSubscriptionClient.this).onError(new MIError(6001, "Failed to disconnect to server"));
                    }
                }
            });

            // Blocks until the disconnect finishes, so the DISCONNECTED or error callback has
            // already fired on return.
            token.waitForCompletion();
        }
    }

    @Override
    public boolean isConnected() {
        // False before the first connect, since the client does not exist yet.
        if (m_client == null) {
            return false;
        }
        return m_client.isConnected();
    }

    @Override
    public void subscribeTopic(final MPLiveTopic topic) throws MqttException {
        // Connects with cleanSession false, asking the broker to keep the session and its
        // subscriptions across reconnects.
        if ( !isConnected() ) {
            connect(false);
        }
        // Returns at once. The subscribed or error callback arrives later on a Paho thread.
        m_client.subscribe( topic.topicString(), m_qos, null, new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                if ( getListener(MqttSubscriptionClient.this) != null ) {
                    getListener(MqttSubscriptionClient.this).onTopicSubscribed( topic );
                }
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                if ( getListener(MqttSubscriptionClient.this) != null ) {
                    getListener(MqttSubscriptionClient.this).onTopicSubscribeError( new MIError( 6002, "Unable to subscribe to topic '"+topic.topicString()+"'" ), topic );
                }
            }
        });
    }

    @Override
    public void unsubscribeTopic(final MPLiveTopic topic) throws MqttException {
        // m_client is created only in connect, so this needs at least one earlier connect or
        // subscribeTopic call.
        m_client.unsubscribe(topic.topicString(), null, new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                if ( getListener(MqttSubscriptionClient.this) != null ) {
                    getListener(MqttSubscriptionClient.this).onTopicUnsubscribed( topic );
                }
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                if ( getListener(MqttSubscriptionClient.this) != null ) {
                    getListener(MqttSubscriptionClient.this).onTopicUnsubscribeError( new MIError( 6003, "Unable to unsubscribe to topic '"+topic.topicString()+"'" ), topic );
                }
            }
        });
    }

    @Override
    public boolean hasClient() {
        // Stays true after a disconnect, because the client object is kept.
        return  m_client != null;
    }

    /**
     * Static so that ConnectListener and the anonymous Paho callbacks can read the current
     * listener at the moment each event fires.
     */
    public static SubscriptionClientListener getListener(MqttSubscriptionClient subscriptionClient) {
        return subscriptionClient.m_listener;
    }
}
