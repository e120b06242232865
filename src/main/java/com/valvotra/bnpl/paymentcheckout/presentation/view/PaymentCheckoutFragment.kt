/*
 * A checkout screen that wraps antifraud collection around the checkout flow. onCreate builds a
 * factory for CheckoutViewModel from the shared component, assembles CheckoutDependencies from
 * device, environment, install, app and preference sources, and takes the JuicyScore manager and
 * feature switches from the app component. It also wraps the component's Dradadex object in a
 * CybertonicaManager. After super.onCreate it registers callback for JuicyScore tokens and starts
 * a Dradadex session keyed by the checkout session id. The listener is removed in onDestroy, and
 * the Dradadex core follows onPause and onResume.
 */
package com.valvotra.bnpl.paymentcheckout.presentation.view

import actions.PaymentCheckoutCallback
import actions.PaymentCheckoutFragmentArgs
import actions.CheckoutTokenDispatcher
import aggregate.CombinedSource
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import navigation.ComposeFragment
import app.auth.flow.CheckoutViewModel
import checkoutdeps.CheckoutDependencies
import dagger.internal.Preconditions
import com.dradadex.sdk.Dradadex
import component.PaymentCheckoutComponentViewModel
import antifraud.FeatureSwitches
import device.DeviceIdSource
import device.DeviceInfoSource
import device.DeviceSettingsSource
import device.DeviceStorageSource
import device.DeviceSummarySource
import environment.EnvironmentSource
import checkout.event.PixelTokenReceived
import app.viewmodel.factory.ViewModelFactory
import install.AppInfoSource
import install.InstallInfoSource
import antifraud.CybertonicaManager
import java.util.Collections
import antifraud.JuicyScoreManager
import navigation.findParentFlowFragment
import options.SourceOptions
import app.payment.PixelSystem
import prefs.PreferencesStore
import features.Feature
import session.CheckoutSessionImpl
import signals.SignalSource
import theme.AppTheme
import token.TokenReceiver

class PaymentCheckoutFragment : ComposeFragment() {

    /**
     * Set only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var dependencies: CheckoutDependencies

    /**
     * Holds navigation arguments, not a view model: navArgs parses them lazily from the fragment's
     * arguments bundle on first access.
     */
    val checkoutViewModel by navArgs<PaymentCheckoutFragmentArgs>()
    /**
     * Scoped to this fragment. It is first read in onCreate, through a factory whose map has
     * exactly one entry, for CheckoutViewModel.
     */
    val dradadexViewModel by viewModels<CheckoutViewModel> { viewModelFactory }

