/*
 * Started service that holds a partial wake lock and runs one worker thread. Every 10 seconds the
 * thread sends an HTTP GET built from the static fields of BackgroundTaskExtension and forwards
 * the trimmed response body, or the error message, as a status event. onCreate takes the lock and
 * starts the thread; onDestroy releases the lock and clears running, and the loop checks running
 * at the top of each pass.
 */
package com.dorvivo.ane;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class NotificationService extends Service {
	PowerManager.WakeLock mWakeLock;
	private Thread mThread;
	/**
	 * Volatile so that onDestroy on the main thread and the worker thread see the same value.
	 */
	private volatile Boolean running = true;
	private HttpClient httpclient = new DefaultHttpClient();

	@Override
	public void onCreate() {
		super.onCreate();

		acquireWakeLock();
		// A new thread starts only when none exists or the previous loop was told to stop.
		if (this.mThread == null || !this.running) {
			this.running = true;
			this.mThread = new Thread(null, new ServiceWorker(),
					"BackgroundSercie");
			this.mThread.start();
		}

		this.traceMsg("doTask", "Start");
	}

	public void onDestroy() {
		super.onDestroy();
		releaseWakeLock();
		// The thread is not interrupted, so it can still finish a sleep and one request after the
		// service is destroyed.
		running = false;
		
		this.traceMsg("doTask", "Stop");
	}

	public IBinder onBind(Intent intent) {
		return null;
	}

	public String getLastSyncInfo() throws Exception {
		String result = "";
		// The query uses the values InitFunction stored, so init should run before the service
		// starts.
		HttpGet httpGet = new HttpGet(BackgroundTaskExtension.URL
				+ "RoomCheckReport/last_sync?hotelGroupId="
				+ BackgroundTaskExtension.hotelGroupId + "&hotelId="
				+ BackgroundTaskExtension.hotelId + "&bizDate="
				+ BackgroundTaskExtension.bizDate + "&workStation="
				+ BackgroundTaskExtension.workStation
				+ "&workStationControlType="
				+ BackgroundTaskExtension.workStationControlType
				+ "&workStationControlSetValue="
				+ BackgroundTaskExtension.workStationControlSetValue + "&checkTypeStr="
				+ BackgroundTaskExtension.checkTypeStr);
		HttpResponse response = httpclient.execute(httpGet);
		HttpEntity entity = response.getEntity();

		if (entity != null) {
			InputStream inStream = entity.getContent();
			result = convertStreamToString(inStream);
			result = result.trim();
			// Aborting after the body has been read releases the connection so the shared client
			// can be reused for the next request.
			httpGet.abort();
		}
		return result;
	}

	/**
	 * readLine drops line terminators, so each line gets "\n" appended; the caller's trim removes
	 * the last one. The stream is closed even when a read fails, and read or close errors are
	 * rethrown.
	 */
	public String convertStreamToString(InputStream is) throws Exception {

		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			throw e;
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				throw e;
			}
		}

		return sb.toString();
	}

	private void acquireWakeLock() {
		if (mWakeLock == null) {
			PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
			// A partial lock keeps the CPU running while the screen is off, so the loop keeps
			// working; the null check on the field means it is taken only once.
			mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
					| PowerManager.ON_AFTER_RELEASE, "myService");
			if (mWakeLock != null) {
				mWakeLock.acquire();
			}
		}
	}

	private void releaseWakeLock() {
		if (mWakeLock != null) {
			mWakeLock.release();
			mWakeLock = null;
		}
	}
	
	private void traceMsg(String level, String msg) {
		if (BackgroundTaskExtension.extensionContext != null) {
			BackgroundTaskExtension.extensionContext.dispatchStatusEventAsync(
					level, msg);
		}
	}
	
	class ServiceWorker implements Runnable {

		@Override
		public void run() {

			while (running) {
				try {
					// Sleeping first puts the first request 10 seconds after start.
					Thread.sleep(10 * 1000);
					
					String syncInfo = getLastSyncInfo();
					traceMsg("doTask", syncInfo);

					
				} catch (Exception e) {
					// getMessage can be null, so the event data may be null.
					traceMsg("error", e.getMessage());
				}
			}

		}
	}

}
