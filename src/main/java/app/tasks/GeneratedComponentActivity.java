/*
 * Base activity that builds its Hilt component lazily, injects itself once, and routes view model
 * creation through Hilt's activity factory. The constructor registers inject to run when a context
 * becomes available. inject then fetches the component through getComponentManager, which creates
 * the ActivityComponentManager at most once under a lock. kind chooses the subclass inject casts
 * to: 0 expects a CategoriesEditMenu with a CategoriesEditMenuInjector component, and any other
 * value expects a MainActivity with a MainActivityInjector component.
 */
package app.tasks;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import androidx.lifecycle.ViewModelProvider;
import com.zalvilio.boostactivity.ui.view.CategoriesEditMenu;
import com.zalvilio.boostactivity.ui.view.MainActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class GeneratedComponentActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile so that the unlocked first check in getComponentManager sees a manager fully
     * published by another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final int kind;
    /**
     * Guards creation of componentManager. It is final and made in the constructor, so every
     * thread locks the same object.
     */
    public final Object lock;
    /**
     * The flag is set before the component is fetched, so a second inject call, even one that
     * re-enters during injection, does nothing.
     */
    public boolean injected;

    public GeneratedComponentActivity(int i) {
        this.kind = i;
        this.lock = new Object();
        this.injected = false;
        // Registered during construction so the listener is in place before the activity's context
        // becomes available.
        registerInjection();
    }

    @Override
    public final Object generatedComponent() {
        Object component;
        switch (this.kind) {
            case 0:
                component = getComponentManager().generatedComponent();
                break;
            default:
                component = getComponentManager().generatedComponent();
                break;
        }
        return component;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory;
        switch (this.kind) {
            case 0:
                // Wraps the superclass factory with Hilt's, so view models the component knows
                // about are built by it. The same call serves every kind.
                factory = DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
                break;
            default:
                factory = DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
                break;
        }
        return factory;
    }

    public final void registerInjection() {
        switch (this.kind) {
            case 0:
                addOnContextAvailableListener(context -> inject());
                return;
            default:
                addOnContextAvailableListener(context -> inject());
                return;
        }
    }

    public final ActivityComponentManager getComponentManager() {
        ActivityComponentManager manager;
        switch (this.kind) {
            case 0:
                // Double-checked locking: the outer null test skips the lock once the manager
                // exists, and the inner one stops two threads that both saw null from each making
                // a manager.
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            switch (this.kind) {
                                case 0:
                                case 1:
                                    this.componentManager = new ActivityComponentManager((Activity) this);
                                    break;
                                default:
                                    this.componentManager = new ActivityComponentManager((Activity) this);
                            }
                        }
                    }
                }
                manager = this.componentManager;
                break;
            default:
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new ActivityComponentManager((Activity) this);
                        }
                    }
                }
                manager = this.componentManager;
        }
        return manager;
    }

    public final void inject() {
        switch (this.kind) {
            case 0:
                if (!this.injected) {
                    this.injected = true;
                    // The component must implement the injector type that matches the subclass, or
                    // this cast fails when inject runs.
                    CategoriesEditMenuInjector injector = (CategoriesEditMenuInjector) generatedComponent();
                    CategoriesEditMenu menu = (CategoriesEditMenu) this;
                    // Calling getClass() on a null component throws, so injection fails at once if
                    // generatedComponent returns null.
                    injector.getClass();
                }
                return;
            default:
                if (!this.injected) {
                    this.injected = true;
                    MainActivityInjector injector = (MainActivityInjector) generatedComponent();
                    MainActivity activity = (MainActivity) this;
                    injector.getClass();
                }
        }
    }
}
