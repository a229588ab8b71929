/*
 * Native function that reports whether the package com.adobe.air is installed on the device,
 * returning a boolean FREObject that starts as false and turns true only when the package manager
 * finds it.
 */
package com.dorvivo;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class DetectRuntimeFunction implements FREFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		PackageManager packageManager = context.getActivity().getPackageManager();
		String adobeairpackagename = "com.adobe.air";
		FREObject result = null;
		
		// getApplicationInfo throws when the package is not installed; the answer then stays false.
		try {  
	        // False is set before the lookup so that the catch below leaves a valid answer; if
	        // creating this object itself fails, null is returned instead.
	        result = FREObject.newObject(false);
	        // Flags of 0 ask for no extra metadata; only whether the lookup succeeds matters here.
	        ApplicationInfo adobeairinfo = packageManager.getApplicationInfo(adobeairpackagename, 0);  
	        if (adobeairinfo != null) {
	        	result = FREObject.newObject(true);
	        } else {
	        	result = FREObject.newObject(false);
	        }
	    } catch (Exception e) {
	    	
	    }
		
		
		return result;
	}

}
