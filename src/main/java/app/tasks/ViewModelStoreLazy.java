package app.tasks;

import androidx.lifecycle.ViewModelStore;

/**
 * Lazy source for an activity's view model pieces, selected by kind.
 */
public final class ViewModelStoreLazy extends p7.g_2 implements o7.a_2 {
    public final int kind;
    public final androidx.activity.m_2 activity;

    public ViewModelStoreLazy(androidx.activity.m_2 comp, int kind) {
        super(0);
        this.kind = kind;
        this.activity = comp;
    }

    // kinds 0 and 2 yield the factory, the others the view model store
    @Override
    public final Object a() {
        // Nothing is cached here. Every call asks the activity again, so the caller must hold the
        // result if it needs one instance.
        switch (this.kind) {
            case 0:
                {
                    a7.e_2 factory;
                    switch (this.kind) {
                        case 0:
                            factory = (a7.e_2) this.activity.q();
                            break;
                        default:
                            factory = (a7.e_2) this.activity.q();
                            break;
                    }
                    return factory;
                }
            case 1:
                return getViewModelStore();
            case 2:
                {
                    a7.e_2 factory;
                    switch (this.kind) {
                        case 0:
                            factory = (a7.e_2) this.activity.q();
                            break;
                        default:
                            factory = (a7.e_2) this.activity.q();
                            break;
                    }
                    return factory;
                }
            default:
                return getViewModelStore();
        }
    }

    /**
     * The result is the same for every kind: the activity's own store, read on each call.
     */
    public final ViewModelStore getViewModelStore() {
        switch (this.kind) {
            case 1:
                {
                    ViewModelStore store = this.activity.f();
                    k7.b_2.k(store, "viewModelStore");
                    return store;
                }
            default:
                {
                    ViewModelStore store = this.activity.f();
                    k7.b_2.k(store, "viewModelStore");
                    return store;
                }
        }
    }
}
