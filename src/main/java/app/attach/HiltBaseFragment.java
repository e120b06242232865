/*
 * Gives the web fragment a Hilt wrapper context and fills an AlfaFragment's dependencies on first
 * attach. Both onAttach overloads create the wrapper once through ensureComponentManager, then
 * call injectDependencies, which a flag limits to one run. getContext and onGetLayoutInflater hand
 * out this wrapper, so inflated views resolve through the fragment's component. The subclass must
 * be an AlfaFragment, since injection casts this to it.
 */
package app.attach;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import analytics.AnalyticsManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import app.navigation4.AppComponent;
import app.navigation4.ApplicationComponent;
import app.screen2.WebViewSslVerifier;
import app.webview3.BaseWebFragment;
import com.google.crypto.tink.shaded.protobuf.MiscUtils;
import com.valvotra.bnpl.presentation.module.cards.alfa.AlfaFragment;

public abstract class HiltBaseFragment extends BaseWebFragment {
    /**
     * Flag read from MiscUtils for the base context; when set, getContext still returns the
     * wrapper after the base context is gone.
     */
    public boolean contextAvailable;
    public ContextWrapper componentManager3;
    /**
     * Guards injectDependencies so both onAttach paths and repeated attaches inject only once per
     * instance.
     */
    public boolean injected4 = false;

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the flag is off; otherwise it
        // returns the wrapper, creating it if needed.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager3;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectDependencies();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if an existing wrapper belongs to a different activity,
        // because the stored wrapper would still point at the old one.
        dagger.hilt.internal.Preconditions.checkState(this.componentManager3 == null || FragmentComponentManager.findActivity(this.componentManager3) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectDependencies();
    }

    @Override
    public final void injectDependencies() {
        if (!this.injected4) {
            this.injected4 = true;

            AlfaFragment fragment = (AlfaFragment) this;
            // The generated component is cast to HiltFragmentComponent and then AppComponent; the
            // field reads below need it to be an AppComponent.
            HiltFragmentComponent hiltComponent = (HiltFragmentComponent) generatedComponent();
            AppComponent component = (AppComponent) hiltComponent;
            ApplicationComponent appComponent = component.appComponent;
            fragment.webViewSslVerifier = (WebViewSslVerifier) appComponent.webViewSslVerifierProvider.get();
            fragment.clientInfoSource = component.provideApplicationClientInfo();
            fragment.analyticsManager = (AnalyticsManager) appComponent.analyticsManagerProvider.get();
            // Each injection builds a new AlfaWebEventProcessor around the AttachCardConstants
            // from the provider.
            fragment.alfaJsWebEventProcessor = new AlfaWebEventProcessor((AttachCardConstants) component.appComponent.attachCardConstantsProvider.get());
        }
    }

    public final void ensureComponentManager() {
        // Created once; later calls keep the first wrapper and flag even if the base context
        // changes.
        if (this.componentManager3 == null) {
            this.componentManager3 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = MiscUtils.isFragmentGetContextFixEnabled(super.getContext());
        }
    }
}
