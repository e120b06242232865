/*
 * A dialog about a discount special that renders through Compose, with the same hand-wired Hilt
 * setup as the dialog above: attaching builds a wrapped component context and injects the dialog
 * dependencies once. onCreateView replaces the declared layout with a ComposeView. onViewCreated
 * reads the navigation arguments back from the view model's SavedStateHandle to pick an analytics
 * event. Then, while the view is at least started, it dismisses on any command, mirrors a derived
 * flag into isCancelable and passes the button configuration to DiscountAlfaCollector.
 */
package com.valvotra.bnpl.presentation.module.orderdetails.fragment.discount

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import offline.dialog.DialogScopeSource as DialogDependencies
import app.discount.DiscountAlfaCollector
import app.discount.DiscountAlfaComposables
import app.discount.DiscountAlfaDialogViewModelState
import app.discount.DiscountAlfaDialogFragmentArgs
import app.syrodor.SyroDorInjector as DiscountAlfaInjector
import app.discount.DiscountAlfaViewModel
import analyticsevents.ScreenShownEvent as DiscountSpecialScreenEvent
import app.flows.FlowTransform
import dagger.hilt.internal.GeneratedComponentManager
import app.loyalty.AlfaUnbinded
import app.loyalty.CardAdded
import app.loyalty.Client
import app.loyalty.NoCard
import extensions.observeViewModel
import app.tasks.FragmentRunnable
import com.valvotra.bnpl.R
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.data.local.entity.special.DiscountSpecialAlfa
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class DiscountAlfaDialogFragment :
  DialogFragment(R.layout.dialog_fragment_compose_stub_container), GeneratedComponentManager<Any> {

  private var componentContext: ContextWrapper? = null
  private var disableGetContextFix = false

  @Volatile
  private var componentManager: FragmentComponentManager? = null
  /**
   * Assigned by inject during attach; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var dependencies: DialogDependencies
  private val componentManagerLock = Any()
  private var injected = false

  private val discountViewModel: DiscountAlfaViewModel by viewModels()
  val args: DiscountAlfaDialogFragmentArgs by navArgs()
  val analyticsManager get() = discountViewModel.analyticsManager

  override fun generatedComponent(): Any {
    // The component manager is created once, guarded by double-checked locking
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = FragmentComponentManager(this)
        }
      }
    }
    return componentManager!!.generatedComponent()
  }

  override fun getContext(): Context? {
    // Returns null before attach unless the Hilt flag disabled this check; otherwise it returns
    // the wrapped context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null
    }
    initializeComponentContext()
    return componentContext
  }

  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

  fun initializeComponentContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this)
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
    }
  }

  /**
   * Runs once; the cast throws ClassCastException if the component does not implement
   * DiscountAlfaInjector.
   */
  fun inject() {
    if (!injected) {
      injected = true
      dependencies = (generatedComponent() as DiscountAlfaInjector).dialogDependencies()
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    initializeComponentContext()
    inject()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // requireContext goes through the overridden getContext, so the ComposeView is built on the
    // component-wrapped context; it throws if the fragment is detached.
    val context = requireContext()
    val view = ComposeView(context)
    view.setContent(DiscountAlfaComposables.content)
    return view
  }

  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val inflater = super.onGetLayoutInflater(savedInstanceState)
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    observeViewModel(discountViewModel)

    val savedStateHandle = discountViewModel.savedStateHandle
    // The arguments are parsed from the view model's SavedStateHandle rather than from args, so
    // they match what the view model holds.
    val stateArgs = DiscountAlfaDialogFragmentArgs.fromSavedStateHandle(savedStateHandle)
    val discountStatus =
      DiscountAlfaDialogFragmentArgs.fromSavedStateHandle(savedStateHandle).option.special?.status
    val clientStatus = stateArgs.clientStatus

    // An event is chosen only when the discount status is DiscountAvailable. With that status, a
    // client status of NoCard, AlfaUnbinded or Client picks "special_screen_discount", and
    // CardAdded picks the add-card event. Any other status, or a null special, logs nothing.
    val analyticsEvent: DiscountSpecialScreenEvent? = when {
      discountStatus == DiscountSpecialAlfa.DiscountSpecialStatus.DiscountAvailable &&
          (clientStatus == NoCard || clientStatus == AlfaUnbinded || clientStatus == Client) -> DiscountSpecialScreenEvent(
          AnalyticsEventParameters(
              "special_screen_discount",
              source = "full_order_info_screen"
          )
      )

      discountStatus == DiscountSpecialAlfa.DiscountSpecialStatus.DiscountAvailable && clientStatus == CardAdded -> DiscountSpecialScreenEvent(
          AnalyticsEventParameters(
              "special_screen_dicount_addcard",
              source = "full_order_info_screen"
          )
      )

      else -> null
    }

    // Tracked each time the view is created, not once per dialog instance.
    analyticsEvent?.let(discountViewModel.analyticsManager::track)

    // Queues the runnable on the view's message queue, so it runs after this method returns.
    view.post(FragmentRunnable(this, 18))

    val commands = discountViewModel.commands
    val commandsOwner = viewLifecycleOwner
    // Every emitted command dismisses the dialog, whatever its value.
    commandsOwner.lifecycleScope.launch {
      commandsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        commands.collect { dismiss() }
      }
    }

    // FlowTransform derives the flag from the state. Each value replaces isCancelable, which
    // decides whether back press or an outside touch may cancel the dialog.
    val cancelableFlow = FlowTransform(discountViewModel.state, 5)
    val stateOwner = viewLifecycleOwner
    stateOwner.lifecycleScope.launch {
      stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        cancelableFlow.collect { cancelable -> isCancelable = cancelable }
      }
    }

    // The tapped button that the store keeps (ButtonAction) goes to the order screen.
    val buttonOwner = viewLifecycleOwner
    buttonOwner.lifecycleScope.launch {
      buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // The cast throws if the state holds any type other than DiscountAlfaDialogViewModelState.
        discountViewModel.state.map { (it as DiscountAlfaDialogViewModelState).buttonConfig }
          .collect(DiscountAlfaCollector(this@DiscountAlfaDialogFragment, 1))
      }
    }
  }

  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    val context = componentContext
    // Throws IllegalStateException when an existing wrapper belongs to a different activity.
    dagger.hilt.internal.Preconditions.checkState(
        context == null || FragmentComponentManager.findActivity(context) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
    )
    initializeComponentContext()
    inject()
  }

  override fun getTheme(): Int = 2132082709
}
