/*
 * Acts as the native extension entry point: createContext logs and returns a new NoticeContext for
 * any contextType, while initialize and dispose do nothing.
 */
package com.valnetec.notification;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class NoticeExtension implements FREExtension {
	@Override
	public void dispose() {

	}
	@Override
	public void initialize() {

	}

	@Override
	public FREContext createContext(String contextType) {
		Log.i("[NOTICEANE]","createContext");
		return new NoticeContext();
	}
}
