/*
 * Native function that logs the call and passes the current activity to XMManager to register for
 * push messages; it returns null.
 */
package com.valnetec.xmane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class RegisterFunction implements FREFunction {

	public FREObject call(FREContext context, FREObject[] args) {
		
		Log.i("XMANE", "调用Register");
		XMManager.getInstance().start(context.getActivity());
		
		return null;
	}

}
