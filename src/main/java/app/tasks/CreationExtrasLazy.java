package app.tasks;

/**
 * Lazy source that hands back activity.getDefaultViewModelCreationExtras() for any kind.
 */
public final class CreationExtrasLazy extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final androidx.activity.ComponentActivity activity;

    public CreationExtrasLazy(androidx.activity.ComponentActivity activity, int i) {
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

    /**
     * Both branches read the same value, fetched again on every call instead of kept.
     */
    public final androidx.lifecycle.viewmodel.CreationExtras getCreationExtras() {
        androidx.lifecycle.viewmodel.CreationExtras extras;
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
