/*
 * Native function that copies nine arguments into the static fields of BackgroundTaskExtension,
 * then sends a "Task" status event with "called:init".
 */
package com.dorvivo.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class InitFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		
		// The order is fixed: eight strings (URL, group id, hotel id, business date, work station,
		// control type, control value, check type), then an int. If an argument is missing or has
		// the wrong type, the fields set before it keep their new values and the rest keep their
		// old ones.
		try {

			BackgroundTaskExtension.URL				 = args[0].getAsString();
			BackgroundTaskExtension.hotelGroupId	 = args[1].getAsString();
			BackgroundTaskExtension.hotelId       	 = args[2].getAsString();
			BackgroundTaskExtension.bizDate       	 = args[3].getAsString();
			BackgroundTaskExtension.workStation   	 = args[4].getAsString();
			BackgroundTaskExtension.workStationControlType = args[5].getAsString();
			BackgroundTaskExtension.workStationControlSetValue = args[6].getAsString();
			BackgroundTaskExtension.checkTypeStr	 = args[7].getAsString();
			BackgroundTaskExtension.timeCount		 = args[8].getAsInt();
			
			
		} catch(Exception e) {

		}
		
		// Sent whether or not the copy succeeded, so the event does not confirm that the values
		// were stored.
		context.dispatchStatusEventAsync("Task", "called:init");

		return null;
	}

}
