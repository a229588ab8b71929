/*
 * Singleton that keeps the activity and extension context, registers with MiPushClient, and
 * forwards push events to the caller as status events.
 */
package com.valnetec.xmane;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

/**
 * start must run before shouldInit because it sets appActivity; the methods below start have empty
 * bodies.
 */
public class XMManager {

	// 单例
	private static XMManager instance    = null;
	// 下面是保存的关联句柄
	private Activity         appActivity ;
	public FREContext            appContext  ;

	// 经典单例模式获得实例
	public static XMManager getInstance() {
		// Created lazily on the first call; later calls return the same instance.
		if (instance == null) {
			instance = new XMManager();
		}
		return instance;
	}
	
	public void start(Activity _appActivity) {
		
		appActivity = _appActivity;
		
		String APP_ID = "YOUR_MIPUSH_APP_ID";
		String APP_KEY = "YOUR_MIPUSH_APP_KEY";
		
		Log.i("XMANE", "Call Start");
		
		// Registration runs only when this process is the app's main process, as shouldInit
		// decides.
		if (shouldInit()) {
			MiPushClient.registerPush(appActivity.getApplicationContext(), APP_ID, APP_KEY);
			Log.i("XMANE", "注册推送 "+APP_ID);
		}
		
	}
		
	// 仅在主进程中注册推送
	private boolean shouldInit() {
		ActivityManager am = (ActivityManager) appActivity.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		String mainProcessName = appActivity.getPackageName();
		int myPid = Process.myPid();
		// The main process is the one whose name equals the package name; a match needs both the
		// current pid and that name. If no entry matches, the result is false.
		for (RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}
		
	// 暂停推送
	public void stop() {
				
	}
	
	// 打开推送
	public void turnOnPush() {
	
		
	}
	
	// 关闭推送
	public void turnOff() {
			
		
			
	}
	
	// 添加标签
	public void setTag(String tag) {
	
	
	}
	
	// 删除标签
	public void deleteTag() {
	
		
	}
		
		
	// 发送消息给AS3
	public void sendMessageToAS3(String _event, String _data) {
		Log.i("[XMANE]", "sendMessageToAS3 " + _event + " " + _data);
	
		// appContext is null until XMExtension.createContext runs; events sent before that are
		// only logged.
		if (appContext != null) {
			appContext.dispatchStatusEventAsync(_event, _data);
		}

	}
	
	
}
