// Stand-in for the Google Mobile Ads overlay listener (not served): told once the intent was handed over.
package launcher;

public interface LaunchListener {
    void onLaunched();
}
