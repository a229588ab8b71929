// Stand-in for the Getui push SDK's PushManager: keeps the install's client id in the app's own
// storage and delivers to the registered GTIntentService in place of the push server.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

import java.util.UUID;

public class PushManager {
    private static final PushManager instance = new PushManager();

    private Context context;
    private Class<?> pushService;
    private GTIntentService intentService;
    private String clientId;
    private boolean running;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<?> pushServiceClass) {
        this.context = context.getApplicationContext();
        pushService = pushServiceClass;
        SharedPreferences preferences = context.getSharedPreferences("getui", Context.MODE_PRIVATE);
        clientId = preferences.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("clientid", clientId).apply();
        }
        context.startService(new Intent(context, pushServiceClass));
        running = true;
    }

    /** Once push is initialized, the newly registered service gets the client id at once. */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentServiceClass) {
        try {
            // The class is built with its no-arg constructor and called directly, not started as
            // an Android service as the SDK does.
            intentService = intentServiceClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        if (running) {
            intentService.onReceiveClientId(context, clientId);
        }
    }

    public void stopService(Context context) {
        if (pushService != null) {
            context.stopService(new Intent(context, pushService));
        }
        running = false;
    }

    public void turnOnPush(Context context) {
        if (pushService != null) {
            context.startService(new Intent(context, pushService));
            running = true;
        }
    }

    public void turnOffPush(Context context) {
        running = false;
    }

    /**
     * Unlike the SDK, which sends the tags to the push server, this stub ignores them and only
     * hands a result to the intent service at once.
     */
    public void setTag(Context context, Tag[] tags, String sn) {
        if (intentService != null) {
            intentService.onReceiveCommandResult(context, new SetTagCmdMessage(sn, running ? "0" : "20004"));
        }
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        if (!running || intentService == null) {
            return false;
        }
        intentService.onReceiveCommandResult(context, new FeedbackCmdMessage(null, taskId, String.valueOf(actionId),
                "ok", System.currentTimeMillis(), clientId));
        return true;
    }

    /** What the push server does: transmits a message to this install. False when delivery is off. */
    public boolean transmit(String taskId, String messageId, byte[] payload) {
        if (!running || intentService == null) {
            return false;
        }
        intentService.onReceiveMessageData(context,
                new GTTransmitMessage(null, taskId, messageId, payload, context.getPackageName(), clientId));
        return true;
    }
}
