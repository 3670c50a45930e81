/*
 * Adapts a Runnable to a Choreographer frame callback, running it on each frame and ignoring the
 * frame time.
 */
package app.support;

import android.view.Choreographer;

public final class FrameCallbackAdapter implements Choreographer.FrameCallback {
    public final Runnable delegate;

    public FrameCallbackAdapter(Runnable runnable) {
        this.delegate = runnable;
    }

    @Override
    public final void doFrame(long j) {
        this.delegate.run();
    }
}
