/*
 * Passes an index and payload to a DiagnosticsCallback's onResultReceived when run, on whichever
 * thread runs it. postOnMainThread creates the mode 0 form.
 */
package app.support;

import java.io.Serializable;
import androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback;

/**
 * Mode 0 expects owner to be a CategoryDialogController and delivers to its listener. Any other
 * mode expects owner itself to be the DiagnosticsCallback.
 */
public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final Object owner;
    public final int index;
    public final Object payload;

    public DispatchRunnable(Object owner, int index, Serializable payload, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.index = index;
        this.payload = payload;
    }

    /**
     * Both branches deliver the same index and payload. An owner of the wrong type for its mode
     * fails with ClassCastException only when run, not at construction.
     */
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Object obj = this.owner;
                int i = this.index;
                Object obj2 = this.payload;
                ((DiagnosticsCallback) ((CategoryDialogController) obj).listener).onResultReceived(i, obj2);
                break;
            default:
                Object obj3 = this.owner;
                int i2 = this.index;
                Object obj4 = this.payload;
                ((DiagnosticsCallback) obj3).onResultReceived(i2, obj4);
                break;
        }
    }
}
