// Stand-in for the Google Mobile Ads runtime flag reader (not served): flag values from the app's "ads_flags" preferences, else each flag's default.
package ads.client;

import android.content.Context;

import com.google.android.gms.internal.ads.lf;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();
    public final Settings settings = new Settings();

    public static final class Settings {
        private volatile Map<String, ?> values = Collections.emptyMap();

        /** Loads the stored flag values of this context. */
        public void load(Context context) {
            values = new HashMap<>(context.getSharedPreferences("ads_flags", Context.MODE_PRIVATE).getAll());
        }

        /** The loaded value of the flag, or its default. */
        public Object a(lf flag) {
            Object value = values.get(flag.key);
            return value != null ? value : flag.defaultValue;
        }
    }
}
