/*
 * Lazily builds and caches a dependency-injection component for the main activity, in one of two
 * modes set by the constructor. The MainActivity constructor (kind 0) also creates a second
 * manager of kind 1 over the same activity. That inner manager fetches a LifecycleViewModel from
 * the activity's ViewModelStore and returns the ScopedComponent it carries. The kind 0 path calls
 * createComponent, which gets that retained component through the inner manager and wraps its
 * module and self into a MultibindingsProvider. Both paths use double-checked locking on lock with
 * a volatile field, so each manager builds its component at most once.
 */
package app.di2;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.navigation4.MultibindingsProvider;
import app.navigation4.ScopedComponent;

import app.ui.util2.FlagsUtil;

import app.viewmodel.extras.ExtrasBase;
import app.viewmodel3.ViewModelFactory;

import com.valvotra.bnpl.presentation.main.MainActivity;

import androidx.compose.runtime.Composer;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

import X4.StatementUtils;

final public class ActivityComponentManager implements GeneratedComponentManager {
    // 0: builds the activity component, 1: keeps the retained component in a ViewModel
    public final int kind;
    /**
     * Guards the first creation of componentInstance; each manager has its own lock object.
     */
    public final Object lock;
    public final Composer activity;
    /**
     * Volatile, so a thread that sees it non-null outside the lock also sees the finished
     * component; it stays null until the first generatedComponent call.
     */
    public volatile GeneratedComponent componentInstance;
    /**
     * For kind 0 this is the inner kind 1 manager that createComponent reads; for kind 1 it is the
     * activity itself, passed on as the ViewModel factory's input.
     */
    public final Object applicationHolder;
    /**
     * The same activity serves as both the ViewModelStore owner and the factory input.
     */
    public ActivityComponentManager(Composer activity) {
        this.kind = 1;
        this.lock = new Object();
        this.activity = activity;
        this.applicationHolder = activity;
    }

    /**
     * Creates a provider over owner's ViewModelStore and default creation extras, with a
     * ViewModelFactory built from activity and mode 1. A later get returns the stored ViewModel
     * for a class, or creates one through that factory.
     */
    public static ViewModelProvider viewModelProvider(Composer owner, Composer activity) {
        Object companion = ViewModelProvider.Companion;
        ViewModelFactory factory = new ViewModelFactory(activity, 1);
        ViewModelStore store = owner.getViewModelStore();
        ExtrasBase extras = owner.getDefaultViewModelCreationExtras();
        ViewModelProvider viewModelProvider = new ViewModelProvider(store, factory, extras);

        return viewModelProvider;
    }

    public ActivityComponentManager(MainActivity mainActivity) {
        this.kind = 0;
        this.lock = new Object();
        this.activity = mainActivity;
        this.applicationHolder = new ActivityComponentManager((Composer)mainActivity);
    }

    public MultibindingsProvider createComponent() {
        Activity hostActivity = (MainActivity) this.activity;
        // Throws IllegalStateException when the Application is not a GeneratedComponentManager.
        // The message differs when the Application is exactly android.app.Application, since that
        // points to a missing android:name in the manifest.
        if (!(hostActivity.getApplication() instanceof GeneratedComponentManager)) {
            throw new IllegalStateException("Hilt Activity must be attached to an @HiltAndroidApp Application. "
                    + (Application.class.equals(hostActivity.getApplication().getClass())
                    ? "Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?"
                    : "Found: " + hostActivity.getApplication().getClass()));
        }
        // Obtains the retained ScopedComponent through the inner manager, so the new
        // MultibindingsProvider shares its module and self.
        ScopedComponent retainedComponent = (ScopedComponent) StatementUtils.castComponent(ActivityEntryPoint.class, (ActivityComponentManager) this.applicationHolder);

        return new MultibindingsProvider(retainedComponent.module, retainedComponent.self);
    }

    @Override
    public final Object generatedComponent() {
        switch(this.kind ) {
            case 0:
                // The unlocked read skips the lock once the component is set. The re-check under
                // the lock stops two threads that both saw null from building two components.
                if (this.componentInstance == null) {
                    Object lockObject = this.lock;
                    synchronized (lockObject) {
                        if (this.componentInstance == null) {
                            this.componentInstance = this.createComponent();
                        }
                    }
                }

                return this.componentInstance;
            default:
                if (this.componentInstance == null) {
                    Object lockObject = this.lock;
                    synchronized (lockObject) {
                        if (this.componentInstance == null) {
                            // Looks up LifecycleViewModel in the activity's ViewModelStore,
                            // creating it through ViewModelFactory on first use, and keeps the
                            // ScopedComponent it holds.
                            LifecycleViewModel viewModel = (LifecycleViewModel) viewModelProvider((Composer) this.activity, (Composer) this.applicationHolder).get(FlagsUtil.toKClass(LifecycleViewModel.class));
                            this.componentInstance = viewModel.componentManager;
                        }
                    }
                }

                return this.componentInstance;
        }
    }
}
