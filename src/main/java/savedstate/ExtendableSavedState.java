/*
 * Saved view state that carries a map of named Bundles next to the parent's super state. The
 * parcel layout is: super state, count, all keys as a string array, then all Bundles as a typed
 * array in the same order. The reading constructor consumes exactly that layout and rebuilds the
 * map pair by pair.
 */
package savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.k3_2;

import androidx.collection.SimpleArrayMap;

import androidx.customview.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new k3_2(9);
    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int readInt = parcel.readInt();
        // Both arrays are sized from the count read first, so the written arrays must have exactly
        // that length for the reads to match.
        String[] strArr = new String[readInt];
        parcel.readStringArray(strArr);
        Bundle[] bundleArr = new Bundle[readInt];
        parcel.readTypedArray(bundleArr, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(readInt);
        // Key i pairs with Bundle i, mirroring the write order.
        for (int i = 0; i < readInt; i++) {
            this.states.put(strArr[i], bundleArr[i]);
        }
    }

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.states = new SimpleArrayMap<>();
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The super state goes first because the AbsSavedState parcel constructor reads it before
        // this class reads its own fields.
        parcel.writeParcelable(getSuperState(), flags);
        SimpleArrayMap<String, Bundle> stateMap = this.states;
        int i = stateMap.size();
        parcel.writeInt(i);
        String[] strArr = new String[i];
        Bundle[] bundleArr = new Bundle[i];
        // keyAt and valueAt share one index, so key i and Bundle i stay paired across the parcel.
        for (int i2 = 0; i2 < i; i2++) {
            strArr[i2] = (String) stateMap.keyAt(i2);
            bundleArr[i2] = (Bundle) stateMap.valueAt(i2);
        }
        parcel.writeStringArray(strArr);
        parcel.writeTypedArray(bundleArr, 0);
    }
}
