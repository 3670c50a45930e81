/*
 * Checks that an ExtendableSavedState survives a round trip through a Parcel. Its named bundles
 * come back, and so do a nested ExtendableSavedState used as its super state and the empty state
 * at the bottom of the chain.
 */
package savedstate;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.Parcel;
import androidx.customview.view.AbsSavedState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtendableSavedStateTest {
    private static Bundle bundle(String key, int value) {
        Bundle b = new Bundle();
        b.putInt(key, value);
        return b;
    }

    @Test
    public void namedBundlesAndTheSuperStateSurviveAParcel() {
        ExtendableSavedState inner = new ExtendableSavedState(AbsSavedState.EMPTY_STATE);
        inner.states.put("inner", bundle("z", 9));
        ExtendableSavedState state = new ExtendableSavedState(inner);
        state.states.put("fab", bundle("x", 1));
        state.states.put("bar", bundle("y", 2));
        // toString gives the class name, a hexadecimal identity and the states map.
        assertTrue(state.toString().matches("ExtendableSavedState\\{[0-9a-f]+ states=\\{.*fab=Bundle\\[.*"));

        Parcel p = Parcel.obtain();
        state.writeToParcel(p, 0);
        p.writeInt(77); // what follows must still be read in step
        p.setDataPosition(0);
        ExtendableSavedState read = ExtendableSavedState.CREATOR.createFromParcel(p);
        // If createFromParcel read too few or too many bytes, the next int would not be 77.
        assertEquals(77, p.readInt());
        p.recycle();

        assertEquals(2, read.states.size());
        assertEquals(1, read.states.get("fab").getInt("x"));
        assertEquals(2, read.states.get("bar").getInt("y"));
        ExtendableSavedState readInner = (ExtendableSavedState) read.getSuperState();
        assertEquals(9, readInner.states.get("inner").getInt("z"));
        // The innermost super state comes back as the EMPTY_STATE instance itself, so the test
        // compares it by identity.
        assertTrue(readInner.getSuperState() == AbsSavedState.EMPTY_STATE);
    }
}
