/*
 * A dialog that loads a state through SyroDorViewModel and renders it in its root
 * DataStateStubView, with Hilt injection wired by hand. Attaching builds a component-wrapped
 * context and pulls the dialog dependencies once. getContext and the layout inflater both return
 * that wrapped context. After the view exists, the flow handler is bound, load() runs, and the
 * state is collected into the stub while the view is at least started.
 */
package com.valvotra.bnpl.presentation.module.orderdetails.fragment.alfa

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import app.syrodor.SyroDorSuccessfullyDialogFragmentArgs
import app.syrodor.SyroDorInjector
import app.syrodor.SyroDorViewModel
import app.binding.StubPairBinding
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import offline.dialog.DialogScopeSource
import dagger.hilt.internal.GeneratedComponentManager
import app.syrodor.setState
import app.ui.flow.bindFlowHandler
import com.valvotra.bnpl.R
import com.valvotra.bnpl.core.view.DataStateStubView
import kotlinx.coroutines.launch

internal class SyroDorSuccessfullyDialogFragment :
  DialogFragment(R.layout.dialog_fragment_alfa_card_added), GeneratedComponentManager<Any> {

  private var componentContext: ContextWrapper? = null
  /**
   * Read from the Hilt flag when the wrapper is built. While it is false, getContext returns null
   * whenever the fragment's own context is null.
   */
  private var disableGetContextFix = false

  /**
   * Volatile so the unlocked first check in generatedComponent sees a manager that another thread
   * has published.
   */
  @Volatile
  private var componentManager: FragmentComponentManager? = null
  lateinit var dependencies: DialogScopeSource
  private val componentManagerLock = Any()
  /**
   * Makes inject run once, even though both onAttach overloads call it.
   */
  private var injected = false

  private val args: SyroDorSuccessfullyDialogFragmentArgs by navArgs()
  private val alfaViewModel: SyroDorViewModel by viewModels()
  private val dialogStateStub: DataStateStubView by lazy { requireView() as DataStateStubView }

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
    if (super.getContext() == null && !disableGetContextFix) {
      return null
    }
    initializeComponentContext()
    return componentContext
  }

  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

  /**
   * Builds the wrapper only once, so later calls keep the context made on first attach.
   */
  fun initializeComponentContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this)
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
    }
  }

  fun inject() {
    if (!injected) {
      injected = true
      dependencies = (generatedComponent() as SyroDorInjector).dialogDependencies()
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    initializeComponentContext()
    inject()
  }

  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val inflater = super.onGetLayoutInflater(savedInstanceState)
    // Inflates with a component-wrapped context, so views created for this dialog see the same
    // component as getContext.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindFlowHandler(alfaViewModel)
    alfaViewModel.load()
    // The root view must be a DataStateStubView; any other type throws here.
    val stubView = view as DataStateStubView
    val binding = StubPairBinding(stubView, stubView, 0)
    val state = alfaViewModel.state
    val owner = viewLifecycleOwner
    // Collection runs only while the view lifecycle is at least STARTED. It stops below that
    // state, restarts on return, and ends with the view.
    owner.lifecycleScope.launch {
      owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        state.collect { binding.stubView.setState(it) }
      }
    }
  }

  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    val context = componentContext
    // Throws IllegalStateException when a wrapper already exists for a different activity, so an
    // instance cannot be reattached to another one.
    dagger.hilt.internal.Preconditions.checkState(
        context == null || FragmentComponentManager.findActivity(context) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
    )
    initializeComponentContext()
    inject()
  }

  override fun getTheme(): Int = 2132082707

  companion object
}
