/*
 * ActionScript-callable function that starts push setup with the calling context's activity and
 * returns null to ActionScript.
 */
package com.valnetec.gtane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class RegisterFunction implements FREFunction{
    @Override
    public FREObject call(FREContext context, FREObject[] freObjects) {
        GTManager.getInstance().start(context.getActivity());
        return null;
    }
}
