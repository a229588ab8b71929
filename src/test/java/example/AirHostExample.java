/*
 * Runs a script of calls, one per line in the file named by the calls system property, against
 * extension contexts on a Robolectric activity, printing each step's return value, logs, activity
 * and service starts, events and notifications. run splits each line into words, step acts on
 * them, and report then does what Robolectric only records: it launches this app's activities,
 * creates started services and destroys stopped ones. The static createContext, call, events,
 * revokeAll and grant are the runtime part the tests share. Contexts are created once per
 * extension class and kept for later lines.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.igexin.sdk.PushManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import hotel.HotelServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The example host: does the AIR runtime's part, and what Robolectric leaves to Android, for each
 * step of the file named by -Dcalls, and prints what follows. The tests share its runtime part.
 */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {
	/**
	 * A word is a double-quoted string taken without its quotes (group 1), a # comment to the end
	 * of the line (group 2), or any run of non-space characters (group 3); for example ext fn "a
	 * b" 3 # note gives ext, fn, a b and 3.
	 */
	private static final Pattern WORD = Pattern.compile("\"([^\"]*)\"|(#.*)|(\\S+)");

	/**
	 * Keyed by extension class name, so every line naming the same class reuses one context and
	 * its event queue.
	 */
	private final Map<String, FREContext> contexts = new HashMap<>();
	/**
	 * Services created by report, keyed by class name; a class already running is not created
	 * again, and a stop destroys and removes it.
	 */
	private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
	/**
	 * Last notification object seen per id, so report prints a notification only when a new object
	 * is posted under that id.
	 */
	private final Map<Integer, Notification> notifications = new HashMap<>();
	private Activity activity;
	private HotelServer server;
	/**
	 * Index of the first ShadowLog entry not yet printed.
	 */
	private int logsShown;

	/** Loads the extension and creates its context on the host activity, as the runtime does. */
	public static FREContext createContext(String extensionClass, Activity activity) throws Exception {
		// Needs a public no-argument constructor; initialize runs before createContext, and the
		// context type is always empty.
		FREExtension extension = (FREExtension) Class.forName(extensionClass).getDeclaredConstructor().newInstance();
		extension.initialize();
		FREContext context = extension.createContext("");
		context.setActivity(activity);
		return context;
	}

	/** Calls a context's function by name; arguments are String, Integer or Boolean. */
	public static FREObject call(FREContext context, String function, Object... args) throws Exception {
		// Each argument is boxed by its Java type; any type other than Boolean or Integer goes
		// through the String cast, which throws ClassCastException if it is not a String.
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			objects[i] = args[i] instanceof Boolean ? FREObject.newObject((Boolean) args[i])
					: args[i] instanceof Integer ? FREObject.newObject((Integer) args[i])
					: FREObject.newObject((String) args[i]);
		}
		// An unknown function name makes get return null and the call throw NullPointerException.
		FREObject result = context.getFunctions().get(function).call(context, objects);
		// Idling runs anything the function posted to the main thread before the caller looks at
		// results.
		shadowOf(Looper.getMainLooper()).idle();
		return result;
	}

	/** The events the context has sent since last asked, as "code: level". */
	public static List<String> events(FREContext context) {
		List<String> events = new ArrayList<>();
		// Drains the queue without waiting; each event is removed, so a second call returns only
		// newer ones.
		for (String[] event; (event = context.events.poll()) != null; ) {
			events.add(event[0] + ": " + event[1]);
		}
		return events;
	}

	/**
	 * As on a new install, the user has granted no permission. Robolectric takes the app as holding
	 * every permission in its package's requestedPermissions, so that list holds the granted ones.
	 */
	public static void revokeAll() {
		Application app = RuntimeEnvironment.getApplication();
		// requestedPermissionsFlags is left as it is; grant rebuilds it to match.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions = new String[0];
	}

	/** The user has granted these permissions too. */
	public static void grant(String... permissions) {
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		// Appends to what is already held, so repeated grants accumulate, and a name granted twice
		// is simply listed twice.
		List<String> granted = new ArrayList<>(Arrays.asList(info.requestedPermissions));
		granted.addAll(Arrays.asList(permissions));
		info.requestedPermissions = granted.toArray(new String[0]);
		// The flags array must line up with requestedPermissions, so it is rebuilt at the new
		// length with every entry marked granted.
		info.requestedPermissionsFlags = new int[granted.size()];
		Arrays.fill(info.requestedPermissionsFlags, PackageInfo.REQUESTED_PERMISSION_GRANTED);
		// Also grants through the application shadow, so the app's permission checks agree with
		// the package info.
		shadowOf(app).grantPermissions(permissions);
	}

	@Test
	public void run() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Starts from no granted permissions and an empty log, so printLogs shows only this run's
		// entries.
		revokeAll();
		ShadowLog.clear();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			List<Object> words = new ArrayList<>();
			Matcher matcher = WORD.matcher(line);
			// Stops at the first # comment, so the rest of the line is ignored; a blank line or
			// one holding only a comment yields no words and is skipped.
			while (matcher.find() && matcher.group(2) == null) {
				String word = matcher.group(3);
				// Unquoted true and false become Boolean and unquoted integers Integer; quoted
				// words stay String, so "3" passes the text 3.
				words.add(word == null ? matcher.group(1) : word.equals("true") || word.equals("false")
						? (Object) Boolean.valueOf(word) : word.matches("-?\\d+") ? (Object) Integer.valueOf(word) : word);
			}
			if (!words.isEmpty()) {
				System.out.println("> " + line.trim());
				step(words);
				report();
			}
		}
		// The server from a server line lives until the whole script has run.
		if (server != null) {
			server.stop();
		}
	}

	/** One step: its words are String, or Boolean and Integer where unquoted. */
	private void step(List<Object> words) throws Exception {
		// The fixed commands read their words back as strings; only the extension call below
		// passes them typed.
		String first = words.get(0).toString();
		List<String> rest = new ArrayList<>();
		for (Object word : words.subList(1, words.size())) {
			rest.add(word.toString());
		}
		// install NAME adds an empty package with that name to the shadow package manager.
		if (first.equals("install")) {
			PackageInfo info = new PackageInfo();
			info.packageName = rest.get(0);
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = rest.get(0);
			shadowOf(activity.getPackageManager()).installPackage(info);
		} else if (first.equals("grant")) {
			grant(rest.toArray(new String[0]));
		} else if (first.equals("server")) {
			server = new HotelServer(Integer.parseInt(rest.get(0)));
			System.out.println("hotel server on 127.0.0.1:" + server.getPort());
		} else if (first.equals("push") && rest.get(0).equals("getui")) {
			String id = String.valueOf(System.currentTimeMillis());
			PushManager.getInstance().transmit("task" + id, "msg" + id, rest.get(1).getBytes(StandardCharsets.UTF_8));
		} else if (first.equals("push")) {
			MiPushClient.deliverPassThroughMessage(activity.getApplicationContext(), rest.get(1));
		} else if (first.equals("wait")) {
			// wait N reports every 100 ms for N seconds, so output from background workers appears
			// while time passes.
			for (long end = System.currentTimeMillis() + 1000 * Long.parseLong(rest.get(0));
					System.currentTimeMillis() < end; Thread.sleep(100)) {
				report();
			}
		} else {
			// Any other first word is an extension class name: its context is created on first
			// use, the second word names the function and the remaining typed words are its
			// arguments.
			if (!contexts.containsKey(first)) {
				contexts.put(first, createContext(first, activity));
			}
			// A line with only the class name throws IndexOutOfBoundsException from rest.get(0).
			System.out.println("returned: " + call(contexts.get(first), rest.get(0), words.subList(2, words.size()).toArray()));
		}
	}

	/** Prints what happened since the last report, doing Android's part for started components. */
	private void report() throws Exception {
		// Runs pending main-thread work first so that the starts, events and logs it causes are
		// caught below.
		shadowOf(Looper.getMainLooper()).idle();
		Application app = RuntimeEnvironment.getApplication();
		printLogs();
		// Only explicit intents for this app's own package are launched; others, such as a call
		// intent, are printed with their action and data.
		for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
			System.out.println("activity started: " + (intent.getComponent() != null ? intent.getComponent().getClassName()
					: intent.getAction() + " " + intent.getDataString()));
			if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
				launch(intent);
			}
		}
		// The first start of a class creates the service and runs one startCommand with flags 0
		// and start id 1; later starts of a running class are only printed.
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
			String name = intent.getComponent().getClassName();
			System.out.println("service started: " + name);
			if (!services.containsKey(name)) {
				services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent)
						.create().startCommand(0, 1));
			}
		}
		// A stop destroys the service only if report had created it; stopping any other one is
		// just printed.
		for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
			String name = intent.getComponent().getClassName();
			System.out.println("service stopped: " + name);
			if (services.containsKey(name)) {
				services.remove(name).destroy();
			}
		}
		for (FREContext context : contexts.values()) {
			for (String event : events(context)) {
				System.out.println("event " + event);
			}
		}
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (StatusBarNotification posted : shadowOf(manager).getActiveNotifications()) {
			Notification n = posted.getNotification();
			// put returns the previous object for the id, compared by identity: an unchanged
			// notification is not printed again, but a repost with a new object is.
			if (notifications.put(posted.getId(), n) != n) {
				System.out.println("notification " + posted.getId() + ": " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
						+ " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT) + ", flags " + flags(n.flags)
						+ ", icon " + app.getResources().getResourceEntryName(n.getSmallIcon().getResId()));
			}
		}
	}

	private void printLogs() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; logsShown < logs.size(); logsShown++) {
			// LifecycleMonitor entries are skipped, yet logsShown still advances past them.
			if (!logs.get(logsShown).tag.equals("LifecycleMonitor")) {
				System.out.println("log " + logs.get(logsShown).tag + ": " + logs.get(logsShown).msg);
			}
		}
	}

	/** Launches an activity of this app, answering its permission request as granted. */
	private void launch(Intent intent) throws Exception {
		// setup runs create, start and resume, so a permission request made in onCreate is
		// recorded by the time it returns.
		Activity launched = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
		ShadowActivity.PermissionsRequest request = shadowOf(launched).getLastRequestedPermission();
		// Every request is answered as granted: the permissions are added to the package info
		// first, then the result callback runs, so code it triggers sees them held.
		if (request != null) {
			System.out.println("permission request: " + String.join(", ", request.requestedPermissions) + ": granted");
			grant(request.requestedPermissions);
			int[] results = new int[request.requestedPermissions.length];
			Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
			launched.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
		}
		printLogs();
		// finished means the activity called finish during setup or while handling the permission
		// answer.
		System.out.println("activity " + launched.getLocalClassName() + (launched.isFinishing() ? " finished" : " shown"));
	}

	/**
	 * Names INSISTENT and AUTO_CANCEL and prints any other bits in hex; with no flags the result
	 * is 0x0, and FLAG_INSISTENT plus bit 0x10 prints INSISTENT|0x10.
	 */
	private static String flags(int flags) {
		List<String> names = new ArrayList<>();
		if ((flags & Notification.FLAG_INSISTENT) != 0) {
			names.add("INSISTENT");
		}
		if ((flags & Notification.FLAG_AUTO_CANCEL) != 0) {
			names.add("AUTO_CANCEL");
		}
		int other = flags & ~(Notification.FLAG_INSISTENT | Notification.FLAG_AUTO_CANCEL);
		if (other != 0 || names.isEmpty()) {
			names.add("0x" + Integer.toHexString(other));
		}
		return String.join("|", names);
	}
}
