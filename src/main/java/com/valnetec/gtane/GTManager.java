/*
 * Holds the process-wide push state in one lazily created instance: the activity passed to start
 * and the FREContext set by GTExtension. start must run before the other push calls, since each of
 * them passes appActivity to the SDK. start either initializes the push SDK with GTPushService and
 * GTPushIntentService, or launches GTPermissionActivity when permissions are missing.
 * sendMessageToAS3 forwards push events to ActionScript as status events.
 */
package com.valnetec.gtane;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

public class GTManager {
    private static GTManager instance = null;

    public Activity appActivity;
    public FREContext appContext;

    /**
     * GTExtension, RegisterFunction and GTPushIntentService all reach the shared activity and
     * context through this one instance.
     */
    public static GTManager getInstance() {
        if (instance == null) {
            instance = new GTManager();
        }
        return instance;
    }

    public void start(Activity activity) {
        appActivity = activity;
        String pgName = appActivity.getApplicationContext().getPackageName();

        // The metadata lookup only logs whether the push credentials are present. Any failure here
        // is printed and start carries on.
        try {
            ApplicationInfo ai = appActivity.getPackageManager().getApplicationInfo(pgName, PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            if(bundle != null) {
                Log.i("[GTANE]", bundle.getString("PUSH_APPID"));
                Log.i("[GTANE]", "PUSH_APPSECRET " + (bundle.getString("PUSH_APPSECRET") != null ? "set" : "missing"));
                Log.i("[GTANE]", "PUSH_APPKEY " + (bundle.getString("PUSH_APPKEY") != null ? "set" : "missing"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean needRequestPermission = false;
        PackageManager packageManager = appActivity.getPackageManager();
        // Runtime permission requests only exist from API 23 (M). On older releases
        // needRequestPermission stays false even when a check fails, so the SDK is initialized
        // directly.
        boolean writeExtPermission = packageManager.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", appActivity.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean readPhoneStatePermission = packageManager.checkPermission("android.permission.READ_PHONE_STATE", appActivity.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ((!writeExtPermission)|| (!readPhoneStatePermission))) {
            needRequestPermission = true;
        }

        if(needRequestPermission) {
            Log.i("[GTANE]", "Need request premission, start request permission activity");
            // Push initialization is not done on this path. The permission activity is launched
            // instead, and overridePendingTransition(0, 0) suppresses the transition animation.
            Intent intent = new Intent(appActivity, GTPermissionActivity.class);
            appActivity.startActivity(intent);
            appActivity.overridePendingTransition(0, 0);
        } else {
            Log.i("[GTANE]", "Do not need request premission");
            // The SDK is initialized with GTPushService first, then GTPushIntentService is
            // registered to receive its client id, message and command callbacks.
            PushManager.getInstance().initialize(appActivity.getApplicationContext(), GTPushService.class);
            PushManager.getInstance().registerPushIntentService(appActivity.getApplicationContext(), GTPushIntentService.class);
            Log.i("[GTANE]", "registerPushIntentService Ok");
        }


    }

    /**
     * stop, turnOnPush, turnOff and the tag methods all pass appActivity, so they rely on start
     * having set it; before that it is null.
     */
    public void stop() {
        PushManager.getInstance().stopService(appActivity);
    }

    public void turnOnPush() {
        PushManager.getInstance().turnOnPush(appActivity);
    }

    public void turnOff() {
        PushManager.getInstance().turnOffPush(appActivity);
    }

    public void setTag(String tag) {
        Tag[] tags = new Tag[1];
        Tag t = new Tag();
        t.setName(tag);
        tags[0] = t;
        // Replaces the tags with a one-element array. The current time in milliseconds is sent as
        // the call's serial string.
        PushManager.getInstance().setTag(appActivity, tags, "" + System.currentTimeMillis());
    }

    public void deleteTag() {
        // Sends an empty tag array through the same setTag call, with the same timestamp serial.
        Tag[] tags = new Tag[0];
        PushManager.getInstance().setTag(appActivity, tags, "" + System.currentTimeMillis());
    }

    public void sendMessageToAS3(String code, String message) {
        Log.i("[GTANE]", "sendMessageToAS3 " + code + " " + message);
        // Until GTExtension.createContext has run there is no context, so the event is only logged.
        if (appContext != null) {
            appContext.dispatchStatusEventAsync(code, message);
        }
    }
}
