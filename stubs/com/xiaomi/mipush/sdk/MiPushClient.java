// Stand-in for the MiPush SDK's MiPushClient: keeps the install's registration id in the app's
// own storage and broadcasts results and messages to the app's receiver in place of the push
// server.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.UUID;

public class MiPushClient {
	public static final String COMMAND_REGISTER = "register";
	static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
	static final String EXTRA_MESSAGE = "message";

	public static void registerPush(Context context, String appId, String appKey) {
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
			deliver(context, new MiPushCommandMessage(COMMAND_REGISTER, 1, Collections.<String>emptyList()));
			return;
		}
		SharedPreferences preferences = context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
		String regId = preferences.getString("regId", null);
		if (regId == null) {
			// The id is made locally, unlike the SDK, which gets it from the push server.
			regId = UUID.randomUUID().toString();
			preferences.edit().putString("regId", regId).apply();
		}
		deliver(context, new MiPushCommandMessage(COMMAND_REGISTER, 0, Collections.singletonList(regId)));
	}

	/** What the push server does: sends a pass-through message to this install. */
	public static void deliverPassThroughMessage(Context context, String content) {
		deliver(context, new MiPushMessage(content));
	}

	private static void deliver(Context context, Serializable message) {
		Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}
}
