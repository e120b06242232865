/*
 * Base for dialog fragments that take their dependencies from a Hilt fragment component. Both
 * onAttach overloads build the wrapped context once and then call inject, which runs at most once
 * per instance. getContext and onGetLayoutInflater hand out contexts wrapped by
 * FragmentComponentManager, and ViewModels come from Hilt's fragment factory. The component
 * manager is created lazily, under componentLock, on the first call to generatedComponent.
 */
package app.navigation.actions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.valvotra.bnpl.presentation.module.resultUI.base.BaseScreenUiFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class BaseHiltFragment extends DialogFragment implements GeneratedComponentManager {
    /**
     * Built once by initContextWrapper from the base context and reused after that, because it is
     * only assigned while still null.
     */
    public ContextWrapper contextWrapper;
    /**
     * Set from the FragmentGetContextFix flag; when true, getContext builds and returns the
     * wrapper even if the base context is null.
     */
    public boolean contextInjected;
    /**
     * volatile so a thread that reads it outside componentLock sees a fully published manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Guards inject so a second onAttach call does not repeat injection.
     */
    public boolean injectionDone = false;

    @Override
    public final Object generatedComponent() {
        // Checked both outside and inside the lock, so only one FragmentComponentManager is
        // created even when two threads race here.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach the base context is null, so null is returned unless the context fix flag
        // is set.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the base factory to Hilt's fragment factory, which ViewModelProvider then uses for
        // this fragment.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            // Only the first call builds the wrapper, so the flag on the next line is also read
            // only once.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (this.injectionDone) {
            return;
        }
        this.injectionDone = true;
        FragmentComponentEntryPoint entryPoint = (FragmentComponentEntryPoint) generatedComponent();
        BaseScreenUiFragment baseFragment = (BaseScreenUiFragment) this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapped context so that views inflated for this fragment can
        // reach its component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // No wrapper yet means this is the first attach. Otherwise the wrapper's activity must be
        // this same activity, and checkState fails with the message below if the fragment is
        // reattached to another one.
        boolean sameActivity = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
