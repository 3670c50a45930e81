/*
 * Checks ReceiverCompat's receiver registration and foreground service start against the
 * Robolectric application. Registration should pass the receiver, filter, permission, handler and
 * flags on to the context and return the current sticky intent. With the not-exported flag and no
 * permission, registration uses a permission named after the app's package and fails while that
 * permission is not granted.
 */
package app.receiver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ReceiverCompatTest {
    /**
     * Local copies of the receiver flag values, matching Context's RECEIVER_ constants, passed as
     * the last argument.
     */
    private static final int VISIBLE_TO_INSTANT_APPS = 1, NOT_EXPORTED = 4;
    private final Application app = RuntimeEnvironment.getApplication();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {}
    };

    /**
     * Asserts that exactly one receiver is registered and returns it.
     */
    private ShadowApplication.Wrapper registered() {
        assertEquals(1, shadowOf(app).getRegisteredReceivers().size());
        return shadowOf(app).getRegisteredReceivers().get(0);
    }

    @Test
    public void registersWithThePermissionAndFlagAndReturnsTheStickyIntent() {
        // Sent before registration, so the return value can only come from the stored sticky
        // broadcast.
        app.sendStickyBroadcast(new Intent("x.STICKY").putExtra("n", 3));
        Handler handler = new Handler(Looper.getMainLooper());
        Intent got = ReceiverCompat.registerReceiverCompat(app, receiver, new IntentFilter("x.STICKY"), "x.PERM", handler, VISIBLE_TO_INSTANT_APPS);
        assertEquals(3, got.getIntExtra("n", 0));
        ShadowApplication.Wrapper w = registered();
        assertSame(receiver, w.broadcastReceiver);
        assertSame(handler, w.scheduler);
        // The permission and the flags reach the registration unchanged.
        assertEquals("x.PERM " + VISIBLE_TO_INSTANT_APPS, w.broadcastPermission + " " + w.flags);
    }

    @Test
    public void notExportedWithoutPermissionNeedsTheAppsOwnPermission() {
        // The permission name ReceiverCompat derives: the package name plus a fixed suffix.
        String own = app.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        assertEquals("Permission " + own + " is required by your application to receive broadcasts, please add it to your manifest",
                assertThrows(RuntimeException.class, () -> ReceiverCompat.registerReceiverCompat(
                        app, receiver, new IntentFilter("x.A"), null, null, NOT_EXPORTED)).getMessage());
        // The failed call left nothing registered.
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
        shadowOf(app).grantPermissions(own);
        // Once the permission is granted registration succeeds and records the derived permission;
        // the result is null because no sticky broadcast matches x.A.
        assertNull(ReceiverCompat.registerReceiverCompat(app, receiver, new IntentFilter("x.A"), null, null, NOT_EXPORTED));
        assertEquals(own, registered().broadcastPermission);
    }

    @Test
    public void startsAForegroundService() {
        Intent intent = new Intent().setClassName(app, "x.Service");
        // Returns the component of the service it started.
        assertEquals(new ComponentName(app, "x.Service"), ReceiverCompat.startForegroundServiceCompat(app, intent));
        assertEquals(intent, shadowOf(app).getNextStartedService());
    }
}
