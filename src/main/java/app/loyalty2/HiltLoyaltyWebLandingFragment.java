/*
 * Base fragment that installs a Hilt component context and injects the landing fragment's
 * dependencies once per instance. Both onAttach variants build the wrapped context before
 * injecting, and getContext and the layout inflater return that wrapper. Injection casts the
 * generated component to the application component and sets only the SSL verifier and the client
 * info presenter on the concrete LoyaltyWebLandingFragment.
 */
package app.loyalty2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.valvotra.bnpl.presentation.module.loyalty.LoyaltyWebLandingFragment;

import app.navigation4.ApplicationComponent;

import app.webview3.BaseWebFragment;

import app.screen2.WebViewSslVerifier;

public abstract class HiltLoyaltyWebLandingFragment extends BaseWebFragment {
    /**
     * Built once by initHiltContext and not cleared here, so the fragment stays bound to its first
     * activity.
     */
    public android.content.ContextWrapper hiltContext;

    /**
     * Taken from Hilt's getContext fix flag; when true, getContext does not return null for a
     * missing parent context.
     */
    public boolean hiltReady;

    /**
     * Makes field injection happen once, even though both onAttach variants call
     * injectDependencies.
     */
    public boolean injected3 = false;

    @Override
    public final Context getContext() {
        Context parent = super.getContext();
        // With no parent context and the flag unset, returns null rather than creating a wrapper.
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
        // The clone makes views inflated by this fragment use the Hilt wrapper context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void injectDependencies() {
        if (!this.injected3) {
            this.injected3 = true;
            // Casting this to LoyaltyWebLandingFragment throws ClassCastException for any other
            // subclass of this base.
            LoyaltyEventSink entryPoint = (LoyaltyEventSink) this.generatedComponent();
            BaseWebFragment loyaltyWeb = (LoyaltyWebLandingFragment) this;
            ApplicationComponent component = (ApplicationComponent) entryPoint;
            loyaltyWeb.webViewSslVerifier = (WebViewSslVerifier) component.singletonComponent.webViewSslVerifierProvider.get();
            loyaltyWeb.clientInfoSource = component.createPresenter();
        }
    }

    public final void initHiltContext() {
        if (this.hiltContext == null) {
            Context parentContext = super.getContext();
            this.hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(parentContext, this);
            // The flag comes from the unwrapped parent context, read after the wrapper exists.
            this.hiltReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = this.hiltContext;
        // Fails if the fragment is attached again to a different activity than the existing
        // wrapper's; the first attach passes with a null wrapper.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initHiltContext();
        this.injectDependencies();
    }
}
