/*
 * Maps the names init, start and notification to new function objects, built afresh on every
 * getFunctions call; the context keeps no state, so dispose does nothing.
 */
package com.dorvivo.ane;

import java.util.HashMap;
import java.util.Map;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

public class ServiceExtensionContext extends FREContext {

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put("init", new InitFunction());
		functions.put("start", new StartFunction());
		functions.put("notification", new NotificationFunction());
		return functions;
	}

	@Override
	public void dispose() {

	}

}
