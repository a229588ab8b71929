/*
 * Checks, under Robolectric and through the example host, the two functions of the
 * AndroidExtension context: detectRuntime answers whether a package named com.adobe.air is
 * installed, and phoneCall starts a call intent for a String number.
 */
package com.dorvivo;

import static example.AirHostExample.call;
import static example.AirHostExample.createContext;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.adobe.fre.FREContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidExtensionTest {
	private Activity activity;
	private FREContext context;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		context = createContext("com.dorvivo.AndroidExtension", activity);
	}

	@Test
	public void detectRuntimeIsTrueOnlyWithAir() throws Exception {
		// No com.adobe.air package exists yet, so the answer reads false; toString works here
		// because the stub FREObject prints its boxed value.
		assertEquals("false", call(context, "detectRuntime").toString());
		PackageInfo air = new PackageInfo();
		air.packageName = "com.adobe.air";
		air.applicationInfo = new ApplicationInfo();
		air.applicationInfo.packageName = "com.adobe.air";
		shadowOf(activity.getPackageManager()).installPackage(air);
		assertEquals("true", call(context, "detectRuntime").toString());
	}

	@Test
	public void phoneCallDialsTheNumberOrFails() throws Exception {
		// The number reaches the intent unchanged, space included, as tel:555 0199.
		assertEquals("Call Success", call(context, "phoneCall", "555 0199").getAsString());
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:555 0199", dial.getDataString());
		// Both a missing argument and an Integer, which the stub's getAsString rejects, give Call
		// Failed rather than an exception.
		assertEquals("Call Failed", call(context, "phoneCall").getAsString());
		assertEquals("Call Failed", call(context, "phoneCall", 5550199).getAsString());
	}
}
