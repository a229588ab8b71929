/*
 * Asks the user for storage and phone-state access, then starts Getui push and registers its
 * intent service once the request is answered.
 */
package com.valnetec.gtane;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.igexin.sdk.PushManager;

/**
 * Started by GTManager.start when a permission is missing: asks for them, then initializes push
 * as GTManager does when they are granted.
 */
public class GTPermissionActivity extends Activity {
    private static final int REQUEST_PERMISSION = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Request code 0 is how onRequestPermissionsResult recognizes this request; the request is
        // made on every create.
        requestPermissions(new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"},
                REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults are not read: any answer to this request initializes push and registers the
        // intent service, and finish then closes the activity, which shows nothing of its own.
        if (requestCode == REQUEST_PERMISSION) {
            Log.i("[GTANE]", "Permission request answered");
            PushManager.getInstance().initialize(getApplicationContext(), GTPushService.class);
            PushManager.getInstance().registerPushIntentService(getApplicationContext(), GTPushIntentService.class);
            finish();
        }
    }
}
