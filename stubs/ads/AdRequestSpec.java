// Stand-in for Google Mobile Ads' ad request (not served; the app names it AdRequestSpec): a request made by its Builder, and the load error codes.
package ads;

public class AdRequestSpec {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    /**
     * Ignores the builder, unlike AdRequest, which copies its settings.
     */
    public AdRequestSpec(Builder builder) {
    }

    public static class Builder {
        public AdRequestSpec build() {
            return new AdRequestSpec(this);
        }
    }
}
