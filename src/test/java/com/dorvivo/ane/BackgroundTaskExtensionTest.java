/*
 * Drives BackgroundTaskExtension's init, start and notification functions through the example host
 * and checks the static settings, the service intents, the status events and the posted
 * notification. One test runs NotificationService against a local HotelServer on a system-chosen
 * port, then against a port just closed, reading the service's events from the context's blocking
 * queue.
 */
package com.dorvivo.ane;

import static example.AirHostExample.call;
import static example.AirHostExample.createContext;
import static example.AirHostExample.events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;

import com.adobe.fre.FREContext;

import hotel.HotelServer;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskExtensionTest {
	private Activity activity;
	private FREContext context;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		context = createContext("com.dorvivo.ane.BackgroundTaskExtension", activity);
	}

	@Test
	public void initStoresTheSettingsAndAnswersEvenWhenCutShort() throws Exception {
		// Positions shown here: the second argument becomes hotelGroupId, the third hotelId, the
		// eighth checkTypeStr and the ninth, an Integer, timeCount.
		call(context, "init", "http://hotel/", "g1", "h1", "2026-12-16", "ws1", "type", "value", "A,B", 3);
		assertEquals("h1", BackgroundTaskExtension.hotelId);
		assertEquals("A,B", BackgroundTaskExtension.checkTypeStr);
		assertEquals(3, BackgroundTaskExtension.timeCount);
		assertTrue(events(context).contains("Task: called:init"));

		// With only two arguments init updates what it got, hotelGroupId g2, keeps earlier values
		// such as hotelId h1, and still sends its Task event.
		call(context, "init", "http://other/", "g2");
		assertEquals("g2", BackgroundTaskExtension.hotelGroupId);
		assertEquals("h1", BackgroundTaskExtension.hotelId);
		assertTrue(events(context).contains("Task: called:init"));
	}

	@Test
	public void startStartsOrStopsTheService() throws Exception {
		// start with false stops NotificationService and reports called:false; with no argument it
		// starts the service, so the flag defaults to true.
		call(context, "start", false);
		assertEquals(NotificationService.class.getName(),
				shadowOf(activity).getNextStoppedService().getComponent().getClassName());
		assertTrue(events(context).contains("Task: called:false"));
		call(context, "start");
		assertEquals(NotificationService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
		assertTrue(events(context).contains("Task: called:true"));
	}

	@Test
	public void serviceReportsWhatTheServerAnswersOrTheError() throws Exception {
		// Port 0 lets the system pick free ports; the ServerSocket is closed at once so that
		// closedPort has no listener when the second init points there.
		HotelServer server = new HotelServer(0);
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		try {
			call(context, "init", "http://127.0.0.1:" + server.getPort() + "/", "g1", "h1", "2026-12-16", "ws1", "t", "v",
					"A", 1);
			call(context, "start", true);
			// Robolectric records startService without creating the service, so the test creates
			// it itself; its worker then reports through the context's events.
			ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class).create();
			assertEquals("doTask: Start", nextEvent());
			String reply = nextEvent();
			// The reply is the server's JSON, expected to echo the hotelId h1 that init stored.
			assertTrue(reply, reply.startsWith("doTask: {") && reply.contains("\"hotelId\":\"h1\""));

			// Re-running init while the service runs sends its next request to the closed port,
			// which comes back as an error event.
			call(context, "init", "http://127.0.0.1:" + closedPort + "/", "g1", "h1", "2026-12-16", "ws1", "t", "v", "A", 1);
			assertTrue(nextEvent().startsWith("error: "));
			// Destroying the service makes it send Stop.
			service.destroy();
			assertEquals("doTask: Stop", nextEvent());
		} finally {
			server.stop();
		}
	}

	/** The next event other than init's and start's, waiting for the service's worker. */
	private String nextEvent() throws InterruptedException {
		// poll waits up to 15 seconds per event; Task events from init and start are skipped, and
		// null comes back if no other event arrives in time.
		for (String[] event; (event = context.events.poll(15, TimeUnit.SECONDS)) != null; ) {
			if (!event[0].equals("Task")) {
				return event[0] + ": " + event[1];
			}
		}
		return null;
	}

	@Test
	public void notificationPostsTheFixedInsistentNotice() throws Exception {
		// notification takes no arguments; the notice is posted under id 0 with fixed title and
		// text.
		call(context, "notification");
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notice = shadowOf(manager).getNotification(0);
		assertEquals("fdasfdasfdsa", notice.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("fdsafdsafdsafdsa", notice.extras.getString(Notification.EXTRA_TEXT));
		// Compared exactly, so no flag besides INSISTENT and AUTO_CANCEL may be set.
		assertEquals(Notification.FLAG_INSISTENT | Notification.FLAG_AUTO_CANCEL, notice.flags);
		assertEquals("message_icon", activity.getResources().getResourceEntryName(notice.getSmallIcon().getResId()));
		assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), notice.sound);
		assertNotNull(notice.contentIntent);
		List<String> events = events(context);
		// The confirming event must be the last one queued.
		assertEquals("notice called: ok", events.get(events.size() - 1));
	}
}
