// Stand-in for the Google Mobile Ads request-configuration parcel (not served): a snapshot of the two tags.
package ads.client;

import o2.p_2;

public final class RequestConfigurationParcel {
    public final int tagForChildDirectedTreatment;
    public final int tagForUnderAgeOfConsent;

    public RequestConfigurationParcel(p_2 configuration) {
        this.tagForChildDirectedTreatment = configuration.a;
        this.tagForUnderAgeOfConsent = configuration.b;
    }
}
