/*
 * Exposes one function, register, to ActionScript, with a new RegisterFunction on each
 * getFunctions call; nothing is held, so dispose is empty.
 */
package com.valnetec.gtane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class GTContext extends FREContext {

    @Override
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
        functions.put("register", new RegisterFunction());
        return functions;
    }

    @Override
    public void dispose() {

    }
}
