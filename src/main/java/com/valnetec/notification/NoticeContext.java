/*
 * Offers ActionScript one function, notice, creating a new NoticeFunction each time getFunctions
 * is called; with no state held, dispose is empty.
 */
package com.valnetec.notification;

import java.util.HashMap;
import java.util.Map;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

public class NoticeContext extends FREContext {
	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put("notice", new NoticeFunction());
		return functions;
	}

	@Override
	public void dispose() {

	}
}
