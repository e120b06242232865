package faq

import app.faq.FaqContent
import app.state3.UiState

/**
 * Kind 0 of the merged [FaqStateReducer] (its lines moved here): the loaded questions as fresh content with nothing
 * selected, whatever the state was.
 */
@Suppress("UNCHECKED_CAST")
class ShowQuestions(val data: ArrayList<*>) : (UiState) -> UiState {

    override fun invoke(event: UiState): UiState =
            FaqContent(
                questionList = data as ArrayList<Pair<String, String>>,
                selectedIndex = null
            )
}
