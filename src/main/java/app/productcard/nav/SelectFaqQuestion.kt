package app.productcard.nav

import app.faq.FaqContent
import app.faq.QuestionEvent
import app.state3.UiState

/**
 * Case 2 of the merged [ProductScreenAction] (its lines moved here): the FAQ's open question; a null [selectedIndex]
 * closes the open one.
 */
class SelectFaqQuestion(private val selectedIndex: Int?) : (UiState) -> UiState {
    override fun invoke(previousState: UiState): UiState {
                val state = previousState as QuestionEvent
                // Any QuestionEvent that is not FaqContent comes back unchanged.
                val content = state as? FaqContent ?: return state
                return FaqContent(content.questionList, selectedIndex)
    }
}
