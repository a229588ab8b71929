/*
 * Extension entry point: createContext creates an XMContext and stores it in the XMManager
 * singleton, so pushed messages can reach the caller. Each call replaces the context stored before
 * it.
 */
package com.valnetec.xmane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class XMExtension implements FREExtension {

	public FREContext createContext(String contextType) {
		Log.i("[XMANE]", "createContext");
		
		XMManager.getInstance().appContext = new XMContext();
		
		return XMManager.getInstance().appContext;
	}

	public void dispose() {

	}

	public void initialize() {
		
	}



}
