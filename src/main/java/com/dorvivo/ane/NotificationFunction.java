/*
 * Native function that posts one system notification with a fixed title and message.
 */
package com.dorvivo.ane;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * It sets the notification's icon and default notification sound, and a tap intent that brings the
 * current activity's task to the front. Each step is reported to the caller as a "notice called"
 * status event, and the last one is either "ok" or the text of the exception that stopped it. It
 * always returns null.
 */
public class NotificationFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		try {
			Activity appActivity = context.getActivity();
			Context appContext = appActivity.getApplicationContext();

			// A fixed id of 0 means each new post replaces the previous notification instead of
			// adding another.
			int noticeId = 0;
			String title = "fdasfdasfdsa";
			String message = "fdsafdsafdsafdsa";
			Boolean soundRepeat = true;
			int i = 0;
			String soundUrl = null;

			context.dispatchStatusEventAsync(
					"notice called",
					title + " " + message + " "
							+ soundRepeat.toString() + " " + soundUrl);
			NotificationManager nm = 
					(NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification.Builder builder = new Notification.Builder(appContext);		
			
			context.dispatchStatusEventAsync("notice called", "set title");
			builder.setContentTitle(title);

			context.dispatchStatusEventAsync("notice called", "set message");
			builder.setContentText(message);

			context.dispatchStatusEventAsync("notice called", "set auto cancel");
			builder.setAutoCancel(true);

			// Looks up the icon by its resource name; the result is used as the small icon, which
			// a notification needs before it can be shown.
			int resID = context.getResourceId("drawable.message_icon");

			builder.setSmallIcon(resID);
			

			context.dispatchStatusEventAsync("notice called", "set when");
			builder.setWhen(System.currentTimeMillis());
			
			Intent intent = new Intent(Intent.ACTION_MAIN);
			
			intent.addCategory(Intent.CATEGORY_HOME);
			// getLocalClassName gives the name relative to the package, so joining it to the
			// package name rebuilds the full class name of the running activity.
			intent.setClassName(appContext, appActivity.getPackageName() + "." + appActivity.getLocalClassName());
			context.dispatchStatusEventAsync("notice called", appActivity.getPackageName() + "." + appActivity.getLocalClassName());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

			// Request code 0 and flags 0 mean a later call with an equal intent receives the
			// existing PendingIntent.
			PendingIntent pendingIntent = 
					PendingIntent.getActivity(appContext, 0, intent, 0);
			
			builder.setContentIntent(pendingIntent);
			
			// i is 0, so this test is false before soundUrl is read, and the else branch with the
			// default sound is always taken.
			if (i != 0 && soundUrl.length() > 0) {
				builder.setSound(Uri.parse(soundUrl));
			} else {
				builder.setSound(
						RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
			}
			

			Notification nf = builder.build();
			// This assignment replaces every flag the builder set, so auto-cancel is set again
			// here.
			nf.flags = Notification.FLAG_AUTO_CANCEL;

			if (soundRepeat) {
				// FLAG_INSISTENT repeats the sound until the notification is cancelled or opened;
				// soundRepeat is true, so this branch always runs.
				nf.flags = Notification.FLAG_INSISTENT
						| Notification.FLAG_AUTO_CANCEL;
			}

			nm.notify(noticeId, nf);

			context.dispatchStatusEventAsync("notice called", "ok");

		} catch (Exception e) {
			context.dispatchStatusEventAsync("notice called", e.toString());
		}
		return null;
	}

}
