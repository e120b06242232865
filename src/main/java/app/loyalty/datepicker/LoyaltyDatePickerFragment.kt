/*
 * Shows the loyalty date picker and returns the picked date to whoever listens on the activity's
 * fragment manager. When the view is created, it binds the view model's flow handler and reload
 * hook, logs a screen view, and starts two coroutines on the view lifecycle. One renders store
 * state into the stub view and the other applies the screen config. When the view is destroyed, a
 * non-null selectedResult is published as a fragment result bundle under LDPF_RESULT.
 */
package app.loyalty.datepicker

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.flow.TaggedCallback
import app.flows.StoreStateFlow
import app.flows.store.StoreFlow
import app.ui.delegate.DelegateHolder
import app.ui.flow.bindFlowHandler
import app.ui.reload.bindReloadable
import com.valvotra.bnpl.R
import com.valvotra.bnpl.core.view.DataStateStubView
import com.valvotra.bnpl.data.local.entity.option.OptionDate
import com.valvotra.bnpl.presentation.module.orderdetails.viewmodel.ZonedDateTimeWrapper
import dagger.hilt.android.AndroidEntryPoint
import java.time.ZonedDateTime
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class LoyaltyDatePickerFragment : Hilt_LoyaltyDatePickerFragment(
    /* contentLayoutId = */ R.layout.stub_loyalty_date_picker_layout
) {

    /**
     * Scoped to the fragment rather than the view, so the store and its loaded state outlive view
     * recreation.
     */
    private val viewModel: LoyaltyDatePickerViewModel by viewModels()

    private val delegate = DelegateHolder(TaggedCallback(null, 17))

    // Sent back to the caller as a fragment result when the view is destroyed.
    var selectedResult: Pair<OptionDate?, ZonedDateTime>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindFlowHandler(viewModel)
        bindReloadable(viewModel)
        viewModel.trackScreenView()
        // The root view must be a DataStateStubView, otherwise this cast throws
        // ClassCastException.
        val stub = view as DataStateStubView
        val stubStateFlow = StoreStateFlow(15, viewModel.state, viewModel)
        // With CREATED, both collectors run from view creation until the view lifecycle is
        // destroyed, when repeatOnLifecycle cancels them.
        val state = Lifecycle.State.CREATED
        val owner = viewLifecycleOwner
        // The view lifecycle scope is used, so collection is cancelled with this view and does not
        // continue into a later view of the same fragment.
        owner.lifecycleScope.launch {
            stubStateFlow.observeStubState(
                owner = owner,
                state = state,
                stubView = stub,
                fragment = this@LoyaltyDatePickerFragment,
            )
        }
        val screenConfigFlow = StoreFlow(viewModel.state, 6)
        val configOwner = viewLifecycleOwner
        configOwner.lifecycleScope.launch {
            screenConfigFlow.observeScreenConfig(
                owner = configOwner,
                state = state,
                fragment = this@LoyaltyDatePickerFragment,
            )
        }
    }

    override fun onDestroyView() {
        // Nothing is sent if no date was picked. The option date may be null, while the payment
        // date is always present and goes into the bundle wrapped in ZonedDateTimeWrapper.
        selectedResult?.let {
            requireActivity().supportFragmentManager
                .setFragmentResult(
                    LDPF_RESULT,
                    bundleOf(
                        LDPF_RESULT_OPTION_DATE to it.first,
                        LDPF_NEW_PAYMENT_DATE to ZonedDateTimeWrapper(it.second),
                    )
                )
        }
        super.onDestroyView()
    }

    /**
     * These keys are shared with the receiver: LDPF_RESULT is the result request key, and the
     * other two are the bundle keys for the option date and the new payment date.
     */
    companion object {
        const val LDPF_RESULT = "ldpf_result"
        const val LDPF_RESULT_OPTION_DATE = "ldpf_result_option_date"
        const val LDPF_NEW_PAYMENT_DATE = "ldpf_new_payment_date"
    }
}
