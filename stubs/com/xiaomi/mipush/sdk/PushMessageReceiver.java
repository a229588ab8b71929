// Stand-in for the MiPush SDK's PushMessageReceiver: hands each message that MiPushClient
// broadcasts to the app's callbacks.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Object message = intent.getSerializableExtra(MiPushClient.EXTRA_MESSAGE);
		if (message instanceof MiPushMessage) {
			onReceivePassThroughMessage(context, (MiPushMessage) message);
		} else if (message instanceof MiPushCommandMessage) {
			MiPushCommandMessage command = (MiPushCommandMessage) message;
			if (MiPushClient.COMMAND_REGISTER.equals(command.getCommand())) {
				onReceiveRegisterResult(context, command);
			} else {
				onCommandResult(context, command);
			}
		}
	}

	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
	}

	/**
	 * This stub never calls this or the click callback below, while the SDK calls them for
	 * notification messages.
	 */
	public void onNotificationMessageArrived(Context context, MiPushMessage message) {
	}

	public void onNotificationMessageClicked(Context context, MiPushMessage message) {
	}

	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
	}

	public void onCommandResult(Context context, MiPushCommandMessage message) {
	}
}
