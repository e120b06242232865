/*
 * Base fragment that installs a Hilt component context and fills the web fragment's dependencies
 * once per instance. Both onAttach variants create the wrapped context first and then inject.
 * getContext and the layout inflater both hand out that wrapped context, so inflated views resolve
 * through it. Injection casts the generated component to the application component, then sets the
 * SSL verifier, the client info presenter and a web client around the attach event source on the
 * concrete LoyaltyWebAlfaFragment.
 */
package app.loyalty2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.valvotra.bnpl.presentation.module.loyalty.LoyaltyWebAlfaFragment;

import app.navigation4.ApplicationComponent;

import app.webview3.BaseWebFragment;

import webclient.AttachEventSource;
import app.attach.ValvotraWebClient;

import app.screen2.WebViewSslVerifier;

public abstract class HiltLoyaltyWebAlfaFragment extends BaseWebFragment {
    /**
     * Created lazily by initHiltContext and never reset here, so the fragment stays tied to the
     * first activity it attaches to.
     */
    public android.content.ContextWrapper hiltContext;
    /**
     * Read from Hilt's getContext fix flag; when true, getContext skips the null-parent check and
     * goes on to the wrapper.
     */
    public boolean hiltReady;

    /**
     * Makes injectDependencies assign fields only on the first call, even though both onAttach
     * variants call it.
     */
    public boolean injected2 = false;

    @Override
    public final Context getContext() {
        Context parent = super.getContext();
        // Before attach, with the flag unset, this returns null instead of wrapping a missing
        // context.
        if (parent == null && !this.hiltReady) {
            return null;
        }
        this.initHiltContext();
        return this.hiltContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initHiltContext();
        this.injectDependencies();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a wrapper context so views inflated by this fragment see the
        // Hilt component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void injectDependencies() {
        if (!this.injected2) {
            this.injected2 = true;
            // The casts require the generated component to be the application component and this
            // instance to be a LoyaltyWebAlfaFragment; otherwise a ClassCastException is thrown.
            OrderCardAttachOption entryPoint = (OrderCardAttachOption) this.generatedComponent();
            LoyaltyWebAlfaFragment loyaltyFragment = (LoyaltyWebAlfaFragment) this;
            ApplicationComponent component = (ApplicationComponent) entryPoint;
            loyaltyFragment.webViewSslVerifier = (WebViewSslVerifier) component.singletonComponent.webViewSslVerifierProvider.get();
            loyaltyFragment.clientInfoSource = component.createPresenter();
            // A new web client is built on each injection around the event source returned by the
            // provider.
            loyaltyFragment.jsWebEventProcessor = new ValvotraWebClient((AttachEventSource) component.singletonComponent.attachEventSourceProvider.get());
        }
    }

    public final void initHiltContext() {
        if (this.hiltContext == null) {
            Context parentContext = super.getContext();
            this.hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(parentContext, this);
            // The flag is read from the unwrapped parent context, after the wrapper has been
            // built.
            this.hiltReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = this.hiltContext;
        // Rejects a later attach to a different activity from the one that owns the existing
        // wrapper; the first attach passes because the wrapper is still null.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initHiltContext();
        this.injectDependencies();
    }
}
