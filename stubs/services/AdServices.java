// Stand-in for the Google Mobile Ads service locator (not served): gives its intent helper.
package services;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class AdServices {
    public static final AdServices instance = new AdServices();
    public final IntentHelper intentHelper = new IntentHelper();

    public static final class IntentHelper {
        /** Starts a viewer for the URI and returns 5; throws ActivityNotFoundException when none exists. */
        public int resolveAndStart(Context context, Uri uri) {
            startActivity(context, new Intent(Intent.ACTION_VIEW, uri));
            return 5;
        }

        public void startActivity(Context context, Intent intent) {
            context.startActivity(intent);
        }

        /** Marks the intent as a custom tab without a session. */
        public void prepareCustomTab(Context context, Intent intent) {
            Bundle extras = new Bundle();
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(extras);
        }
    }
}
