// Stand-in for the Google Mobile Ads video-lifecycle callbacks binder interface (not served).
package ads.client;

import android.os.IInterface;

public interface VideoLifecycleCallbacks extends IInterface {
    void onVideoStart();

    void onVideoPlay();

    void onVideoPause();

    void onVideoEnd();

    void onVideoMuteChanged(boolean isMuted);
}
