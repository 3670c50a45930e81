// Stand-in for the Google Mobile Ads lite-SDK version parcel (not served): a type only.
package ads.client;

public final class LiteSdkVersion {
}
