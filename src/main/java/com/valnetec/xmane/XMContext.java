/*
 * Exposes only register to ActionScript, built anew on each getFunctions call; nothing is held, so
 * dispose is empty.
 */
package com.valnetec.xmane;

import java.util.HashMap;
import java.util.Map;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

public class XMContext extends FREContext {

	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put("register", new RegisterFunction());
		return functions;
	}

	public void dispose() {

	}

}
