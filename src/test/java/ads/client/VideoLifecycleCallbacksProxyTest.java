/*
 * Checks that VideoLifecycleCallbacksProxy turns each callback into one binder call with its own
 * transaction code. The proxy writes the interface token first, and only mute changes add a value,
 * the flag as an int. The receiving end is a local Binder, so each transact runs synchronously on
 * the test thread and the list is complete when the calls return.
 */
package ads.client;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.Parcel;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoLifecycleCallbacksProxyTest {
    @Test
    public void eachCallSendsItsCodeAndTheMuteFlag() {
        List<String> received = new ArrayList<>();
        Binder remote = new Binder() {
            @Override protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
                // Bytes left after the token mean the call carried an argument; true arrives as 1
                // and false as 0, as the last two entries show.
                received.add(code + (data.dataAvail() > 0 ? " " + data.readInt() : ""));
                return true;
            }
        };
        VideoLifecycleCallbacksProxy proxy = new VideoLifecycleCallbacksProxy(remote);
        proxy.onVideoStart();
        proxy.onVideoEnd();
        proxy.onVideoPlay();
        proxy.onVideoPause();
        proxy.onVideoMuteChanged(true);
        proxy.onVideoMuteChanged(false);
        assertEquals(List.of("1", "2", "3", "4", "5 1", "5 0"), received);
    }
}
