/*
 * Hilt base for a web fragment: it wraps the host context in a component-aware ContextWrapper,
 * returns that wrapper from getContext and from layout inflaters, and injects dependencies once on
 * attach. Both onAttach overloads build the wrapper before injecting. injectDependencies casts
 * this to QrWebOfflineFragment, so any other subclass fails there with ClassCastException.
 */
package offline.webbridge;

import analytics.AnalyticsManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import app.navigation4.ApplicationComponent;
import app.navigation4.ComponentArgsProvider;
import app.screen2.WebViewSslVerifier;
import app.webview3.BaseWebFragment;
import com.valvotra.bnpl.presentation.module.offline.presentation.view.QrWebOfflineFragment;

public abstract class OfflineFragmentBase extends BaseWebFragment {
    public ContextWrapper componentContext;
    public boolean contextInitialized;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Returns null only when super has no context and contextInitialized is false; when that
        // flag is true, the cached wrapper keeps being returned.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        initComponentManager();
        return this.componentContext;
    }

    public final void initComponentManager() {
        // The wrapper and flag are set only once; later calls keep the first values.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        injectDependencies();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper layoutInflaterContextWrapper = this.componentContext;
        // Fails if an existing wrapper belongs to a different activity, so the fragment cannot
        // reattach to a new host while holding a stale wrapper.
        dagger.hilt.internal.Preconditions.checkState(layoutInflaterContextWrapper == null || FragmentComponentManager.findActivity(layoutInflaterContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        injectDependencies();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a wrapper context, so views inflated here receive the component
        // context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final void injectDependencies() {
        // The injected flag makes repeat calls no-ops, since both onAttach overloads call this and
        // attach can happen more than once.
        if (this.injected) {
            return;
        }
        this.injected = true;
        OfflineComponent offlineComponent = (OfflineComponent) generatedComponent();
        QrWebOfflineFragment qrWebOfflineFragment = (QrWebOfflineFragment) this;
        ApplicationComponent applicationComponent = (ApplicationComponent) offlineComponent;
        ComponentArgsProvider componentArgsProvider = applicationComponent.module;
        qrWebOfflineFragment.webViewSslVerifier = (WebViewSslVerifier) componentArgsProvider.lastSeenProvider.get();
        qrWebOfflineFragment.presenter = applicationComponent.createPresenter();
        qrWebOfflineFragment.analyticsManager = (AnalyticsManager) componentArgsProvider.videoProvider.get();
    }
}
