/*
 * A QuestionEvent holding the question list and an optional selected index.
 */
package app.faq

data class FaqContent(val questionList: List<Question>, val selectedIndex: Int?) : QuestionEvent
