package com.valvotra.bnpl.presentation.module.cards.alfa

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attach.AttachResult
import cards.CardsRepository
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import dagger.hilt.android.lifecycle.HiltViewModel
import interactors.OptionInteractor
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import web.WebViewState

/**
 * For `AlfaFragment`: the partner-bank card attach screen's view model. An attach ends when the client's
 * cards on the server (`GET v5/clients/{id}/cards?bankName=`) hold the bank's card; a detach unlinks the bank's
 * cards (`DELETE v5/clients/{id}/cards/{card_id}`). The option's interactor then does its part, the status
 * ([AttachResult]) goes to the page, and a successful step closes the screen.
 */
@HiltViewModel
class AttachCardViewModel @Inject constructor(
    val cardRepository: CardsRepository,
    val optionRepository: OptionRepository,
) : ViewModel() {
    val state = MutableStateFlow(WebViewState())
    val webState: StateFlow<WebViewState> = state.asStateFlow()

    lateinit var option: OptionSpecialAlfa
    lateinit var optionInteractor: OptionInteractor

    /** True after an attach was asked, false after a detach, null while the user has done neither. */
    var isAttaching: Boolean? = null

    private val status = MutableStateFlow(AttachResult.NONE)
    val attachStatus: StateFlow<AttachResult> = status.asStateFlow()

    private val closeChannel = Channel<Unit>(Channel.BUFFERED)
    val closeEvents: Flow<Unit> = closeChannel.receiveAsFlow()

    suspend fun attachCardCoroutine() {
        status.value = runCatching {
            if (bankCards().isEmpty()) return@runCatching AttachResult.ATTACHED_FAILURE
            optionInteractor.onCardAttached(option)
            AttachResult.ATTACHED_SUCCESS_ALFA
        }.getOrDefault(AttachResult.ATTACHED_FAILURE)
        if (status.value == AttachResult.ATTACHED_SUCCESS_ALFA) closeChannel.send(Unit)
    }

    suspend fun detachCardCoroutine() {
        status.value = runCatching {
            bankCards().forEach { cardRepository.deleteCard(it.id) }
            optionInteractor.onCardDetached(option)
            AttachResult.ROLL_OUT_SUCCESS
        }.getOrDefault(AttachResult.ROLL_OUT_FAILURE)
        if (status.value == AttachResult.ROLL_OUT_SUCCESS) closeChannel.send(Unit)
    }

    private suspend fun bankCards() = cardRepository.fetchBanks(BANK_NAME).cardInfo.filterIsInstance<CardInfo>()

    fun onAttachCardClick() {
        isAttaching = true
        viewModelScope.launch { attachCardCoroutine() }
    }

    companion object {
        /** The partner bank's name in the client's card list. */
        const val BANK_NAME = "alfa"
    }
}
