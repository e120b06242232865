package app.loyalty.datepicker

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.state.StateHolder
import app.state2.Failure
import app.state2.Ready
import com.valvotra.bnpl.core.view.DataStateStubView
import com.valvotra.bnpl.databinding.StubLoyaltyDatePickerReadyBinding
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * For `ShowStubStateCoroutine` (`collect(LoyaltyScrollItem(1, stubView, fragment))`; the tree's
 * `app/loyalty2/LoyaltyScrollItem` is another class, a use case over a scroll state): the date picker's data in its
 * state stub. While the config loads, the loader; once loaded, the ready view's list of the option's dates; a failed
 * load is logged.
 */
class DatePickerStubCollector(
    val kind: Int,
    private val stubView: DataStateStubView,
    private val fragment: LoyaltyDatePickerFragment,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (value) {
            is Ready -> stubView.bindReadyState(
                createState = { view -> ReadyView(StubLoyaltyDatePickerBinder.bind(view)) },
                applyState = { (this as ReadyView).show(value.data as LoyaltyDatePickerData) },
                disableAnimation = false,
            )
            is Failure -> Timber.e(value.failure, "The loyalty date picker's screen config was not loaded")
            else -> stubView.showLoadingState()
        }
    }

    /** The ready view: the view model's list adapter on the view's list. */
    private inner class ReadyView(binding: StubLoyaltyDatePickerReadyBinding) : StateHolder {
        private val adapter = ViewModelProvider(fragment)[LoyaltyDatePickerViewModel::class.java].adapter

        init {
            binding.recycler.layoutManager = LinearLayoutManager(binding.root.context)
            binding.recycler.adapter = adapter
        }

        fun show(data: LoyaltyDatePickerData) = adapter.submit(data)
    }
}
