/*
 * Key listener that adds a new task in MainActivity when Enter is pressed in the view it watches.
 */
package app.tasks;

import android.view.KeyEvent;
import android.view.View;

import com.zalvilio.boostactivity.ui.view.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class EnterKeyListener implements View.OnKeyListener {
    public final MainActivity activity;

    public EnterKeyListener(MainActivity mainActivity) {

        this.activity = mainActivity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        int state = MainActivity.DEFAULT_STATE;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        boolean handled = false;
        // 66 is the Enter key, action 0 is key down
        if (keyCode == 66 && event.getAction() == 0) {
            mainActivity.addNewTask();
            handled = true;
        }

        // Only the Enter press returns true, which marks it consumed. Other keys and the Enter
        // release pass on to normal handling, such as text entry.
        return handled;
    }
}
