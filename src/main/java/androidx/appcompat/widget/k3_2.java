/*
 * Recreates ExtendableSavedState objects from a Parcel. The one-argument createFromParcel passes a
 * null class loader, while the two-argument form forwards the loader it is handed; newArray
 * returns an array of the asked size with every slot null.
 */
package androidx.appcompat.widget;

import android.os.Parcel;
import android.os.Parcelable;

import savedstate.ExtendableSavedState;

/** ExtendableSavedState's parcel creator (kind 9). */
public final class k3_2 implements Parcelable.ClassLoaderCreator<ExtendableSavedState> {
    public final int kind;

    public k3_2(int kind) {
        this.kind = kind;
    }

    @Override
    public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new ExtendableSavedState(in, loader);
    }

    @Override
    public ExtendableSavedState createFromParcel(Parcel in) {
        return new ExtendableSavedState(in, null);
    }

    @Override
    public ExtendableSavedState[] newArray(int size) {
        return new ExtendableSavedState[size];
    }
}
