/*
 * Registers broadcast receivers and starts foreground services from one place. When flag bit 4 is
 * set and no permission is given, the receiver is registered under a permission derived from the
 * package name.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import text.ColorFormatter;
import androidx.core.content.PermissionChecker;
import compat.EmptyHolder;

public abstract class ReceiverCompat {
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String str, Handler handler, int i) {
        // Non-exported receivers without a permission are guarded by the app's own receiver permission
        if ((i & 4) != 0 && str == null) {
            Object obj = EmptyHolder.value;
            StringBuilder sb = new StringBuilder();
            sb.append(context.getPackageName());
            sb.append(".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION");
            String sb2 = sb.toString();
            // Fails early with a RuntimeException naming the permission if the app does not hold
            // it. For example, package com.example must declare
            // com.example.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION.
            if (PermissionChecker.checkSelfPermission(context, sb2) != PermissionChecker.PERMISSION_GRANTED) {
                throw new RuntimeException(ColorFormatter.concat("Permission ", sb2,
                        " is required by your application to receive broadcasts, please add it to your manifest"));
            }
            // This overload takes no flags, so the receiver is guarded only by the derived
            // permission.
            return context.registerReceiver(broadcastReceiver, intentFilter, sb2, handler);
        }
        // Otherwise only bit 1 of the flags is passed on, and every other bit is dropped.
        return context.registerReceiver(broadcastReceiver, intentFilter, str, handler, i & 1);
    }

    public static ComponentName startForegroundServiceCompat(Context context, Intent intent) {
        return context.startForegroundService(intent);
    }
}
