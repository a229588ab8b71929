/*
 * Extension entry point whose static fields hold state shared across the process.
 */
package com.dorvivo.ane;

import android.content.Context;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * InitFunction fills the query fields and timeCount, StartFunction sets both contexts, and
 * NotificationService reads them to build its request and send status events; createContext
 * returns a new ServiceExtensionContext each time.
 */
public class BackgroundTaskExtension implements FREExtension {

	public static final String TAG = "ServiceExtension";
	public static Context appContext;
	/**
	 * Null until StartFunction runs; NotificationService checks for null before dispatching.
	 */
	public static FREContext extensionContext;
	public static String Msg = "none";
	public static String URL = "";
	public static int timeCount = 1;
	public static String hotelGroupId = "";
	public static String hotelId = "";
	public static String bizDate = "";
	public static String workStation = "";
	public static String workStationControlType = "";
	public static String workStationControlSetValue = "";
	public static String checkTypeStr = "";
	


	@Override
	public FREContext createContext(String contextType) {
		return new ServiceExtensionContext();
	}

	@Override
	public void dispose() {
		Log.d(TAG, "Extension disposed.");
	}

	@Override
	public void initialize() {
		Log.d(TAG, "Extension initialized.");
	}
}
