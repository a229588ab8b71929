// Stand-in for the Getui push SDK's PushService: the app's push service extends it; the push
// connection itself is not rebuilt.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
