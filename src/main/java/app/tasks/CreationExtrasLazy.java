package app.tasks;

/**
 * Lazy source that hands back activity.a() for any kind.
 */
public final class CreationExtrasLazy extends p7.g_2 implements o7.a_2 {
    public final int kind;
    public final androidx.activity.m_2 activity;

    public CreationExtrasLazy(androidx.activity.m_2 activity, int i) {
        super(0);
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object a() {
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
    public final x0.b_2 getCreationExtras() {
        x0.b_2 extras;
        switch (this.kind) {
            case 0:
                extras = this.activity.a();
                break;
            default:
                extras = this.activity.a();
                break;
        }
        return extras;
    }
}
