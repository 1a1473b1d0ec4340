/*
 * Keeps one MQTT subscription open for the signed-in user while the service runs. onStartCommand
 * finds the user id and hands the connect to a single daemon worker thread. That worker runs
 * connect, subscribe and disconnect, so they never overlap and mClient and mTopic are changed only
 * there. Each payload is parsed on the MQTT client's thread, then passed to the main thread for
 * counting and RxBus delivery. onDestroy queues a final disconnect before shutting the worker
 * down.
 */
package com.ixmenia.thank.mqtt;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hwangjr.rxbus.RxBus;
import com.ixmenia.thank.base.ThankApp;
import com.ixmenia.thank.bean.item.NotifyBean;
import com.ixmenia.thank.common.RxBusTags;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * MQTT push: connects to the broker of the "thank.mqtt_url" system property (default
 * tcp://127.0.0.1:1883) and subscribes to "thank/user/<uid>" of the signed-in user. Each message
 * is NotifyBean JSON; it is counted by PushUtil and posted on RxBus under
 * RxBusTags.ACTION_NEW_MESSAGE_ARRIVED on the main thread. No user, no push.
 */
public class PushService extends Service {
    public static final String TOPIC_PREFIX = "thank/user/";

    /**
     * Posts to the main looper, so PushUtil and RxBus subscribers are called on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "PushService");
            t.setDaemon(true);
            return t;
        }
    });
    private MqttClient mClient;
    private String mTopic;

    public static void actionStart(Context cxt) {
        cxt.startService(new Intent(cxt, PushService.class));
    }

    public static void actionStop(Context cxt) {
        cxt.stopService(new Intent(cxt, PushService.class));
    }

    public static String getBrokerUrl() {
        // This is a JVM system property read on each connect; when none is set, the default local
        // address is used.
        return System.getProperty("thank.mqtt_url", "tcp://127.0.0.1:1883");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The stored user stands in while InitActivity has not loaded it yet.
        String uid = ThankApp.getInstance().getUUID();
        if (TextUtils.isEmpty(uid)) {
            uid = ThankApp.getUUIDFromLocal(this);
        }
        // With no uid from either source there is no topic, so the service stops itself and asks
        // not to be recreated.
        if (TextUtils.isEmpty(uid)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        final String topic = TOPIC_PREFIX + uid;
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                connect(topic);
            }
        });
        // START_STICKY has the system restart the service after it is killed, and the restart
        // calls onStartCommand again, which reconnects.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                disconnect();
            }
        });
        // shutdown still lets the queued disconnect run before the worker ends, but the worker
        // takes no new tasks afterward.
        mExecutor.shutdown();
    }

    private void connect(final String topic) {
        // Repeated start commands for the same user return here while the link is up, so no second
        // client is made.
        if (mClient != null && mClient.isConnected() && topic.equals(mTopic)) {
            return;
        }
        // Any older client, for example one on another user's topic, is closed before the new one
        // is made.
        disconnect();
        mTopic = topic;
        try {
            final MqttClient client = new MqttClient(getBrokerUrl(), MqttClient.generateClientId(), new MemoryPersistence());
            client.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    // A clean session forgets the subscription, so it is made again after a reconnect.
                    if (reconnect) {
                        mExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                subscribe(client, topic);
                            }
                        });
                    }
                }

                @Override
                public void connectionLost(Throwable cause) {
                }

                @Override
                public void messageArrived(String t, MqttMessage message) throws Exception {
                    onMessage(new String(message.getPayload(), "UTF-8"));
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(true);
            options.setAutomaticReconnect(true);
            // mClient is set before connect, so a client whose connect fails is still closed by
            // the next disconnect.
            mClient = client;
            // connect blocks this worker thread until the broker answers or the attempt fails; on
            // failure the exception skips the subscribe below.
            client.connect(options);
            subscribe(client, topic);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    private void subscribe(MqttClient client, String topic) {
        try {
            // QoS 1 asks for at-least-once delivery, so the same notification may arrive twice.
            client.subscribe(topic, 1);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    private void disconnect() {
        if (mClient != null) {
            try {
                // Only a connected client is disconnected, but close runs either way, and mClient
                // is cleared even if one of them throws.
                if (mClient.isConnected()) {
                    mClient.disconnect();
                }
                mClient.close();
            } catch (MqttException e) {
                e.printStackTrace();
            }
            mClient = null;
        }
    }

    private void onMessage(String payload) {
        final NotifyBean notify;
        try {
            // An empty payload or the JSON literal null yields a null bean, which is checked just
            // below.
            notify = new Gson().fromJson(payload, NotifyBean.class);
        } catch (JsonParseException e) {
            // A message that is not a NotifyBean is dropped; throwing here would close the connection.
            e.printStackTrace();
            return;
        }
        if (notify == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                PushUtil.onMessageArrived(PushService.this, notify);
                RxBus.get().post(RxBusTags.ACTION_NEW_MESSAGE_ARRIVED, notify);
            }
        });
    }
}
