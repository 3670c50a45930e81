// Stand-in for the Google Mobile Ads load-error parcel (not served): code, message and domain of a failed load.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import ads.AdLoadError;

public final class AdResponse implements Parcelable {
    public static final Parcelable.Creator<AdResponse> CREATOR = new Parcelable.Creator<AdResponse>() {
        @Override
        public AdResponse createFromParcel(Parcel in) {
            return new AdResponse(in.readInt(), in.readString(), in.readString());
        }

        @Override
        public AdResponse[] newArray(int size) {
            return new AdResponse[size];
        }
    };

    public final int code;
    public final String message;
    public final String domain;

    public AdResponse(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /**
     * Unlike the Google Mobile Ads error parcel, this stub carries no cause or response info, so
     * the AdLoadError has neither.
     */
    public AdLoadError toResult() {
        return new AdLoadError(code, message, domain);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeString(domain);
    }
}
