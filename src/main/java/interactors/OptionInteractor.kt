package interactors

import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa

/**
 * For `AlfaFragment`/`AttachCardViewModel.optionInteractor`: what the partner-bank card's attach or
 * detach does to the order's option once the server has it.
 */
interface OptionInteractor {
    suspend fun onCardAttached(option: OptionSpecialAlfa)

    suspend fun onCardDetached(option: OptionSpecialAlfa)
}

/**
 * For `AlfaFragment` (split, shift and date options): the option keeps its terms either way; [source]
 * is the code the fragment names it with.
 */
class DefaultOptionInteractor(val source: Int) : OptionInteractor {
    override suspend fun onCardAttached(option: OptionSpecialAlfa) = Unit

    override suspend fun onCardDetached(option: OptionSpecialAlfa) = Unit
}
