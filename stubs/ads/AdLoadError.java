// Stand-in for Google Mobile Ads' load error (not served; the app names it AdLoadError): why an ad failed to load.
package ads;

public final class AdLoadError {
    private final int code;
    private final String message;
    private final String domain;

    public AdLoadError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }
}
