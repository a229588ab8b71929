/*
 * Native function that stores the calling context and application context in
 * BackgroundTaskExtension, then starts or stops NotificationService.
 */
package com.dorvivo.ane;

import android.content.Context;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class StartFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		// Stored so that the service can send status events back through this context.
		BackgroundTaskExtension.extensionContext = context;
		Context appContext = context.getActivity().getApplicationContext();
		BackgroundTaskExtension.appContext = appContext;
		
		Boolean isStart = true;
		try {
			// If the argument is missing or not a boolean, isStart keeps its default of true, so
			// the service is started.
			isStart = args[0].getAsBool();
		} catch(Exception e) {}
		
		if(isStart==true) {
			context.getActivity().startService(new Intent(appContext,NotificationService.class));
		} else {
			context.getActivity().stopService(new Intent(appContext,NotificationService.class));
		}
		
		
		
		// For example, a false argument sends "called:false".
		context.dispatchStatusEventAsync("Task", "called:"+isStart);

		return null;
	}

}
