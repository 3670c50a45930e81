/*
 * TextWatcher whose three callbacks have empty bodies, so attaching it changes neither the text
 * nor the activity; the constructor takes a kind and a MainActivity but stores neither.
 */
package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalvilio.boostactivity.ui.view.MainActivity;

/** The new-task field's watcher; nothing in the app tells of a reaction to typing. */
public final class x2_2 implements TextWatcher {
    public x2_2(int kind, MainActivity activity) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
