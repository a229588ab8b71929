/*
 * Checks that XMExtension's register sends a clientid event holding a 36-character id of hex
 * digits and dashes, and that pass-through messages from the MiPushClient stub come back as
 * clientmessage events.
 */
package com.valnetec.xmane;

import static example.AirHostExample.call;
import static example.AirHostExample.createContext;
import static example.AirHostExample.events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XMExtensionTest {

	@Test
	public void registerAndPassThroughMessagesReachActionScript() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FREContext context = createContext("com.valnetec.xmane.XMExtension", activity);

		call(context, "register");
		List<String> events = events(context);
		assertEquals(1, events.size());
		assertTrue(events.get(0).matches("clientid: [0-9a-f-]{36}"));

		MiPushClient.deliverPassThroughMessage(activity, "room 7 needs cleaning");
		// Idling the main looper runs whatever the delivery posted there before events are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("clientmessage: room 7 needs cleaning", events(context).get(0));

		// Registering with an empty app id yields no clientid event.
		MiPushClient.registerPush(activity, "", "key");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(events(context).isEmpty());
	}
}
