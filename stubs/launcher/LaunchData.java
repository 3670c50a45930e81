// Stand-in for the Google Mobile Ads launcher-intent info (not served): what an overlay intent is built from.
package launcher;

import android.content.Intent;

public final class LaunchData {
    public boolean verifyOriginatingPackage;
    /** A ready intent; when set, the fields below are ignored. */
    public Intent intent;
    public String url;
    public String mimeType;
    public String packageName;
    /** "package/class". */
    public String componentName;
    /** Intent flags as a decimal string. */
    public String flags;
}
