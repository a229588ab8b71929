/*
 * Checks that notice posts notification id 1 on channel 001 with the room icon, taking title, text
 * and an insistent flag from its arguments. A second call with only a title replaces the same
 * notification, with empty text and no insistent flag.
 */
package com.valnetec.notification;

import static example.AirHostExample.call;
import static example.AirHostExample.createContext;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.adobe.fre.FREContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeExtensionTest {

	@Test
	public void noticePostsNotificationOneAndKeepsDefaultsForMissingArguments() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FREContext context = createContext("com.valnetec.notification.NoticeExtension", activity);
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

		call(context, "notice", "Room 12", "Check out", true);
		Notification notice = shadowOf(manager).getNotification(1);
		assertEquals("Room 12", notice.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Check out", notice.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("001", notice.getChannelId());
		assertEquals("room", activity.getResources().getResourceEntryName(notice.getSmallIcon().getResId()));
		// Masking lets other flags vary; only INSISTENT is checked.
		assertEquals(Notification.FLAG_INSISTENT, notice.flags & Notification.FLAG_INSISTENT);

		call(context, "notice", "Only a title");
		notice = shadowOf(manager).getNotification(1);
		assertEquals("Only a title", notice.extras.getString(Notification.EXTRA_TITLE));
		// Missing text defaults to an empty string, not null, and a missing flag to not insistent.
		assertEquals("", notice.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(0, notice.flags & Notification.FLAG_INSISTENT);
	}
}
