/*
 * Creates the native-extension context the AIR runtime asks for and stores it in the GTManager
 * singleton, so push callbacks can dispatch events to it.
 */
package com.valnetec.gtane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class GTExtension implements FREExtension {

    @Override
    public FREContext createContext(String contextType) {
        Log.i("[GTANE]", "createContext");
        GTManager.getInstance().appContext = new GTContext();
        return GTManager.getInstance().appContext;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void dispose() {

    }
}
