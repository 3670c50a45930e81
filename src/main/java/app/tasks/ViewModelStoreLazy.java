/*
 * Supplies parts of the activity's view model setup on demand, with the branch picked by kind.
 * Each call reads the value from the activity again, so only the activity and kind are kept here.
 */
package app.tasks;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreLazy extends Lambda<Object> implements Function0<Object> {
    /**
     * Fixed at construction. Which branch of invoke runs depends only on this value.
     */
    public final int kind;
    public final ComponentActivity activity;

    public ViewModelStoreLazy(ComponentActivity comp, int kind) {
        super(0);
        this.kind = kind;
        this.activity = comp;
    }

    // kinds 0 and 2 yield the factory, the others the view model store
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    ViewModelProvider.Factory factory;
                    // Within case 0 the inner switch always takes its own case 0, and within case
                    // 2 it takes its default. Both read the same factory.
                    switch (this.kind) {
                        case 0:
                            factory = this.activity.getDefaultViewModelProviderFactory();
                            break;
                        default:
                            factory = this.activity.getDefaultViewModelProviderFactory();
                            break;
                    }
                    return factory;
                }
            case 1:
                return getViewModelStore();
            case 2:
                {
                    ViewModelProvider.Factory factory;
                    switch (this.kind) {
                        case 0:
                            factory = this.activity.getDefaultViewModelProviderFactory();
                            break;
                        default:
                            factory = this.activity.getDefaultViewModelProviderFactory();
                            break;
                    }
                    return factory;
                }
            default:
                return getViewModelStore();
        }
    }

    /**
     * Both branches return the same store, so the result does not depend on kind.
     */
    public final ViewModelStore getViewModelStore() {
        switch (this.kind) {
            case 1:
                {
                    ViewModelStore store = this.activity.getViewModelStore();
                    // Fails fast with the name viewModelStore if the activity returns null,
                    // instead of passing null to the caller.
                    Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
                    return store;
                }
            default:
                {
                    ViewModelStore store = this.activity.getViewModelStore();
                    Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
                    return store;
                }
        }
    }
}
