package cardslist

import adapters.CardsAdapter
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.StubLinearBinding
import app.state2.Loading
import app.state2.Ready
import app.state2.Resource
import com.valvotra.bnpl.R
import com.valvotra.bnpl.cards.api.domain.models.PaymentMethodInfo
import com.valvotra.bnpl.presentation.module.cards.select.CardsListViewModel
import javax.inject.Inject

/**
 * For `SelectCardFragment`: shows the state of its card list (the loader while it loads, the rows when
 * ready; a failure is the error observer's, `X4.CardsListErrorObserver.observe`) and keeps the list's scroll position in the view model.
 */
class CardsListUiHelper @Inject constructor() {

    fun showCards(binding: StubLinearBinding, state: Resource) {
        val list = binding.root.findViewById<RecyclerView>(R.id.cardsRecyclerView)
        if (state is Loading) binding.stub.showLoadingState() else binding.stub.isVisible = false
        list.isVisible = state is Ready
        if (state is Ready) {
            @Suppress("UNCHECKED_CAST")
            (list.adapter as CardsAdapter).setItems(state.data as List<PaymentMethodInfo>)
        }
    }

    fun saveLayoutState(viewModel: CardsListViewModel, recyclerView: RecyclerView?) {
        viewModel.cardsListState = recyclerView?.layoutManager?.onSaveInstanceState()
    }
}
