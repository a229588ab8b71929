/*
 * Native function that starts a phone call to the number in the first argument and returns the
 * text "Call Success" or "Call Failed".
 */
package com.dorvivo;

import android.content.Intent;
import android.net.Uri;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class PhoneCallFunction implements FREFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		FREObject result = null;
		
		try {

			// A missing argument or a non-string value throws here and ends in "Call Failed".
			String phoneNumber = args[0].getAsString();
			  // ACTION_CALL dials at once instead of opening the dialer, so it needs the call
			  // permission; without it startActivity throws.
			  Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+phoneNumber));     
			  context.getActivity().startActivity(intent);
			  result = FREObject.newObject("Call Success");
		} catch (Exception e) {
			try {
				// If even this object cannot be created, the stack trace is printed and null is
				// returned.
				result = FREObject.newObject("Call Failed");
			} catch (FREWrongThreadException e1) {
				e1.printStackTrace();
			}
		}
		
		
		return result;
	}

}
