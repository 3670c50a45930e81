// Stand-in for the measurement SDK's internal API base (not served): the calls AppMeasurementForwarder passes on.
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public abstract class AppMeasurementBase {
    public abstract void setUserId(String str);

    public abstract void unsubscribe(String str);

    public abstract int getMaxUserProperties(String str);

    public abstract String getAppInstanceId();

    public abstract String getCurrentScreenName();

    public abstract Map getUserProperties(String str, String str2, boolean z);

    public abstract void setConsentDefaults(Bundle bundle);

    public abstract long currentTimeMillis();

    public abstract void logEvent(String str, String str2, Bundle bundle);

    public abstract String getAppId();

    public abstract void setEventListener(String str, String str2, Bundle bundle);

    public abstract List getConditionalUserProperties(String str, String str2);

    public abstract String getGmpAppId();
}
