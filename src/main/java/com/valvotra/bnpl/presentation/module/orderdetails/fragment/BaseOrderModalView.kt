/*
 * Shows a bottom sheet dialog whose body is a child fragment picked from the source string in the
 * navigation arguments. The style comes from themeMode and is set before the dialog is built.
 * onAttach takes the analytics manager from the Hilt component. onViewCreated wires two dismiss
 * taps and commits the chosen child into fragment_container, and onCreateDialog makes the sheet
 * skip its collapsed state. Cancelling reports to DialogResults, and both cancel and dismiss make
 * MainActivity's compose view visible again when this sheet is nested two fragments deep. The Hilt
 * region builds the component lazily and wraps the context and layout inflater so this fragment
 * and its views resolve through it.
 */
package com.valvotra.bnpl.presentation.module.orderdetails.fragment

import analytics.AnalyticsManager
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.loyalty.datepicker.LoyaltyDatePickerFragment
import app.orderdetails.BaseOrderModalViewInjector
import app.orderdetails.BaseOrderModalViewArgs
import com.valvotra.bnpl.R
import com.valvotra.bnpl.core.view.ThemeMode
import com.valvotra.bnpl.data.local.entity.option.OptionDate
import com.valvotra.bnpl.databinding.BottomSheetOrderDetailsBinding
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.module.cards.select.SelectCardFragment
import app.tabs.bannerContent
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.navigation.DialogResults
import timber.log.Timber

/**
 * Bottom sheet that hosts one of the order detail screens, chosen by the screen name argument.
 */
internal class BaseOrderModalView : BottomSheetDialogFragment(), GeneratedComponentManager<Any> {

  companion object

  /**
   * Fields are read from the navigation arguments; source picks which child screen is shown
   * below.
   */
  private val viewModel: BaseOrderModalViewArgs by navArgs()

  /**
   * Assigned once, on first attach, from the generated component cast to
   * BaseOrderModalViewInjector.
   */
  private lateinit var analyticsManager: AnalyticsManager

  /**
   * Both onAttach overloads inject, and the androidx onAttach(Context) calls onAttach(Activity)
   * when there is a host activity, so this flag keeps the lookup to a single run per instance.
   */
  private var isInjected = false

  override fun onAttach(context: Context) {
    super.onAttach(context)
    initializeComponentContext()
    if (!isInjected) {
      isInjected = true
      analyticsManager = (generatedComponent() as BaseOrderModalViewInjector).analyticsManager()
    }
  }

