// Stand-in for the measurement SDK's public API object (not served): the calls AppMeasurementForwarder makes.
package analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AppMeasurementDelegate {
    void setUserId(String str);

    void unsubscribe(String str);

    int getMaxUserProperties(String str);

    String getAppInstanceId();

    String getCurrentScreenName();

    Map getUserProperties(String str, String str2, boolean z);

    void setConsentDefaults(Bundle bundle);

    long currentTimeMillis();

    void logEvent(String str, String str2, Bundle bundle);

    String getAppId();

    void setEventListener(String str, String str2, Bundle bundle);

    List getConditionalUserProperties(String str, String str2);

    String getGmpAppId();
}
