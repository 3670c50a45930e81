/*
 * Wraps a one-argument function as a LiveData Observer that passes each changed value straight to
 * it. Equality and hash code come from the wrapped function alone, so two wrappers around the same
 * function count as one observer. kind changes nothing in any method.
 */
package app.tasks;

import androidx.lifecycle.Observer;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer, FunctionAdapter {
    public final int kind;
    /**
     * The function is the whole identity of this observer: equals, hashCode and
     * getFunctionDelegate all read it.
     */
    public final Function1 function;

    public FunctionObserver(Function1 function, int kind) {
        this.kind = kind;
        switch (kind) {
            case 0:
            case 1:
                this.function = function;
                return;
            default:
        }
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
            case 1:
                // Every kind invokes the function with the new value and ignores its result.
                this.function.invoke(obj);
                return;
            default:
        }
        this.function.invoke(obj);
    }

    /**
     * Equality looks only at the wrapped function and ignores kind. Any Observer that also
     * implements FunctionAdapter is assumed to be a FunctionObserver.
     */
    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                boolean z =
                        obj instanceof Observer
                                && (obj instanceof FunctionAdapter)
                                && Intrinsics.areEqual(
                                        this.function, ((FunctionObserver) obj).function);
                return z;
            case 1:
                z =
                        obj instanceof Observer
                                && (obj instanceof FunctionAdapter)
                                && Intrinsics.areEqual(
                                        this.function, ((FunctionObserver) obj).function);
                return z;
            default:
        }
        boolean z =
                obj instanceof Observer
                        && (obj instanceof FunctionAdapter)
                        && Intrinsics.areEqual(
                                this.function, ((FunctionObserver) obj).function);
        return z;
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                // Hashing only the function keeps hashCode consistent with equals, which also
                // ignores kind.
                return this.function.hashCode();
            case 1:
                return this.function.hashCode();
            default:
        }
        return this.function.hashCode();
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        // Exposes the wrapped function so code working through FunctionAdapter can reach and
        // compare it.
        return this.function;
    }
}
