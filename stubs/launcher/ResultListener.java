// Stand-in for the Google Mobile Ads launch-result listener (not served).
package launcher;

public interface ResultListener {
    void onResolved(int code);

    void onLaunchResult(boolean launched);
}
