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
		FREObject true_false = null;
		
		// getApplicationInfo throws when the package is not installed; the answer then stays false.
		try {  
	        true_false = FREObject.newObject(false);
	        ApplicationInfo adobeairinfo = packageManager.getApplicationInfo(adobeairpackagename, 0);  
	        if (adobeairinfo != null) {
	        	true_false = FREObject.newObject(true);
	        } else {
	        	true_false = FREObject.newObject(false);
	        }
	    } catch (Exception e) {
	    	
	    }
		
		
		return true_false;
	}

}
