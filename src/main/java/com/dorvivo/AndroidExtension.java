package com.dorvivo;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AndroidExtension implements FREExtension {
	@Override
	public FREContext createContext(String contextType) {
		// Each call returns a new context, so contexts share no state.
		return new AndroidContext();
	}
	
	@Override
	public void dispose() {
		

	}

	@Override
	public void initialize() {

	}

}
