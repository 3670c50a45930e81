/*
 * Supplies the activity's default view model creation extras, reading them from the activity on
 * every invocation instead of storing them.
 */
package app.tasks;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy source that hands back activity.getDefaultViewModelCreationExtras() for any kind.
 */
public final class CreationExtrasLazy extends Lambda<Object> implements Function0<Object> {
    /**
     * kind picks a branch, but both branches read the same extras, so any value gives the same
     * result.
     */
    public final int kind;
    public final ComponentActivity activity;

    public CreationExtrasLazy(ComponentActivity activity, int i) {
        // Arity zero: the function takes no arguments.
        super(0);
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return getCreationExtras();
            default:
                return getCreationExtras();
        }
    }

    public final CreationExtras getCreationExtras() {
        CreationExtras extras;
        switch (this.kind) {
            case 0:
                extras = this.activity.getDefaultViewModelCreationExtras();
                break;
            default:
                extras = this.activity.getDefaultViewModelCreationExtras();
                break;
        }
        return extras;
    }
}
