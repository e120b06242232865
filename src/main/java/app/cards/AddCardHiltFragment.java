/*
 * Base for a bottom-sheet dialog fragment that joins Hilt's dependency graph before use. On attach
 * it wraps the host context, creates a fragment component manager on first use, and injects the
 * WebViewSslVerifier into the AddCardFragment subclass once. getContext and onGetLayoutInflater
 * hand out the wrapped context, so views inflated here resolve through that component. Both
 * onAttach overloads share the injected flag and the componentManager created under double-checked
 * locking, so either overload may run first without injecting twice.
 */
package app.cards;


import app.screen2.WebViewSslVerifier;

import android.app.Activity;

import android.content.Context;

import android.os.Bundle;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.crypto.tink.shaded.protobuf.FragmentGetContextFix;

import com.valvotra.bnpl.presentation.module.cards.AddCardFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import app.navigation4.FragmentComponentImpl;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class AddCardHiltFragment extends BottomSheetDialogFragment implements GeneratedComponentManager {
    /**
     * Wrapped host context, which stays null until ensureContext runs during attach.
     */
    public ContextWrapper componentContext;
    /**
     * Set from FragmentGetContextFix in ensureContext; when true, getContext keeps returning the
     * wrapper even after super.getContext has become null.
     */
    public boolean contextCreated;
    /**
     * Volatile, so the double-checked creation in generatedComponent gives other threads a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public AddCardHiltFragment() {
        // Passes a fixed layout id to the superclass constructor, so the sheet inflates that
        // content view.
        super(2131558522);
    }

    @Override
    public final Object generatedComponent() {
        // The outer null check skips the lock once the manager exists, and the inner check stops
        // two racing threads from each building one.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no host context and the fix flag off, null is returned instead of building a
        // wrapper around a null context.
        if (super.getContext() == null && !this.contextCreated) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's fragment factory so view models obtained here can
        // receive injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Builds the wrapper only once, and later calls keep the first one, which is the wrapper the
     * activity check in onAttach(Activity) compares against.
     */
    public final void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectMembers() {
        // The flag is set before the lookup, so a second attach from either overload never injects
        // again.
        if (!this.injected) {
            this.injected = true;
            // Resolves the component and assigns the verifier from the singleton component's
            // provider; the casts assume this instance is an AddCardFragment and throw for any
            // other subclass.
            AddCardEntryPoint entryPoint = (AddCardEntryPoint) generatedComponent();
            ((AddCardFragment) this).webViewSslVerifier = (WebViewSslVerifier) ((FragmentComponentImpl) entryPoint).singletonComponent.webViewSslVerifierProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Wraps the context before injecting, the same order the Activity overload uses.
        ensureContext();
        injectMembers();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a Hilt context wrapper, so views inflated for this fragment see
        // the component's context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // If a wrapper already exists, its activity must be the one being attached; otherwise
        // checkState throws with this message.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectMembers();
    }
}
