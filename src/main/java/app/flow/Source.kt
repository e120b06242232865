package app.flow

import app.orderdetails.HostState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

// For com.valvotra.bnpl.presentation.module.orderdetails.fragment.BaseOrderFragment (`Source(stateHolder.events, 2)`,
// `Source(true, 6)`): a value the order screens read now (`value`, as app/orderdetails/UpdateLoadingSuspend does) or follow
// (`collect`, as app/orderdetails/CollectScrollSuspend does). Kind 2: whether the screen's host state is scrolled; kind 6:
// a fixed value.
class Source(val input: Any?, val kind: Int) : Flow<Any?> {

    val value: Any?
        get() = if (kind == 2) hostState().value.isScrolled else input

    override suspend fun collect(collector: FlowCollector<Any?>) {
        if (kind == 2) hostState().map { it.isScrolled }.distinctUntilChanged().collect(collector) else collector.emit(input)
    }

    @Suppress("UNCHECKED_CAST")
    private fun hostState() = input as StateFlow<HostState>
}
