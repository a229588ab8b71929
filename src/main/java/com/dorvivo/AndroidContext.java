/*
 * Maps the function names ActionScript calls to new function objects, built afresh on every
 * getFunctions call; no state is held, so dispose does nothing.
 */
package com.dorvivo;

import java.util.HashMap;
import java.util.Map;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

public class AndroidContext extends FREContext {

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put(FunctionKey.DETECT_RUNTIME, new DetectRuntimeFunction());
		functions.put(FunctionKey.PHONE_CALL, new PhoneCallFunction());
		return functions;
	}

	@Override
	public void dispose() {

	}

}
