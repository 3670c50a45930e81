package app.tasks;

import androidx.lifecycle.Observer;

/**
 * Observer that forwards every change to the wrapped function; all kinds behave the same.
 */
public final class FunctionObserver implements Observer, p7.e_2 {
    public final int kind;
    public final o7.l_2 function;

    public FunctionObserver(o7.l_2 function, int kind) {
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
                this.function.e(obj);
                return;
            default:
        }
        this.function.e(obj);
    }

    /**
     * Equality looks only at the wrapped function and ignores kind. Any Observer that also
     * implements p7.e_2 is assumed to be a FunctionObserver.
     */
    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                boolean z =
                        obj instanceof Observer
                                && (obj instanceof p7.e_2)
                                && k7.b_2.b(
                                        this.function, ((FunctionObserver) (p7.e_2) obj).function);
                return z;
            case 1:
                z =
                        obj instanceof Observer
                                && (obj instanceof p7.e_2)
                                && k7.b_2.b(
                                        this.function, ((FunctionObserver) (p7.e_2) obj).function);
                return z;
            default:
        }
        boolean z =
                obj instanceof Observer
                        && (obj instanceof p7.e_2)
                        && k7.b_2.b(
                                this.function, ((FunctionObserver) (p7.e_2) obj).function);
        return z;
    }

    /**
     * Hash comes from the function alone, matching equals, so observers wrapping the same function
     * collide.
     */
    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return this.function.hashCode();
            case 1:
                return this.function.hashCode();
            default:
        }
        return this.function.hashCode();
    }
}