    /**
     * Built once, with the fragment, so the same instance that is added as a listener in onCreate
     * can be removed by identity in onDestroy.
     */
    val callback = CheckoutTokenDispatcher(this)
    /**
     * These three are assigned in onCreate before super.onCreate. onDestroy, onPause and onResume
     * rely on them being set.
     */
    lateinit var juicyScoreManager: JuicyScoreManager
    lateinit var dradadexManager: CybertonicaManager
    lateinit var propertiesProvider: FeatureSwitches

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component view model lives in the enclosing flow fragment, or in the activity when there is none.
        val owner = findParentFlowFragment(this) ?: requireActivity()
        val viewModelProvider = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras,
        )
        val component = viewModelProvider[PaymentCheckoutComponentViewModel::class].component
        // singletonMap gives an immutable map with one key, pointing at the component's
        // checkoutViewModelProvider.
        viewModelFactory = ViewModelFactory(
            Collections.singletonMap(CheckoutViewModel::class.java, component.checkoutViewModelProvider)
        )
        // Checkout dependencies are assembled by hand from the app component.
        SignalSource(1)
        val appComponent = component.dependencies
        DeviceIdSource(appComponent.context())
        val deviceInfoSource = DeviceInfoSource(appComponent.context())
        DeviceSettingsSource(appComponent.context(), SourceOptions(13, false))
        EnvironmentSource(appComponent.context(), SourceOptions(13, false), PreferencesStore(appComponent.context(), 0))
        val deviceStorageSource = DeviceStorageSource(
            appComponent.context(),
            PreferencesStore(appComponent.context(), 0),
            SourceOptions(13, false),
        )
        // Every source passed here is a new instance. combinedSource shares no object with
        // deviceInfoSource or deviceStorageSource.
        val combinedSource = CombinedSource(
            SignalSource(1),
            DeviceIdSource(appComponent.context()),
            DeviceSettingsSource(appComponent.context(), SourceOptions(13, false)),
            EnvironmentSource(
                appComponent.context(),
                SourceOptions(13, false),
                PreferencesStore(appComponent.context(), 0),
            ),
        )
        // store, secondStore, thirdStore and fourthStore are four distinct PreferencesStore
        // objects, each built with the same context and 0. They are also distinct from the stores
        // nested inside the sources.
        val store = PreferencesStore(appComponent.context(), 0)
        val installInfoSource = InstallInfoSource(appComponent.context(), PreferencesStore(appComponent.context(), 0))
        val appInfoSource = AppInfoSource(appComponent.context(), SourceOptions(13, false))
        val secondStore = PreferencesStore(appComponent.context(), 0)
        val thirdStore = PreferencesStore(appComponent.context(), 0)
        // Gets its own DeviceIdSource and DeviceStorageSource, separate from deviceStorageSource
        // above.
        val deviceSummarySource = DeviceSummarySource(
            appComponent.context(),
            DeviceIdSource(appComponent.context()),
            DeviceStorageSource(
                appComponent.context(),
                PreferencesStore(appComponent.context(), 0),
                SourceOptions(13, false),
            ),
        )
        val fourthStore = PreferencesStore(appComponent.context(), 0)
        // All ten fields are filled before the object is assigned to dependencies, so that field
        // never holds a partly set object.
        val checkoutDependencies = CheckoutDependencies()
        checkoutDependencies.deviceInfoSource = deviceInfoSource
        checkoutDependencies.deviceStorageSource = deviceStorageSource
        checkoutDependencies.combinedSource = combinedSource
        checkoutDependencies.store = store
        checkoutDependencies.installInfoSource = installInfoSource
        checkoutDependencies.appInfoSource = appInfoSource
        checkoutDependencies.secondStore = secondStore
        checkoutDependencies.thirdStore = thirdStore
        checkoutDependencies.deviceSummarySource = deviceSummarySource
        checkoutDependencies.fourthStore = fourthStore
        dependencies = checkoutDependencies
        // checkNotNullFromProvides throws if the provider returns null, so a missing manager fails
        // here rather than on first use.
        juicyScoreManager = appComponent.juicyScoreManagerProvider.get().also { Preconditions.checkNotNullFromProvides(it) }
        // A new wrapper is created on each onCreate around whatever dradadexProvider returns.
        dradadexManager = CybertonicaManager(appComponent.dradadexProvider.get())
        propertiesProvider = appComponent.propertiesProviderProvider.get().also { Preconditions.checkNotNullFromProvides(it) }
        // super.onCreate runs after the view model factory is set, because the
        // dradadexViewModel delegate depends on it.
        super.onCreate(savedInstanceState)
        // The receiver's debug flag is the current state of the JUICYSCORE_DEBUG feature switch.
        juicyScoreManager.add(
            TokenReceiver(
                requireContext(),
                propertiesProvider.isEnabled(Feature.JUICYSCORE_DEBUG),
                5,
            )
        )
        // callback is registered before the current session id is read. If sessionId already has a
        // value, it is handed to callback at once, so a token that exists before registration
        // still reaches it.
        juicyScoreManager.listeners.add(callback)
        juicyScoreManager.sessionId()?.let {
            callback.handleToken(it)
        }

        // The Dradadex session is keyed by the checkout session id, and its resulting session
        // id is reported as a pixel token.
        dradadexManager.startSession((dradadexViewModel.session as CheckoutSessionImpl).id().toString())
        // The token sent is the core's sessionId as read after startSession returns, tagged with
        // PixelSystem.DRADADEX.
        dradadexViewModel.onAction(
            PixelTokenReceived(
                PixelSystem.DRADADEX,
                dradadexManager.core.sessionId
            )
        )
    }

    @Composable
    override fun content() {
        AppTheme {
            // requireArguments throws IllegalStateException if the fragment was created without an
            // arguments bundle.
            PaymentCheckoutCallback(
                requireNavHostController(),
                requireArguments()
            )
        }
    }

    override fun onDestroy() {
        // Removes the same instance added in onCreate, so JuicyScore stops calling into this
        // fragment once it is destroyed.
        juicyScoreManager.listeners.remove(callback)
        super.onDestroy()
    }

    /**
     * Dradadex collection is paused and resumed with the fragment lifecycle, so it only runs
     * while the screen is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        dradadexManager.core.pause()
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs on first display, after onCreate has already started the session.
        dradadexManager.core.resume()
    }

}