  override fun onCreate(
    savedInstanceState: Bundle?,
  ) {
    // A themeMode of THEME_MODE_LOYALTY selects MainTheme_DialogFragmentStyle; any other value,
    // including other modes, falls to the order details style.
    val arguments = viewModel.themeMode
    if (arguments == ThemeMode.THEME_MODE_LOYALTY) {
      setStyle(STYLE_NORMAL, R.style.MainTheme_DialogFragmentStyle)
    } else {
      setStyle(STYLE_NORMAL, R.style.OrderDetails_Theme_DialogFragmentStyle)
    }
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.bottom_sheet_order_details, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = BottomSheetOrderDetailsBinding.bind(view)

    // Both taps go through dismiss(), which reaches onDismiss and restoreParentView but not
    // onCancel, so DialogResults is not told of a cancel here.
    binding.viewTransparent.setOnClickListener {
      dismiss()
    }

    binding.imageviewClose.setOnClickListener {
      dismiss()
    }
    // This runs on every view creation, so the child is rebuilt from the arguments each time and
    // replaces whatever is already in fragment_container.
    val transaction = childFragmentManager.beginTransaction()
    // Each source maps to exactly one child and the ids it needs; an unlisted source reaches
    // error() and throws IllegalStateException, which crashes view creation.
    val fragment: Fragment = when (viewModel.source) {
      "ChoosePaymentOptionsFragment",
      "LastPay_ChoosePaymentOptionsFragment",
      "LastPayWithFines_ChoosePaymentOptionsFragment",
      -> {
        // The three payment-option sources share one child and differ only in the event style
        // string, e.g. LastPay_ChoosePaymentOptionsFragment yields
        // "order_payment_screen_last_pay".
        val event_style = when (viewModel.source) {
          "ChoosePaymentOptionsFragment" -> {
            "order_payment_screen"
          }
          "LastPay_ChoosePaymentOptionsFragment" -> {
            "order_payment_screen_last_pay"
          }
          "LastPayWithFines_ChoosePaymentOptionsFragment" -> {
            "order_payment_screen_last_pay_fine"
          }
          else -> {
            Timber.e("Cannot determine event_style by ${viewModel.source}")
            "unknown_event_style_${viewModel.source}"
          }
        }
        PaymentOptionsFragment().apply {
          arguments = bundleOf(
            "cpof_payment_id" to this@BaseOrderModalView.viewModel.paymentId,
            "cpof_event_style" to event_style,
          )
        }
      }
      "EarlyRepaymentFragment" ->
        OrderPaymentConfirmationFragment.newInstance(viewModel.paymentId, "order_payment_confirmation_screen")
      "Fine_EarlyRepaymentFragment" ->
        OrderPaymentConfirmationFragment.newInstance(viewModel.paymentId, "order_payment_confirmation_screen_fine")

      "DatePickerFragment" ->
        OrderDateFragment().apply {
          arguments = bundleOf("dpf_option_id" to this@BaseOrderModalView.viewModel.optionId)
        }

      "LoyaltyDatePickerFragment" -> {
        // The safe cast turns a missing optionLoyalty, or one of another type, into null, and
        // checkNotNull then throws IllegalStateException with all arguments in the message.
        val dateWrapper = viewModel.optionLoyalty as? OptionDate
        checkNotNull(dateWrapper) { "Cannot create LoyaltyDatePickerFragment. Incorrect paymentScheduleNextPaymentDate. Arguments=$viewModel" }
        LoyaltyDatePickerFragment().apply {
          arguments = bundleOf("ldpf_option_date" to dateWrapper)
        }
      }
      "OptionShiftInfoFragment" ->
        OrderMoveFragment().apply {
          arguments = bundleOf("osif_option_id" to this@BaseOrderModalView.viewModel.optionId)
        }

      "OptionShiftPaymentFragment" ->
        OrderMoveConfirmationFragment.newInstance(viewModel.optionId, null)
      "OptionDatePaymentFragment" ->
        OrderMoveConfirmationFragment.newInstance(viewModel.optionId, viewModel.newDate?.date)
      "SelectCardFragment" ->
        SelectCardFragment().apply {
          // Card fields are forwarded from the arguments unchanged, but
          // invisibleToolbarNewCardAction is fixed to true for every sheet opened this way.
          arguments = bundleOf(
            "orderId" to viewModel.orderId,
            "selectedCard" to viewModel.paymentMethodInfo,
            "cardType" to viewModel.cardType,
            "bankName" to viewModel.bankName,
            "disableAttachNewCardAction" to viewModel.disableAttachNewCardAction,
            "invisibleToolbarNewCardAction" to true,
            "isSbpPossible" to viewModel.isSbpPossible,
          )
        }
      "OptionSplitVariantsInfoFragment" ->
        OrderUniversalOptionFragment().apply {
          arguments = bundleOf("ospltvf_option_id" to this@BaseOrderModalView.viewModel.optionId)
        }
      "OptionSplitPaymentFragment" ->
        OrderUniversalOptionConfirmationFragment().apply {
          arguments = bundleOf("ospltf_option_id" to this@BaseOrderModalView.viewModel.optionId)
        }
      "OptionRestructuringVariantsInfo" ->
        OrderRestructuringOptionFragment().apply {
          arguments = bundleOf("orvf_option_id" to this@BaseOrderModalView.viewModel.optionId)
        }
      "OptionRestructuringPaymentFragment" ->
        OrderRestructuringOptionConfirmationFragment().apply {
          arguments = bundleOf("orpf_option_id" to this@BaseOrderModalView.viewModel.optionId)
        }
      else -> {
        error("Unsupported modal view ${viewModel.source}")
      }
    }
    // commit() is asynchronous, so the child is attached on a later pass of the child fragment
    // manager and not before onViewCreated returns.
    transaction.replace(R.id.fragment_container, fragment)
    transaction.commit()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return super.onCreateDialog(savedInstanceState).also {
      if (it is BottomSheetDialog) {
        // With skipCollapsed set, dragging the sheet down hides it outright instead of stopping at
        // the collapsed peek height. The cast check leaves other dialog types untouched.
        it.behavior.skipCollapsed = true
      }
    }
  }

  /**
   * A cancel also dismisses the dialog, so restoreParentView runs here and then again from
   * onDismiss.
   */
  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    DialogResults.notifyCancelled(this)
    restoreParentView()
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    restoreParentView()
  }

  // region Dagger - Hilt
  override fun generatedComponent(): Any {
    // Double-checked locking on a volatile field builds the FragmentComponentManager once, even if
    // several threads ask at the same time.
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
    // Before attach this returns null, as a plain fragment would, unless the Hilt flag disables
    // that behaviour; otherwise it returns the Hilt context wrapper.
    return if (super.getContext() == null && !disableGetContextFix) {
      null
    } else {
      initializeComponentContext()
      componentContext
    }
  }

  /**
   * Wraps the default factory so ViewModels requested from this fragment are created through Hilt.
   */
  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

  private var componentContext: ContextWrapper? = null
  private var disableGetContextFix = false
  @Volatile private var componentManager: FragmentComponentManager? = null
  private val componentManagerLock = Any()
  private fun initializeComponentContext() {
    if (componentContext == null) {
      // Created once and kept; disableGetContextFix is read from the same unwrapped context.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
    }
  }

  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    val contextWrapper = componentContext
    // Throws if the fragment is attached again to a different activity than the one its context
    // wrapper was built on.
    Preconditions.checkState(
      contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
    )
    initializeComponentContext()
    if (!isInjected) {
      isInjected = true
      analyticsManager = (generatedComponent() as BaseOrderModalViewInjector).analyticsManager()
    }
  }

  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
    // Cloning the inflater in a Hilt wrapper makes views inflated by this fragment see the
    // component context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
  }
  // endregion

  private fun restoreParentView() {
    // Only a sheet nested under two fragment levels in a MainActivity host restores the compose
    // view; in any other case nothing happens.
    val containerFragment = parentFragment?.parentFragment
    if (containerFragment != null) {
      (activity as? MainActivity)?.run {
        composeView.visibility = View.VISIBLE
        bannerContent(composeView, containerFragment)
      }
    }
  }
}
