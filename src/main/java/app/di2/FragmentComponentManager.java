/*
 * Lazily builds and caches the dependency-injection component for a fragment, in one of two modes
 * set by the constructor. Given a DragPosition (kind 0), it calls that object's own
 * createComponent. Given a Fragment (kind 1), it requires the fragment to be attached to a host
 * that is a GeneratedComponentManager. It then takes the host's MultibindingsProvider and wraps
 * its module and self into an ApplicationComponent. Both modes cache the result in a volatile
 * field under double-checked locking; findActivityContext is a separate static helper.
 */
package app.di2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import app.navigation4.ApplicationComponent;
import app.navigation4.MultibindingsProvider;


import drag.DragPosition;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

import X4.StatementUtils;

final public class FragmentComponentManager implements GeneratedComponentManager {
    // 0: delegates to the wrapped manager, 1: builds the fragment component
    public final int kind;
    public final Object lock;
    public final Object fragment;
    /**
     * Volatile, so the unlocked null check in generatedComponent sees a fully built component;
     * once set it is never cleared.
     */
    public volatile GeneratedComponent component;
    public FragmentComponentManager(DragPosition fragment) {
        this.kind = 0;
        this.lock = new Object();
        this.fragment = fragment;
    }

    /**
     * Follows getBaseContext through ContextWrapper layers until it reaches an Activity or a
     * context that is not a wrapper, and returns it. A non-wrapper input comes back unchanged, and
     * null comes back as null.
     */
    public static final Context findActivityContext(Context context) {
        Context current;
        for(current = context; current instanceof ContextWrapper && !(current instanceof Activity); current = ((ContextWrapper)current).getBaseContext()) {
        }

        return current;
    }

    public ApplicationComponent createComponent() {
        ApplicationComponent result;
        Fragment fragment = (Fragment) this.fragment;
        // getHost is null while the fragment is not attached, so building the component then fails
        // with NullPointerException.
        if (fragment.getHost() == null) {
            throw new NullPointerException("Hilt Fragments must be attached before creating the component.");
        } else {
            // Throws IllegalStateException naming the host's class when the host is not itself a
            // component manager.
            dagger.hilt.internal.Preconditions.checkState(fragment.getHost() instanceof GeneratedComponentManager, "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s", fragment.getHost().getClass());
            MultibindingsProvider parentComponent = (MultibindingsProvider) StatementUtils.castComponent(FragmentEntryPoint.class, fragment.getHost());
            result = new ApplicationComponent(parentComponent.module, parentComponent.self);
            return result;

        }
    }

    @Override
    public final Object generatedComponent() {
        switch(this.kind) {
            case 0:
                // This is the same double-checked locking as the other branch, so the
                // DragPosition's createComponent runs at most once per manager.
                if (this.component == null) {
                    Object lockObject = this.lock;
                    synchronized (lockObject) {
                        if (this.component == null) {
                            this.component = ((DragPosition) this.fragment).createComponent();
                        }
                    }
                }

                return this.component;
            default:
                if (this.component == null) {
                    Object lockObject = this.lock;
                    synchronized (lockObject) {
                        if (this.component == null) {
                            this.component = this.createComponent();
                        }
                    }
                }

                return this.component;
        }
    }

    public FragmentComponentManager(Fragment fragment) {
        this.kind = 1;
        this.lock = new Object();
        this.fragment = fragment;
    }
}
