/*
 * Lists the user's cards and lets one be picked through CardsListViewModel. onViewCreated binds
 * navigation, error retry and card actions to the view model, starts loading, and chooses the
 * title by whether the screen was opened to choose a card for payment. While started, it collects
 * the card list into the helper and the selected card into the adapter. Card taps go to
 * viewModel.onCardClick, and onPause saves the list's layout state.
 */
package com.valvotra.bnpl.presentation.module.cards.select

import actions.observeActions
import adapterfactories.createCardsAdapter
import adapters.CardsAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import cardslist.CardActionHandler
import cardslist.CardsListUiHelper
import com.valvotra.bnpl.R
import dagger.hilt.android.AndroidEntryPoint
import app.binding.StubLinearBinding
import app.cards3.SelectCardFragmentArgs
import delegates.CardItemDelegate
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.bindNavigation
import X4.CardsListErrorObserver

@AndroidEntryPoint(Fragment::class)
class SelectCardFragment : Hilt_SelectCardFragment(R.layout.fragment_refreshed) {
    @Inject
    lateinit var cardsListUiHelper: CardsListUiHelper
    private val viewModelDelegate: CardsListViewModel by viewModels()
    private val viewModel: CardsListViewModel get() = viewModelDelegate
    /**
     * The adapter is created in onViewCreated; collectors use ?. because the adapter is null
     * before that.
     */
    private var cardsAdapter: CardsAdapter? = null
    /**
     * The lambda reads viewModel only when a card is clicked, so building the delegate during
     * construction does not touch the view model.
     */
    private val cardItemDelegate = CardItemDelegate { viewModel.onCardClick(it) }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        bindNavigation(viewModel)
        // The retry lambda reloads the cards when the error observer requests it.
        CardsListErrorObserver.observe(viewModel, this, { viewModel.loadCards() }, true)
        observeActions(viewModel, listOf(CardActionHandler))
        // The navigation host is the grandparent when nested, otherwise the parent
        val navHostFragment = parentFragment?.parentFragment ?: parentFragment
        // isDialogFragment is true only when the host graph id equals this fixed resource id; a
        // null host fragment gives false.
        viewModel.isDialogFragment = navHostFragment?.findNavController()?.graph?.id == 2131362519
        // Loading starts on every view creation, including returns from the back stack.
        viewModel.loadCards()
        val binding = StubLinearBinding.bind(view)
        binding.title.text =
            if (!SelectCardFragmentArgs.fromSavedStateHandle(viewModel.savedStateHandle).isChooseForPay) {
                getText(R.string.fragment_cards_list_toolbar_title)
            } else {
                getText(R.string.fragment_select_cards_toolbar_title)
            }
        cardsAdapter = createCardsAdapter(cardItemDelegate)
        view.findViewById<RecyclerView>(R.id.cardsRecyclerView).adapter = cardsAdapter
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.cardsSource.collect { cardsListUiHelper.showCards(binding, it) }
            }
        }
        val selectedLifecycleOwner = viewLifecycleOwner
        selectedLifecycleOwner.lifecycleScope.launch {
            selectedLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Selection changes reach the adapter only after it was assigned above.
                viewModel.selectedCardState.collect { cardsAdapter?.setSelectedCard(it) }
            }
        }
    }

    override fun onPause() {
        // The list's layout state is saved on each pause, before super.onPause, while the view
        // still exists.
        cardsListUiHelper.saveLayoutState(
            viewModel,
            requireView().findViewById<RecyclerView?>(R.id.cardsRecyclerView),
        )
        super.onPause()
    }
}
