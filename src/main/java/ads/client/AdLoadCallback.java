/*
 * Callback contract for an ad load: either a load notice or a response.
 */
package ads.client;

import android.os.IInterface;

public interface AdLoadCallback extends IInterface {
    void onAdLoaded();

    void onAdResult(AdResponse adResponse);
}
