/*
 * Tests GTExtension's register function against the Getui stubs under Robolectric: with both
 * permissions granted it sends a clientid event at once, and without them it starts
 * GTPermissionActivity and the id arrives once that request is answered. A third test pushes
 * messages and tag commands through PushManager and checks the events and the GTANE log lines.
 * setUp revokes all permissions, so each test starts like a new install.
 */
package com.valnetec.gtane;

import static example.AirHostExample.call;
import static example.AirHostExample.createContext;
import static example.AirHostExample.events;
import static example.AirHostExample.grant;
import static example.AirHostExample.revokeAll;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.adobe.fre.FREContext;
import com.igexin.sdk.PushManager;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GTExtensionTest {
    /**
     * Must match GTPermissionActivity's request in content and order, since the second test
     * compares them as lists.
     */
    private static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};

    private Activity activity;
    private FREContext context;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        context = createContext("com.valnetec.gtane.GTExtension", activity);
        revokeAll();
    }

    @Test
    public void registerWithPermissionsSendsTheClientId() throws Exception {
        grant(PERMISSIONS);
        call(context, "register");
        // No activity start means register went straight to push initialization.
        assertNull(shadowOf(activity).getNextStartedActivity());
        List<String> events = events(context);
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("clientid: "));
    }

    @Test
    public void registerWithoutPermissionsAsksForThemFirst() throws Exception {
        call(context, "register");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GTPermissionActivity.class.getName(), intent.getComponent().getClassName());
        // Nothing is sent until the permission activity answers.
        assertTrue(events(context).isEmpty());

        // The recorded intent is replayed into a real GTPermissionActivity, since Robolectric only
        // records activity starts.
        GTPermissionActivity permissionActivity = Robolectric.buildActivity(GTPermissionActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(permissionActivity).getLastRequestedPermission();
        assertEquals(List.of(PERMISSIONS), List.of(request.requestedPermissions));
        // Answering with the recorded request code grants both, driving the activity's push setup
        // and its finish.
        permissionActivity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(permissionActivity.isFinishing());
        assertTrue(events(context).get(0).startsWith("clientid: "));
    }

    @Test
    public void messagesAndTagResultsComeBackThroughTheIntentService() throws Exception {
        grant(PERMISSIONS);
        call(context, "register");
        // Drains register's clientid event so the checks below see only message events.
        events(context);

        // transmit hands the payload to the registered intent service, which sends it as
        // clientmessage; a null payload sends nothing.
        PushManager.getInstance().transmit("task1", "msg1", "room 12 is ready".getBytes(StandardCharsets.UTF_8));
        assertEquals(List.of("clientmessage: room 12 is ready"), events(context));
        PushManager.getInstance().transmit("task2", "msg2", null);
        assertTrue(events(context).isEmpty());

        // Tag results are only logged under GTANE: code 0 with the SDK's text while push is on,
        // code 20004 after turnOff.
        GTManager.getInstance().setTag("floor3");
        assertTrue(logged("code = 0, text = 设置标签成功"));
        GTManager.getInstance().turnOff();
        GTManager.getInstance().setTag("floor3");
        assertTrue(logged("code = 20004"));

        GTManager.getInstance().turnOnPush();
        // With appContext cleared a payload still reaches the intent service, which then only logs
        // it as receiver payload.
        GTManager.getInstance().appContext = null;
        assertTrue(PushManager.getInstance().transmit("task3", "msg3", "before any context".getBytes(StandardCharsets.UTF_8)));
        assertTrue(logged("receiver payload = before any context"));
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("GTANE").stream().anyMatch(log -> log.msg.contains(text));
    }
}
