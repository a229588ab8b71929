// Stand-in for the Adobe AIR runtime's FREContext: the host hands it the activity and takes the
// status events it queues.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class FREContext {
	/** Status events as {code, level}, in the order they were dispatched, for the host to take. */
	public final BlockingQueue<String[]> events = new LinkedBlockingQueue<>();
	private Activity activity;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	/** Called by the host when it creates the context. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}

	/** The app's resource id for "type.name", such as "drawable.icon"; 0 when there is none. */
	public int getResourceId(String name) {
		int dot = name.indexOf('.');
		return activity.getResources().getIdentifier(name.substring(dot + 1), name.substring(0, dot),
				activity.getPackageName());
	}

	/**
	 * Only queues the pair on events, unlike AIR, where this dispatches a StatusEvent to the
	 * ActionScript side.
	 */
	public void dispatchStatusEventAsync(String code, String level) {
		events.add(new String[] {code, level});
	}
}
