/*
 * Shows a Compose dialog for a forbidden early repayment, backed by OrderPaymentViewModel2. The
 * Hilt region builds the component lazily, wraps the context and inflater, and supplies the
 * ViewModel factory; on attach it calls analyticsManager() on the generated component once. After
 * the view is created the fragment binds flow and view-event handlers, asks the ViewModel to load,
 * and dismisses itself whenever unlockAction emits while the view is at least STARTED.
 */
package com.valvotra.bnpl.presentation.module.orderdetails.fragment

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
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
import app.orderdetails.EarlyRepaymentDialogContent
import app.orderdetails.EarlyRepaymentInjector
import app.payment2.OrderPaymentViewModel2
import com.valvotra.bnpl.R
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import app.ui.flow.bindFlowHandler
import fragmentutils.bindViewEvents
import kotlinx.coroutines.launch

internal class EarlyRepaymentForbiddanceDialogFragment : DialogFragment(), GeneratedComponentManager<Any> {

  /**
   * The dialog theme comes from this override and not from setStyle.
   */
  override fun getTheme() = R.style.OrderDetails_Theme_Dialog

  /**
   * Built lazily through defaultViewModelProviderFactory, so Hilt supplies the instance and it is
   * scoped to this fragment.
   */
  private val viewModel: OrderPaymentViewModel2 by viewModels()

  /**
   * Both onAttach overloads reach the injection block, and the flag lets only the first one call
   * into the component.
   */
  private var isInjected = false

  override fun onAttach(context: Context) {
    super.onAttach(context)
    initializeComponentContext()
    if (!isInjected) {
      isInjected = true
      (generatedComponent() as EarlyRepaymentInjector).analyticsManager()
    }
  }

  // region Dagger - Hilt
  private var componentContext: ContextWrapper? = null
  private var disableGetContextFix = false
  /**
   * Written under componentManagerLock and read without it, which is why the field is volatile.
   */
  @Volatile private var componentManager: FragmentComponentManager? = null
  private val componentManagerLock = Any()

  /**
   * Creates the FragmentComponentManager on first call; the second null check stops two threads
   * that both passed the first check from each building one.
   */
  override fun generatedComponent(): Any {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = FragmentComponentManager(this)
        }
      }
    }

    return componentManager!!.generatedComponent()
  }

  /**
   * Before attach this returns null unless the Hilt flag disables that behaviour; otherwise it
   * returns the wrapper built by initializeComponentContext.
   */
  override fun getContext(): Context? =
    if (super.getContext() == null && !disableGetContextFix) {
      null
    } else {
      initializeComponentContext()
      componentContext
    }

  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

  private fun initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
        FragmentComponentManager.createContextWrapper(super.getContext(), this)
      // Both values are set together and only while componentContext is still null, so later calls
      // keep the first context.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
    }
  }

  /**
   * Called when a fragment is first attached to its context.
   * [onCreate] will be called after this.
   */
  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    val contextWrapper = componentContext
    Preconditions.checkState(
      contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper as Context) === activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    )
    initializeComponentContext()
    if (!isInjected) {
      isInjected = true
      (generatedComponent() as EarlyRepaymentInjector).analyticsManager()
    }
  }

  /**
   * Inflation from this fragment goes through a Hilt context wrapper built around the host
   * inflater.
   */
  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
    return layoutInflater.cloneInContext(
      FragmentComponentManager.createContextWrapper(
        layoutInflater,
        this
      )
    )
  }
  // endregion

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The whole dialog body is Compose content that receives the ViewModel and this fragment.
    return ComposeView(requireContext()).apply {
      setContent {
        EarlyRepaymentDialogContent(viewModel, this@EarlyRepaymentForbiddanceDialogFragment)
      }
    }
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Handlers are bound before load() so that effects emitted during loading already have a
    // receiver.
    bindFlowHandler(viewModel)
    bindViewEvents(this, viewModel)
    // Load is requested on every view creation, including after a configuration change.
    viewModel.load()
    val unlockAction = viewModel.unlockAction
    val viewLifecycleOwner = viewLifecycleOwner
    // Collection runs only while the view lifecycle is at least STARTED, stops below it, restarts
    // on return, and ends when the view is destroyed; each emission dismisses the dialog.
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        unlockAction.collect {
          dismiss()
        }
      }
    }
  }
}
