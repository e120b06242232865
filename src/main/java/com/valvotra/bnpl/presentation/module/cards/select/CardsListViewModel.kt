package com.valvotra.bnpl.presentation.module.cards.select

import actions.ActionsSource
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cards3.SelectCardFragmentArgs
import app.state2.Failure
import app.state2.Loading
import app.state2.Ready
import app.state2.Resource
import cards.CardsRepository
import cardslist.CardSelected
import com.valvotra.bnpl.cards.api.domain.models.PaymentMethodInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import navigation.NavigationCommand
import navigation.NavigationSource

/**
 * For `SelectCardFragment` (the view model of its version: `loadCards`, `onCardClick`, `cardsSource`,
 * `selectedCardState`, `isDialogFragment`, `savedStateHandle`; `app/cards3/CardsListViewModel.kt` is another
 * version's). The order's ways to pay from the client's saved cards (`GET v5/clients/{id}/cards` through
 * [CardsRepository], filtered by the arguments' `bankName`; SBP accounts only where `isSbpPossible`), with the
 * order's card chosen at first; a tap chooses a card, hands it to the order screen ([CardSelected]) and leaves.
 */
@HiltViewModel
class CardsListViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    private val cardsRepository: CardsRepository,
) : ViewModel(), ActionsSource, NavigationSource {

    private val args = SelectCardFragmentArgs.fromSavedStateHandle(savedStateHandle)

    /** Whether the list runs in a dialog (set by the fragment from its host's graph). */
    var isDialogFragment = false

    /** The list's scroll position, kept across views. */
    var cardsListState: Parcelable? = null

    private val cards = MutableStateFlow<Resource>(Loading.INSTANCE)

    val cardsSource: StateFlow<Resource> = cards.asStateFlow()

    private val errorChannel = Channel<Throwable>(Channel.CONFLATED)

    /** Each load that fails, once. */
    val errors: Flow<Throwable> = errorChannel.receiveAsFlow()

    private val selected = MutableStateFlow<PaymentMethodInfo?>(args.selectedCard)

    val selectedCardState: StateFlow<PaymentMethodInfo?> = selected.asStateFlow()

    private val actionChannel = Channel<Any>(Channel.UNLIMITED)

    override val actions: Flow<Any> = actionChannel.receiveAsFlow()

    private val navigationChannel = Channel<NavigationCommand>(Channel.UNLIMITED)

    override val navigation: Flow<NavigationCommand> = navigationChannel.receiveAsFlow()

    fun loadCards() {
        cards.value = Loading.INSTANCE
        viewModelScope.launch {
            cards.value = try {
                val info = cardsRepository.fetchBanks(args.bankName)
                val sbp = if (args.isSbpPossible) info.sbpInfo.orEmpty() else emptyList()
                Ready((info.cardInfo + sbp).filterIsInstance<PaymentMethodInfo>())
            } catch (e: Exception) {
                errorChannel.trySend(e)
                Failure(e)
            }
        }
    }

    fun onCardClick(card: PaymentMethodInfo) {
        selected.value = card
        actionChannel.trySend(CardSelected(card, args.cardType))
        navigationChannel.trySend(NavigationCommand.Close)
    }
}
