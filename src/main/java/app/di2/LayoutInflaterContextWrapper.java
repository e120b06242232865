/*
 * Wraps a context so that a request for the layout inflater returns an inflater cloned into this
 * wrapper, while any other system service comes straight from the base context. Both constructors
 * register a LifecycleObserverAdapter on the given fragment's lifecycle. One starts from a plain
 * Context with no base inflater; the other starts from an existing LayoutInflater and uses its
 * context as the base.
 */
package app.di2;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import java.util.Objects;

import observers.LifecycleObserverAdapter;

final public class LayoutInflaterContextWrapper extends ContextWrapper {

    /**
     * The inflater to clone; when built from a Context it stays null until the first inflater
     * request fills it.
     */
    public LayoutInflater baseInflater;
    /**
     * Cached clone bound to this wrapper, created on the first inflater request and reused after
     * that.
     */
    public LayoutInflater cloneInflater;

    public LayoutInflaterContextWrapper(Context base, Fragment fragment) {
        super((Context) Objects.requireNonNull(base));

        LifecycleObserverAdapter lifecycleObserver = new LifecycleObserverAdapter(this, 3);

        baseInflater = null;

        // Throws NullPointerException here when fragment is null, before any observer is added.
        fragment.getClass();
        Lifecycle lifecycle = fragment.getLifecycle();
        lifecycle.addObserver(lifecycleObserver);
    }

    public LayoutInflaterContextWrapper(LayoutInflater base, Fragment fragment) {
        super((Context) Objects.requireNonNull(((LayoutInflater)Objects.requireNonNull(base)).getContext()));

        LifecycleObserverAdapter lifecycleObserver = new LifecycleObserverAdapter(this, 3);

        this.baseInflater = base;

        fragment.getClass();
        Lifecycle lifecycle = fragment.getLifecycle();
        lifecycle.addObserver(lifecycleObserver);
    }

    @Override
    public final Object getSystemService(String name) {
        if (!"layout_inflater".equals(name)) {
            return getBaseContext().getSystemService(name);
        }
        // Builds the clone only once. It first fetches the base inflater from the base context if
        // none was given, then clones it so that inflated views get this wrapper as their context.
        if (cloneInflater == null) {
            if (baseInflater == null) {
                baseInflater = (LayoutInflater) getBaseContext().getSystemService("layout_inflater");
            }

            cloneInflater = baseInflater.cloneInContext(this);
        }

        return cloneInflater;
    }
}
