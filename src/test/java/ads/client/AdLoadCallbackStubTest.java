/*
 * Drives AdLoadCallbackStub through Binder.transact with hand-built parcels and records what
 * reaches an AdLoadHandler. Each request parcel starts with the interface token, and a response
 * follows as a presence int 1 and then the response's own parcel form. Code 1 reports the ad
 * object the stub was built with, code 2 reports the error read from the parcel, and any other
 * code is refused.
 */
package ads.client;

import static org.junit.Assert.*;

import android.os.BadParcelableException;
import android.os.Parcel;
import interstitial.AdLoadHandler;
import ads.AdLoadError;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdLoadCallbackStubTest {
    /**
     * The stub checks this token before reading anything else, so data() must write it first.
     */
    private static final String TOKEN = "com.google.android.gms.ads.internal.client.IAdLoadCallback";
    private final List<String> told = new ArrayList<>();
    private final AdLoadHandler listener = new AdLoadHandler() {
        @Override public void onAdLoaded(Object ad) { told.add("loaded " + ad); }
        @Override public void onAdFailedToLoad(AdLoadError e) { told.add("failed " + e.getCode() + " " + e.getMessage() + " " + e.getDomain()); }
    };
    private final Parcel reply = Parcel.obtain();

    /**
     * A null response leaves only the token, which is all transaction 1 needs.
     */
    private static Parcel data(AdResponse response) {
        Parcel p = Parcel.obtain();
        p.writeInterfaceToken(TOKEN);
        if (response != null) { p.writeInt(1); response.writeToParcel(p, 0); }
        return p;
    }

    @Test
    public void transaction1ReportsTheLoadedAd() throws Exception {
        assertTrue(new AdLoadCallbackStub(listener, "ad").transact(1, data(null), reply, 0));
        assertEquals(List.of("loaded ad"), told);
        // Throws if the stub wrote an exception into the reply, so passing means the reply is a
        // plain success.
        reply.readException();
        // without a result object or a listener the load is dropped
        assertTrue(new AdLoadCallbackStub(listener, null).transact(1, data(null), Parcel.obtain(), 0));
        assertTrue(new AdLoadCallbackStub(null, "ad").transact(1, data(null), Parcel.obtain(), 0));
        assertEquals(1, told.size());
    }

    @Test
    public void transaction2ReportsTheErrorItCarries() throws Exception {
        assertTrue(new AdLoadCallbackStub(listener, "ad").transact(2, data(new AdResponse(3, "no fill", "d")), reply, 0));
        assertEquals(List.of("failed 3 no fill d"), told);
        reply.readException();
        Parcel extra = data(new AdResponse(3, "no fill", "d"));
        // One trailing int the stub does not consume; the test expects the call to fail instead of
        // reporting.
        extra.writeInt(0);
        Parcel failed = Parcel.obtain(); // the binder writes the stub's exception to the reply
        new AdLoadCallbackStub(listener, "ad").transact(2, extra, failed, 0);
        // The failure comes out of the reply rather than out of transact, and the listener still
        // has only one entry.
        assertThrows(BadParcelableException.class, failed::readException);
        assertEquals(1, told.size());
    }

    @Test
    public void unknownTransactionIsRefusedWithoutAReply() throws Exception {
        // Returning false and leaving the reply empty is the Binder contract for a code the stub
        // does not handle.
        assertFalse(new AdLoadCallbackStub(listener, "ad").transact(7, data(null), reply, 0));
        assertEquals(0, reply.dataSize());
        assertTrue(told.isEmpty());
    }
}
